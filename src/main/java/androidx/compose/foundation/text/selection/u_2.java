/*
 * Suspend lambda with two bodies picked by a. Kind 0 computes g1_2.h from an x_2 holder's b_3 and
 * c and stores the result in holder.f; any other kind calls start() on a captured p8.r1_2. create
 * makes a fresh instance with the same kind and captured value, and invoke calls create and then
 * invokeSuspend with unit.
 */
package androidx.compose.foundation.text.selection;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

public final class u_2 extends c8.h_2 implements Function2 {
    /**
     * 0 picks the x_2 body; any other value picks the p8.r1_2 body.
     */
    public final int a;
    public final Object b;

    public u_2(Object captured, Continuation continuation, int i) {
        super(2, continuation);
        a = i;
        b = captured;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        switch (a) {
            case 0:
                return new u_2((x_2) b, continuation, 0);
            default:
                return new u_2((p8.r1_2) b, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        switch (a) {
            case 0:
                return ((u_2) create((CoroutineScope) receiver, (Continuation) completion)).invokeSuspend(x7.i0_2.a);
            default:
                {
                    // This kind ignores what invokeSuspend returns and always yields unit, whereas
                    // kind 0 returns the value that was computed.
                    u_2 lambda = (u_2) create((FlowCollector) receiver, (Continuation) completion);
                    x7.i0_2 unit = x7.i0_2.a;
                    lambda.invokeSuspend(unit);
                    return unit;
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int kind = a;
        Object captured = this.b;
        switch (kind) {
            case 0:
                {
                    b8.a_2 suspended = b8.a_2.COROUTINE_SUSPENDED;
                    p8.n_2.m(result);
                    x_2 holder = (x_2) captured;
                    // Neither body suspends, so each finishes on its first invokeSuspend call; the
                    // stored value is also the return value.
                    return holder.f = g1_2.h(holder.b_3, holder.c);
                }
            default:
                {
                    b8.a_2 suspended = b8.a_2.COROUTINE_SUSPENDED;
                    p8.n_2.m(result);
                    ((p8.r1_2) captured).start();
                    return x7.i0_2.a;
                }
        }
    }
}
