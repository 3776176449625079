/*
 * Defers one of three leagues hub click handlers for a given list and index. Mode 0 calls
 * onFollowedKeyClicked, mode 1 calls onLeagueKeyPicked, and every other mode calls
 * onLeagueKeyClicked.
 */
package com.nornevex.app.leagues;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LeaguesHubItemThunk implements Function0 {
    public final int mode;

    public final Function1 action;
    public final List items;
    public final int index;

    /**
     * The arguments arrive here as items, index, mode and action, but each handler receives
     * action, items and index.
     */
    public LeaguesHubItemThunk(List items, int index, int mode, Function1 action) {
        this.mode = mode;
        this.action = action;
        this.items = items;
        this.index = index;
    }

    @Override
    public Object invoke() {
        switch (this.mode) {
            case 0:
                return LeaguesHubScreenKt.onFollowedKeyClicked(
                        this.action, this.items, this.index);
            case 1:
                return LeaguesHubScreenKt.onLeagueKeyPicked(
                        this.action, this.items, this.index);
            default:
                return LeaguesHubScreenKt.onLeagueKeyClicked(
                        this.action, this.items, this.index);
        }
    }
}
