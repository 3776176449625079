/*
 * Runs one of many unrelated callbacks as a Runnable chosen by kind, after casting first and
 * second to the types that branch needs. ActionFunction and DeferredAction build these and post
 * them on an executor, so credential results and errors reach controller callbacks on that
 * executor's thread. The remaining kinds pass their two values to static helpers of media,
 * metadata, screen or strict-mode classes. Kinds 0 to 25 have their own branches and any other
 * kind falls to the last one.
 */
package app.bridge

import android.app.job.JobParameters
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.util.LongSparseArray

import androidx.appcompat.app.k_2
import androidx.compose.ui.platform.q3_2
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.ClearCredentialUnknownException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.exceptions.GetCredentialUnsupportedException
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.util.NetworkTypeObserver
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView

import capture.CaptureManager

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.y_2
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import com.nornevex.app.ui.ads.WebRewardAdActivity
import com.nornevex.app.ui.search.SearchViewModel

import create.CreateController

import credential.CredentialController

import fonts.TypefaceCallback

import kotlin.jvm.internal.Ref

import register.RegisterController

import response.CreateResponse
import response.CredentialResponse
import response.RegisterResponse

import signin.SignInController

/**
 * Neither payload is checked until run, where a mismatched type throws ClassCastException.
 */
class ExecutorTask(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
    0 -> {
        // The callback receives only the message, wrapped in ClearCredentialUnknownException; the
        // original exception itself is not passed on, and a null message stays null.
        val callback = first as CredentialManagerCallback<Void?, ClearCredentialException>
        val e_0 = second as Exception
        callback.onError(ClearCredentialUnknownException(e_0.message))
    }
    1 -> {
        val appCompatDelegateImpl = first as k_2
        val runnable = second as Runnable
        // The finally block makes a() run even when the runnable throws, and the exception still
        // propagates afterwards.
        try {
            runnable.run()
        } finally {
            appCompatDelegateImpl.a()
        }
        return
    }
    2 -> {
        val thisRef = first as SimpleBasePlayer
        val future = second as ListenableFuture<*>
        // Kinds 2 to 7 only pass both values to a static helper, of the first value's class or,
        // for kinds 4 and 6, of Util and DefaultAudioSink.
        SimpleBasePlayer.p(thisRef, future)
    }
    3 -> {
        val networkTypeObserver = first as NetworkTypeObserver
        val it = second as NetworkTypeObserver.Listener
        NetworkTypeObserver.a(networkTypeObserver, it)
    }
    4 -> {
        val future = first as y_2<*>
        val source = second as ListenableFuture<*>
        Util.b(future, source)
    }
    5 -> {
        val eventDispatcher = first as AudioRendererEventListener.EventDispatcher
        val e_1 = second as String
        AudioRendererEventListener.EventDispatcher.l(eventDispatcher, e_1)
    }
    6 -> {
        val listener = first as AudioSink.Listener
        val config = second as AudioSink.AudioTrackConfig
        DefaultAudioSink.b(listener, config)
    }
    7 -> {
        val view = first as SphericalGLSurfaceView
        val surfaceTexture = second as SurfaceTexture
        SphericalGLSurfaceView.b(view, surfaceTexture)
    }
    8 -> {
        val callback = first as CredentialManagerCallback<Any?, Any>
        // second!! throws NullPointerException for a null result instead of calling onError with
        // null; DeferredAction's else branch is a source of this kind.
        val result = second!!
        callback.onError(result)
    }
    9 -> {
        val controller = first as SignInController
        val response = second as CredentialResponse
        // Kinds 9 to 11 and 15 to 21 deliver to the controller's callback; ActionFunction posts
        // all of them except 15, mostly under a different kind number of its own, e.g. its 13
        // becomes 16 here.
        controller.callback.onResult(response)
    }
            10 -> {
                val controller = first as SignInController
                val errorRef = second as Ref.ObjectRef<GetCredentialException>
                // The Ref's element is read now, at run time, so a value stored after posting is
                // the one onError receives; kind 19 behaves the same.
                controller.callback.onError(errorRef.element)
            }
            11 -> {
                val controller = first as SignInController
                val getCredentialUnknownException = second as GetCredentialUnknownException
                controller.callback.onError(getCredentialUnknownException)
            }
    12 -> {
        val thisRef = first as UserMetadata
        val metadata = second as List<*>
        // Kinds 12 to 14 hand the list or string to a static helper of the first value's class.
        UserMetadata.b(thisRef, metadata)
    }
    13 -> {
        val activity = first as WebRewardAdActivity
        val items = second as List<*>
        WebRewardAdActivity.o(activity, items)
    }
    14 -> {
        val thisRef = first as SearchViewModel
        val result = second as String
        SearchViewModel.a(thisRef, result)
    }
    15 -> {
        val controller = first as CreateController
        val createCredentialException = second as CreateCredentialException
        val callback = controller.callback
        callback.onError(createCredentialException)
    }
    16 -> {
        val controller = first as CreateController
        val response = second as CreateResponse
        val callback = controller.callback
        callback.onResult(response)
    }
    17 -> {
        val controller = first as RegisterController
        val response = second as RegisterResponse
        val callback = controller.callback
        callback.onResult(response)
    }
    18 -> {
        val controller = first as CredentialController
        val response = second as CredentialResponse
        controller.callback.onResult(response)
    }
            19 -> {
                val controller = first as CredentialController
                val errorRef = second as Ref.ObjectRef<GetCredentialException>
                controller.callback.onError(errorRef.element)
            }
            20 -> {
                val controller = first as CredentialController
                val getCredentialUnknownException = second as GetCredentialUnknownException
                controller.callback.onError(getCredentialUnknownException)
            }
            21 -> {
                val controller = first as CredentialController
                val getCredentialUnsupportedException = second as GetCredentialUnsupportedException
                controller.callback.onError(getCredentialUnsupportedException)
            }
    22 -> {
        val thisRef = first as JobInfoSchedulerService
        val jobParameters = second as JobParameters
        // Passing false tells JobScheduler the finished job does not need to be rescheduled.
        thisRef.jobFinished(jobParameters, false)
    }
    23 -> {
        val thisRef = first as CaptureManager
        val it = second as LongSparseArray<*>
        q3_2.a(thisRef, it)
    }
    24 -> {
        val font = first as TypefaceCallback
        val result = second as Typeface
        // Hands the loaded Typeface to the callback on whatever thread runs this task.
        font.deliver(result)
    }
    25 -> {
        val policy = first as FragmentStrictMode.Policy
        val violation = second as Violation
        // Kind 25 and the else branch both report a strict-mode Violation, one with a policy and
        // the other with a class-name string; every kind above 25 ends up in the latter.
        FragmentStrictMode.b(policy, violation)
    }
    else -> {
        val violationClass = first as String
        val violation = second as Violation
        FragmentStrictMode.a(violationClass, violation)
    }
        }
    }
}
