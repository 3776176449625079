/*
 * Wraps one of nine no-argument TvActivity actions as a Kotlin Function0 so that dialog buttons
 * and similar callers can hold it as a plain callback. The kind code chosen at construction
 * decides which static TvActivity method runs, and that method's return value is handed straight
 * back to the caller.
 */
package com.nornevex.app.ui.tv;

import kotlin.jvm.functions.Function0;

public final class TvActivityAction implements Function0 {
    public final TvActivity activity;
    /**
     * Codes 0 to 7 each map to their own action. Any other value, including negatives, runs
     * confirmMigrationAction.
     */
    public final int kind;

    public TvActivityAction(TvActivity tvActivity, int i) {
        this.kind = i;
        this.activity = tvActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        TvActivity tvActivity = this.activity;
        switch (this.kind) {
            case 0:
                return TvActivity.uninstallSelfAction(tvActivity);
            case 1:
                return TvActivity.dismissMigrationDialog(tvActivity);
            case 2:
                return TvActivity.quitApp(tvActivity);
            case 3:
                return TvActivity.exitApp(tvActivity);
            case 4:
                return TvActivity.dismissNoticeDialog(tvActivity);
            case 5:
                return TvActivity.openTelegramAndNeverShow(tvActivity);
            case 6:
                return TvActivity.dismissTelegramLater(tvActivity);
            case 7:
                return TvActivity.dismissTelegramNeverShow(tvActivity);
            default:
                return TvActivity.confirmMigrationAction(tvActivity);
        }
    }
}
