/*
 * Wraps one Function0 callback as another no-argument function. Its kind, 0 to 7, selects which
 * screen's helper receives the callback, spanning pre-match panels and tabs, team profile and hub
 * sheets, the main screen and the TV channel and more screens.
 */
package com.nornevex.app.matchdetail;

import com.nornevex.app.teamprofile.TeamHubSheetKt;
import com.nornevex.app.ui.compose.MainScreenKt;
import com.nornevex.app.ui.tv.screen.TvChannelsScreenKt;
import com.nornevex.app.ui.tv.screen.TvMoreScreenKt;

import kotlin.jvm.functions.Function0;

public final class NavigationAction implements Function0 {
    public final int kind;
    public final Function0 callback;

    public NavigationAction(Function0 function0, int kind) {
        this.kind = kind;
        this.callback = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every branch passes only the stored callback, so kind alone decides which helper runs.
        switch (this.kind) {
            case 0:
                return PreMatchPanelKt.invokeAction(this.callback);
            case 1:
                return PreMatchTabsKt.invokeTabClick(this.callback);
            case 2:
                return TeamProfileSheetKt.invokeSheetCallback(this.callback);
            case 3:
                return TeamProfileSheetKt.invokeChipCallback(this.callback);
            case 4:
                return TeamHubSheetKt.tabPillClick(this.callback);
            case 5:
                return MainScreenKt.invokeCallback(this.callback);
            case 6:
                return TvChannelsScreenKt.invokeAction(this.callback);
            // Kind 7 and every value outside 0 to 6 route to TvMoreScreenKt.
            default:
                return TvMoreScreenKt.invokeAction(this.callback);
        }
    }
}
