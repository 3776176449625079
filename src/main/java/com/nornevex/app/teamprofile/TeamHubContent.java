/*
 * Reuses one Function2 for two unrelated composables by storing their arguments in shared Object
 * fields: the first constructor sets kind 0 for the team overview, and the second sets kind 1 for
 * a channels sub-tab. invoke casts each field back to the type that constructor stored and calls
 * the matching function with the composer and per-call flags.
 */
package com.nornevex.app.teamprofile;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.nornevex.app.ui.compose.ChannelsScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TeamHubContent implements Function2 {
    public final int $$changed;
    public int $$changed1;
    /**
     * Holds the payload for kind 0 and the label for kind 1; items and extra are reused in the
     * same way, holding two lists for kind 0 and a modifier and click handler for kind 1.
     */
    public final Object $this_TeamOverviewContent;
    public final boolean $visible;
    public final int count;
    public final Object extra;
    public final Object items;
    public final int kind;
    public final int rowCount;

    public TeamHubContent(TeamProfilePayload payload, boolean visible, List items, List extra, int count, int changed, int rowCount) {
        this.kind = 0;
        this.$this_TeamOverviewContent = payload;
        this.$visible = visible;
        this.items = items;
        this.extra = extra;
        this.count = count;
        this.$$changed = changed;
        this.rowCount = rowCount;
    }

    /**
     * Takes count before visible, unlike the first constructor; the field types keep each value in
     * its right slot either way.
     */
    public TeamHubContent(String label, int count, boolean visible, Modifier modifier, Function0 onClick, int changed, int rowCount) {
        this.kind = 1;
        this.$this_TeamOverviewContent = label;
        this.count = count;
        this.$visible = visible;
        this.items = modifier;
        this.extra = onClick;
        this.$$changed = changed;
        this.rowCount = rowCount;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return TeamHubSheetKt.TeamOverviewContent$lambda$5((TeamProfilePayload) this.$this_TeamOverviewContent, this.$visible, (List) this.items, (List) this.extra, this.count, this.$$changed, this.rowCount, composer, intValue);
            }
            // These casts hold only because kind 1 is set solely by the second constructor, so any
            // change to the fields must keep both constructors' slots aligned.
            default: {
                Composer composer = (Composer) composerArg;
                int intValue = ((Integer) changedArg).intValue();
                return ChannelsScreenKt.SubTab$lambda$11((String) this.$this_TeamOverviewContent, this.count, this.$visible, (Modifier) this.items, (Function0) this.extra, this.$$changed, this.rowCount, composer, intValue);
            }
        }
    }
}
