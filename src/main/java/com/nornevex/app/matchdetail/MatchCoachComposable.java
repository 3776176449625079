/*
 * Replays a coaches composable for a match, drawing either a card or a section. Both take the
 * match meta, the coach pair and the change mask.
 */
package com.nornevex.app.matchdetail;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class MatchCoachComposable implements Function2 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    public final MatchMeta meta;
    public final CoachPair coaches;
    public final int changed;

    public MatchCoachComposable(MatchMeta meta, CoachPair coaches, int changed, int variant) {
        this.variant = variant;
        this.meta = meta;
        this.coaches = coaches;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawFlags) {
        int variant = this.variant;
        // The casts happen once before the switch because both branches need the same Composer and
        // flag value.
        Composer composer = (Composer) rawComposer;
        int intValue = (Integer) rawFlags;
        // Variant 0 renders the coaches card; any other value renders the section.
        switch (variant) {
            case 0:
                return PreMatchCardsKt.renderCoachesCard(meta, coaches, changed, composer, intValue);
            default:
                return PreMatchCardsKt.renderCoachesSection(meta, coaches, changed, composer, intValue);
        }
    }
}
