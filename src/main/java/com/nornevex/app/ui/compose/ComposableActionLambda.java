/*
 * Binds one no-argument callback to one of seven small composables (back buttons, a search clear
 * button, a dialog confirm button and a no-internet layout), so each can be given to Compose as a
 * two-argument content function. The kind k picks the target, and the callback goes through
 * unchanged with the composer and change flags.
 */
package com.nornevex.app.ui.compose;

import androidx.compose.runtime.Composer;

import com.nornevex.app.ui.block.NoInternetActivityKt;
import com.nornevex.app.ui.info.TextInfoActivityKt;
import com.nornevex.app.ui.playlist.PlaylistDetailActivityKt;
import com.nornevex.app.ui.search.SearchActivityKt;
import com.nornevex.app.ui.tv.screen.TvMoreScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableActionLambda implements Function2 {
    public final int k;
    public final Function0 action;

    /**
     * The callback parameter is stored as action and the kind as k. Neither changes after
     * construction, so one instance always drives the same composable.
     */
    public ComposableActionLambda(Function0 pop_minus1, int k) {
        this.k = k;
        this.action = pop_minus1;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Kinds 0 through 5 each map to one target. Kind 6, and any other value including
        // negatives, reaches the text info back button.
        switch(this.k){
            case 0:
                return ChannelsScreenKt.searchClearButton(this.action, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return MainScreenKt.topBarNavigationIcon(this.action, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                return PlaylistDetailActivityKt.playlistDetailBackButton(this.action, (Composer) composer, ((Integer) changed).intValue());
            case 3:
                return SearchActivityKt.renderBackButton(this.action, (Composer) composer, ((Integer) changed).intValue());
            case 4:
                return TvMoreScreenKt.dialogConfirmButton(this.action, (Composer) composer, ((Integer) changed).intValue());
            case 5:
                return NoInternetActivityKt.noInternetLayout(this.action, (Composer) composer, ((Integer) changed).intValue());
            default:
                return TextInfoActivityKt.invokeBackButton(this.action, (Composer) composer, ((Integer) changed).intValue());
        }

    }
}
