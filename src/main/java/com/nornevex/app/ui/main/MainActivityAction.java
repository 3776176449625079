/*
 * Gives MainActivity one no-argument action type for many of its buttons and dialog handlers. Each
 * instance holds the activity and a kind, and invoke forwards to the static MainActivity helper
 * for that kind, returning whatever it returns. The kind numbers are fixed only by this switch, so
 * reordering the cases changes which action existing callers trigger.
 */
package com.nornevex.app.ui.main;

import kotlin.jvm.functions.Function0;

public final class MainActivityAction implements Function0 {
    /**
     * Values 0 to 17 each map to one helper; 18 and any other value, including negatives, fall
     * through to dismissNoticeDialog.
     */
    public final int kind;
    public final MainActivity activity;

    public MainActivityAction(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // Kinds 0 to 2 act on the Telegram prompt: snooze the dialog, open Telegram, or snooze
            // the promo.
            case 0: {
                Object result = MainActivity.snoozeTelegramDialog(this.activity);
                return result;
            }
            case 1: {
                Object result = MainActivity.openTelegram(this.activity);
                return result;
            }
            case 2: {
                Object result = MainActivity.snoozeTelegramPromo(this.activity);
                return result;
            }
            // Kinds 3 and 4 dismiss the text info and web view overlays.
            case 3: {
                Object result = MainActivity.dismissTextInfo(this.activity);
                return result;
            }
            case 4: {
                Object result = MainActivity.dismissWebView(this.activity);
                return result;
            }
            // Kinds 5 to 7 open cricket scores, football scores and app upload.
            case 5: {
                Object result = MainActivity.openCricketScores(this.activity);
                return result;
            }
            case 6: {
                Object result = MainActivity.openFootballScores(this.activity);
                return result;
            }
            case 7: {
                Object result = MainActivity.openAppUpload(this.activity);
                return result;
            }
            case 8: {
                Object result = MainActivity.emailContact(this.activity);
                return result;
            }
            case 9: {
                Object result = MainActivity.showPrivacyPolicy(this.activity);
                return result;
            }
            case 10: {
                Object result = MainActivity.showCopyright(this.activity);
                return result;
            }
            case 11: {
                Object result = MainActivity.showDisclaimer(this.activity);
                return result;
            }
            // Kind 12 calls exitApp while kind 15 calls closeActivity; these are separate helpers
            // and not interchangeable here.
            case 12: {
                Object result = MainActivity.exitApp(this.activity);
                return result;
            }
            case 13: {
                Object result = MainActivity.openSearch(this.activity);
                return result;
            }
            case 14: {
                Object result = MainActivity.openPlayerDownload(this.activity);
                return result;
            }
            case 15: {
                Object result = MainActivity.closeActivity(this.activity);
                return result;
            }
            case 16: {
                Object result = MainActivity.openPlayerUpdate(this.activity);
                return result;
            }
            case 17: {
                Object result = MainActivity.dismissMigrationDialog(this.activity);
                return result;
            }
            // An unknown kind does not fail; it dismisses the notice dialog.
            default: {
                Object result = MainActivity.dismissNoticeDialog(this.activity);
                return result;
            }
        }
    }
}
