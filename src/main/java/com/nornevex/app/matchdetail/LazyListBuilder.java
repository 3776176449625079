/*
 * Serves as a one-argument callback in two roles: filling a lazy list with season stat items, or
 * shifting a selectable color state by a fixed amount. The target and amount are fixed at
 * construction, and their meaning depends on the variant.
 */
package com.nornevex.app.matchdetail;

import androidx.compose.foundation.lazy.LazyListScope;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import animation.LazyItemWrapper;

import core.UnitResult;

import geometry.ColorValue;

import interaction.SelectableColorState;

public final class LazyListBuilder implements Function1 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    /**
     * An ArrayList of stats for variant 0; a SelectableColorState for any other variant.
     */
    public final Object target;
    /**
     * In variant 0 this is passed to the list builder; in the other variant it is the offset added
     * to the packed color.
     */
    public final long amount;

    public LazyListBuilder(Object target, long amount, int variant) {
        this.variant = variant;
        this.target = target;
        this.amount = amount;
    }

    @Override
    public final Object invoke(Object argument) {
        int variant = this.variant;
        long amount = this.amount;
        Object target = this.target;
        switch (variant) {
            case 0:
                return PlayerProfileSheetKt.seasonStatsItems((ArrayList) target, amount, (LazyListScope) argument);
            default:
                {
                    SelectableColorState selectableState = (SelectableColorState) target;
                    // The new packed value is the argument's current color plus amount, computed
                    // by ColorValue.add. The argument must be a LazyItemWrapper whose value is a
                    // ColorValue.
                    long updated = ColorValue.add(((ColorValue) ((LazyItemWrapper) argument).getValue()).packedValue, amount);
                    SelectableColorState.Companion companion = SelectableColorState.Companion;
                    // The state is updated before onUpdate runs, so the callback sees the new
                    // value.
                    selectableState.update(updated);
                    selectableState.onUpdate.invoke();
                    return UnitResult.INSTANCE;
                }
        }
    }
}
