/*
 * Holds a flag, an action and a stored int that are fixed at construction. When called with a
 * Composer and an int, it forwards all of them to one of three booleanContent functions in the
 * following screen, detail sheets and leagues hub code. Nothing is computed here, and the result
 * is whatever the chosen target returns.
 */
package com.nornevex.app.following;

import androidx.compose.runtime.Composer;

import com.nornevex.app.leagues.DetailSheetsKt;
import com.nornevex.app.leagues.LeaguesHubScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/* Composable content taking a flag and an action; the variant selects which body runs. */
public final class BooleanSlotContent implements Function2 {

    /**
     * Values 0 and 1 pick the following screen and detail sheets targets. Any other value,
     * negative ones included, falls to the leagues hub.
     */
    public final int variant;

    public final boolean flag;

    public final Function0 action;

    /**
     * Passed to the target ahead of the Composer. It is separate from the int supplied when invoke
     * runs.
     */
    public final int changed;

    public BooleanSlotContent(boolean z, Function0 function0, int changed, int variant) {
        this.variant = variant;
        this.flag = z;
        this.action = function0;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        // Throws ClassCastException if the second argument is not an Integer, and
        // NullPointerException on unboxing if it is null, before any target runs.
        int intValue = ((Integer) changedArg).intValue();
        switch (variant) {
            case 0:
                return FollowingScreenKt.booleanContent(this.flag, this.action, this.changed, (Composer) composerArg, intValue);
            case 1:
                return DetailSheetsKt.booleanContent(this.flag, this.action, this.changed, (Composer) composerArg, intValue);
            default:
                return LeaguesHubScreenKt.booleanContent(this.flag, this.action, this.changed, (Composer) composerArg, intValue);
        }
    }
}
