/*
 * Defers one of three leagues hub selection handlers, each given a two-argument action plus a list
 * and an index. Mode 0 calls onLeagueSelected, mode 1 calls onLeagueOpened, and every other mode
 * calls onFollowedLeagueSelected.
 */
package com.nornevex.app.leagues;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LeaguesHubListThunk implements Function0 {
    public final int mode;

    public final Function2 action;
    public final List items;
    public final int index;

    /**
     * The constructor takes mode last, and the stored action, items and index are passed on in
     * that same order.
     */
    public LeaguesHubListThunk(Function2 action, List items, int index, int mode) {
        this.mode = mode;
        this.action = action;
        this.items = items;
        this.index = index;
    }

    @Override
    public Object invoke() {
        switch (this.mode) {
            case 0:
                return LeaguesHubScreenKt.onLeagueSelected(
                        this.action, this.items, this.index);
            case 1:
                return LeaguesHubScreenKt.onLeagueOpened(
                        this.action, this.items, this.index);
            default:
                return LeaguesHubScreenKt.onFollowedLeagueSelected(
                        this.action, this.items, this.index);
        }
    }
}
