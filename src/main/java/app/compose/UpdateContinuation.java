/*
 * Resumption record for ScrollUpdater.update: invokeSuspend stores the resumed value, sets the
 * sign bit of label and calls owner.update with two zero longs and itself.
 */
package app.compose;

import coroutines.BaseContinuation;

public final class UpdateContinuation extends BaseContinuation {
    public long savedLong;
    public int label;
    public Object result;
    public final ScrollUpdater owner;

    public UpdateContinuation(ScrollUpdater owner, BaseContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.update(0L, 0L, this);
    }
}
