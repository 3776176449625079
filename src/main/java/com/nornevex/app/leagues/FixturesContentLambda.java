/*
 * Holds a payload, a flag and two ints. When called with a Composer and an Integer, it passes all
 * of them to a DetailSheetsKt renderer chosen by kind.
 */
package com.nornevex.app.leagues;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class FixturesContentLambda implements Function2 {
    public final int kind;
    public final TeamFixturesPayload payload;
    public final boolean flag;
    public final int first;
    public final int second;

    public FixturesContentLambda(TeamFixturesPayload payload, boolean flag, int first, int second, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.flag = flag;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 renders the matches tab itself. Every other kind goes to renderMatchesTabItems
        // with the same arguments.
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    // Because the value is unboxed, a null second argument fails with
                    // NullPointerException.
                    int intValue = (Integer) obj2;
                    return DetailSheetsKt.renderMatchesTab(payload, flag, first, second, composer, intValue);
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return DetailSheetsKt.renderMatchesTabItems(payload, flag, first, second, composer, intValue);
                }
        }
    }
}
