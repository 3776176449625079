/*
 * Captures a TvRow and an int, and renders them through TvModeActivityKt.channelInfoCard when
 * Compose invokes it with a Composer and changed flags.
 */
package com.nornevex.app.ui.tv;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class TvRowContent implements Function2 {
    public final TvRow row;
    /**
     * Passed as the second argument of channelInfoCard, after the row, which is the reverse of the
     * constructor order.
     */
    public final int selected;

    public TvRowContent(int i, TvRow tvRow) {
        this.selected = i;
        this.row = tvRow;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        return TvModeActivityKt.channelInfoCard(this.row, this.selected, composer, intValue);
    }
}
