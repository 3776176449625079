/*
 * Two-argument suspend lambda that scrolls a NestedScrollScope by a fixed offset. create copies
 * offset into a new instance and binds the scope to it. invoke builds such an instance and runs
 * its body at once. The body makes one call, b(defaultSource, offset), on the scope and returns
 * without suspending.
 */
package app.compose;

import androidx.compose.foundation.gestures.NestedScrollScope;

import suspension.CoroutineSingletons;
import coroutines.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import results.ResultCheckKt;
import scroll.ScrollSource;
import lang.UnitResult;

public final class NestedScrollLambda extends SuspendLambda implements Function2 {

    public Object scope;
    public final long offset;

    /**
     * The superclass receives arity 2, matching invoke's scope and continuation arguments.
     */
    public NestedScrollLambda(long j, Continuation continuation) {
        super(2, continuation);
        offset = j;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        NestedScrollLambda lambda = new NestedScrollLambda(offset, continuation);
        lambda.scope = obj;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NestedScrollLambda lambda = (NestedScrollLambda) create((NestedScrollScope) obj, (Continuation) obj2);
        UnitResult unitResult = UnitResult.INSTANCE;
        // The body's return value is discarded, and Unit is returned to the caller.
        lambda.invokeSuspend(unitResult);
        return unitResult;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultCheckKt.check(obj);
        NestedScrollScope nestedScrollScope = (NestedScrollScope) scope;
        ScrollSource.companion.getClass();
        nestedScrollScope.b(ScrollSource.defaultSource, offset);
        return UnitResult.INSTANCE;
    }
}
