/*
 * Resumption record for the owner's emit. Between suspensions it keeps a collector, a saved value,
 * a Job and the last result. On resume it sets label's sign bit and calls emit again with a null
 * value and itself, so emit picks up from these fields.
 */
package ui.slider.drag;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.Job;

public final class EmitContinuation extends c8.c_2 {
    public o.f_2 collector;
    public Object savedValue;
    public int label;
    public Job job;
    public Object result;
    public final o.f_2 owner;

    public EmitContinuation(o.f_2 owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
