/*
 * Serves two composable slots from one Function2, whose six captured values are stored untyped and
 * cast per kind. Kind 0 forwards them with flags to TvModeActivityKt.numberPad as a String, an
 * Integer, one Function1 and three Function0 values. Other kinds treat the first value as an
 * f1.f_2 receiver and call its d method with the rest.
 */
package com.nornevex.app.ui.tv;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TvModeContent implements Function2 {
    /**
     * The field names do not describe every kind. In kind 0, seconds holds a String and maxLines
     * an Integer. In other kinds, seconds holds the receiver and allowSkip a Boolean.
     */
    public final Object allowSkip;
    public final Object maxLines;
    public final Object onCooldown;
    public final Object onDismiss;
    public final Object onSkip;
    public final Object seconds;
    public final int flags;
    public final int kind;

    public TvModeContent(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, int i, int i2) {
        this.kind = i2;
        this.seconds = obj;
        this.maxLines = obj2;
        this.allowSkip = obj3;
        this.onSkip = obj4;
        this.onDismiss = obj5;
        this.onCooldown = obj6;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    int intValue = (Integer) obj2;
                    return TvModeActivityKt.numberPad((String) this.seconds, (Integer) this.maxLines, (Function1) this.allowSkip, (Function0) this.onSkip, (Function0) this.onDismiss, (Function0) this.onCooldown, this.flags, composer, intValue);
                }
            default:
                {
                    f1.f_2 owner = (f1.f_2) this.seconds;
                    Boolean flag = (Boolean) this.allowSkip;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    // The stored flags pass through y0.n_2.v and are OR-ed with 1, so whatever v
                    // returns, the value d receives has its lowest bit set.
                    int changedFlags = y0.n_2.v(this.flags) | 1;
                    owner.d(this.maxLines, flag, this.onSkip, this.onDismiss, this.onCooldown, composer, changedFlags);
                    // Returns x7.i0_2.a rather than anything from d.
                    return x7.i0_2.a;
                }
        }
    }
}
