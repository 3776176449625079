/*
 * Binds a coach and a mutable state to one of two coach actions as a Function0. Both actions
 * receive the same state object and coach, and only the variant chooses which one runs.
 */
package com.nornevex.app.matchdetail;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class CoachCardAction implements Function0 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    public final MutableState selectedCoachState;
    public final CoachBasic coach;

    /**
     * Here the variant is the last constructor parameter.
     */
    public CoachCardAction(MutableState selectedCoachState, CoachBasic coach, int variant) {
        this.variant = variant;
        this.selectedCoachState = selectedCoachState;
        this.coach = coach;
    }

    @Override
    public final Object invoke() {
        // Variant 0 selects the coach; every other value opens the coach sheet.
        switch (variant) {
            case 0:
                return PreMatchCardsKt.selectCoach(selectedCoachState, coach);
            default:
                return PreMatchCardsKt.openCoachSheet(selectedCoachState, coach);
        }
    }
}
