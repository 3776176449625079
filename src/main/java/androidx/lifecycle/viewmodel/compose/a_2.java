/*
 * Packs a numeric tag and two captured objects into one value that can stand in for many unrelated
 * callback interfaces from Compose, Media3, Firebase, datatransport, Rhino and the NewPipe
 * extractor. Each interface method casts target and argument to the types it expects and forwards
 * them, with its own parameters, to another call. Methods shared by several callers switch on kind
 * to choose that call, and the others ignore it. The fields are final and set once in the
 * constructor, so the creator must pair kind with a target and argument of matching runtime types,
 * or the casts throw ClassCastException when the callback fires.
 */
package androidx.lifecycle.viewmodel.compose;

import android.content.Context;

import androidx.compose.foundation.lazy.layout.i_2;
import androidx.compose.foundation.text.TextRangeScopeMeasurePolicy;
import androidx.compose.runtime.ShouldPauseCallback;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.LinkInteractionListener;
import androidx.compose.ui.text.d_2;
import androidx.core.os.CancellationSignal;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.transition.Transition;

import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.nornevex.app.security.ValueProvider;
import com.nornevex.app.ui.compose.MainScreenKt;

import textlink.TextLayoutHolder;
import textlink.BoundsResult;
import textlink.MeasureScope;

import geometry.PixelRect;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.properties.PropertyDelegateProvider;

import org.mozilla.javascript.ContextAction;
import org.mozilla.javascript.Script;
import org.mozilla.javascript.optimizer.OptRuntime;
import org.schabi.newpipe.extractor.StreamingService;
import org.schabi.newpipe.extractor.exceptions.ParsingException;
import org.schabi.newpipe.extractor.kiosk.KioskExtractor;
import org.schabi.newpipe.extractor.kiosk.KioskList;
import org.schabi.newpipe.extractor.services.media_ccc.MediaCCCService;
import org.schabi.newpipe.extractor.services.media_ccc.linkHandler.MediaCCCConferencesListLinkHandlerFactory;
import org.schabi.newpipe.extractor.services.media_ccc.linkHandler.MediaCCCLiveListLinkHandlerFactory;
import org.schabi.newpipe.extractor.services.media_ccc.linkHandler.MediaCCCRecentListLinkHandlerFactory;
import org.schabi.newpipe.extractor.services.peertube.PeertubeService;
import org.schabi.newpipe.extractor.services.peertube.linkHandler.PeertubeTrendingLinkHandlerFactory;
import org.schabi.newpipe.extractor.services.soundcloud.SoundcloudService;
import org.schabi.newpipe.extractor.services.soundcloud.linkHandler.SoundcloudChartsLinkHandlerFactory;

import coroutines.CoroutineLaunchersKt;

import textlayout.TextLayoutResult;

import timing.ElapsedTimer;

/**
 * Holds a tag and two captured values; each callback interface forwards to the call selected by the tag.
 */
