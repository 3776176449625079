/*
 * Holds a team table and two changed masks until Compose invokes it, then forwards them with the
 * call's composer and flags to one of two table-card functions: kind 0 picks the first and any
 * other kind picks the second.
 */
package com.nornevex.app.teamprofile;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class TableContent implements Function2 {
    public final int $$changed;
    public final int $$changed1;
    public final int kind;
    public final TeamTable table;

    public TableContent(TeamTable table, int changed, int changed1, int kind) {
        this.kind = kind;
        this.table = table;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        // The casts happen before the switch, so both branches share them and a bad argument fails
        // before any rendering starts.
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                return TeamHubSheetKt.teamTableCard$lambda$76(this.table, this.$$changed, this.$$changed1, composer, intValue);
            default:
                return TeamHubSheetKt.teamTableCard$lambda$96(this.table, this.$$changed, this.$$changed1, composer, intValue);
        }
    }
}
