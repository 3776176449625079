/*
 * Replays one of thirteen text-only composables from several screens as a Compose recompose
 * callback. It stores a text and a changed mask and forwards them with the composer and the
 * unboxed flags. Only mode separates the cases, so the value chosen at construction fixes which
 * screen's composable runs.
 */
package com.nornevex.app.following;

import androidx.compose.runtime.Composer;

import com.nornevex.app.leagues.DetailSheetsKt;
import com.nornevex.app.leagues.LeagueDetailScreenKt;
import com.nornevex.app.leagues.LeagueTabsContentKt;
import com.nornevex.app.teamprofile.TeamHubSheetKt;
import com.nornevex.app.ui.component.EventCountdownBarKt;
import com.nornevex.app.ui.compose.MainScreenKt;
import com.nornevex.app.ui.splash.SplashActivityKt;

import kotlin.jvm.functions.Function2;

/** Recompose callback for text-only composables, picked by mode. */
public final class FollowingSectionLambda implements Function2 {
    /**
     * 0 to 3 address the following screen tags, 4 and 5 the league detail sheets, 6 the league
     * detail empty state, and 7 the tabs empty content. 8 and 9 address the team hub sheet, 10 the
     * countdown bar, 11 the drawer, and any other value the splash screen.
     */
    public final int mode;
    /**
     * Passed unchanged to whichever function mode selects; no case reads or alters it here.
     */
    public final String text;
    public final int changed;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        // Every case casts flags to Integer and unboxes it, so Compose must pass a non-null
        // Integer as the second argument.
        switch (this.mode) {
            case 0:
                return FollowingScreenKt.teamCardSportTag$lambda$3(this.text, this.changed, (Composer) composer, ((Integer) flags).intValue());
            case 1:
                return FollowingScreenKt.sportTagContent$lambda$2(this.text, this.changed, (Composer) composer, ((Integer) flags).intValue());
            case 2:
                return FollowingScreenKt.playerSportTagSmall$lambda$3(this.text, this.changed, (Composer) composer, ((Integer) flags).intValue());
            case 3:
                return FollowingScreenKt.playerSportTagLarge$lambda$2(this.text, this.changed, (Composer) composer, ((Integer) flags).intValue());
            case 4:
                return DetailSheetsKt.sectionTitle$lambda$1(this.text, this.changed, (Composer) composer, ((Integer) flags).intValue());
            case 5:
                return DetailSheetsKt.matchesSectionHeader$lambda$5(this.text, this.changed, (Composer) composer, ((Integer) flags).intValue());
            case 6:
                return LeagueDetailScreenKt.emptyState$lambda$8(this.text, this.changed, (Composer) composer, ((Integer) flags).intValue());
            case 7:
                return LeagueTabsContentKt.emptyContent$lambda$1(this.text, this.changed, (Composer) composer, ((Integer) flags).intValue());
            case 8:
                return TeamHubSheetKt.matchesSectionHeader$lambda$4(this.text, this.changed, (Composer) composer, ((Integer) flags).intValue());
            case 9:
                return TeamHubSheetKt.SectionTitle$lambda$1(this.text, this.changed, (Composer) composer, ((Integer) flags).intValue());
            case 10:
                return EventCountdownBarKt.flagItem$lambda$14(this.text, this.changed, (Composer) composer, ((Integer) flags).intValue());
            case 11:
                return MainScreenKt.drawerSectionLabel$lambda$1(this.text, this.changed, (Composer) composer, ((Integer) flags).intValue());
            default:
                return SplashActivityKt.splashScreenContent$lambda$0(this.text, this.changed, (Composer) composer, ((Integer) flags).intValue());
        }
    }

    public FollowingSectionLambda(String text, int changed, int mode) {
        this.mode = mode;
        this.text = text;
        this.changed = changed;
    }
}
