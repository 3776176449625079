/*
 * Resumption record for DragOffsetState.drag. On resume it stores the incoming value, sets label's
 * top bit and calls drag again with null arguments and itself, leaving that call to rely on the
 * fields saved here.
 */
package ui.slider.drag;

public final class DragContinuation extends c8.c_2 {
    public DragOffsetState savedState;
    public Object result;
    public int label;
    public final DragOffsetState owner;

    public DragContinuation(DragOffsetState owner, c8.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.drag(null, null, this);
    }
}
