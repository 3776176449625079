/*
 * Packages a Playlist, a click action, a Modifier and two ints into a composable Function2.
 * classId, the last constructor argument, sends invoke to ChannelsScreenKt.updatePlaylistCard for
 * 0 and to TvCardsKt.TvPlaylistCard2 for any other value. Each target gets the same captures,
 * followed by the Composer and Integer from invoke.
 */
package com.nornevex.app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.nornevex.app.data.model.Playlist;
import com.nornevex.app.ui.tv.component.TvCardsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlaylistCardLambda implements Function2 {
    public final int classId;
    public final Function0 onClick;
    public final Modifier modifier;
    public final int firstFlags;
    public final int secondFlags;
    public final Playlist playlist;

    public PlaylistCardLambda(Playlist playlist, Function0 function0, Modifier modifier, int i, int i2, int i3) {
        // The two ints before it are forwarded unchanged; only this last one selects the target.
        this.classId = i3;
        this.playlist = playlist;
        this.onClick = function0;
        this.modifier = modifier;
        this.firstFlags = i;
        this.secondFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return ChannelsScreenKt.updatePlaylistCard(this.playlist, this.onClick, this.modifier, this.firstFlags, this.secondFlags, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return TvCardsKt.TvPlaylistCard2(this.playlist, this.onClick, this.modifier, this.firstFlags, this.secondFlags, composer2, intValue2);
        }
    }
}
