/*
 * Packs the arguments of one of three card composables into a single Function2 that Compose calls
 * with a Composer and a changed mask. Each constructor fixes variant: 0 for the String form, 1 for
 * the M3uChannel form and 2 for the Channel form. It stores its arguments in the shared untyped
 * fields. invoke switches on variant, casts the fields back to the types that constructor
 * received, and forwards them together with the two call arguments.
 */
package com.nornevex.app.matchdetail;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.nornevex.app.data.model.Channel;
import com.nornevex.app.data.model.M3uChannel;
import com.nornevex.app.ui.playlist.PlaylistDetailActivityKt;
import com.nornevex.app.ui.tv.component.TvCardsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChannelCardLambda implements Function2 {
    public final int variant;
    /**
     * Holds a String, an M3uChannel or a Channel depending on variant, so the cast in invoke only
     * holds when variant matches the constructor that filled it.
     */
    public final Object item;
    public final Function0 onClick;
    /**
     * Holds a Modifier for variants 0 and 2 but a Function0 for variant 1, so its type follows
     * variant rather than its name.
     */
    public final Object modifier;
    public final boolean selected;
    public final Object label;
    public final int flags;
    public final int extraFlags;

    public ChannelCardLambda(Channel channel, Function0 onClick, Modifier modifier, boolean selected, Function0 label, int flags, int extraFlags) {
        this.variant = 2;
        this.item = channel;
        this.onClick = onClick;
        this.modifier = modifier;
        this.selected = selected;
        this.label = label;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Object primaryObj;
        switch (this.variant) {
            case 0:
                primaryObj = item;
                return LiveScoreCardKt.renderTeamSide((String) primaryObj, (String) label, (Modifier) modifier, selected, onClick, flags, extraFlags, (Composer) composerArg, (Integer) changedArg);
            case 1:
                primaryObj = item;
                return PlaylistDetailActivityKt.renderPlaylistCard((M3uChannel) primaryObj, selected, onClick, (Function0) label, (Function0) modifier, flags, extraFlags, (Composer) composerArg, (Integer) changedArg);
            default:
                primaryObj = item;
                return TvCardsKt.TvChannelCard2((Channel) primaryObj, onClick, (Modifier) modifier, selected, (Function0) label, flags, extraFlags, (Composer) composerArg, (Integer) changedArg);
        }
    }

    /**
     * For variant 1 both label and modifier carry Function0 values, which renderPlaylistCard
     * receives in that order after onClick.
     */
    public ChannelCardLambda(M3uChannel m3uChannel, boolean selected, Function0 onClick, Function0 label, Function0 modifier, int flags, int extraFlags) {
        this.variant = 1;
        this.item = m3uChannel;
        this.selected = selected;
        this.onClick = onClick;
        this.label = label;
        this.modifier = modifier;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    public ChannelCardLambda(String item, String label, Modifier modifier, boolean selected, Function0 onClick, int flags, int extraFlags) {
        this.variant = 0;
        this.item = item;
        this.label = label;
        this.modifier = modifier;
        this.selected = selected;
        this.onClick = onClick;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }
}
