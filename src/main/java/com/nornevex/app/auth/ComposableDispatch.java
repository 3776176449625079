/*
 * Holds one target object, two ints and a variant, and forwards them to one of six composables
 * when invoked with a Composer and an Integer change mask. Because target is stored as Object,
 * each branch of invoke casts it to the type its composable expects. The constructors fix which
 * casts are valid, so a target must be paired with the matching variant.
 */
package com.nornevex.app.auth;

import androidx.compose.runtime.Composer;

import com.nornevex.app.following.FollowingScreenKt;
import com.nornevex.app.following.FollowingViewModel;
import com.nornevex.app.leagues.CoachDetailSheetKt;
import com.nornevex.app.leagues.DetailSheetsKt;
import com.nornevex.app.teamprofile.TeamHubSheetKt;
import com.nornevex.app.ui.ads.SupportGateActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Composable lambda taking a target and two int arguments; the variant selects the composable to call. */
public final class ComposableDispatch implements Function2 {
    /**
     * Its runtime type must match the variant: AuthViewModel for 0, FollowingViewModel for 1,
     * Function0 for 2, the two FixtureItem types for 3 and 4, and SupportGateActivity otherwise.
     */
    public final Object target;
    public final int firstArg;
    public final int secondArg;
    public final int variant;

    /**
     * Variant 5 has no case label, so these instances always take the default branch to
     * supportGateContent.
     */
    public ComposableDispatch(int firstArg, int secondArg, SupportGateActivity target) {
        this.variant = 5;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.target = target;
    }

    /**
     * Variant 2 is the only branch that casts target to Function0, which is the type this
     * constructor accepts.
     */
    public ComposableDispatch(int firstArg, int secondArg, Function0 onClick) {
        this.variant = 2;
        this.firstArg = firstArg;
        this.target = onClick;
        this.secondArg = secondArg;
    }

    /**
     * Callers choose the variant here, and the object they pass must suit that branch's cast, or
     * invoke throws ClassCastException.
     */
    public ComposableDispatch(int firstArg, int secondArg, int variant, Object target) {
        this.variant = variant;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Argument order differs by branch: case 2 and the default put the ints before the target,
        // while the rest put the target first.
        switch (variant) {
            case 0:
                return ProfileMenuKt.profileMenuSection((AuthViewModel)target, firstArg, secondArg, (Composer) p1, (Integer) p2);
            case 1:
                return FollowingScreenKt.followingScreenContent((FollowingViewModel)target, firstArg, secondArg, (Composer) p1, (Integer) p2);
            case 2:
                return CoachDetailSheetKt.coachDetailSheetContent(firstArg, (Function0)target, secondArg, (Composer) p1, (Integer) p2);
            case 3:
                return DetailSheetsKt.fixtureDetailSheet((com.nornevex.app.leagues.FixtureItem)target, firstArg, secondArg, (Composer) p1, (Integer) p2);
            case 4:
                return TeamHubSheetKt.teamHubFixtureItem((com.nornevex.app.teamprofile.FixtureItem)target, firstArg, secondArg, (Composer) p1, (Integer) p2);
            default:
                return SupportGateActivity.supportGateContent(firstArg, secondArg, (SupportGateActivity)target, (Composer) p1, (Integer) p2);
        }
    }
}
