/*
 * Pairs a read-only State with a MutableState and, for each lazy list item, forwards both to one
 * of four detail-sheet item functions picked by kind. All three call arguments are cast before the
 * switch, so a bad argument type fails the same way for every kind.
 */
package com.nornevex.app.leagues;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function3;

/** Shared lazy-item lambda body; {@code kind} selects the composable it calls. */
public final class DetailSheetStateRenderer implements Function3 {
    /**
     * 0 calls the team profile item, 1 the player detail item, 2 the player detail entry; every
     * other value, negatives included, calls playerDetailItem.
     */
    public final int kind;
    public final State readState;
    public final MutableState writeState;

    @Override
    public final Object invoke(Object o1, Object o2, Object o3) {
        int currentKind = kind;
        final LazyItemScope scope = (LazyItemScope) o1;
        final Composer $composer = (Composer) o2;
        final int $changed = (Integer) o3;
        switch (currentKind) {
            case 0: return DetailSheetsKt.renderTeamProfileItem(readState, writeState, scope, $composer, $changed);
            case 1: return DetailSheetsKt.renderPlayerDetailItem(readState, writeState, scope, $composer, $changed);
            case 2: return DetailSheetsKt.renderPlayerDetailEntry(readState, writeState, scope, $composer, $changed);
            default: return DetailSheetsKt.playerDetailItem(readState, writeState, scope, $composer, $changed);
        }
    }

    /**
     * Both states are kept as references, so each render reads the current values of the caller's
     * state objects.
     */
    public DetailSheetStateRenderer(State readState, MutableState writeState, int kind) {
        this.kind = kind;
        this.readState = readState;
        this.writeState = writeState;
    }
}
