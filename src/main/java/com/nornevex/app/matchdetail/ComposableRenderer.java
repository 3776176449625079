/*
 * Captures the arguments of one of three composable calls (an innings card, a team profile sheet
 * or a navigation rail item) and replays them when invoked with a Composer and an integer flag
 * word. Each constructor fixes the variant and stores its arguments in shared slots. primary,
 * secondary and tertiary hold different types per variant, while color, focused, onClick, changed
 * and defaults mean the same in every branch. invoke reads the slots back with the casts for that
 * constructor, so constructor and branch must stay paired.
 */
package com.nornevex.app.matchdetail;

import androidx.compose.runtime.Composer;

import com.nornevex.app.ui.tv.TvShellKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import navigation.ConfigHolder;

public final class ComposableRenderer implements Function2 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    public final Object primary;
    public final long color;
    public final boolean focused;
    public final Object secondary;
    public final Function0 onClick;
    public final Object tertiary;
    public final int changed;
    public final int defaults;

    /**
     * Team profile sheet form, variant 1: lineup goes to primary, the player callback to secondary
     * and the dismiss callback to tertiary.
     */
    public ComposableRenderer(TeamLineup lineup, long color, boolean focused, Function1 onPlayerClick, Function0 onClick,
            Function0 onDismiss, int changed, int defaults) {
        variant = 1;
        this.primary = lineup;
        this.color = color;
        this.focused = focused;
        secondary = onPlayerClick;
        this.onClick = onClick;
        this.tertiary = onDismiss;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawFlags) {
        switch (variant) {
            case 0:
                {
                    // Slot layout from the innings constructor: title in primary, subtitle in
                    // secondary, inning in tertiary.
                    String title = (String) this.primary;
                    String subtitle = (String) secondary;
                    CricketInning inning = (CricketInning) this.tertiary;
                    Composer composer = (Composer) rawComposer;
                    int intValue = (Integer) rawFlags;
                    return CricketScoreCardKt.renderInningsCard(title, subtitle, inning, color, focused, onClick, changed,
                            defaults, composer, intValue);
                }
            case 1:
                {
                    TeamLineup lineup = (TeamLineup) this.primary;
                    Function1 onPlayerClick = (Function1) secondary;
                    Function0 onDismiss = (Function0) this.tertiary;
                    Composer composer = (Composer) rawComposer;
                    int intValue = (Integer) rawFlags;
                    return TeamProfileSheetKt.renderTeamProfileSheet(lineup, color, focused, onPlayerClick, onClick,
                            onDismiss, changed, defaults, composer, intValue);
                }
            // Reached from the third constructor (variant 2). There secondary holds the config
            // holder and primary the label text, which differs from the other two layouts.
            default:
                {
                    ConfigHolder configHolder = (ConfigHolder) secondary;
                    String text = (String) this.primary;
                    androidx.compose.ui.focus.d_2 focusTarget = (androidx.compose.ui.focus.d_2) this.tertiary;
                    Composer composer = (Composer) rawComposer;
                    int intValue = (Integer) rawFlags;
                    return TvShellKt.navRailItem(configHolder, text, focused, onClick, color, focusTarget, changed,
                            defaults, composer, intValue);
                }
        }
    }

    /**
     * Innings card form, variant 0. onClick is forwarded to the renderer and not called here.
     */
    public ComposableRenderer(String title, String subtitle, CricketInning inning, long color, boolean focused,
            Function0 onClick, int changed, int defaults) {
        variant = 0;
        this.primary = title;
        secondary = subtitle;
        this.tertiary = inning;
        this.color = color;
        this.focused = focused;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Navigation rail item form, variant 2. The focus target is stored in tertiary and handed to
     * navRailItem as is.
     */
    public ComposableRenderer(ConfigHolder configHolder, String text, boolean focused, Function0 onClick, long color,
            androidx.compose.ui.focus.d_2 focusTarget, int changed, int defaults) {
        variant = 2;
        secondary = configHolder;
        this.primary = text;
        this.focused = focused;
        this.onClick = onClick;
        this.color = color;
        this.tertiary = focusTarget;
        this.changed = changed;
        this.defaults = defaults;
    }
}
