/*
 * Wraps one of two composable calls as a two-argument Kotlin function taking the composer and an
 * int of changed flags, with kind choosing the target at construction. Both targets receive the
 * stored modifier and the two stored ints, followed by the composer and the unboxed flags.
 */
package com.nornevex.app.ui.component;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.nornevex.app.ui.compose.LiveScreenKt;

import kotlin.jvm.functions.Function2;

public final class BannerLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final int firstInt;
    public final int secondInt;

    public BannerLambda(Modifier modifier, int firstInt, int secondInt, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        int intValue = (Integer) changedArg;
        switch (kind) {
            case 0:
                return ConnectivityBannerKt.reinvokeConnectivityBanner(this.modifier, this.firstInt, this.secondInt, composer, intValue);
            // Any kind other than 0 falls through to the match-card skeleton, so kinds 1 and 7
            // behave the same.
            default:
                return LiveScreenKt.matchCardSkeleton(this.modifier, this.firstInt, this.secondInt, composer, intValue);
        }
    }
}
