/*
 * Adapts two different composable item renderers to Kotlin's two-argument Function2, taking a
 * Composer and an Integer. The constructor chosen fixes mode: the M3uChannel constructor sets mode
 * 0 and stores four Function0 callbacks, while the String constructor sets mode 1 and stores
 * s.c_2, Modifier and Function3 values in the same untyped fields. invoke casts the fields back
 * according to mode, so the field types only line up with the constructor that set them.
 */
package com.nornevex.app.ui.playlist;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.nornevex.app.data.model.M3uChannel;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import x7.i0_2;

import y0.n_2;

public final class PlaylistChannelItemContent implements Function2 {
    public final int mode;
    public final Object channel;
    public final boolean enabled;
    public final Function0 onClick;
    public final Object onEdit;
    public final Object modifier;
    public final Function itemContent;
    public final int position;

    /**
     * Sets mode 0; here modifier and itemContent both hold Function0 callbacks despite their
     * names, and invoke casts them back as such.
     */
    public PlaylistChannelItemContent(M3uChannel m3uChannel, boolean enabled, Function0 onClick, Function0 onEdit, Function0 modifier, Function0 itemContent, int position) {
        this.mode = 0;
        this.channel = m3uChannel;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onEdit = onEdit;
        this.modifier = modifier;
        this.itemContent = itemContent;
        this.position = position;
    }

    /**
     * Sets mode 1 and stores the String label in channel, so the mode 0 cast to M3uChannel is
     * never reached for this instance.
     */
    public PlaylistChannelItemContent(String channel, boolean enabled, s.c_2 onEdit, Modifier modifier, Function3 itemContent, Function0 onClick, int position) {
        this.mode = 1;
        this.channel = channel;
        this.enabled = enabled;
        this.onEdit = onEdit;
        this.modifier = modifier;
        this.itemContent = itemContent;
        this.onClick = onClick;
        this.position = position;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (mode) {
            case 0: {
                M3uChannel channel = (M3uChannel) this.channel;
                Function0 onEdit = (Function0) this.onEdit;
                Function0 modifier = (Function0) this.modifier;
                Function0 itemContent = (Function0) this.itemContent;
                Composer composer = (Composer) composerArg;
                // In mode 0 the Integer argument is unboxed and passed on unchanged.
                int intValue = (Integer) changedArg;
                return PlaylistDetailActivityKt.channelItemContent(channel, enabled, onClick, onEdit, modifier, itemContent, position, composer, intValue);
            }
            default: {
                String channel2 = (String) this.channel;
                s.c_2 onEdit2 = (s.c_2) this.onEdit;
                Modifier modifier2 = (Modifier) this.modifier;
                Function3 itemContent2 = (Function3) this.itemContent;
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // The value passed on is built from position with its lowest bit forced on, so
                // position 4 gives 4 | 1 = 5 and position 5 stays 5, before it goes through n_2.v.
                int phien = n_2.v(position | 1);
                s.g_2.c(channel2, enabled, onEdit2, modifier2, itemContent2, onClick, composer2, phien);
                // Mode 1 returns i0_2.a rather than anything from the call above.
                return i0_2.a;
            }
        }
    }
}
