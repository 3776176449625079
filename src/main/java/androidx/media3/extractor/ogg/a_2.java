/*
 * Gives one small tagged object several roles, plus static helpers that cast values to Android
 * platform types and helpers that throw exceptions. As an extractor factory, the int tag `a` picks
 * the container format whose extractors are returned. As a Guava `Function`, the same tag picks
 * how a cue value is converted. The static throwers never return normally, so callers can use them
 * as the last statement of a branch.
 */
package androidx.media3.extractor.ogg;

import android.app.ApplicationExitInfo;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.media.MediaRoute2Info;
import android.net.Uri;
import android.os.RemoteException;

import androidx.media3.common.text.Cue;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.CuesWithTimingSubtitle;
import androidx.media3.extractor.text.SubtitleParser;
import androidx.media3.extractor.ts.Ac3Extractor;
import androidx.media3.extractor.ts.Ac4Extractor;
import androidx.media3.extractor.ts.AdtsExtractor;
import androidx.media3.extractor.ts.PsExtractor;
import androidx.media3.extractor.ts.TsExtractor;
import androidx.media3.extractor.wav.WavExtractor;

import coil.EventListener;
import coil.b;
import coil.request.ImageRequest;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.gms.internal.ads.zzfev;
import com.google.common.base.Function;

import java.io.IOException;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;

public final class a_2 implements ExtractorsFactory, Function, EventListener.Factory, TransportScheduleCallback {
    // Selects which implementation the shared methods dispatch to.
    public final int a;

    public a_2(int i) {
        this.a = i;
    }

    /**
     * Unchecked casts, here and in c, d and e: an object of another type fails with
     * ClassCastException, while null passes through as null.
     */
    public static ApplicationExitInfo b(Object obj) {
        return (ApplicationExitInfo) obj;
    }

    public static ImageDecoder c(Object obj) {
        return (ImageDecoder) obj;
    }

    public static AnimatedImageDrawable d(Object obj) {
        return (AnimatedImageDrawable) obj;
    }

    public static MediaRoute2Info e(Object obj) {
        return (MediaRoute2Info) obj;
    }

    public static void f() {
        // Throws Kotlin's exception for a `when` that matched no branch.
        throw new NoWhenBranchMatchedException();
    }

    public static void g(Object obj) {
        // The message comes from obj.toString(), so a null obj ends in NullPointerException
        // instead of this exception.
        throw new IllegalStateException(obj.toString());
    }

    public static void h(Object obj, Object obj2, Object obj3, Throwable th) {
        // String concatenation writes a null part as "null", and th is kept as the cause.
        throw new IllegalStateException("" + obj + obj2 + obj3, th);
    }

    public static void i(Object obj, String str) {
        // The message is str followed by obj, so i(42, "bad id ") gives "bad id 42"; a null str
        // makes the StringBuilder constructor throw NullPointerException first.
        throw new IllegalStateException(new StringBuilder(str).append(obj).toString());
    }

    public static void j(String str, Object obj, Object obj2) {
        // Same layout as i, with the parts appended after str in argument order, here and in k.
        throw new IllegalStateException(new StringBuilder(str).append(obj).append(obj2).toString());
    }

    public static void k(String str, Object obj, Object obj2, Object obj3) {
        throw new IllegalStateException(new StringBuilder(str).append(obj).append(obj2).append(obj3).toString());
    }

    public static void l(String str, Throwable th) {
        throw new IllegalStateException(str, th);
    }

    public static void m(Throwable th) throws zzfev {
        // Wraps th as the cause of a zzfev, which the method declares in its throws clause.
        throw new zzfev(th);
    }

    public static void n() {
        // RemoteException is checked but is thrown here with no throws clause; the leading `throw`
        // only satisfies the compiler, because sneakyThrow never returns.
        throw sneakyThrow(new RemoteException());
    }

    public static void o(Object obj, String str) {
        // The IOException message is str followed by obj, and like n it escapes without a throws
        // clause.
        throw sneakyThrow(new IOException(new StringBuilder(str).append(obj).toString()));
    }

    @Override // com.google.android.datatransport.TransportScheduleCallback
    public void onSchedule(Exception exc) {
    }

    @Override // com.google.common.base.Function
    public Object apply(Object obj) {
        // Tag 1 treats the input as a Cue and returns its serializable bundle; any other tag casts
        // it to CuesWithTiming for CuesWithTimingSubtitle.a, so an input of the wrong type throws
        // ClassCastException.
        switch (this.a) {
            case 1:
                return ((Cue) obj).toSerializableBundle();
            default:
                return CuesWithTimingSubtitle.a((CuesWithTiming) obj);
        }
    }

    @Override // coil.EventListener.Factory
    public EventListener create(ImageRequest imageRequest) {
        int i = b.a;
        return EventListener.NONE;
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public Extractor[] createExtractors() {
        // Tags 0 and 3 to 7 map to Ogg, AC-3, AC-4, ADTS, PS and TS; every other tag, 1 and 2
        // included, falls through to WAV.
        switch (this.a) {
            case 0:
                return OggExtractor.a();
            case 3:
                return Ac3Extractor.a();
            case 4:
                return Ac4Extractor.a();
            case 5:
                return AdtsExtractor.a();
            case 6:
                return PsExtractor.a();
            case 7:
                return TsExtractor.a();
            default:
                return WavExtractor.a();
        }
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public ExtractorsFactory experimentalSetTextTrackTranscodingEnabled(boolean z) {
        int i = this.a;
        return this;
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public ExtractorsFactory setSubtitleParserFactory(SubtitleParser.Factory factory) {
        int i = this.a;
        return this;
    }

    @Override // androidx.media3.extractor.ExtractorsFactory
    public Extractor[] createExtractors(Uri uri, Map map) {
        // Uses the same tag-to-format mapping as the no-argument overload, and neither uri nor map
        // is read, so the result depends on the tag alone; both switches must be kept in step.
        switch (this.a) {
            case 0:
                return OggExtractor.a();
            case 3:
                return Ac3Extractor.a();
            case 4:
                return Ac4Extractor.a();
            case 5:
                return AdtsExtractor.a();
            case 6:
                return PsExtractor.a();
            case 7:
                return TsExtractor.a();
            default:
                return WavExtractor.a();
        }
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // T is inferred as an unchecked type at each call site, so the compiler asks for no throws
        // clause while the JVM throws the original checked exception unchanged.
        throw (T) th;
    }
}
