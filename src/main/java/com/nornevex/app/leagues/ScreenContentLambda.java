/*
 * Filter-chip content bound to two strings, a position, an enabled flag, an action and an index.
 * invoke adds the Composer and Integer it receives and calls the chip composable chosen by kind.
 */
package com.nornevex.app.leagues;

import androidx.compose.runtime.Composer;

import com.nornevex.app.ui.compose.LiveScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final int kind;
    public final String primary;
    public final String secondary;
    public final int position;
    public final boolean enabled;
    public final Function0 action;
    public final int index;

    public ScreenContentLambda(String primary, String secondary, int position, boolean enabled, Function0 action, int index, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.position = position;
        this.enabled = enabled;
        this.action = action;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches pass the same arguments in the same order. Kind 0 uses the leagues hub
        // chip and any other kind uses the live screen chip, so changing screens only needs a
        // different kind.
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return LeaguesHubScreenKt.hubFilterChip(primary, secondary, position, enabled, action, index, composer, intValue);
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return LiveScreenKt.liveFilterChip(primary, secondary, position, enabled, action, index, composer, intValue);
                }
        }
    }
}
