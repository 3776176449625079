/*
 * Wraps five values into a two-argument composable that renders one of three views. Mode 0 renders
 * a stat grid row from DetailSheetsKt, mode 1 a stat grid row from TeamHubSheetKt, and any other
 * mode the blocked region dialog. All three targets receive the four strings and flags in the same
 * order, followed by the composer and change flags.
 */
package com.nornevex.app.leagues;

import androidx.compose.runtime.Composer;

import com.nornevex.app.teamprofile.TeamHubSheetKt;
import com.nornevex.app.ui.component.BlockedRegionDialogKt;

import kotlin.jvm.functions.Function2;

public final class SheetComposableLambda implements Function2 {
    public final int mode;

    public final String homeName;
    public final String awayName;
    public final String homeLogo;
    public final String awayLogo;
    public final int flags;

    /**
     * flags and mode come first in the constructor, but flags is passed last to each target and
     * mode is never passed on.
     */
    public SheetComposableLambda(int flags, int mode, String homeName, String awayName, String homeLogo, String awayLogo) {
        this.mode = mode;
        this.homeName = homeName;
        this.awayName = awayName;
        this.homeLogo = homeLogo;
        this.awayLogo = awayLogo;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (this.mode) {
            case 0:
                return DetailSheetsKt.statGridRow(
                        this.homeName, this.awayName, this.homeLogo,
                        this.awayLogo, this.flags,
                        (Composer) p1, (Integer) p2);
            case 1:
                return TeamHubSheetKt.statGridRow(
                        this.homeName, this.awayName, this.homeLogo,
                        this.awayLogo, this.flags,
                        (Composer) p1, (Integer) p2);
            default:
                return BlockedRegionDialogKt.invokeBlockedRegionDialog(
                        this.homeName, this.awayName, this.homeLogo,
                        this.awayLogo, this.flags,
                        (Composer) p1, (Integer) p2);
        }
    }
}
