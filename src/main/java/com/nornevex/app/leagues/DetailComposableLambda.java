/*
 * Captures the fixed arguments of one of three composable calls and forwards them, with the
 * Composer and boxed int supplied at invoke appended last. The two cricket team profile renderers
 * share one argument layout; the live screen label reuses the same slots with different types, so
 * payload and callback are stored as Object and cast per kind.
 */
package com.nornevex.app.leagues;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.nornevex.app.ui.compose.LiveScreenKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DetailComposableLambda implements Function2 {
    public final int kind;
    public final Object payload;
    public final boolean flag;
    /**
     * Holds a Function1 for kinds 0 and 1 but a Modifier for every other kind.
     */
    public final Object callback;
    public final int changed;
    public final int changedFlags;

    public DetailComposableLambda(
        Object payload,
        boolean flag,
        Object callback,
        int changed,
        int changedFlags,
        int kind
    ) {
        this.kind = kind;
        this.payload = payload;
        this.flag = flag;
        this.callback = callback;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // The default branch casts payload to String and callback to Modifier, so an instance
        // built with cricket profile values and a kind other than 0 or 1 fails with
        // ClassCastException at invoke.
        switch (this.kind) {
            case 0:
                return DetailSheetsKt.cricketTeamProfileSection(
                    (CricketTeamProfilePayload) this.payload,
                    this.flag,
                    (Function1) this.callback,
                    this.changed,
                    this.changedFlags,
                    (Composer) first,
                    ((Integer) second).intValue()
                );
            case 1:
                return DetailSheetsKt.cricketTeamProfilePanel((CricketTeamProfilePayload) this.payload,
                                        this.flag,
                                        (Function1) this.callback,
                                        this.changed,
                                        this.changedFlags,
                                        (Composer) first,
                                        ((Integer) second).intValue()
                );
            default:
                return LiveScreenKt.liveScreenLabel(
                    (String) this.payload,
                    this.flag,
                    (Modifier) this.callback,
                    this.changed,
                    this.changedFlags,
                    (Composer) first,
                    ((Integer) second).intValue()
                );
        }
    }
}
