/*
 * Routes one-argument calls to a behaviour fixed by the integer given to the constructor. Ids 0 to
 * 16 cast the argument to a model type and hand it to a key or mapping helper in a phone or TV
 * screen. Ids 17 to 19 only cast or pass the argument through, and ids 20 to 25 turn a
 * text-selection object's offset into a z2.f_2 pair or null. Id 26 builds a k2_2 from a
 * two-element list, 27 may add a style range to an annotated range, 28 sets one semantics
 * property, and every other id treats the argument as a Context and lists text-processing
 * activities. The argument must match the type the chosen case casts to, or a ClassCastException
 * is thrown.
 */
package com.nornevex.app.ui.compose;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import androidx.compose.foundation.text.selection.h1_2;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.AnnotatedString;
import androidx.emoji2.text.n_2;

import com.nornevex.app.data.model.Category;
import com.nornevex.app.data.model.Channel;
import com.nornevex.app.data.model.FilterItem;
import com.nornevex.app.data.model.HighlightItem;
import com.nornevex.app.data.model.MatchItem;
import com.nornevex.app.ui.player.InternalPlayer.InternalPlayerScreenKt;
import com.nornevex.app.ui.playlist.PlaylistDetailViewModel;
import com.nornevex.app.ui.search.SearchActivityKt;
import com.nornevex.app.ui.tv.component.TvCardsKt;
import com.nornevex.app.ui.tv.screen.TvChannelsScreenKt;
import com.nornevex.app.ui.tv.screen.TvHighlightsScreenKt;
import com.nornevex.app.ui.tv.screen.TvLiveScreenKt;

import e0.f1_2;
import e0.k2_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import app.compose.i1_2;

import v2.x_2;
import v2.z_2;

import x7.i0_2;

public final class ActionDispatchFunction1 implements Function1 {
    /**
     * Fixed at construction and read on every invoke; any value outside 0 to 28 falls into the
     * default branch, which expects a Context.
     */
    public final int classId;

