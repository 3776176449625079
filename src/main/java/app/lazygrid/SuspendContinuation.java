package app.lazygrid;

import coroutine.BaseContinuation;
import coroutine.SuspendLambda;
import support.ResultHolder;

/**
 * Continuation that re-enters SpanHolder.layoutSpans for its owner on each resume.
 */
public final class SuspendContinuation extends BaseContinuation {
    public final SpanHolder owner;

    public Object resumeValue;
    public ResultHolder resultHolder;
    public SuspendLambda contextRef;
    public int stateFlags;

    public SuspendContinuation(SpanHolder owner, BaseContinuation prev) {
        super(prev);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.resumeValue = result;
        // Marks the continuation as resumed before re-entering the suspend call.
        this.stateFlags |= Integer.MIN_VALUE;
        // Both arguments are null on every resume, and this object is passed as the continuation.
        return owner.layoutSpans(null, null, this);
    }
}
