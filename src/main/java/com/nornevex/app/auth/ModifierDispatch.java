/*
 * Stores two objects, two ints and a variant, and when invoked with a Composer and an Integer
 * change mask forwards them to one of six composables. The first and second objects are cast per
 * branch, so the variant has to match what the caller stored.
 */
package com.nornevex.app.auth;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.nornevex.app.auth.data.FollowedPlayer;
import com.nornevex.app.auth.data.FollowedTeam;
import com.nornevex.app.data.model.AppConfig;
import com.nornevex.app.following.FollowingScreenKt;
import com.nornevex.app.leagues.LeaguesHubScreenKt;
import com.nornevex.app.leagues.StandingsViewModel;
import com.nornevex.app.ui.component.EventCountdownBarKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Composable lambda capturing two values and two int arguments; the variant selects the composable to call. */
public final class ModifierDispatch implements Function2 {
    public final Object first;
    public final Object second;
    public final int argB;
    public final int argC;
    public final int variant;

    /**
     * argB and argC are passed through unchanged, in the same position in every branch.
     */
    public ModifierDispatch(Object first, Object second, int argB, int argC, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.argB = argB;
        this.argC = argC;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (variant) {
            case 0:
                // first is passed without a cast here, so this is the only branch that places no
                // type requirement on it.
                return SignInNudgeHostKt.signInNudgeHost(first, (AuthViewModel)second, argB, argC, (Composer) p1, (Integer) p2);
            case 1:
                return FollowingScreenKt.followedTeamRow((FollowedTeam)first, (Function0)second, argB, argC, (Composer) p1, (Integer) p2);
            case 2:
                return FollowingScreenKt.followedPlayerRow((FollowedPlayer)first, (Function0)second, argB, argC, (Composer) p1, (Integer) p2);
            case 3:
                return LeaguesHubScreenKt.leaguesHubStandings((Function2)first, (StandingsViewModel)second, argB, argC, (Composer) p1, (Integer) p2);
            case 4:
                return EventCountdownBarKt.eventCountdownBar((AppConfig.Config)first, (Function0)second, argB, argC, (Composer) p1, (Integer) p2);
            default:
                // Any variant above 4, or below 0, lands here and needs a Modifier and a
                // Function2.
                return EventCountdownBarKt.eventCountdownContainer((Modifier)first, (Function2)second, argB, argC, (Composer) p1, (Integer) p2);
        }
    }
}
