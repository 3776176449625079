/*
 * Builds lazy list content through one of three helpers, each given two captured operands and the
 * LazyListScope passed to invoke. The operands are held as Object and cast according to kind: a
 * state pair, a date map with a formatter, or a season list with a click callback.
 */
package com.nornevex.app.leagues;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class LazyListBuilderLambda implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public LazyListBuilderLambda(
        int kind,
        Object first,
        Object second
    ) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object scope) {
        // Any kind other than 0 or 1 expects first to be a List and second a Function1; for
        // example kind 2 with a season list and a selection callback reaches addSeasonItems.
        switch (this.kind) {
            case 0:
                return DetailSheetsKt.renderPlayerDetailItems(
                    (MutableState) this.first,
                    (State) this.second,
                    (LazyListScope) scope
                );
            case 1:
                return LeagueTabsContentKt.addDateSections(
                    (LinkedHashMap) this.first,
                    (SimpleDateFormat) this.second,
                    (LazyListScope) scope
                );
            default:
                return LeagueTabsContentKt.addSeasonItems(
                    (List) this.first,
                    (Function1) this.second,
                    (LazyListScope) scope
                );
        }
    }
}
