/*
 * Holds the arguments for one of two countdown composables and replays them when invoked with a
 * composer and changed flags. The constructor that is used fixes kind: the String overload sets 0
 * and the List overload sets 1, so items always has the type that its branch casts to.
 */
package com.nornevex.app.ui.component;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class CountdownLambda implements Function2 {
    public final int kind;
    public final long firstLong;
    /**
     * Typed Object because it holds a String or a List depending on kind, and the casts in invoke
     * rely on kind matching that type.
     */
    public final Object items;
    public final long secondLong;
    public final int count;

    public CountdownLambda(String items, long firstLong, int count, long secondLong) {
        this.kind = 0;
        this.firstLong = firstLong;
        this.items = items;
        this.secondLong = secondLong;
        this.count = count;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                String items = (String) this.items;
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                // countdownUnit takes firstLong before the string, while groupsTicker takes the
                // list first.
                return EventCountdownBarKt.countdownUnit(this.firstLong, items, this.secondLong, this.count, composer, intValue);
            default:
                return EventCountdownBarKt.groupsTicker((List) this.items, this.firstLong, this.secondLong, this.count, (Composer) composerArg, ((Integer) changedArg).intValue());
        }
    }

    public CountdownLambda(List items, long firstLong, long secondLong, int count) {
        this.kind = 1;
        this.items = items;
        this.firstLong = firstLong;
        this.secondLong = secondLong;
        this.count = count;
    }
}
