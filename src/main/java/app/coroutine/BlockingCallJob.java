/*
 * Packs three coroutine bodies into one Function2, and kind chooses which one runs. Kind 0
 * compares a PriorityItem receiver against a captured one. Kind 1 stores a newly built job into a
 * shared AtomicReference. Any other kind runs a captured Function0 under a v1_2 guard tied to the
 * scope's context. invoke gets a fresh copy from create, which carries over kind and captured and
 * sets receiver, then runs invokeSuspend on that copy.
 */
package app.coroutine;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

import b8.a_2;
import c8.h_2;
import n0.g_2;
import p8.n_2;
import p8.q_2;
import p8.r1_2;
import p8.v1_2;
import p8.z_2;
import x7.i0_2;

public final class BlockingCallJob extends h_2 implements Function2 {
  public final int kind;
  /**
   * Fixed per instance: a PriorityItem for kind 0, a g_2 whose field b is an AtomicReference for
   * kind 1, and a Function0 otherwise; a mismatch throws ClassCastException.
   */
  public final Object captured;
  public Object receiver;

  public BlockingCallJob(Object captured, Continuation continuation, int kind) {
    super(2, continuation);
    this.kind = kind;
    this.captured = captured;
  }

  @Override
  public final Continuation create(Object receiver, Continuation continuation) {
    switch (kind) {
      case 0:
        BlockingCallJob copy = new BlockingCallJob(captured, continuation, 0);
        copy.receiver = receiver;
        return copy;

      case 1:
        BlockingCallJob launchCopy = new BlockingCallJob(captured, continuation, 1);
        launchCopy.receiver = receiver;
        return launchCopy;

      default:
        BlockingCallJob blockCopy = new BlockingCallJob(captured, continuation, 2);
        blockCopy.receiver = receiver;
        return blockCopy;
    }
  }

  @Override
  public final Object invoke(Object receiver, Object continuation) {
    switch (kind) {
      case 0:
        return ((BlockingCallJob) create((PriorityItem) receiver, (Continuation) continuation)).invokeSuspend(i0_2.a);

      case 1:
        return ((BlockingCallJob) create((CoroutineScope) receiver, (Continuation) continuation)).invokeSuspend(i0_2.a);

      default:
        return ((BlockingCallJob) create((CoroutineScope) receiver, (Continuation) continuation)).invokeSuspend(i0_2.a);
    }
  }

  @Override
  public final Object invokeSuspend(Object result) {
    Object captured = this.captured;
    switch (kind) {
      case 0:
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        n_2.m(result);
        // Example: with a captured priority of 5, a ReadyItem of priority 3 or 5 gives true, one
        // of 7 gives false, and any other item gives false.
        PriorityItem item = (PriorityItem) receiver;
        // True when the item is a ReadyItem whose priority does not exceed the captured one.
        boolean flag = item instanceof ReadyItem && item.priority <= ((PriorityItem) captured).priority;
        return flag;

      case 1:
        a_2 suspendedForLaunch = a_2.COROUTINE_SUSPENDED;
        n_2.m(result);
        CoroutineScope scope = (CoroutineScope) receiver;
        g_2 holder = (g_2) captured;
        // Emptying the slot first is what lets the compareAndSet below succeed; the job taken out
        // is passed into the t_2 block given to z_2.U.
        Job oldJob = (Job) holder.b.getAndSet(null);
        AtomicReference jobRef = holder.b;
        r1_2 launchedJob = z_2.U(scope, null, null,
            new androidx.compose.foundation.text.selection.t_2(oldJob, holder, null, 13), 3);
        // Publish the new job unless another one was set first.
        while (!jobRef.compareAndSet(null, launchedJob)) {
          // compareAndSet failed: if the slot still reads null it is retried, but if another
          // caller stored a job meanwhile this call returns false and leaves that job in place.
          if (jobRef.get() != null) {
            return false;
          }
        }
        return true;

      default:
        a_2 suspendedForBlock = a_2.COROUTINE_SUSPENDED;
        n_2.m(result);
        CoroutineContext coroutineContext = ((CoroutineScope) receiver).getCoroutineContext();
        Function0 block = (Function0) captured;
        try {
          if (false) {
            throw (InterruptedException) null;
          }
          v1_2 guard = new v1_2();
          guard.f = q_2.p(q_2.j(coroutineContext), true, guard);

          AtomicIntegerFieldUpdater updater = v1_2.n;
          while (true) {
            // States 0, 2 and 3 all go on to run the block; 0 is first confirmed by a
            // compareAndSet to itself and re-read if it changed, while any other state goes to
            // v1_2.l.
            int state = updater.get(guard);
            if (state != 0) {
              if (state == 2 || state == 3) {
              } else {
                v1_2.l(state);
                throw null;
              }
            } else if (!updater.compareAndSet(guard, state, 0)) {
              continue;
            }
            // Runs the block, releasing the guard afterwards.
            try {
              return block.invoke();
            } finally {
              // Sits in finally so it also runs when the block throws; the block's value or
              // exception passes through unchanged.
              guard.k();
            }
          }
        } catch (InterruptedException e) {
          // An interrupt is reported as cancellation, with the InterruptedException kept as the
          // cause.
          throw (RuntimeException) new CancellationException("Blocking call was interrupted due to parent cancellation").initCause(e);
        }
    }
  }
}
