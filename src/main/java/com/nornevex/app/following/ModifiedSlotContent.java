/*
 * Stores one entry, a size, an action, two modifiers and two ints. When called with a Composer and
 * an int, it forwards them to the followed team content of the following screen or the league item
 * content of the leagues hub. The entry is kept as Object and cast only in invoke, so its runtime
 * type must match the variant.
 */
package com.nornevex.app.following;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.nornevex.app.auth.data.FollowedTeam;
import com.nornevex.app.leagues.LeagueItem;
import com.nornevex.app.leagues.LeaguesHubScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/* Composable content for a team or league entry with modifiers; the variant selects which body runs. */
public final class ModifiedSlotContent implements Function2 {

    public final int variant;

    /**
     * Must be a FollowedTeam when the variant is 0 and a LeagueItem for any other variant. A
     * mismatch throws ClassCastException only when invoke runs, not at construction.
     */
    public final Object item;

    public final float size;

    public final Function0 action;

    public final Modifier modifier;

    public final Modifier secondModifier;

    public final int changed;

    public final int defaults;

    /**
     * The three trailing int parameters are changed, defaults and variant, in that order.
     * Exchanging any two of them still compiles.
     */
    public ModifiedSlotContent(Object obj, float size, Function0 function0, Modifier modifier, Modifier modifier2, int changed, int defaults, int variant) {
        this.variant = variant;
        this.item = obj;
        this.size = size;
        this.action = function0;
        this.modifier = modifier;
        this.secondModifier = modifier2;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Object entry = this.item;
        // Each branch does its own casts, so a null item passes the casts and reaches the target
        // as a null reference instead of failing here.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                FollowedTeam team = (FollowedTeam) entry;
                return FollowingScreenKt.followedTeamContent(team, this.size, this.action, this.modifier, this.secondModifier, this.changed, this.defaults, composer, intValue);
            default:
                Composer composer2 = (Composer) composerArg;
                int intValue2 = ((Integer) changedArg).intValue();
                LeagueItem league = (LeagueItem) entry;
                return LeaguesHubScreenKt.leagueItemContent(league, this.size, this.action, this.modifier, this.secondModifier, this.changed, this.defaults, composer2, intValue2);
        }
    }
}
