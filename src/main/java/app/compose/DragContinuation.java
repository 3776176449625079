/*
 * Resumption record for Dragger.drag, bound to the Dragger passed at construction: invokeSuspend
 * saves the resumed value, sets the sign bit of label and re-enters owner.drag with two null
 * arguments and itself.
 */
package app.compose;

import coroutines.BaseContinuation;

import kotlin.Function;
import kotlin.jvm.functions.Function0;

public final class DragContinuation extends BaseContinuation {
    public Function0 fallback;
    public float scale;
    public Function block;
    public Object result;
    public int label;
    public final Dragger owner;

    public DragContinuation(Dragger owner, BaseContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.drag(null, null, this);
    }
}
