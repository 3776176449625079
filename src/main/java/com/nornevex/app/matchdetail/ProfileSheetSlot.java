/*
 * Replays one of seven list-rendering composables, each taking only a list, a change mask, the
 * Composer and a flag word. The list is passed through with no checks on its elements, so its
 * contents must suit the renderer the variant selects.
 */
package com.nornevex.app.matchdetail;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class ProfileSheetSlot implements Function2 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    /**
     * Raw List whose element type depends on the variant.
     */
    public final List items;
    public final int changed;

    public ProfileSheetSlot(List items, int changed, int variant) {
        this.variant = variant;
        this.items = items;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawFlags) {
        int variant = this.variant;
        Composer composer = (Composer) rawComposer;
        int intValue = (Integer) rawFlags;
        // Variants 0 and 1 are career and stat rows in the cricket profile sheet, 2 and 3 season
        // rows and the career table in the player profile, and 4 and 5 the player list and grid.
        // Any other value renders the tab row.
        switch (variant) {
            case 0:
                return CricketProfileSheetsKt.renderCareerRows(items, changed, composer, intValue);
            case 1:
                return CricketProfileSheetsKt.renderStatRows(items, changed, composer, intValue);
            case 2:
                return PlayerProfileSheetKt.renderSeasonRows(items, changed, composer, intValue);
            case 3:
                return PlayerProfileSheetKt.renderCareerTable(items, changed, composer, intValue);
            case 4:
                return PreMatchCardsKt.renderPlayerList(items, changed, composer, intValue);
            case 5:
                return PreMatchCardsKt.renderPlayerGrid(items, changed, composer, intValue);
            default:
                return PreMatchTabsKt.renderTabRow(items, changed, composer, intValue);
        }
    }
}
