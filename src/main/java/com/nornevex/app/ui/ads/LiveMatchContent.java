/*
 * Holds arguments for one of two composables and forwards them, with the Composer and Integer
 * flags, when invoked. The MatchItem constructor sets kind 1, which leads to
 * LiveScreenKt.matchCard. The other constructor sets kind 0, which leads to
 * SupportGateActivityKt.invokeSupportGateContent. The fields item, modifier, first and second are
 * typed Object and hold different types per kind, cast back in invoke.
 */
package com.nornevex.app.ui.ads;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import com.nornevex.app.data.model.MatchItem;
import com.nornevex.app.ui.compose.LiveScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import p.d0_2;

public final class LiveMatchContent implements Function2 {
    /**
     * Fixed by the constructor chosen: 1 for the MatchItem one, 0 for the other.
     */
    public final int kind;
    public final long color;
    public final Function0 onClick;
    public final int size;
    /**
     * For kind 1 this field and the next three hold a MatchItem, a Modifier and two Booleans. For
     * kind 0 they hold two Function0 values, a d0_2.a_2 and a State.
     */
    public final Object item;
    public final Object modifier;
    public final Object first;
    public final Object second;
    public final int index;

    public LiveMatchContent(MatchItem item, long color, Function0 onClick, Modifier modifier, Boolean first, Boolean second, int size, int index) {
        this.kind = 1;
        this.item = item;
        this.color = color;
        this.onClick = onClick;
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.size = size;
        this.index = index;
    }

    /**
     * Takes the same long, Function0 and two ints as the other constructor but in a different
     * order; the parameter types alone decide that kind is 0.
     */
    public LiveMatchContent(long color, Function0 onClick, int size, Function0 item, Function0 modifier, d0_2.a_2 first, State second, int index) {
        this.kind = 0;
        this.color = color;
        this.onClick = onClick;
        this.size = size;
        this.item = item;
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.index = index;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int __composable_kind = kind;
        switch (__composable_kind) {
            case 0 -> {
                final Composer $composer = (Composer) p1;
                final int $changed = (Integer) p2;
                // Local names shift: item and modifier become first and second, and the fields
                // first and second become first2 and second2. All four are forwarded in that order
                // after size.
                Function0 first = (Function0) this.item;
                Function0 second = (Function0) this.modifier;
                State first2 = (State) this.first;
                State second2 = (State) this.second;
                return SupportGateActivityKt.invokeSupportGateContent(color, onClick, size, first, second, first2, second2, index, $composer, $changed);
            }
            // Reached for any kind other than 0. Only the MatchItem constructor sets another
            // value, 1.
            default -> {
                final Composer $composer = (Composer) p1;
                final int $changed = (Integer) p2;
                MatchItem mid = (MatchItem) this.item;
                Modifier sb = (Modifier) this.modifier;
                Boolean sf = (Boolean) this.first;
                Boolean tf = (Boolean) this.second;
                return LiveScreenKt.matchCard(mid, color, onClick, sb, sf, tf, size, index, $composer, $changed);
            }
        }
    }
}
