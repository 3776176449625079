package com.nornevex.app.matchdetail;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.nornevex.app.ui.compose.LiveScreenKt;
import com.nornevex.app.ui.tv.component.TvCardsKt;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Stores four untyped slots with flags and defaults as a function of a Composer and a changed
 * integer. Its kind routes them to a pre-match team block, the pre-match tabs, a live status
 * filter row or a TV focus card. Each branch casts the slots to the types its target expects, so
 * the slot order must match the kind.
 */
public final class TabContent implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int flags;
    public final int defaults;

    /**
     * This constructor fixes kind 3 and moves onClick into fourth, with modifier, shape and
     * content in first to third. The default branch then reads them back from those positions.
     */
    public TabContent(Function0 onClick, Modifier modifier, d0.d_2 shape, Function3 content, int flags, int defaults) {
        this.kind = 3;
        this.fourth = onClick;
        this.first = modifier;
        this.second = shape;
        this.third = content;
        this.flags = flags;
        this.defaults = defaults;
    }

    /**
     * Kinds 0 to 2 are meant to be built here. A kind of 3 or more set here still takes the TV
     * focus card casts in invoke.
     */
    public TabContent(Object first, Object second, Object third, Object fourth, int flags, int defaults, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flags = flags;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        int defaults = this.defaults;
        int flags = this.flags;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                return PreMatchPanelKt.restartTeamBlock((String) first, (String) second, (Integer) third, (Function0) fourth, flags, defaults, composer, intValue);
            case 1:
                return PreMatchTabsKt.renderPreMatchTabs((MatchMeta) first, (PreMatchPayload) second, (Boolean) third, (Function1) fourth, flags, defaults, composer, intValue);
            case 2:
                return LiveScreenKt.statusFilterRow((String) first, (Map) second, (Function1) third, (Modifier) fourth, flags, defaults, composer, intValue);
            default:
                // The call reorders the slots so fourth, the click callback, comes first, matching
                // how the six-argument constructor stored it.
                return TvCardsKt.tvFocusCardContent((Function0) fourth, (Modifier) first, (d0.d_2) second, (Function3) third, flags, defaults, composer, intValue);
        }
    }
}
