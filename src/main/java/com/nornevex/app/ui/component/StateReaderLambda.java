/*
 * Turns a single MutableState into a no-argument function whose action depends on kind. Kinds 0 to
 * 22 hand the state to a screen-level helper that dismisses a countdown, switches a filter, or
 * shows or hides a dialog or menu. Kinds 23 to 27 read the current value back, and kinds 25 to 27
 * report a null LayoutCoordinates. Kind 28 wraps the stored Function1 in a CallbackWrapper, and
 * every other kind wraps it in a CallbackHolder.
 */
package com.nornevex.app.ui.component;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.layout.LayoutCoordinates;

import com.nornevex.app.ui.compose.ChannelsScreenKt;
import com.nornevex.app.ui.compose.MainScreenKt;
import com.nornevex.app.ui.playlist.PlaylistDetailActivityKt;
import com.nornevex.app.ui.tv.screen.TvChannelsScreenKt;
import com.nornevex.app.ui.tv.screen.TvMoreScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import v.ErrorReporter;

import x.CallbackWrapper;

import y.CallbackHolder;

public final class StateReaderLambda implements Function0 {
    public final int kind;
    public final MutableState state;

    public StateReaderLambda(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return EventCountdownBarKt.dismissCountdown(this.state);
            case 1:
                return ChannelsScreenKt.clearSearchText(this.state);
            case 2:
                return ChannelsScreenKt.disableFavouriteFilter(this.state);
            case 3:
                return ChannelsScreenKt.enableFavouriteFilter(this.state);
            case 4:
                return ChannelsScreenKt.dismissChannelSheet(this.state);
            case 5:
                return MainScreenKt.clearLeagueSelection(this.state);
            case 6:
                return MainScreenKt.dismissNotice(this.state);
            case 7:
                return MainScreenKt.openLiveSchedule(this.state);
            case 8:
                return PlaylistDetailActivityKt.showDialog(this.state);
            case 9:
                return PlaylistDetailActivityKt.dismissDialog(this.state);
            case 10:
                return PlaylistDetailActivityKt.showMenu(this.state);
            case 11:
                return PlaylistDetailActivityKt.dismissMenu(this.state);
            case 12:
                return PlaylistDetailActivityKt.toggleState(this.state);
            case 13:
                return TvChannelsScreenKt.selectChannelsFilter(this.state);
            case 14:
                return TvChannelsScreenKt.selectPlaylistsFilter(this.state);
            case 15:
                return TvChannelsScreenKt.selectFavouritesFilter(this.state);
            case 16:
                return TvMoreScreenKt.showCopyrightDialog(this.state);
            case 17:
                return TvMoreScreenKt.showDisclaimerDialog(this.state);
            case 18:
                return TvMoreScreenKt.hidePrivacyDialog(this.state);
            case 19:
                return TvMoreScreenKt.hideCopyrightDialog(this.state);
            case 20:
                return TvMoreScreenKt.hideDisclaimerDialog(this.state);
            case 21:
                return TvMoreScreenKt.hideContactDialog(this.state);
            case 22:
                return TvMoreScreenKt.showPrivacyDialog(this.state);
            case 23: {
                State state = this.state;
                // This branch allows a null state field and returns null for it, while kinds 24 to
                // 29 call getValue on the field directly.
                if (state != null) {
                    return (List) state.getValue();
                }
                return null;
            }
            case 24: {
                Boolean value = (Boolean) this.state.getValue();
                // The unboxing call discards its result but dereferences value, so a null Boolean
                // throws NullPointerException here instead of being returned.
                value.booleanValue();
                return value;
            }
            case 25: {
                LayoutCoordinates value = (LayoutCoordinates) this.state.getValue();
                // A missing value is passed to ErrorReporter.report, then okio.a_2.i is called,
                // and null is returned if neither call throws.
                if (value == null) {
                    ErrorReporter.report("Required value was null.");
                    okio.a_2.i();
                    value = null;
                }
                return value;
            }
            case 26: {
                LayoutCoordinates value = (LayoutCoordinates) this.state.getValue();
                // Same handling as kind 25; the three kinds differ only in the number a caller
                // passes.
                if (value == null) {
                    ErrorReporter.report("Required value was null.");
                    okio.a_2.i();
                    value = null;
                }
                return value;
            }
            case 27: {
                LayoutCoordinates value = (LayoutCoordinates) this.state.getValue();
                if (value == null) {
                    ErrorReporter.report("Required value was null.");
                    okio.a_2.i();
                    value = null;
                }
                return value;
            }
            case 28:
                // The state's Function1 is read once at invoke time, so the returned wrapper keeps
                // that function even if the state later changes.
                return new CallbackWrapper((Function1) this.state.getValue());
            default:
                // Any kind outside 0 to 28, including negatives, lands here and wraps the current
                // Function1 in a CallbackHolder.
                return new CallbackHolder((Function1) this.state.getValue());
        }
    }
}
