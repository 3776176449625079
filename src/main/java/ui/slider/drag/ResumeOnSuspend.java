/*
 * Resumption record for PointerGestures.awaitGesture. It keeps the incoming value in result and
 * calls awaitGesture again with null arguments and itself, so the call continues from this
 * object's label.
 */
package ui.slider.drag;

import kotlin.coroutines.Continuation;

public final class ResumeOnSuspend extends c8.c_2 {
    public Object result;
    public int label;

    public ResumeOnSuspend(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return PointerGestures.awaitGesture(null, null, this);
    }
}
