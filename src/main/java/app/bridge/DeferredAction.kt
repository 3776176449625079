/*
 * Bundles deferred actions as a Function0 that picks a branch by kind and casts up to three
 * payloads. The branches cover a credential failure sent through an executor, two sheet
 * transitions launched on a coroutine scope, and listener removal from a view. The secondary
 * constructor always feeds the else branch.
 */
package app.bridge

import android.util.Log

import androidx.compose.material3.a7_2
import androidx.compose.material3.b7_2
import androidx.compose.material3.u3_2
import androidx.compose.material3.z3_2
import androidx.compose.ui.platform.o3_2
import androidx.credentials.CredentialManagerCallback

import java.util.concurrent.Executor

import kotlinx.coroutines.CoroutineScope

import support.CoroutineLauncher

class DeferredAction(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : Function0<Any?> {
    /** Hands [result] to the error side of [callback] on [executor]. */
    constructor(executor: Executor, callback: CredentialManagerCallback<*, *>, result: Any?)
        : this(4, result, executor, callback)
    override fun invoke(): Any? {
        when (kind) {
    0 -> {
        val e_0 = first as Exception
        // Posts ExecutorTask kind 0, which passes only the exception's message, wrapped in
        // ClearCredentialUnknownException, to the callback's onError.
        Log.w("PlayServicesImpl", "During clear credential sign out failed with $e_0")
        val deferExecutor = second as Executor
        val callbackImpl = third as CredentialManagerCallback<*, *>
        deferExecutor.execute(ExecutorTask(0, callbackImpl, e_0))
        return Unit
    }
    1 -> {
        val sheetState = first as a7_2
        // When c.d rejects Hidden nothing is launched and this code never hands third to z3_2;
        // otherwise z3_2 gets third and is attached to run when the u3_2 job completes.
        if (sheetState.c.d.invoke(b7_2.Hidden) as Boolean) {
            CoroutineLauncher.launch(
                second as CoroutineScope,
                null,
                null,
                u3_2(sheetState, null, 3),
                3
            ).invokeOnCompletion(z3_2(sheetState, third as Function0<*>, 0))
        }
        return Unit
    }
    2 -> {
        val sheetState = first as a7_2
        if (sheetState.c.d.invoke(b7_2.Expanded) as Boolean) {
            // The check and the launched coroutine both use first.
            CoroutineLauncher.launch(second as CoroutineScope, null, null, u3_2(sheetState, null, 4), 3)
        }
        return true
    }
    3 -> {
        val view = first as androidx.compose.ui.platform.a_2
        val lifecycleObserver = second as androidx.appcompat.view.menu.e
        // Unregisters second from the view, then removes third from the collection a of what f_2.C
        // returns for that view.
        view.removeOnAttachStateChangeListener(lifecycleObserver)
        val value = third as o3_2
        org.jsoup.helper.f_2.C(view).a.remove(value)
        return Unit
    }
    else -> {
        // Kind 4, used by the secondary constructor, and any other unmatched kind land here;
        // ExecutorTask kind 8 throws NullPointerException if first is null.
        val deferExecutor = second as Executor
        val callbackImpl = third as CredentialManagerCallback<*, *>
        deferExecutor.execute(ExecutorTask(8, callbackImpl, first))
        return Unit
    }
        }
    }
}
