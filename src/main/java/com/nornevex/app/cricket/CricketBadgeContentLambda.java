/*
 * Holds the arguments of one composable call so Compose can replay it as a recompose callback. A
 * constructor stores the arguments, and invoke casts the composer and the boxed flags, then
 * forwards everything to the function chosen by mode. The fields are shared across modes, so
 * payload and target hold different types depending on which constructor built the object.
 */
package com.nornevex.app.cricket;

import androidx.compose.runtime.Composer;

import com.nornevex.app.ui.compose.ChannelsScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import z1.d_2;

/** Recompose callback for score and channel content, picked by mode. */
public final class CricketBadgeContentLambda implements Function2 {
    /**
     * Modes 0 and 1 route to the cricket score functions, and any other value routes to the
     * channel action function.
     */
    public final int mode;
    public final Object payload;
    public final String text;
    public final Object target;
    public final long value;
    public final int changed;
    public final int defaults;

    /**
     * Always sets mode 2, so payload holds the d_2 icon and target holds the click callback that
     * the default branch casts them to.
     */
    public CricketBadgeContentLambda(int changed, int defaults, long value, String text, Function0 onClick, d_2 icon) {
        this.mode = 2;
        this.payload = icon;
        this.text = text;
        this.target = onClick;
        this.value = value;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        switch (this.mode) {
            case 0:
                return CricketLiveScoreBadgeKt.teamScoreRecompose(this.text, (String) this.payload, this.value, (CricketLiveScoreVm) this.target, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            case 1:
                return CricketLiveScoreBadgeKt.inningsScoreRecompose(this.text, (String) this.payload, this.value, (CricketLiveScoreVm) this.target, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            default:
                return ChannelsScreenKt.channelActionRecompose((d_2) this.payload, this.text, (Function0) this.target, this.value, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
        }
    }

    /**
     * Only modes 0 and 1 match the types stored here, because the default branch casts payload to
     * d_2 and target to Function0.
     */
    public CricketBadgeContentLambda(String text, String secondText, long value, CricketLiveScoreVm cricketLiveScoreVm, int changed, int defaults, int mode) {
        this.mode = mode;
        this.text = text;
        this.payload = secondText;
        this.value = value;
        this.target = cricketLiveScoreVm;
        this.changed = changed;
        this.defaults = defaults;
    }
}
