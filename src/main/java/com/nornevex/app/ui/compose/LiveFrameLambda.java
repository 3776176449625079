/*
 * Packages a label, an index, two booleans, a click action and flags into a composable Function2.
 * The constructor with the int in second place sets classId 0 and calls LiveScreenKt.statusPill.
 * The one with the int in fifth place sets classId 1 and calls TvModeActivityKt.categoryChip. Both
 * branches forward the fields in the same order, followed by the Composer and Integer from invoke.
 */
package com.nornevex.app.ui.compose;

import androidx.compose.runtime.Composer;

import com.nornevex.app.ui.tv.TvModeActivityKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LiveFrameLambda implements Function2 {
    public final int classId;
    public final boolean selected;
    public final boolean focused;
    public final Function0 onClick;
    public final String label;
    public final int index;
    public final int flags;

    public LiveFrameLambda(String str, int i, boolean z, boolean z2, Function0 function0, int i2) {
        this.classId = 0;
        this.label = str;
        this.index = i;
        this.selected = z;
        this.focused = z2;
        this.onClick = function0;
        this.flags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return LiveScreenKt.statusPill(this.label, this.index, this.selected, this.focused, this.onClick, this.flags, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return TvModeActivityKt.categoryChip(this.label, this.index, this.selected, this.focused, this.onClick, this.flags, composer2, intValue2);
        }
    }

    /**
     * Holds the same fields as the other constructor, but index arrives after the click action, so
     * swapping the two ints here would pass the flags as the index.
     */
    public LiveFrameLambda(String str, boolean z, boolean z2, Function0 function0, int i, int i2) {
        this.classId = 1;
        this.label = str;
        this.selected = z;
        this.focused = z2;
        this.onClick = function0;
        this.index = i;
        this.flags = i2;
    }
}