    public ActionDispatchFunction1(int i) {
        this.classId = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object it) {
        z2.f_2 range;
        int i = this.classId;
        // Shared return value for the cases that only act on or check their argument.
        i0_2 unit = i0_2.a;
        // Stays null unless a selection case finds a position, so a null return means there is
        // nothing to move to.
        z2.f_2 result = null;
        switch (i) {
            case 0:
                // These cases only cast and delegate, and the helper decides the returned value,
                // so ids with the same model type, such as 13 to 16 for MatchItem, can still
                // return different results.
                return ChannelsScreenKt.categoryKey((Category) it);
            case 1:
                return ChannelsScreenKt.channelKey((Channel) it);
            case 2:
                return HighlightsScreenKt.getItemKey((HighlightItem) it);
            case 3:
                return LiveScreenKt.matchItemKey((MatchItem) it);
            case 4:
                return LiveScreenKt.filterItemKey((FilterItem) it);
            case 5:
                return InternalPlayerScreenKt.ignoreIndex((Integer) it);
            case 6:
                return PlaylistDetailViewModel.toQueryPart((Map.Entry) it);
            case 7:
                return SearchActivityKt.highlightItemKey((HighlightItem) it);
            case 8:
                return SearchActivityKt.matchItemKey((MatchItem) it);
            case 9:
                return SearchActivityKt.channelItemKey((Channel) it);
            case 10:
                return TvCardsKt.filterItemKey((FilterItem) it);
            case 11:
                return TvChannelsScreenKt.channelKey((Channel) it);
            case 12:
                return TvHighlightsScreenKt.highlightKey((HighlightItem) it);
            case 13:
                return TvLiveScreenKt.matchItemKey((MatchItem) it);
            case 14:
                return TvLiveScreenKt.upcomingItemKey((MatchItem) it);
            case 15:
                return TvLiveScreenKt.liveItemKey((MatchItem) it);
            case 16:
                return TvLiveScreenKt.pinnedItemKey((MatchItem) it);
            case 17:
                // The cast still fails fast if the argument is not a v2.w_2; otherwise the value
                // is ignored and unit is returned.
                v2.w_2 ignoredValue = (v2.w_2) it;
                int i2 = e0.j_2.a;
                return unit;
            case 18:
                ((Number) it).longValue();
                // Returns the argument unchanged as a Long; an Integer or other Number gets
                // through longValue() but fails this cast.
                return (Long) it;
            case 19:
                z2.h0_2 ignoredState = (z2.h0_2) it;
                return unit;
            case 20:
                androidx.compose.foundation.text.selection.k_2 selection = (h1_2) it;
                String str = selection.g.b_3;
                long j = selection.f;
                int offsetByCodePoints = -1;
                v2.y_2 companion = z_2.b;
                // Only the low 32 bits of f are used as the offset into the text, so f =
                // 0x0000000300000007 gives 7.
                int i3 = (int) (j & 4294967295L);
                // At offset 0 there is nothing before the offset, so offsetByCodePoints stays -1
                // and null is returned.
                if (i3 > 0) {
                    n_2 emoji = f1_2.h();
                    if (emoji == null) {
                        // With no value from f1_2.h(), this steps back one code point: if chars 2
                        // and 3 form a surrogate pair, offset 4 steps back to 2.
                        offsetByCodePoints = i3 > 0 ? Character.offsetByCodePoints(str, i3, -1) : -1;
                    } else {
                        // Otherwise emoji.b is given the index just before the offset, and a
                        // negative answer falls back to the same code-point step.
                        offsetByCodePoints = emoji.b(str, i3 - 1);
                        if (offsetByCodePoints < 0) {
                            offsetByCodePoints = i3 > 0 ? Character.offsetByCodePoints(str, i3, -1) : -1;
                        }
                    }
                }
                if (offsetByCodePoints != -1) {
                    // The first slot holds the distance back from the offset to the found
                    // position, so offset 4 and position 2 give f_2(2, 0).
                    result = new z2.f_2(((int) (selection.f & 4294967295L)) - offsetByCodePoints, 0);
                }
                return result;
            case 21:
                androidx.compose.foundation.text.selection.k_2 selection2 = (h1_2) it;
                String str2 = selection2.g.b_3;
                long j2 = selection2.f;
                v2.y_2 companion2 = z_2.b;
                // f1_2.d gets the low-32-bit offset; -1 maps to null, and otherwise the second
                // slot holds the forward distance, so a result of 10 from offset 7 gives f_2(0,
                // 3).
                int d = f1_2.d((int) (j2 & 4294967295L), str2);
                return d != -1 ? new z2.f_2(0, d - ((int) (selection2.f & 4294967295L))) : null;
            case 22:
                androidx.compose.foundation.text.selection.k_2 selection3 = (h1_2) it;
                // Cases 22 to 25 follow one pattern: a null Number gives null, backward distances
                // go in the first slot (22, 24) and forward ones in the second (23, 25); with
                // offset 10, a value of 7 here gives f_2(3, 0).
                Number offset = selection3.d();
                if (offset != null) {
                    int intValue = offset.intValue();
                    long j3 = selection3.f;
                    v2.y_2 companion3 = z_2.b;
                    range = new z2.f_2(((int) (j3 & 4294967295L)) - intValue, 0);
                } else {
                    range = null;
                }
                return range;
            case 23:
                androidx.compose.foundation.text.selection.k_2 selection4 = (h1_2) it;
                Number offset2 = selection4.c();
                if (offset2 != null) {
                    int intValue2 = offset2.intValue();
                    long j4 = selection4.f;
                    v2.y_2 companion4 = z_2.b;
                    // With offset 10 and a value of 14 this gives f_2(0, 4).
                    result = new z2.f_2(0, intValue2 - ((int) (j4 & 4294967295L)));
                }
                return result;
            case 24:
                androidx.compose.foundation.text.selection.k_2 selection5 = (h1_2) it;
                Number offset3 = selection5.b();
                if (offset3 != null) {
                    int intValue3 = offset3.intValue();
                    long j5 = selection5.f;
                    v2.y_2 companion5 = z_2.b;
                    range = new z2.f_2(((int) (j5 & 4294967295L)) - intValue3, 0);
                } else {
                    range = null;
                }
                return range;
            case 25:
                androidx.compose.foundation.text.selection.k_2 selection6 = (h1_2) it;
                Number offset4 = selection6.a();
                if (offset4 != null) {
                    int intValue4 = offset4.intValue();
                    long j6 = selection6.f;
                    v2.y_2 companion6 = z_2.b;
                    result = new z2.f_2(0, intValue4 - ((int) (j6 & 4294967295L)));
                }
                return result;
            case 26:
                List list = (List) it;
                Object defaultValue = k2_2.g;
                // Index 1 must be a non-null Boolean and index 0 a Float; getClass() makes a null
                // at index 1 throw a NullPointerException before the unboxing.
                Object obj = list.get(1);
                obj.getClass();
                // true selects i1_2.Vertical and false i1_2.Horizontal, and the Float from index 0
                // is passed as the second constructor argument.
                return new k2_2(((Boolean) obj).booleanValue() ? i1_2.Vertical : i1_2.Horizontal, ((Float) list.get(0)).floatValue());
            case 27:
                AnnotatedString.c_2 annotationRange = (AnnotatedString.c_2) it;
                Object item = annotationRange.a;
                if (item instanceof androidx.compose.ui.text.d_2) {
                    androidx.compose.ui.text.d_2 link = (androidx.compose.ui.text.d_2) item;
                    x_2 styles = link.b();
                    // A d_2 item gets an extra range only when b() is non-null and at least one of
                    // its a to d fields is set; in every other case the input comes back as a
                    // one-element list.
                    if (styles != null && (styles.a != null || styles.b != null || styles.c != null || styles.d != null)) {
                        x_2 currentStyles = link.b();
                        androidx.compose.ui.text.m_2 spanStyle;
                        // If b() or its a field is null, the m_2 built on the next line is used in
                        // its place.
                        if (currentStyles == null || (spanStyle = currentStyles.a) == null) {
                            spanStyle = new androidx.compose.ui.text.m_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 65535, null);
                        }
                        // The returned list keeps the original range first and adds the style
                        // range second, reusing the original's b and c values.
                        return kotlin.collections.x_2.d(new AnnotatedString.c_2[]{annotationRange, new AnnotatedString.c_2(spanStyle, annotationRange.b, annotationRange.c)});
                    }
                }
                return kotlin.collections.x_2.d(new AnnotatedString.c_2[]{annotationRange});
            case 28:
                ((SemanticsPropertyReceiver) it).b(s2.a0_2.A, unit);
                return unit;
            default:
                Context context = (Context) it;
                // Matches activities that accept android.intent.action.PROCESS_TEXT with type
                // text/plain; the flags argument is 0.
                List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(new Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain"), 0);
                // Sized to the query result; entries keep the package manager's order, and an
                // empty query gives an empty list.
                ArrayList available = new ArrayList<>(activities.size());
                int count = activities.size();
                for (int index = 0; index < count; index++) {
                    ResolveInfo resolveInfo = activities.get(index);
                    // Activities of other apps must be exported and not guarded by a missing permission
                    if (!context.getPackageName().equals(resolveInfo.activityInfo.packageName)) {
                        ActivityInfo activityInfo = resolveInfo.activityInfo;
                        if (!activityInfo.exported) {
                            continue;
                        }
                        String permission = activityInfo.permission;
                        // checkSelfPermission returns 0 (PERMISSION_GRANTED) only when this app
                        // holds the permission, so any other result skips the activity.
                        if (permission != null && context.checkSelfPermission(permission) != 0) {
                            continue;
                        }
                    }
                    // Reached by every activity from this app's own package, which skips both
                    // checks, and by other apps' activities that passed them.
                    available.add(resolveInfo);
                }
                return available;
        }
    }
}
