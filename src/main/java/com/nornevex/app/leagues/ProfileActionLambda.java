/*
 * A no-argument action that passes the stored profile and callback to one of five sheet actions
 * chosen by kind.
 */
package com.nornevex.app.leagues;

import kotlin.jvm.functions.Function0;

public final class ProfileActionLambda implements Function0 {
    public final int kind;
    public final ProfileVm profile;
    public final Function0 onAction;

    public ProfileActionLambda(ProfileVm profile, Function0 onAction, int kind) {
        this.kind = kind;
        this.profile = profile;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 each map to one action. Any other value, including a negative one, runs
        // fifaRankingSheet.
        switch (kind) {
            case 0:
                return CoachDetailSheetKt.clearCoachAndDismiss(profile, onAction);
            case 1:
                return DetailSheetsKt.teamDetailSheet(profile, onAction);
            case 2:
                return DetailSheetsKt.runProfileAction(profile, onAction);
            case 3:
                return DetailSheetsKt.profileSheetAction(profile, onAction);
            default:
                return DetailSheetsKt.fifaRankingSheet(profile, onAction);
        }
    }
}
