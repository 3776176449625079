/*
 * Pairs a MatchMeta and a PreMatchPayload with flags as a function of a Composer and a changed
 * integer. Kind 0 to 4 selects which pre-match tab renders: facts, stats, lineup, head-to-head or
 * odds.
 */
package com.nornevex.app.matchdetail;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class PreMatchTabContent implements Function2 {
    public final int kind;
    public final MatchMeta meta;
    public final PreMatchPayload payload;
    public final int flags;

    public PreMatchTabContent(MatchMeta matchMeta, PreMatchPayload preMatchPayload, int flags, int kind) {
        this.kind = kind;
        this.meta = matchMeta;
        this.payload = preMatchPayload;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        // All five tabs receive the same meta, payload, flags and changed value. Switching tabs
        // changes only the function called.
        switch (kind) {
            case 0:
                return PreMatchTabsKt.renderFactsTab(this.meta, this.payload, this.flags, composer, intValue);
            case 1:
                return PreMatchTabsKt.renderStatsTab(this.meta, this.payload, this.flags, composer, intValue);
            case 2:
                return PreMatchTabsKt.renderLineupTab(this.meta, this.payload, this.flags, composer, intValue);
            case 3:
                return PreMatchTabsKt.renderH2HTab(this.meta, this.payload, this.flags, composer, intValue);
            // Kind 4 and any unlisted value, including negatives, render the odds tab.
            default:
                return PreMatchTabsKt.renderOddsTab(this.meta, this.payload, this.flags, composer, intValue);
        }
    }
}
