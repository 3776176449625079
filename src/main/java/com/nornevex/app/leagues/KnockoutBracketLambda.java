/*
 * Serves two unrelated four-argument callbacks through the same two Object fields, with kind
 * choosing how they are cast. Kind 0 treats first and second as MutableState objects and forwards
 * them, with two s1.e values and two Float values, to applyZoomAndPan on the knockout-bracket
 * class. Every other kind treats first as a List and second as a Function2 and renders one
 * top-league lazy item.
 */
package com.nornevex.app.leagues;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

/** Shared four-argument lambda body; {@code kind} selects the function it calls. */
public final class KnockoutBracketLambda implements Function4 {
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final Object invoke(Object o1, Object o2, Object o3, Object o4) {
        int currentKind = kind;
        switch (currentKind) {
            case 0: {
                final s1.e pan = (s1.e) o1;
                final s1.e centroid = (s1.e) o2;
                // The zoom and rotation arguments stay boxed as Float, so a null here is not
                // caught at this point but is passed on to applyZoomAndPan.
                final Float pzoom = (Float) o3;
                final Float protation = (Float) o4;
                return LeagueTabsContentKt$KnockoutBracket$2$2$1.applyZoomAndPan(
                        (MutableState) first, (MutableState) second, pan, centroid, pzoom, protation);
            }
            default: {
                final LazyItemScope eta = (LazyItemScope) o1;
                // indexInGroup and $changed are kept as Integer rather than unboxed, so null
                // values also pass through to topLeagueItem unchanged.
                final Integer indexInGroup = (Integer) o2;
                final Composer $composer = (Composer) o3;
                final Integer $changed = (Integer) o4;
                return LeaguesHubScreenKt.topLeagueItem(
                        (List) first, (Function2) second, eta, indexInGroup, $composer, $changed);
            }
        }
    }

    /**
     * The first parameter, named topPadding, is stored as kind and selects the branch; fixtures
     * and top become first and second, and their types must match that branch's casts.
     */
    public KnockoutBracketLambda(int topPadding, Object fixtures, Object top) {
        this.kind = topPadding;
        this.first = fixtures;
        this.second = top;
    }
}
