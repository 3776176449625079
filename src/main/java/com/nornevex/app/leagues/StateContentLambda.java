/*
 * Content taking a scope, a Composer and an Integer, built around one untyped value and a
 * MutableState. For kind 0 the value is cast to State and passed with a ColumnScope to
 * CoachDetailSheetKt. For any other kind it is cast to List and passed with a LazyItemScope to a
 * hub list item.
 */
package com.nornevex.app.leagues;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.List;

import kotlin.jvm.functions.Function3;

public final class StateContentLambda implements Function3 {
    public final int kind;
    public final Object value;
    public final State state;

    public StateContentLambda(Object value, MutableState state, int kind) {
        this.kind = kind;
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                {
                    State value = (State) this.value;
                    ColumnScope columnScope = (ColumnScope) obj;
                    Composer composer = (Composer) obj2;
                    int intValue = (Integer) obj3;
                    return CoachDetailSheetKt.sheetContent(value, state, columnScope, composer, intValue);
                }
            default:
                // Casting state back to MutableState always succeeds, because the final field is
                // set only from the constructor's MutableState parameter.
                return LeaguesHubScreenKt.hubListItem((List) this.value, (MutableState) state, (LazyItemScope) obj, (Composer) obj2,
                        (Integer) obj3);
        }
    }
}
