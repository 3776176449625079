/*
 * Captures one single-argument callback and, when invoked with no arguments, passes it to one of
 * eighteen target functions. The targets are spread over the following, leagues, pre-match,
 * channels, live, main and TV card code, and the chosen target's result is returned unchanged. The
 * variant is fixed at construction, so each instance calls the same target every time. The
 * callback is only handed on, and whether it actually runs depends on the target.
 */
package com.nornevex.app.following;

import com.nornevex.app.leagues.LeaguesHubScreenKt;
import com.nornevex.app.matchdetail.PreMatchTabsKt;
import com.nornevex.app.ui.compose.ChannelsScreenKt;
import com.nornevex.app.ui.compose.LiveScreenKt;
import com.nornevex.app.ui.compose.MainScreenKt;
import com.nornevex.app.ui.tv.component.TvCardsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/* Zero-argument action wrapping a callback; the variant selects which body runs. */
public final class CallbackThunk implements Function0 {

    /**
     * Values 0 to 16 select a specific target. Every other value, anything above 16 or below 0
     * included, reaches TvCardsKt.callbackAction, so a new target needs its own case before the
     * default.
     */
    public final int variant;

    public final Function1 callback;

    /**
     * Does no validation: a null callback is stored and handed to the target as is.
     */
    public CallbackThunk(Function1 function1, int variant) {
        this.variant = variant;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int variant = this.variant;
        // Read once into a local so that every branch passes the same reference.
        Function1 function1 = this.callback;
        switch (variant) {
            case 0:
                return FollowingScreenKt.firstCallbackAction(function1);
            case 1:
                return FollowingScreenKt.secondCallbackAction(function1);
            case 2:
                return FollowingScreenKt.thirdCallbackAction(function1);
            case 3:
                return LeaguesHubScreenKt.firstCallbackAction(function1);
            case 4:
                return LeaguesHubScreenKt.secondCallbackAction(function1);
            case 5:
                return LeaguesHubScreenKt.thirdCallbackAction(function1);
            case 6:
                return PreMatchTabsKt.firstCallbackAction(function1);
            case 7:
                return PreMatchTabsKt.secondCallbackAction(function1);
            case 8:
                return PreMatchTabsKt.thirdCallbackAction(function1);
            case 9:
                return ChannelsScreenKt.firstCallbackAction(function1);
            case 10:
                return ChannelsScreenKt.secondCallbackAction(function1);
            case 11:
                return LiveScreenKt.callbackAction(function1);
            case 12:
                return MainScreenKt.firstCallbackAction(function1);
            case 13:
                return MainScreenKt.secondCallbackAction(function1);
            case 14:
                return MainScreenKt.thirdCallbackAction(function1);
            case 15:
                return MainScreenKt.fourthCallbackAction(function1);
            case 16:
                return MainScreenKt.fifthCallbackAction(function1);
            default:
                return TvCardsKt.callbackAction(function1);
        }
    }
}
