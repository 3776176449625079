/*
 * Lets one class serve as the callback for many single-method interfaces from Media3, Firebase,
 * Play services tasks, Coil, Material and AndroidX. Each instance pairs a target object with a
 * kind number. Each interface method casts target to the type its call site expects and forwards
 * its arguments to a static helper or a method on that target. Methods without a switch ignore
 * kind; methods with one send any unmatched kind to their default branch. The target given to the
 * constructor must match the cast on the path its kind leads to, or the callback throws
 * ClassCastException when it fires.
 */
package app.bridge;

import android.view.Display;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.os.CancellationSignal;
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;
import androidx.credentials.playservices.HiddenActivity;
import androidx.fragment.app.SpecialEffectsController;
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt;
import androidx.media3.common.FlagSet;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.RandomTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil;
import androidx.media3.exoplayer.video.VideoFrameReleaseHelper;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.mp4.Track;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleExtractor;

import coil.EventListener;
import coil.ImageLoader;
import coil.request.ImageRequest;

import com.google.android.datatransport.Transformer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.common.base.Function;
import com.google.common.collect.o0_2;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;
import com.nornevex.app.ui.ads.SupportGateActivity;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import org.json.JSONException;

/* Shared callback object; kind selects the call when several sites use the same interface. */
public final class CallbackAdapter implements OnSuccessListener, CancellationSignal.OnCancelListener, ReadOnlyProperty, ListenerSet.Event, ListenerSet.IterationFinishedEvent, AsyncFunction, DefaultTrackSelector.TrackInfo.Factory, TrackSelectionUtil.AdaptiveTrackSelectionFactory, VideoFrameReleaseHelper.DisplayHelper.Listener, BinarySearchSeeker.SeekTimestampConverter, Function, Consumer, EventListener.Factory, MaterialShapeDrawable.OnCornerSizeChangeListener, Deferred.DeferredHandler, Continuation, SuccessContinuation, Transformer, ActivityResultCallback {
    /**
     * Fixed at construction and compared with the case labels 0 to 3, 7, 15, 16, 20 and 22 to 25;
     * any other value reaches the default branch of whichever switching method is called.
     */
    public final int kind;
    /**
     * Object each callback acts on or passes along; its runtime type decides which interface
     * methods can be used with this instance, since every method casts it without checking.
     */
    public final Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Ignores kind: target is always cast to ListenableFuture and handed with the input to
     * SimpleBasePlayer.r, whose future is returned as the async result.
     */
    @Override // com.google.common.util.concurrent.AsyncFunction
    public final ListenableFuture apply(Object obj) {
        return SimpleBasePlayer.r((ListenableFuture) this.target, obj);
    }

