/*
 * Adapts a three-argument callback (an integer type, an id string and a name) into one of three
 * profile-opening handlers. All three handlers share the stored view model.
 */
package com.nornevex.app.matchdetail;

import kotlin.jvm.functions.Function3;

public final class CricketProfileCallback implements Function3 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    public final CricketProfileVm profileVm;

    public CricketProfileCallback(CricketProfileVm profileVm, int variant) {
        this.variant = variant;
        this.profileVm = profileVm;
    }

    @Override
    public final Object invoke(Object rawType, Object rawId, Object rawName) {
        int variant = this.variant;
        // All three arguments are cast before the switch. The first must therefore be a non-null
        // Integer in every variant, while id and name pass the casts even when null.
        int intValue = (Integer) rawType;
        String id = (String) rawId;
        String name = (String) rawName;
        // Variant 0 opens the player profile, 1 the profile sheet, and any other value the
        // scorecard profile.
        switch (variant) {
            case 0:
                return CricketDetailsCardKt.openPlayerProfile(profileVm, intValue, id, name);
            case 1:
                return CricketDetailsCardKt.openProfileSheet(profileVm, intValue, id, name);
            default:
                return CricketScoreCardKt.openScorecardProfile(profileVm, intValue, id, name);
        }
    }
}
