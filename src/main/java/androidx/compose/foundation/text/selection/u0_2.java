/*
 * Runs one of fourteen bodies picked by a, with b_3 and c holding the two values that body
 * captured and the three invoke arguments supplying the rest. Cases 0, 9 and 10 build modifiers
 * inside a composer group. They read slots in a fixed order with composer.x(), and fill a slot
 * with composer.q() only when it is empty or a key has changed. Cases 1 to 7 pass everything on to
 * app composables. Case 8 attaches a typeface span, case 12 refills a builder and renders it, and
 * cases 11 and the default return unit after handing captured values on.
 */
package androidx.compose.foundation.text.selection;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;

import androidx.compose.foundation.Indication;
import androidx.compose.foundation.IndicationInstance;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.text.font.FontFamily;

import com.nornevex.app.core.database.entity.LiveEntity;
import com.nornevex.app.cricket.CricketDetailSheetKt;
import com.nornevex.app.cricket.CricketMatch;
import com.nornevex.app.teamprofile.TeamHubSheetKt;
import com.nornevex.app.ui.ads.SupportGateActivityKt;
import com.nornevex.app.ui.compose.LiveScreenKt;
import com.nornevex.app.ui.tv.screen.TvChannelsScreenKt;
import com.nornevex.app.ui.tv.screen.TvHighlightsScreenKt;

import e0.f2_2;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLongFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function8;

import kotlinx.coroutines.CoroutineScope;

/** Several three-argument lambdas merged into one class; {@code a} selects which body runs. */
public final class u0_2 implements Function3 {
    /**
     * Selector for invoke: 0 to 12 have their own cases and any other value runs the default body.
     */
    public final int a;
    /**
     * First captured value, cast in each case to the type that case expects, for example a
     * Function0 in case 0 or a Spannable in case 8.
     */
    public final Object b_3;
    /**
     * Second captured value; the second constructor puts its function here.
     */
    public final Object c;

