/*
 * Stores a text, a flag, an action and an int. When called with a Composer and an int, it passes
 * all of them to one of ten stringContent functions in the following, leagues, match detail, team
 * profile, maintenance and player quality code. Every target takes the same six arguments in the
 * same order, so the branches differ only in the function called. The variant fixed at
 * construction selects the target, and the result is returned unchanged.
 */
package com.nornevex.app.following;

import androidx.compose.runtime.Composer;

import com.nornevex.app.leagues.DetailSheetsKt;
import com.nornevex.app.leagues.LeagueDetailScreenKt;
import com.nornevex.app.leagues.LeagueTabsContentKt;
import com.nornevex.app.leagues.LeaguesHubScreenKt;
import com.nornevex.app.matchdetail.PreMatchTabsKt;
import com.nornevex.app.matchdetail.TeamProfileSheetKt;
import com.nornevex.app.teamprofile.TeamHubSheetKt;
import com.nornevex.app.ui.maintenance.MaintenanceActivityKt;
import com.nornevex.app.ui.player.InternalPlayer.QualitySheetKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/* Composable content taking a text, a flag and an action; the variant selects which body runs. */
public final class StringSlotContent implements Function2 {

    /**
     * Values 0 to 8 map to named targets. Any other value, negatives included, reaches
     * QualitySheetKt.stringContent.
     */
    public final int variant;

    /**
     * Stored as given, so a null text is passed on and left to the target to handle.
     */
    public final String text;

    public final boolean flag;

    public final Function0 action;

    public final int changed;

    /**
     * The two trailing int parameters are changed, then variant, and exchanging them compiles but
     * misroutes the call. For example, new StringSlotContent(s, b, a, 3, 0) calls the following
     * screen, while (s, b, a, 0, 3) calls LeagueTabsContentKt.
     */
    public StringSlotContent(String str, boolean z, Function0 function0, int changed, int variant) {
        this.variant = variant;
        this.text = str;
        this.flag = z;
        this.action = function0;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        // Unboxed once before the switch. A non-Integer argument throws ClassCastException and a
        // null throws NullPointerException before any target is chosen.
        int intValue = ((Integer) changedArg).intValue();
        switch (variant) {
            case 0:
                return FollowingScreenKt.stringContent(this.text, this.flag, this.action, this.changed, (Composer) composerArg, intValue);
            case 1:
                return DetailSheetsKt.stringContent(this.text, this.flag, this.action, this.changed, (Composer) composerArg, intValue);
            case 2:
                return LeagueDetailScreenKt.stringContent(this.text, this.flag, this.action, this.changed, (Composer) composerArg, intValue);
            case 3:
                return LeagueTabsContentKt.stringContent(this.text, this.flag, this.action, this.changed, (Composer) composerArg, intValue);
            case 4:
                return LeaguesHubScreenKt.stringContent(this.text, this.flag, this.action, this.changed, (Composer) composerArg, intValue);
            case 5:
                return PreMatchTabsKt.stringContent(this.text, this.flag, this.action, this.changed, (Composer) composerArg, intValue);
            case 6:
                return TeamProfileSheetKt.stringContent(this.text, this.flag, this.action, this.changed, (Composer) composerArg, intValue);
            case 7:
                return TeamHubSheetKt.stringContent(this.text, this.flag, this.action, this.changed, (Composer) composerArg, intValue);
            case 8:
                return MaintenanceActivityKt.stringContent(this.text, this.flag, this.action, this.changed, (Composer) composerArg, intValue);
            default:
                return QualitySheetKt.stringContent(this.text, this.flag, this.action, this.changed, (Composer) composerArg, intValue);
        }
    }
}
