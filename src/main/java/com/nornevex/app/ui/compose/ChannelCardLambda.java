/*
 * Packages a composable call and its arguments into a Function2 that is invoked with a Composer
 * and an Integer. The constructor used picks the target: the Channel constructor sets classId 0
 * and calls ChannelsScreenKt.updateChannelItem, while the String constructor sets 1 and calls
 * TvCardsKt.TvFilterChip2. firstExtra and secondExtra are untyped, so each branch casts them back
 * to the types its constructor stored.
 */
package com.nornevex.app.ui.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.nornevex.app.data.model.Channel;
import com.nornevex.app.ui.tv.component.TvCardsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChannelCardLambda implements Function2 {
    /**
     * Set only by the constructors; any value other than 0 goes to the filter-chip branch, which
     * casts item to String.
     */
    public final int classId;
    public final Object item;
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean selected;
    public final Object firstExtra;
    public final Object secondExtra;
    /**
     * Both int constructor arguments are forwarded unchanged, ahead of the Composer and the
     * Integer from invoke.
     */
    public final int firstFlags;
    public final int secondFlags;

    public ChannelCardLambda(Channel channel, Function0 function0, Modifier modifier, boolean z, Function0 function02, Function0 function03, int i, int i2) {
        this.classId = 0;
        this.item = channel;
        this.onClick = function0;
        this.modifier = modifier;
        this.selected = z;
        this.firstExtra = function02;
        this.secondExtra = function03;
        this.firstFlags = i;
        this.secondFlags = i2;
    }

    /**
     * Argument order differs from the field order: the Integer goes to firstExtra and the focus
     * target to secondExtra.
     */
    public ChannelCardLambda(String str, Integer num, boolean z, Function0 function0, Modifier modifier, androidx.compose.ui.focus.d_2 focusTarget, int i, int i2) {
        this.classId = 1;
        this.item = str;
        this.firstExtra = num;
        this.selected = z;
        this.onClick = function0;
        this.modifier = modifier;
        this.secondExtra = focusTarget;
        this.firstFlags = i;
        this.secondFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Channel channel = (Channel) this.item;
                Function0 function0 = (Function0) this.firstExtra;
                Function0 function02 = (Function0) this.secondExtra;
                // invoke expects a Composer first and an Integer second; other types throw
                // ClassCastException.
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return ChannelsScreenKt.updateChannelItem(channel, this.onClick, this.modifier, this.selected, function0, function02, this.firstFlags, this.secondFlags, composer, intValue);
            default:
                String str = (String) this.item;
                Integer num = (Integer) this.firstExtra;
                androidx.compose.ui.focus.d_2 focusTarget = (androidx.compose.ui.focus.d_2) this.secondExtra;
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return TvCardsKt.TvFilterChip2(str, num, this.selected, this.onClick, this.modifier, focusTarget, this.firstFlags, this.secondFlags, composer2, intValue2);
        }
    }
}