public final class a_2 implements PropertyDelegateProvider, ListenerSet.Event, ListenerSet.IterationFinishedEvent,
        DefaultTrackSelector.TrackInfo.Factory, CancellationSignal.OnCancelListener, Continuation, LinkInteractionListener,
        TextRangeScopeMeasurePolicy, SynchronizationGuard.CriticalSection, KioskList.KioskExtractorFactory, ContextAction,
        ShouldPauseCallback {
    /**
     * Selects the branch in the switch-based methods; every switch has a default branch, so a tag
     * matching no case is still handled by that default rather than rejected.
     */
    public final int kind;
    /**
     * First captured value; its runtime type must match what the method picked by the tag casts it
     * to.
     */
    public final Object target;
    /**
     * Second captured value, usually passed as the parameter right after target in the forwarded
     * call, and used directly as a Runnable or timer by some methods.
     */
    public final Object argument;

    public a_2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public BoundsResult a(MeasureScope measurable) {
        TextLayoutHolder holder = (TextLayoutHolder) target;
        AnnotatedString.c_2 range = (AnnotatedString.c_2) argument;
        // Reads the holder's current layout state at measure time, so the result follows whatever
        // layout was last stored there.
        TextLayoutResult result = (TextLayoutResult) holder.layoutResultState.getValue();
        if (result == null) {
            ValueProvider provider = new ValueProvider(26);
            return new BoundsResult(0, 0, provider);
        }
        AnnotatedString.c_2 transformed = TextLayoutHolder.adjustRange(range, result);
        if (transformed == null) {
            ValueProvider provider = new ValueProvider(27);
            return new BoundsResult(0, 0, provider);
        }
        // Bounds come from the path over offsets b to c of the adjusted range, converted to an
        // integer rect; its width and height become the measured size, and the same rect is
        // captured in the callback.
        PixelRect rect = CoroutineLaunchersKt.toPixelRect(result.pathForRange(transformed.b, transformed.c).getBounds());
        int width = rect.width();
        int height = rect.height();
        lambdas.IndexedLambda callback = new lambdas.IndexedLambda(rect, 17);
        return new BoundsResult(width, height, callback);
    }

    @Override
    public void b(d_2 annotation) {
        // Forwards the captured Context and String with the clicked annotation unchanged.
        MainScreenKt.openLink((Context) target, (String) argument, annotation);
    }

    @Override
    public boolean c() {
        i_2.a_2 state = (i_2.a_2) target;
        ElapsedTimer timer = (ElapsedTimer) argument;
        if (!state.r) {
            state.j();
            // The merged time is stored back into the timer before use, so the next call merges
            // onto it; extra is added only to the value passed to i and is never stored.
            long timeMs = timer.value = ElapsedTimer.merge(state.p, timer.value);
            state.r = !state.i(state.o, timeMs + timer.extra);
        }
        return state.r;
    }

    @Override
    public List create(int groupIndex, TrackGroup group, int[] formatExclusionSelection) {
        return switch (kind) {
            case 12 -> DefaultTrackSelector.d(
                    (DefaultTrackSelector.Parameters) target,
                    (int[]) argument,
                    groupIndex,
                    group,
                    formatExclusionSelection);
            default -> DefaultTrackSelector.g(
                    (DefaultTrackSelector.Parameters) target,
                    (String) argument,
                    groupIndex,
                    group,
                    formatExclusionSelection);
        };
    }

    @Override
    public KioskExtractor createNewKiosk(StreamingService service, String url, String kioskId)
            throws ParsingException {
        return switch (kind) {
            case 22 -> MediaCCCService.a(
                    (MediaCCCService) target,
                    (MediaCCCConferencesListLinkHandlerFactory) argument,
                    service,
                    url,
                    kioskId);
            case 23 -> MediaCCCService.c(
                    (MediaCCCService) target,
                    (MediaCCCRecentListLinkHandlerFactory) argument,
                    service,
                    url,
                    kioskId);
            case 24 -> MediaCCCService.b(
                    (MediaCCCService) target,
                    (MediaCCCLiveListLinkHandlerFactory) argument,
                    service,
                    url,
                    kioskId);
            case 25 -> PeertubeService.a(
                    (PeertubeService) target,
                    (PeertubeTrendingLinkHandlerFactory) argument,
                    service,
                    url,
                    kioskId);
            default -> SoundcloudService.a(
                    (SoundcloudService) target,
                    (SoundcloudChartsLinkHandlerFactory) argument,
                    service,
                    url,
                    kioskId);
        };
    }

    @Override
    public Object execute() {
        return switch (kind) {
            case 20 -> {
                transport.TransportMetricsRecorder recorder = (transport.TransportMetricsRecorder) target;
                Iterable events = (Iterable) argument;
                // Tag 20 hands the whole Iterable of events to the event store in one call.
                recorder.eventStore.process(events);
                yield null;
            }
            default -> {
                transport.TransportMetricsRecorder recorder = (transport.TransportMetricsRecorder) target;
                HashMap summary = (HashMap) argument;
                // Every other tag records each map entry in the health metrics store under the
                // entry's key with the INVALID_PAYLOD reason; an empty map records nothing.
                for (Map.Entry entry : (Set<Map.Entry>) summary.entrySet()) {
                    ClientHealthMetricsStore store = recorder.healthMetrics;
                    // Values must be Integer boxes and are widened to long, so an entry value of 3
                    // is passed as 3L; a null value throws NullPointerException on unboxing.
                    long value = ((Integer) entry.getValue()).intValue();
                    String key = (String) entry.getKey();
                    store.d(value, metrics.MetricsDropReason.INVALID_PAYLOD, key);
                }
                yield null;
            }
        };
    }

    @Override
    public void invoke(Object listener) {
        switch (kind) {
            case 1 -> DefaultAnalyticsCollector.U((AnalyticsListener.EventTime) target, (PlaybackParameters) argument,
                    (AnalyticsListener) listener);
            case 2 -> DefaultAnalyticsCollector.j0((AnalyticsListener.EventTime) target, (Player.Commands) argument,
                    (AnalyticsListener) listener);
            case 4 -> DefaultAnalyticsCollector.l0((AnalyticsListener.EventTime) target, (AudioAttributes) argument,
                    (AnalyticsListener) listener);
            case 5 -> DefaultAnalyticsCollector.e0((AnalyticsListener.EventTime) target, (Metadata) argument,
                    (AnalyticsListener) listener);
            case 6 -> DefaultAnalyticsCollector.h0((AnalyticsListener.EventTime) target, (Tracks) argument,
                    (AnalyticsListener) listener);
            case 7 -> DefaultAnalyticsCollector.Y((AnalyticsListener.EventTime) target, (List) argument,
                    (AnalyticsListener) listener);
            case 8 -> DefaultAnalyticsCollector.c0((AnalyticsListener.EventTime) target, (DeviceInfo) argument,
                    (AnalyticsListener) listener);
            case 9 -> DefaultAnalyticsCollector.f((AnalyticsListener.EventTime) target, (VideoSize) argument,
                    (AnalyticsListener) listener);
            case 10 -> DefaultAnalyticsCollector.B((AnalyticsListener.EventTime) target, (CueGroup) argument,
                    (AnalyticsListener) listener);
            default -> DefaultAnalyticsCollector.r((AnalyticsListener.EventTime) target,
                    (TrackSelectionParameters) argument, (AnalyticsListener) listener);
        }
    }

    @Override
    public void onCancel() {
        Transition transition = (Transition) target;
        Runnable action = (Runnable) argument;
        transition.cancel();
        action.run();
    }

    @Override
    public Object run(org.mozilla.javascript.Context cx) {
        return OptRuntime.b((String[]) target, (Script) argument, cx);
    }

    @Override
    public Object then(Task task) {
        return switch (kind) {
            case 15 -> ConfigFetchHandler.c((ConfigFetchHandler) target, (Date) argument, task);
            case 16 -> ConfigFetchHandler.d((ConfigFetchHandler) target, (HashMap) argument, task);
            default -> ConfigRealtimeHttpClient.a((ConfigRealtimeHttpClient) target, (Task) argument, task);
        };
    }

    @Override
    public void invoke(Object listener, FlagSet flags) {
        DefaultAnalyticsCollector.G((DefaultAnalyticsCollector) target, (Player) argument, (AnalyticsListener) listener,
                flags);
    }
}
