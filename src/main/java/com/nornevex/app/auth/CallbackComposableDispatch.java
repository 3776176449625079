/*
 * Bundles a callback, a flags int and a variant number into one Function2 that receives a Composer
 * and an Integer change mask. invoke casts those two arguments and forwards them, together with
 * the captured callback and flags, to one of five screen action functions chosen by variant.
 */
package com.nornevex.app.auth;

import androidx.compose.runtime.Composer;

import com.nornevex.app.following.FollowingScreenKt;
import com.nornevex.app.leagues.LeaguesHubScreenKt;
import com.nornevex.app.ui.block.NoInternetActivityKt;
import com.nornevex.app.ui.tv.screen.TvChannelsScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Composable lambda taking a callback and an int argument; the variant selects the composable to call. */
public final class CallbackComposableDispatch implements Function2 {
    public final Function0 callback;
    public final int flags;
    public final int variant;

    public CallbackComposableDispatch(int flags, int variant, Function0 callback) {
        this.variant = variant;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // The cast followed by unboxing throws ClassCastException if p2 is not an Integer and
        // NullPointerException if it is null.
        int changed = (Integer) p2;

        // Variant 0 goes to the profile menu, 1 to following, 2 to the leagues hub and 3 to TV
        // channels; every other value, negatives included, reaches the no-internet action.
        switch (variant) {
            case 0:
                return ProfileMenuKt.profileMenuAction(callback, flags, composer, changed);
            case 1:
                return FollowingScreenKt.followingScreenAction(callback, flags, composer, changed);
            case 2:
                return LeaguesHubScreenKt.leaguesHubAction(callback, flags, composer, changed);
            case 3:
                return TvChannelsScreenKt.tvChannelsAction(callback, flags, composer, changed);
            default:
                return NoInternetActivityKt.noInternetAction(callback, flags, composer, changed);
        }
    }
}
