/*
 * Resumption record for DragOffsetState.anchoredDrag. Each resume saves the incoming value in
 * result, sets the sign bit of label, and re-enters anchoredDrag with three null arguments plus
 * this object, which carries savedState, label and result.
 */
package ui.slider.drag;

import kotlin.coroutines.Continuation;

public final class DragContinuationTwo extends c8.c_2 {
    public DragOffsetState savedState;
    public Object result;
    public int label;
    public final DragOffsetState owner;

    public DragContinuationTwo(DragOffsetState owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.anchoredDrag(null, null, null, this);
    }
}
