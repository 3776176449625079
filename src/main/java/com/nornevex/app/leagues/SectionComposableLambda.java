/*
 * Forwards two captured lists, an expanded flag and a flags int to one of two player career tab
 * composables, with the Composer and boxed int from invoke appended last.
 */
package com.nornevex.app.leagues;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class SectionComposableLambda implements Function2 {
    public final int kind;
    /**
     * list always goes first and items second in both calls, so swapping them at construction
     * swaps them in the rendered tab.
     */
    public final List list;
    public final List items;
    public final boolean expanded;
    public final int flags;

    public SectionComposableLambda(
        List list,
        List items,
        boolean expanded,
        int flags,
        int kind
    ) {
        this.kind = kind;
        this.list = list;
        this.items = items;
        this.expanded = expanded;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Kind 0 selects renderPlayerCareerTab; every other value selects playerCareerTab.
        switch (this.kind) {
            case 0:
                return DetailSheetsKt.renderPlayerCareerTab(
                    this.list,
                    this.items,
                    this.expanded,
                    this.flags,
                    (Composer) first,
                    ((Integer) second).intValue()
                );
            default:
                return DetailSheetsKt.playerCareerTab(
                    this.list,
                    this.items,
                    this.expanded,
                    this.flags,
                    (Composer) first,
                    ((Integer) second).intValue()
                );
        }
    }
}
