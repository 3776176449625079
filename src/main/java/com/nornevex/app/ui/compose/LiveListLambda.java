/*
 * Captures a map, a selected key and a change callback, and fills a LazyListScope with them when
 * invoked. classId 0 calls LiveScreenKt.statusFilterRow and any other value calls
 * TvLiveScreenKt.addStatusFilterItems, each receiving the same three captures and the scope.
 */
package com.nornevex.app.ui.compose;

import androidx.compose.foundation.lazy.LazyListScope;

import com.nornevex.app.ui.tv.screen.TvLiveScreenKt;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class LiveListLambda implements Function1 {
    public final int classId;
    public final Map itemsMap;
    public final String selected;
    /**
     * Forwarded unchanged to the helper, which decides when it is called.
     */
    public final Function1 onFilterChange;

    public LiveListLambda(Map map, String str, Function1 function1, int i) {
        this.classId = i;
        this.itemsMap = map;
        this.selected = str;
        this.onFilterChange = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                Function1 onFilterChange = this.onFilterChange;
                LazyListScope scope = (LazyListScope) obj;
                return LiveScreenKt.statusFilterRow(this.itemsMap, this.selected, onFilterChange, scope);
            default:
                Function1 onFilterChange2 = this.onFilterChange;
                LazyListScope scope2 = (LazyListScope) obj;
                return TvLiveScreenKt.addStatusFilterItems(this.itemsMap, this.selected, onFilterChange2, scope2);
        }
    }
}
