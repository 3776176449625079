/*
 * Continuation for StateMachine.advance that keeps fields for the call's progress; on resume it
 * saves the result, sets the top bit of state, and calls advance again with false and itself.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;

import c8.c_2;

public final class ContinuationWrapper extends c_2 {
  public StateMachine parent;
  public final StateMachine owner;
  public boolean flag;
  public PriorityItem value;
  public Object result;
  public int state;

  public ContinuationWrapper(StateMachine owner, Continuation continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    state |= Integer.MIN_VALUE;
    return StateMachine.advance(owner, false, this);
  }
}
