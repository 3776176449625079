/*
 * Binds a Context, a Channel and a MutableState into a no-argument click action that calls one
 * ChannelsScreenKt helper and returns Unit. classId 0 plays the channel, 1 copies its URL, and any
 * other value shares it. In each case the state passed in is handed to the chosen helper along
 * with the context and channel.
 */
package com.nornevex.app.ui.compose;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.nornevex.app.data.model.Channel;

import kotlin.jvm.functions.Function0;

public final class ChannelClickLambda implements Function0 {
    /**
     * Chosen by the caller at construction and not range-checked, so values above 1 behave as the
     * share action.
     */
    public final int classId;
    public final Channel channel;
    public final MutableState state;
    public final Context context;

    public ChannelClickLambda(Context context, Channel channel, MutableState mutableState, int i) {
        this.classId = i;
        this.context = context;
        this.channel = channel;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                Context context = this.context;
                Channel channel = this.channel;
                MutableState channelForExternalPlayer = this.state;
                ChannelsScreenKt.playChannelAndDismiss(context, channel, channelForExternalPlayer);
                return kotlin.Unit.INSTANCE;
            case 1:
                Context context2 = this.context;
                Channel channel2 = this.channel;
                MutableState copyFailedMessage = this.state;
                ChannelsScreenKt.copyChannelUrl(context2, channel2, copyFailedMessage);
                return kotlin.Unit.INSTANCE;
            default:
                Context context3 = this.context;
                Channel channel3 = this.channel;
                MutableState shareFailedMessage = this.state;
                ChannelsScreenKt.shareChannelUrl(context3, channel3, shareFailedMessage);
                return kotlin.Unit.INSTANCE;
        }
    }
}