    /**
     * Kind 7 sends target as a Tracks value to the per-listener helper; every other kind casts
     * target to MediaMetadata, so a Tracks target needs kind 7.
     */
    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 7:
                SimpleBasePlayer.d((Tracks) this.target, (Player.Listener) obj);
                break;
            default:
                SimpleBasePlayer.G((MediaMetadata) this.target, (Player.Listener) obj);
                break;
        }
    }

    /**
     * One body serves both Function and Transformer: kind 15 asks the FragmentedMp4Extractor
     * target to modify the given Track and returns its result, and all other kinds pass target and
     * the SessionEvent to EventGDTLogger.a.
     */
    @Override // com.google.common.base.Function, com.google.android.datatransport.Transformer
    public final Object applyFunction(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 15:
                return ((FragmentedMp4Extractor) target).modifyTrack((Track) obj);
            default:
                return EventGDTLogger.a((EventGDTLogger) target, (SessionEvent) obj);
        }
    }

    /**
     * Java overload resolution picks this then when called as a SuccessContinuation with a plain
     * value rather than a Task; kind is ignored and target must be a FetchResponse, passed with
     * the ConfigContainer to ConfigFetchHandler.b.
     */
    @Override // com.google.android.gms.tasks.SuccessContinuation
    public final Task then(Object obj) {
        return ConfigFetchHandler.b((ConfigFetchHandler.FetchResponse) this.target, (ConfigContainer) obj);
    }

    /**
     * Continuation path: kinds 22 to 25 expect a SessionReportingCoordinator, CountDownLatch,
     * Runnable or SuccessContinuation target, and every other kind expects another Task for
     * FirebaseRemoteConfig.d; the declared checked exceptions let the helpers' failures reach the
     * caller.
     */
    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) throws InterruptedException, ExecutionException, JSONException {
        switch (this.kind) {
            case 22:
                return SessionReportingCoordinator.b((SessionReportingCoordinator) this.target, task);
            case 23:
                return Utils.a((CountDownLatch) this.target, task);
            case 24:
                return CrashlyticsWorker.d((Runnable) this.target, task);
            case 25:
                return CrashlyticsWorker.e((SuccessContinuation) this.target, task);
            default:
                return FirebaseRemoteConfig.d((Task) this.target, task);
        }
    }

    /**
     * Kind 16 hands the cue batch to SubtitleExtractor.a along with the extractor target; any
     * other kind casts target to o0_2 and calls its a with the cues.
     */
    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 16:
                SubtitleExtractor.a((SubtitleExtractor) target, (CuesWithTiming) obj);
                break;
            default:
                ((o0_2) target).a((CuesWithTiming) obj);
                break;
        }
    }

    /**
     * Ignores kind and passes the target helper and the new default Display to
     * VideoFrameReleaseHelper.a on every change.
     */
    @Override // androidx.media3.exoplayer.video.VideoFrameReleaseHelper.DisplayHelper.Listener
    public final void onDefaultDisplayChanged(Display display) {
        VideoFrameReleaseHelper.a((VideoFrameReleaseHelper) this.target, display);
    }

    /**
     * Converts a seek time in microseconds into the FLAC sample number that BinarySearchSeeker
     * searches on, using the stream metadata held in target.
     */
    @Override // androidx.media3.extractor.BinarySearchSeeker.SeekTimestampConverter
    public final long timeUsToTargetTime(long timeUs) {
        return ((FlacStreamMetadata) this.target).getSampleNumber(timeUs);
    }

    /**
     * Every request gets its listener from ImageLoader.Builder.d, built from the same
     * EventListener target and that request.
     */
    @Override // coil.EventListener.Factory
    public final EventListener create(ImageRequest imageRequest) {
        return ImageLoader.Builder.d((EventListener) this.target, imageRequest);
    }

    /**
     * Kind 0 forwards the result with an a_2 target to the credential provider helper; kinds 1, 2,
     * 3 and every other value all end by invoking target as a SuccessHandler with the result.
     */
    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                CredentialProviderPlayServicesImpl.$r8$lambda$KkkjfkO_ppPgKkxx_IfBnKmqAeg((androidx.credentials.playservices.a_2) target, obj);
                break;
            case 1: {
                int unused = HiddenActivity.c;
                ((SuccessHandler) target).invoke(obj);
                break;
            }
            case 2: {
                int unused = HiddenActivity.c;
                ((SuccessHandler) target).invoke(obj);
                break;
            }
            case 3: {
                int unused = HiddenActivity.c;
                ((SuccessHandler) target).invoke(obj);
                break;
            }
            default: {
                int unused = HiddenActivity.c;
                ((SuccessHandler) target).invoke(obj);
                break;
            }
        }
    }

    /**
     * Property delegate read: target, receiver and property go to SavedStateHandleSaverKt.c and
     * its return is the value; nothing is cached here, so each read calls it again.
     */
    @Override // kotlin.properties.ReadOnlyProperty
    public final Object getValue(Object obj, KProperty kProperty) {
        return SavedStateHandleSaverKt.c(this.target, obj, kProperty);
    }

    /**
     * Delivers the ActivityResult of a launched activity, with the target activity, to
     * SupportGateActivity.onAdResult.
     */
    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        SupportGateActivity.onAdResult((SupportGateActivity) this.target, (ActivityResult) obj);
    }

    @Override // com.google.android.material.shape.MaterialShapeDrawable.OnCornerSizeChangeListener
    public final void a(float size) {
        MaterialButton materialButton = (MaterialButton) this.target;
        // The corner size is scaled by 0.11 and truncated toward zero, so 40f gives 4 and 9f gives
        // 0.
        int cornerRadius = (int) (size * 0.11f);
        // Only a changed value is stored in E and followed by j() and invalidate(), so repeated
        // calls with the same size cause no redraw.
        if (materialButton.E != cornerRadius) {
            materialButton.E = cornerRadius;
            materialButton.j();
            materialButton.invalidate();
        }
    }

    /**
     * Kind 20 hands the resolved Provider to the native component proxy; any other kind treats
     * target as a CrashlyticsRemoteConfigListener for RemoteConfigDeferredProxy.a.
     */
    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public final void handle(Provider provider) {
        switch (this.kind) {
            case 20:
                CrashlyticsNativeComponentDeferredProxy.b((CrashlyticsNativeComponentDeferredProxy) this.target, provider);
                break;
            default:
                RemoteConfigDeferredProxy.a((CrashlyticsRemoteConfigListener) this.target, provider);
                break;
        }
    }

    /**
     * Runs when the signal is cancelled, passing the target Operation to
     * SpecialEffectsController.Operation.a.
     */
    @Override // androidx.core.os.CancellationSignal.OnCancelListener
    public final void onCancel() {
        SpecialEffectsController.Operation.a((SpecialEffectsController.Operation) this.target);
    }

    /**
     * Builds the candidate track list for one renderer and track group from the target Parameters
     * via DefaultTrackSelector.c; the per-track support array is passed on unchanged.
     */
    @Override // androidx.media3.exoplayer.trackselection.DefaultTrackSelector.TrackInfo.Factory
    public final List create(int rendererIndex, TrackGroup trackGroup, int[] support) {
        return DefaultTrackSelector.c((DefaultTrackSelector.Parameters) this.target, rendererIndex, trackGroup, support);
    }

    /**
     * Each adaptive definition becomes a RandomTrackSelection through the target factory; kind is
     * ignored.
     */
    @Override // androidx.media3.exoplayer.trackselection.TrackSelectionUtil.AdaptiveTrackSelectionFactory
    public final ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) this.target, definition);
    }

    /**
     * Called per listener after a batch of events, with the FlagSet of events that fired; target
     * must be the SimpleBasePlayer.
     */
    @Override // androidx.media3.common.util.ListenerSet.IterationFinishedEvent
    public final void invoke(Object obj, FlagSet flagSet) {
        SimpleBasePlayer.t((SimpleBasePlayer) this.target, (Player.Listener) obj, flagSet);
    }
}
