/*
 * Defers one of four screen-content composables until it is invoked with a composer and changed
 * flags. kind picks the target, and the three generic arguments are cast to the types that target
 * expects, so a caller must pair kind with matching argument types or the cast throws
 * ClassCastException. Kind 0 takes a callback, a list and a one-argument callback, while kinds 1
 * to 3 take two strings and the hosting activity.
 */
package com.nornevex.app.ui.component;

import androidx.compose.runtime.Composer;

import com.nornevex.app.ui.info.TextInfoActivity;
import com.nornevex.app.ui.playlist.PlaylistDetailActivity;
import com.nornevex.app.ui.update.UpdateActivity;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DialogContentLambda implements Function2 {
    public final int kind;
    public final boolean enabled;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    public DialogContentLambda(boolean enabled, Object firstArg, Object secondArg, Object thirdArg, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                return BlockedAppsDialogKt.BlockedAppsDialogContent(this.enabled, (Function0) this.firstArg, (List) this.secondArg, (Function1) this.thirdArg, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 1:
                return PlaylistDetailActivity.screenContent(this.enabled, (String) this.firstArg, (String) this.secondArg, (PlaylistDetailActivity) this.thirdArg, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 2:
                return UpdateActivity.screenContent(this.enabled, (String) this.firstArg, (String) this.secondArg, (UpdateActivity) this.thirdArg, (Composer) composerArg, ((Integer) changedArg).intValue());
            // Every kind other than 0, 1 and 2 reaches the text-info screen, so this branch's
            // casts apply to any unknown kind.
            default:
                return TextInfoActivity.screenContent(this.enabled, (String) this.firstArg, (String) this.secondArg, (TextInfoActivity) this.thirdArg, (Composer) composerArg, ((Integer) changedArg).intValue());
        }
    }
}
