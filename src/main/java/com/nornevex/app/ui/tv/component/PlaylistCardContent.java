/*
 * Adapts a playlist card body to a three-argument Compose content lambda. It captures the playlist
 * and, on invoke, passes it with the scope, the composer and the unboxed change bitmask to the box
 * or column renderer that the caller's variant selects.
 */
package com.nornevex.app.ui.tv.component;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import com.nornevex.app.data.model.Playlist;

import kotlin.jvm.functions.Function3;

public final class PlaylistCardContent implements Function3 {

    // Selects the card body: 0 renders inside a box, anything else inside a column.
    public final int variant;

    public final Playlist playlist;

    /**
     * The caller chooses the variant, and any value except 0 selects the column renderer, so
     * invoke must then be given a ColumnScope.
     */
    public PlaylistCardContent(int variant, Playlist playlist) {
        this.variant = variant;
        this.playlist = playlist;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (this.variant) {
            case 0:
                return TvCardsKt.TvPlaylistCardContent(this.playlist, (BoxScope) scope, (Composer) composer, ((Integer) changed).intValue());
            default:
                return TvCardsKt.TvPlaylistCardColumnContent(this.playlist, (ColumnScope) scope, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
