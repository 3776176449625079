/*
 * Replays a match panel composable with the match meta and an accent color string. It draws either
 * the event panel or the pre-match panel.
 */
package com.nornevex.app.matchdetail;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class MatchPanelComposable implements Function2 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    public final MatchMeta meta;
    /**
     * Accent given as a hex string and forwarded as is to whichever panel renders.
     */
    public final String accentHex;
    public final int changed;

    public MatchPanelComposable(MatchMeta meta, String accentHex, int changed, int variant) {
        this.variant = variant;
        this.meta = meta;
        this.accentHex = accentHex;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawFlags) {
        int variant = this.variant;
        Composer composer = (Composer) rawComposer;
        int intValue = (Integer) rawFlags;
        // Variant 0 draws the event panel and any other value the pre-match panel, so an
        // unexpected variant shows the pre-match view.
        switch (variant) {
            case 0:
                return EventPanelKt.renderEventPanel(meta, accentHex, changed, composer, intValue);
            default:
                return PreMatchPanelKt.renderPreMatchPanel(meta, accentHex, changed, composer, intValue);
        }
    }
}
