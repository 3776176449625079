/*
 * Binds a list and two ints to one of eight composables in DetailSheetsKt and TeamHubSheetKt,
 * chosen by kind, and calls it with the Composer and Integer given to invoke.
 */
package com.nornevex.app.leagues;

import androidx.compose.runtime.Composer;

import com.nornevex.app.teamprofile.TeamHubSheetKt;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class SectionContentLambda implements Function2 {
    public final int kind;
    public final List items;
    public final int first;
    public final int second;

    public SectionContentLambda(List items, int first, int second, int kind) {
        this.kind = kind;
        this.items = items;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        // Both arguments are cast before the switch, so every kind needs a Composer and a non-null
        // Integer.
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // Kinds 0 to 3 go to DetailSheetsKt. Kinds 4 to 6, and every value outside 0 to 6, go to
        // TeamHubSheetKt.
        switch (kind) {
            case 0:
                return DetailSheetsKt.renderNextMatchCardItem(items, first, second, composer, intValue);
            case 1:
                return DetailSheetsKt.renderNextMatchCard(items, first, second, composer, intValue);
            case 2:
                return DetailSheetsKt.renderLastFiveStrip(items, first, second, composer, intValue);
            case 3:
                return DetailSheetsKt.lastFiveStrip(items, first, second, composer, intValue);
            case 4:
                return TeamHubSheetKt.lastFiveStrip(items, first, second, composer, intValue);
            case 5:
                return TeamHubSheetKt.teamFormRow(items, first, second, composer, intValue);
            case 6:
                return TeamHubSheetKt.lastFiveStripVariant(items, first, second, composer, intValue);
            default:
                return TeamHubSheetKt.nextMatchCard(items, first, second, composer, intValue);
        }
    }
}
