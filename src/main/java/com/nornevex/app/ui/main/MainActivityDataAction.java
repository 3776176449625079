/*
 * Binds an activity and Telegram data into a no-argument action. Kind 0 calls
 * openTelegramAndNeverShow and any other kind calls dismissTelegramNeverShow, both with the same
 * captured activity and data.
 */
package com.nornevex.app.ui.main;

import kotlin.jvm.functions.Function0;

public final class MainActivityDataAction implements Function0 {
    public final int kind;
    public final MainActivity activity;
    public final TelegramData telegramData;

    public MainActivityDataAction(MainActivity activity, TelegramData telegramData, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.telegramData = telegramData;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                Object result = MainActivity.openTelegramAndNeverShow(this.activity, this.telegramData);
                return result;
            default:
                Object result2 = MainActivity.dismissTelegramNeverShow(this.activity, this.telegramData);
                return result2;
        }
    }
}
