/*
 * Resumption record for PointerGestures.awaitEvent: invokeSuspend stores the resumed value, sets
 * the sign bit of label and calls awaitEvent again with this object, passing null and zero for the
 * other arguments.
 */
package app.compose;

import androidx.compose.ui.input.pointer.AwaitPointerEventScope;

import coroutines.BaseContinuation;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class AwaitPointerContinuation extends BaseContinuation {
    public Function1 block;
    public Object result;
    public int label;
    public AwaitPointerEventScope scope;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PointerGestures.awaitEvent(null, 0L, null, this);
    }

    public AwaitPointerContinuation(Continuation continuation) {
        super(continuation);
    }
}
