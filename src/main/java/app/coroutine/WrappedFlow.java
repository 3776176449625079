/*
 * Flow that collects its upstream through an EmittingCollector wrapped around each downstream
 * collector; collect returns COROUTINE_SUSPENDED when the upstream suspends, and i0_2.a once the
 * upstream collect returns.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;

import b8.a_2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import x7.i0_2;

public final class WrappedFlow implements Flow {
  public final Flow upstream;

  public WrappedFlow(Flow flow) {
    upstream = flow;
  }

  @Override
  public final Object collect(FlowCollector collector, Continuation continuation) {
    EmittingCollector emittingCollector = new EmittingCollector(collector);
    Object object = upstream.collect(emittingCollector, continuation);
    return object == a_2.COROUTINE_SUSPENDED ? object : i0_2.a;
  }
}