    public u0_2(int i, Object first, Object second) {
        a = i;
        b_3 = first;
        c = second;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third) {
        int kind = a;
        // Sentinel checked against each composer.x() read: if they match, the case builds the
        // value and stores it with composer.q, so later passes reuse the stored value instead of
        // rebuilding it.
        y0.e empty = y0.j_2.a;
        // Case 8 keeps this 0 when the span style has no style value.
        int styleValue = 0;
        // Unit singleton returned by bodies that produce no value.
        x7.i0_2 unit = x7.i0_2.a;
        Object captured2 = this.c;
        Object captured1 = this.b_3;
        switch (kind) {
            case 0:
                {
                    Function0 offsetSource = (Function0) captured1;
                    Function1 modifierFactory = (Function1) captured2;
                    Modifier modifier = (Modifier) first;
                    Composer composer = (Composer) second;
                    ((Integer) third).getClass();
                    // Opens a group with a fixed key, which composer.G() must close before the
                    // case returns.
                    composer.M(759876635);
                    y0.d1_2 runtimeState = androidx.compose.runtime.a_2.a;
                    // Slot 1: a State derived once from offsetSource through y0.n_2.j.
                    Object stateSlot = composer.x();
                    if (stateSlot == empty) {
                        stateSlot = y0.n_2.j(offsetSource);
                        composer.q(stateSlot);
                    }
                    State state = (State) stateSlot;
                    Object animatableSlot = composer.x();
                    // Slot 2: the animatable, seeded with the state's current packed offset and
                    // using converter z0_2.b with threshold z0_2.c (0.01 on both axes).
                    if (animatableSlot == empty) {
                        long initialOffset = ((s1.e) state.getValue()).a;
                        s1.e initialValue = new s1.e(initialOffset);
                        p.s1_2 converter = z0_2.b;
                        long threshold = z0_2.c;
                        s1.e visibilityThreshold = new s1.e(threshold);
                        p.c_2 created = new p.c_2(initialValue, converter, visibilityThreshold, null, 8, null);
                        composer.q(created);
                        animatableSlot = created;
                    }
                    p.c_2 animatable = (p.c_2) animatableSlot;
                    // True when animatable differs from the value recorded on the last pass, which
                    // forces the effect in slot 3 to be rebuilt.
                    boolean animatableChanged = composer.z(animatable);
                    Object effectSlot = composer.x();
                    if (animatableChanged || effectSlot == empty) {
                        effectSlot = new y0_2(state, animatable, null, 0);
                        composer.q(effectSlot);
                    }
                    // Hands the effect to y0.c0_2.e with unit as its key.
                    y0.c0_2.e(composer, unit, (Function2) effectSlot);
                    p.k_2 animatedState = animatable.c;
                    boolean stateChanged = composer.L(animatedState);
                    Object valueSlot = composer.x();
                    if (stateChanged || valueSlot == empty) {
                        // v0_2 kind 0 reads animatedState each time it is invoked, so the factory
                        // receives a live reader rather than a one-time value.
                        valueSlot = new v0_2(animatedState, 0);
                        composer.q(valueSlot);
                    }
                    // The incoming modifier argument is not used; the result comes only from
                    // modifierFactory.
                    Modifier result = (Modifier) modifierFactory.invoke((Function0) valueSlot);
                    composer.G();
                    return result;
                }
            case 1:
                // Cases 1 to 7 forward both captured values and all three arguments unchanged.
                return CricketDetailSheetKt.detailSheetContent((CricketMatch) captured1, (LiveEntity) captured2,
                        (ColumnScope) first, (Composer) second, (Integer) third);
            case 2:
                return TeamHubSheetKt.teamHubListItem((State) captured1, (MutableState) captured2,
                        (LazyItemScope) first, (Composer) second, (Integer) third);
            case 3:
                return SupportGateActivityKt.supportGateContent((Function0) captured1, (Function0) captured2,
                        (ColumnScope) first, (Composer) second, (Integer) third);
            case 4:
                return LiveScreenKt.liveListItem((Map) captured1, (MutableState) captured2, (LazyItemScope) first,
                        (Composer) second, (Integer) third);
            case 5:
                return TvChannelsScreenKt.channelListItem((List) captured1, (MutableState) captured2,
                        (LazyItemScope) first, (Composer) second, (Integer) third);
            case 6:
                return TvHighlightsScreenKt.highlightsSectionItem((String) captured1, (List) captured2,
                        (LazyItemScope) first, (Composer) second, (Integer) third);
            case 7:
                return TvHighlightsScreenKt.highlightsListItem((List) captured1, (Context) captured2,
                        (LazyItemScope) first, (Composer) second, (Integer) third);
            case 8:
                {
                    Spannable spannable = (Spannable) captured1;
                    a0.f_2 resolver = (a0.f_2) captured2;
                    androidx.compose.ui.text.m_2 style = (androidx.compose.ui.text.m_2) first;
                    // start and end bound the range that receives the span.
                    int start = (Integer) second;
                    int end = (Integer) third;
                    FontFamily fontFamily = style.f;
                    androidx.compose.ui.text.font.k_2 fontWeight = style.c;
                    // If no weight is set, the companion's k_2.n is used.
                    if (fontWeight == null) {
                        androidx.compose.ui.text.font.k_2.b.getClass();
                        fontWeight = androidx.compose.ui.text.font.k_2.n;
                    }
                    y2.p_2 styleOrNull = style.d;
                    // If no style is set, styleValue stays at 0.
                    if (styleOrNull != null) {
                        styleValue = styleOrNull.a;
                    } else {
                        y2.p_2.b.getClass();
                    }
                    y2.p_2 fontStyle = new y2.p_2(styleValue);
                    y2.r_2 synthesisOrNull = style.e;
                    int synthesisValue;
                    // If no synthesis is set, y2.r_2.e is used.
                    if (synthesisOrNull != null) {
                        synthesisValue = synthesisOrNull.a;
                    } else {
                        y2.r_2.b.getClass();
                        synthesisValue = y2.r_2.e;
                    }
                    // The resolver must return a Typeface; any other result makes the cast throw.
                    Typeface typeface = (Typeface) resolver.invoke(fontFamily, fontWeight, fontStyle,
                            new y2.r_2(synthesisValue));
                    // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    spannable.setSpan(new x2.l_2(typeface), start, end, 33);
                    return unit;
                }
            case 9:
                {
                    Function1 function = (Function1) captured2;
                    MutableInteractionSource source = (MutableInteractionSource) captured1;
                    Modifier modifier = (Modifier) first;
                    Composer composer = (Composer) second;
                    ((Integer) third).getClass();
                    composer.M(-102778667);
                    y0.d1_2 runtimeState = androidx.compose.runtime.a_2.a;
                    // Slot 1: a coroutine scope from y0.c0_2.i, created once.
                    Object scopeSlot = composer.x();
                    if (scopeSlot == empty) {
                        scopeSlot = y0.c0_2.i(composer);
                        composer.q(scopeSlot);
                    }
                    CoroutineScope scope = (CoroutineScope) scopeSlot;
                    Object stateSlot = composer.x();
                    if (stateSlot == empty) {
                        // Slot 2: a mutable state starting at null, shared by the source effect
                        // and the pointer handler.
                        stateSlot = y0.n_2.o(null);
                        composer.q(stateSlot);
                    }
                    MutableState state = (MutableState) stateSlot;
                    // The handler reads the newest callback through this state instead of
                    // capturing function directly.
                    MutableState latestFunction = y0.n_2.q(function, composer);
                    boolean sourceChanged = composer.L(source);
                    Object effectSlot = composer.x();
                    // The effect is rebuilt whenever source changes.
                    if (sourceChanged || effectSlot == empty) {
                        effectSlot = new androidx.compose.foundation.layout.f1_2(15, state, source);
                        composer.q(effectSlot);
                    }
                    y0.c0_2.c(source, (Function1) effectSlot, composer);
                    // Uses | rather than || so every check runs and consumes its slot on each
                    // pass; short-circuiting would shift the slot order.
                    boolean handlerChanged = composer.z(scope) | composer.L(source) | composer.L(latestFunction);
                    Object handlerSlot = composer.x();
                    if (handlerChanged || handlerSlot == empty) {
                        handlerSlot = new f2_2(scope, state, source, latestFunction);
                        composer.q(handlerSlot);
                    }
                    PointerInputEventHandler handler = (PointerInputEventHandler) handlerSlot;
                    // The modifier takes source as its first key and the handler built above.
                    g2.n0_2 pointerModifier = new g2.n0_2(source, null, null, handler, 6, null);
                    composer.G();
                    return pointerModifier;
                }
            case 10:
                {
                    Indication indication = (Indication) captured1;
                    InteractionSource source = (InteractionSource) captured2;
                    Modifier modifier = (Modifier) first;
                    Composer composer = (Composer) second;
                    ((Integer) third).getClass();
                    composer.M(-353972293);
                    y0.d1_2 runtimeState = androidx.compose.runtime.a_2.a;
                    // The indication creates an instance for the source, and the wrapping modifier
                    // is rebuilt only when that instance changes.
                    IndicationInstance instance = indication.a(source, composer);
                    boolean instanceChanged = composer.L(instance);
                    Object modifierSlot = composer.x();
                    if (instanceChanged || modifierSlot == empty) {
                        modifierSlot = new r.l1_2(instance);
                        composer.q(modifierSlot);
                    }
                    r.l1_2 indicationModifier = (r.l1_2) modifierSlot;
                    composer.G();
                    return indicationModifier;
                }
            case 11:
                {
                    Function1 function = (Function1) captured2;
                    Throwable cause = (Throwable) first;
                    CoroutineContext context = (CoroutineContext) third;
                    AtomicLongFieldUpdater updater = r8.b.c;
                    // Passes captured1 and the context to p8.s0_2.f with the function; cause and
                    // the second argument are ignored.
                    p8.s0_2.f(function, captured1, context);
                    return unit;
                }
            case 12:
                {
                    Function1 function = (Function1) captured2;
                    s.c_2 content = (s.c_2) captured1;
                    ColumnScope scope = (ColumnScope) first;
                    Composer composer = (Composer) second;
                    int changed = (Integer) third;
                    // Runs the body unless composition may skip it. For example, changed = 16
                    // gives (16 & 0x11) == 16, so the second argument is false and E() may run
                    // instead; changed = 17 gives 17, which forces the body.
                    if (composer.p(changed & 1, (changed & 0x11) != 16)) {
                        y0.d1_2 runtimeState = androidx.compose.runtime.a_2.a;
                        Object builderSlot = composer.x();
                        // The builder is created once and reused on later passes.
                        if (builderSlot == empty) {
                            s.b.a.getClass();
                            f1.f_2 factory = s.b.b;
                            builderSlot = new s.e((Function8) factory);
                            composer.q(builderSlot);
                        }
                        s.e builder = (s.e) builderSlot;
                        // Clearing b before function refills it stops entries from earlier passes
                        // from piling up.
                        builder.b.clear();
                        function.invoke(builder);
                        builder.a(content, composer, 0);
                    } else {
                        composer.E();
                    }
                    return unit;
                }
            default:
                {
                    y8.a_2 target = (y8.a_2) captured1;
                    y8.a_2.a_3 waiter = (y8.a_2.a_3) captured2;
                    Throwable cause = (Throwable) first;
                    x7.i0_2 unitArgument = (x7.i0_2) second;
                    CoroutineContext context = (CoroutineContext) third;
                    // Stores the waiter's owner b into target through the updater, then passes the
                    // same owner to d; the three arguments are ignored.
                    AtomicReferenceFieldUpdater updater = y8.a_2.h;
                    Object owner = waiter.b;
                    updater.set(target, owner);
                    target.d(owner);
                    return unit;
                }
        }
    }

    /**
     * Takes the function first and the selector last, and stores the function in c, so case bodies
     * read it as captured2.
     */
    public u0_2(Function1 function, Object first, int i) {
        a = i;
        c = function;
        b_3 = first;
    }
}
