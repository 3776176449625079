/*
 * Replays a section header composable from one of three screens, forwarding the stored text with
 * its changed and defaults masks when Compose calls invoke.
 */
package com.nornevex.app.following;

import androidx.compose.runtime.Composer;

import com.nornevex.app.ui.search.SearchActivityKt;
import com.nornevex.app.ui.tv.screen.TvHighlightsScreenKt;

import kotlin.jvm.functions.Function2;

/** Recompose callback for section headers, picked by mode. */
public final class FollowingComposeLambda implements Function2 {
    public final int mode;

    public final String first;

    public final int changed;

    public final int defaults;

    public FollowingComposeLambda(String first, int changed, int defaults, int mode) {
        this.mode = mode;
        this.first = first;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        // Mode 0 is the following screen header, 1 the search screen header, and any other value
        // the TV highlights header. The second check is inverted, so the search case is the final
        // return.
        int i = this.mode;
        if (i == 0) {
            return FollowingScreenKt.sectionHeader(this.first, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
        }
        if (i != 1) {
            return TvHighlightsScreenKt.callTvHlSectionHeader(this.first, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
        }
        return SearchActivityKt.renderSectionHeader(this.first, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
    }
}
