/*
 * Replays one of three composable content blocks that run inside a receiver scope: team sheet
 * content in a column, countdown bar content inside animated visibility, or dialog content in a
 * column. Each constructor fixes the variant and fills primary and secondary with its own types,
 * while accent1 and onTap mean the same in every branch. invoke receives the scope, the Composer
 * and a flag word, and each branch casts the scope to ColumnScope or AnimatedVisibilityScope to
 * match.
 */
package com.nornevex.app.matchdetail;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.nornevex.app.data.model.AppConfig;
import com.nornevex.app.ui.component.EventCountdownBarKt;
import com.nornevex.app.ui.main.MainActivityKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ScopedContentRenderer implements Function3 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    /**
     * Holds the config, the team lineup or the dialog title, depending on the constructor.
     */
    public final Object primary;
    public final long accent1;
    public final Function0 onTap;
    /**
     * Holds the countdown expanded state, the player callback or the dialog message, depending on
     * the constructor.
     */
    public final Object secondary;

    /**
     * Countdown bar form, variant 1: config in primary, expanded state in secondary.
     */
    public ScopedContentRenderer(AppConfig.Config config, long accent1, Function0 onTap, MutableState countdownExpanded) {
        variant = 1;
        this.primary = config;
        this.accent1 = accent1;
        this.onTap = onTap;
        this.secondary = countdownExpanded;
    }

    @Override
    public final Object invoke(Object rawScope, Object rawComposer, Object rawFlags) {
        // Variant 0 needs a ColumnScope, 1 an AnimatedVisibilityScope, and every other value a
        // ColumnScope. A scope of the wrong kind fails at the cast.
        switch (variant) {
            case 0:
                {
                    TeamLineup lineup = (TeamLineup) this.primary;
                    Function1 onPlayerClick = (Function1) this.secondary;
                    ColumnScope scope = (ColumnScope) rawScope;
                    Composer composer = (Composer) rawComposer;
                    int intValue = (Integer) rawFlags;
                    return TeamProfileSheetKt.teamSheetContent(lineup, onPlayerClick, accent1, onTap, scope, composer, intValue);
                }
            case 1:
                {
                    AppConfig.Config config = (AppConfig.Config) this.primary;
                    MutableState countdownExpanded = (MutableState) this.secondary;
                    AnimatedVisibilityScope scope = (AnimatedVisibilityScope) rawScope;
                    Composer composer = (Composer) rawComposer;
                    int intValue = (Integer) rawFlags;
                    return EventCountdownBarKt.countdownBarContent(config, accent1, onTap, countdownExpanded, scope, composer, intValue);
                }
            default:
                {
                    String title = (String) this.primary;
                    String message = (String) this.secondary;
                    ColumnScope scope = (ColumnScope) rawScope;
                    Composer composer = (Composer) rawComposer;
                    int intValue = (Integer) rawFlags;
                    // dialogContent takes onTap and the accent before title and message, an
                    // argument order that differs from the other two branches.
                    return MainActivityKt.dialogContent(onTap, accent1, title, message, scope, composer, intValue);
                }
        }
    }

    /**
     * Team sheet form, variant 0: lineup in primary, player callback in secondary.
     */
    public ScopedContentRenderer(TeamLineup lineup, Function1 onPlayerClick, long accent1, Function0 onTap) {
        variant = 0;
        this.primary = lineup;
        this.secondary = onPlayerClick;
        this.accent1 = accent1;
        this.onTap = onTap;
    }

    /**
     * Dialog form, variant 2: title in primary, message in secondary.
     */
    public ScopedContentRenderer(Function0 onTap, long accent1, String title, String message) {
        variant = 2;
        this.onTap = onTap;
        this.accent1 = accent1;
        this.primary = title;
        this.secondary = message;
    }
}
