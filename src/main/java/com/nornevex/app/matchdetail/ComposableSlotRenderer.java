/*
 * Replays one of four small composable calls, each taking a single subject object, a packed color
 * and a change mask. The subject is cast to the type its variant needs. The Composer and flag word
 * arrive with each invocation, and the stored fields do not change after construction.
 */
package com.nornevex.app.matchdetail;

import androidx.compose.runtime.Composer;

import com.nornevex.app.ui.component.EventCountdownBarKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableSlotRenderer implements Function2 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    /**
     * Holds a match meta, a season stat, a close callback or label text, depending on the variant.
     */
    public final Object subject;
    /**
     * Long-packed color passed unchanged to every branch.
     */
    public final long color;
    public final int changed;

    public ComposableSlotRenderer(Object subject, int changed, int variant, long color) {
        this.variant = variant;
        this.subject = subject;
        this.color = color;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawFlags) {
        // Variant 0 renders the match header, 1 a season stat, 2 the countdown action for a close
        // callback, and any other value the countdown label. A subject of the wrong type fails
        // with ClassCastException at the cast.
        switch (variant) {
            case 0:
                {
                    MatchMeta meta = (MatchMeta) this.subject;
                    Composer composer = (Composer) rawComposer;
                    int intValue = (Integer) rawFlags;
                    return CricketScoreCardKt.renderMatchHeader(meta, color, changed, composer, intValue);
                }
            case 1:
                {
                    PlayerSeasonStat stat = (PlayerSeasonStat) this.subject;
                    Composer composer = (Composer) rawComposer;
                    int intValue = (Integer) rawFlags;
                    return PlayerProfileSheetKt.renderSeasonStat(stat, color, changed, composer, intValue);
                }
            case 2:
                {
                    Function0 onClose = (Function0) this.subject;
                    Composer composer = (Composer) rawComposer;
                    int intValue = (Integer) rawFlags;
                    return EventCountdownBarKt.renderCountdownAction(onClose, color, changed, composer, intValue);
                }
            default:
                {
                    String label = (String) this.subject;
                    Composer composer = (Composer) rawComposer;
                    int intValue = (Integer) rawFlags;
                    return EventCountdownBarKt.renderCountdownLabel(label, color, changed, composer, intValue);
                }
        }
    }
}
