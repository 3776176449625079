/*
 * Continuation for EmittingCollector.emit; on resume it saves the result, sets the top bit of
 * stateLabel, and re-enters emit with a null value and itself.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;

import c8.c_2;

public final class EmitContinuation extends c_2 {
  public Object result;
  public int stateLabel;
  public final EmittingCollector owner;

  public EmitContinuation(EmittingCollector owner, Continuation continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    stateLabel |= Integer.MIN_VALUE;
    return owner.emit(null, this);
  }
}
