/*
 * Defers a view-model action: invoke passes the stored view model and callback to the first
 * FIFA-ranking action when kind is 0 and to the second for any other kind, and returns whatever
 * that function returns.
 */
package com.nornevex.app.teamprofile;

import kotlin.jvm.functions.Function0;

public final class TeamHubSheetAction implements Function0 {
    public final Function0 callback;
    public final int kind;
    public final TeamHubVm vm;

    public TeamHubSheetAction(TeamHubVm vm, Function0 callback, int kind) {
        this.kind = kind;
        this.vm = vm;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return TeamHubSheetKt.fifaRankingVmAction$lambda$36(this.vm, this.callback);
            default:
                return TeamHubSheetKt.fifaRankingVmAction$lambda$51(this.vm, this.callback);
        }
    }
}
