/*
 * Holds two lists, a flag, two callbacks and a stored int. When called with a Composer and an int,
 * it forwards everything to one of three list content functions, all in the following screen file.
 * The variant picks among them, and values other than 0 and 1 pick the third.
 */
package com.nornevex.app.following;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/* Composable content taking two lists and two callbacks; the variant selects which body runs. */
public final class ListSlotContent implements Function2 {

    public final int variant;

    public final List firstList;

    public final List secondList;

    public final boolean flag;

    public final Function1 firstCallback;

    public final Function1 secondCallback;

    /**
     * Passed to the target just before the Composer. It is separate from the int supplied when
     * invoke runs.
     */
    public final int changed;

    /**
     * The variant is the last parameter, with the stored int just before it. Both are ints, so a
     * swap at a call site still compiles and misroutes the call.
     */
    public ListSlotContent(List list, List list2, boolean z, Function1 function1, Function1 function12, int changed, int variant) {
        this.variant = variant;
        this.firstList = list;
        this.secondList = list2;
        this.flag = z;
        this.firstCallback = function1;
        this.secondCallback = function12;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                // The Integer cast and unboxing happen inside each branch, so a bad second
                // argument fails in whichever branch runs, before the target is called.
                return FollowingScreenKt.firstListsContent(this.firstList, this.secondList, this.flag, this.firstCallback, this.secondCallback, this.changed, (Composer) composerArg, ((Integer) changedArg).intValue());
            case 1:
                return FollowingScreenKt.secondListsContent(this.firstList, this.secondList, this.flag, this.firstCallback, this.secondCallback, this.changed, (Composer) composerArg, ((Integer) changedArg).intValue());
            default:
                return FollowingScreenKt.thirdListsContent(this.firstList, this.secondList, this.flag, this.firstCallback, this.secondCallback, this.changed, (Composer) composerArg, ((Integer) changedArg).intValue());
        }
    }
}
