/*
 * Replays a lineup-player composable call in card or row form with the same seven captured
 * arguments: the player, a one-argument click callback, a modifier, a highlight flag, an accent
 * color string and the two integer masks. The Composer and flag word arrive when the instance is
 * invoked. Both branches forward everything in the same order, so the variant alone decides which
 * renderer runs.
 */
package com.nornevex.app.matchdetail;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LineupPlayerComposable implements Function2 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    public final LineupPlayer player;
    /**
     * Forwarded to the renderer and not called here.
     */
    public final Function1 onClick;
    public final Modifier modifier;
    public final boolean highlighted;
    /**
     * Accent color as a string, passed through without parsing.
     */
    public final String accentHex;
    public final int changed;
    public final int defaults;

    public LineupPlayerComposable(LineupPlayer player, Function1 onClick, Modifier modifier, boolean highlighted,
            String accentHex, int changed, int defaults, int variant) {
        this.variant = variant;
        this.player = player;
        this.onClick = onClick;
        this.modifier = modifier;
        this.highlighted = highlighted;
        this.accentHex = accentHex;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawFlags) {
        // Variant 0 renders the card; every other value renders the row.
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) rawComposer;
                    // rawFlags must be a non-null Integer or unboxing throws.
                    int intValue = (Integer) rawFlags;
                    return PreMatchCardsKt.renderLineupPlayerCard(player, onClick, modifier, highlighted, accentHex,
                            changed, defaults, composer, intValue);
                }
            default:
                {
                    Composer composer = (Composer) rawComposer;
                    int intValue = (Integer) rawFlags;
                    return PreMatchCardsKt.renderLineupPlayerRow(player, onClick, modifier, highlighted, accentHex,
                            changed, defaults, composer, intValue);
                }
        }
    }
}
