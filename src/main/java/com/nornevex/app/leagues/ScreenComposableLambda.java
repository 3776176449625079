/*
 * Routes a captured text, modifier and two flag ints to one of seven composables spread over the
 * league detail, channels, highlights, main and TV screens, appending the Composer and boxed int
 * received at invoke. Every target takes the same six parameters in the same order, which lets one
 * field layout serve all of them; kind alone decides the destination.
 */
package com.nornevex.app.leagues;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.nornevex.app.ui.compose.ChannelsScreenKt;
import com.nornevex.app.ui.compose.HighlightsScreenKt;
import com.nornevex.app.ui.compose.MainScreenKt;
import com.nornevex.app.ui.tv.TvShellKt;
import com.nornevex.app.ui.tv.component.TvCardsKt;

import kotlin.jvm.functions.Function2;

public final class ScreenComposableLambda implements Function2 {
    public final int kind;
    public final String text;
    public final Modifier modifier;
    /**
     * flags1 and flags2 are forwarded in this order to every target and never inspected here.
     */
    public final int flags1;
    public final int flags2;

    public ScreenComposableLambda(
        String text,
        Modifier modifier,
        int flags1,
        int flags2,
        int kind
    ) {
        this.kind = kind;
        this.text = text;
        this.modifier = modifier;
        this.flags1 = flags1;
        this.flags2 = flags2;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Kinds 3 and 4 both go to MainScreenKt, to the ticker entry and the linkify entry
        // respectively, while kind 5 goes to the TV ticker bar; keep the two ticker cases apart
        // when renumbering.
        switch (this.kind) {
            case 0:
                return LeagueDetailScreenKt.leagueHeaderText(
                    this.text,
                    this.modifier,
                    this.flags1,
                    this.flags2,
                    (Composer) first,
                    ((Integer) second).intValue()
                );
            case 1:
                return ChannelsScreenKt.updateSectionLabel(
                    this.text,
                    this.modifier,
                    this.flags1,
                    this.flags2,
                    (Composer) first,
                    ((Integer) second).intValue()
                );
            case 2:
                return HighlightsScreenKt.renderLogo(
                    this.text,
                    this.modifier,
                    this.flags1,
                    this.flags2,
                    (Composer) first,
                    ((Integer) second).intValue()
                );
            case 3:
                return MainScreenKt.tickerBarEntry(
                    this.text,
                    this.modifier,
                    this.flags1,
                    this.flags2,
                    (Composer) first,
                    ((Integer) second).intValue()
                );
            case 4:
                return MainScreenKt.linkifyTextEntry(
                    this.text,
                    this.modifier,
                    this.flags1,
                    this.flags2,
                    (Composer) first,
                    ((Integer) second).intValue()
                );
            case 5:
                return TvShellKt.tickerBar(
                    this.text,
                    this.modifier,
                    this.flags1,
                    this.flags2,
                    (Composer) first,
                    ((Integer) second).intValue()
                );
            // Kind 6 and any unmatched value, for example 7 or -1, render the TV team logo, so a
            // kind meant for a target without its own case shows a logo instead.
            default:
                return TvCardsKt.TvTeamLogo2(
                    this.text,
                    this.modifier,
                    this.flags1,
                    this.flags2,
                    (Composer) first,
                    ((Integer) second).intValue()
                );
        }
    }
}
