/*
 * Captures a team's fixtures payload, a header flag and two stored changed masks for a later
 * Compose call; invoke unboxes the composer and the per-call flags and forwards everything to the
 * matches-tab content when kind is 0, or to the matches tab for any other kind.
 */
package com.nornevex.app.teamprofile;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class FixturesContent implements Function2 {
    public final int $$changed;
    public final int $$changed1;
    /**
     * Forwarded unchanged; the target function, not this class, decides what the flag changes.
     */
    public final boolean $showHeader;
    public final int kind;
    public final TeamFixturesPayload payload;

    public FixturesContent(TeamFixturesPayload payload, boolean showHeader, int changed, int changed1, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.$showHeader = showHeader;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return TeamHubSheetKt.matchesTabContent$lambda$13(this.payload, this.$showHeader, this.$$changed, this.$$changed1, composer, intValue);
            }
            default: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return TeamHubSheetKt.matchesTab$lambda$28(this.payload, this.$showHeader, this.$$changed, this.$$changed1, composer, intValue);
            }
        }
    }
}
