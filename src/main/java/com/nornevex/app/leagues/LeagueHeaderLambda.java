/*
 * Provides a three-argument composable body in two modes. Mode 0 renders a country group header
 * item in the leagues hub, and any other mode renders a playlist channel's options column. The two
 * constructors reuse the same slots for different types: the title and items slots hold a string
 * and a list in mode 0 but two callbacks in mode 1.
 */
package com.nornevex.app.leagues;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import com.nornevex.app.data.model.M3uChannel;
import com.nornevex.app.ui.playlist.PlaylistDetailActivityKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class LeagueHeaderLambda implements Function3 {

    public final int mode;
    public final Object title;
    public final Object items;
    public final boolean showHeader;
    public final Object selection;

    /**
     * Mode 0 expects a LazyItemScope as the first invoke argument.
     */
    public LeagueHeaderLambda(String title, List items, boolean showHeader, MutableState selection) {
        this.mode = 0;
        this.title = title;
        this.items = items;
        this.showHeader = showHeader;
        this.selection = selection;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        switch (this.mode) {
            case 0:
                return LeaguesHubScreenKt.countryGroupHeaderItem(
                        (String) this.title, (List) this.items, this.showHeader, (MutableState) this.selection,
                        (LazyItemScope) p1, (Composer) p2, (Integer) p3);
            default:
                return PlaylistDetailActivityKt.channelOptionsColumn(
                        (Function0) this.title, (Function0) this.items, (M3uChannel) this.selection, this.showHeader,
                        (ColumnScope) p1, (Composer) p2, (Integer) p3);
        }
    }

    /**
     * Mode 1 expects a ColumnScope receiver, and channelOptionsColumn gets onFirst, onSecond,
     * channel and showHeader in that order.
     */
    public LeagueHeaderLambda(Function0 onFirst, Function0 onSecond, M3uChannel channel, boolean showHeader) {
        this.mode = 1;
        this.title = onFirst;
        this.items = onSecond;
        this.selection = channel;
        this.showHeader = showHeader;
    }
}
