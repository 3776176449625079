/*
 * A one-argument callback on a stored StandingsViewModel whose argument type depends on kind. For
 * kind 0 a String selects a hub item; for any other kind a List updates the hub list.
 */
package com.nornevex.app.leagues;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class StandingsCallbackLambda implements Function1 {
    public final int kind;
    public final StandingsViewModel vm;

    public StandingsCallbackLambda(StandingsViewModel vm, int kind) {
        this.kind = kind;
        this.vm = vm;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return LeaguesHubScreenKt.selectHubItem(vm, (String) obj);
            default:
                return LeaguesHubScreenKt.updateHubList(vm, (List) obj);
        }
    }
}
