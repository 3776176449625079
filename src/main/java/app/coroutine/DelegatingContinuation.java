/*
 * Continuation for StateMachine.process; on resume it saves the result, sets the top bit of state,
 * and passes itself back into the owner's process method.
 */
package app.coroutine;

import c8.c_2;

public final class DelegatingContinuation extends c_2 {
  public StateMachine parent;
  public final StateMachine owner;
  public int label;
  public Object result;
  public int state;

  public DelegatingContinuation(StateMachine owner, c_2 baseContinuation) {
    super(baseContinuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    state |= Integer.MIN_VALUE;
    int i = StateMachine.stateFlags;
    return owner.process(this);
  }
}
