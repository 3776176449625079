/*
 * A three-argument suspending function object: invoke takes a coroutine scope, a float and a
 * continuation, and copies this object with the scope and float filled in. The copy runs
 * invokeSuspend at once, which passes the owner DragOffsetState and the float to a new a4_2
 * started in the scope. Each call builds a fresh instance, so the fields of the invoked object
 * stay unchanged. invoke returns i0_2.a without waiting on the started work.
 */
package ui.slider.drag;

import androidx.compose.material3.a4_2;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

public final class AnchoredDragLambda extends c8.h_2 implements Function3 {

    public final DragOffsetState owner;

    public CoroutineScope scope;

    public float value;

    public AnchoredDragLambda(DragOffsetState owner, Continuation continuation) {
        super(3, continuation);
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // The second argument must be a Number, or the cast throws ClassCastException.
        float floatValue = ((Number) obj2).floatValue();
        Continuation continuation = (Continuation) obj3;
        AnchoredDragLambda anchoredDragLambda = new AnchoredDragLambda(this.owner, continuation);
        anchoredDragLambda.scope = coroutineScope;
        anchoredDragLambda.value = floatValue;
        x7.i0_2 result = x7.i0_2.a;
        anchoredDragLambda.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        b8.a_2 suspended = b8.a_2.COROUTINE_SUSPENDED;
        p8.n_2.m(obj);
        // Launches the follow-up work in the captured scope
        p8.z_2.U(this.scope, null, null, new a4_2(this.owner, this.value, null, 1), 3);
        return x7.i0_2.a;
    }
}
