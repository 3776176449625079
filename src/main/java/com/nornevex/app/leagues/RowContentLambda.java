/*
 * Slot content taking a scope, a Composer and an Integer, with one stored boolean passed to one of
 * four composables chosen by kind. The first argument's type depends on kind: a LazyItemScope for
 * kind 0 and a RowScope for every other kind. The caller must pair each kind with the matching
 * scope, or the cast fails.
 */
package com.nornevex.app.leagues;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import com.nornevex.app.ui.component.BlockedAppsDialogKt;
import com.nornevex.app.ui.update.UpdateActivityKt;

import kotlin.jvm.functions.Function3;

public final class RowContentLambda implements Function3 {
    public final int kind;
    public final boolean enabled;

    public RowContentLambda(boolean enabled, int kind) {
        this.kind = kind;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Kinds 1 and 2 go to BlockedAppsDialogKt. Any kind above 2 or below 0 goes to
        // UpdateActivityKt.
        switch (kind) {
            case 0:
                {
                    LazyItemScope scope = (LazyItemScope) obj;
                    Composer composer = (Composer) obj2;
                    int intValue = (Integer) obj3;
                    return LeagueDetailScreenKt.leaderListHeader(enabled, scope, composer, intValue);
                }
            case 1:
                {
                    RowScope scope = (RowScope) obj;
                    Composer composer = (Composer) obj2;
                    int intValue = (Integer) obj3;
                    return BlockedAppsDialogKt.uninstallLabel(enabled, scope, composer, intValue);
                }
            case 2:
                {
                    RowScope scope = (RowScope) obj;
                    Composer composer = (Composer) obj2;
                    int intValue = (Integer) obj3;
                    return BlockedAppsDialogKt.closeAppLabel(enabled, scope, composer, intValue);
                }
            default:
                {
                    RowScope scope = (RowScope) obj;
                    Composer composer = (Composer) obj2;
                    int intValue = (Integer) obj3;
                    return UpdateActivityKt.downloadButtonContent(enabled, scope, composer, intValue);
                }
        }
    }
}
