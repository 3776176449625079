/*
 * Holds a venue and one int until Compose calls it, then forwards them with the composer and
 * per-call flags to the first stadium-card function for kind 0 or to the second for any other
 * kind.
 */
package com.nornevex.app.teamprofile;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class VenueContent implements Function2 {
    /**
     * Passed to the stadium-card function just after the venue and ahead of the composer.
     */
    public final int $second;
    public final int kind;
    public final TeamVenue venue;

    public VenueContent(TeamVenue venue, int second, int kind) {
        this.kind = kind;
        this.venue = venue;
        this.$second = second;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                return TeamHubSheetKt.stadiumCard$lambda$79(this.venue, this.$second, composer, intValue);
            default:
                return TeamHubSheetKt.stadiumCard$lambda$83(this.venue, this.$second, composer, intValue);
        }
    }
}
