/*
 * Holds up to three captured values and runs one of several single-argument bodies chosen by
 * arity. These bodies either call extrasSection or leagueRowLayout, place a placeable within a
 * layout scope in two different ways, sum prefetch result sizes for a callback, or drop tracked
 * instances from a recompose scope. field2 is always an Int, and its role depends on the branch,
 * for example an upper bound or a token. The secondary constructor builds arity 2 and takes its
 * Int last. Other arities come through the public primary constructor, and any arity from 5 up
 * takes the last branch.
 */
package com.nornevex.app.leagues

import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.runtime.Composition
import androidx.compose.runtime.DerivedState
import androidx.compose.runtime.MutableState
import e0.m2_2
import e0.y2_2
import x.q_2

// Shared single-argument function object; [arity] selects which body runs.
internal class LeagueEffectLambda(
    val field1: Any?,
    val field2: Int,
    val field3: Any?,
    val arity: Int,
) : Function1<Any?, Any?> {
    constructor(f1: y2_2, f3: androidx.compose.ui.layout.h1_2, f2: Int) :
        this(f1, f2, f3, 2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (arity) {
            0 -> {
                return extrasSection(
                    field1 as LeagueExtrasViewModel,
                    field2,
                    p1 as Int,
                    field3 as MutableState<Int?>
                )
            }
            1 -> {
                return leagueRowLayout(
                    field1 as StandingsViewModel,
                    field2,
                    field3 as LeagueSport,
                    p1 as List<*>
                )
            }
            2 -> {
                val modifier = field1 as y2_2
                val placeable = field3 as androidx.compose.ui.layout.h1_2
                val layoutScope = p1 as androidx.compose.ui.layout.h1_2.a_2
                val cursorOffset = modifier.b_3
                val position = modifier.a
                val transformed = modifier.c
                // When modifier.d returns null, layoutResult?.a passes null on to e0.j2_2.a.
                val layoutResult = modifier.d.invoke() as m2_2?
                val cursorRect = e0.j2_2.a(
                    layoutScope,
                    cursorOffset,
                    transformed,
                    layoutResult?.a,
                    false,
                    placeable.a
                )
                val orientation = t.i1_2.Vertical
                val placeableHeight = placeable.b_3
                // position must be updated first, because the y used below is read back from
                // position.a.d(). If that gives 12.6, the placeable goes at x 0, y -13.
                position.a(orientation, cursorRect, field2, placeableHeight)
                androidx.compose.ui.layout.h1_2.a_2.y(layoutScope, placeable, 0, Math.round(-position.a.d()))
                return Unit
            }
            3 -> {
                val modifier = field1 as r.m2_2
                val placeable = field3 as androidx.compose.ui.layout.h1_2
                val layoutScope = p1 as androidx.compose.ui.layout.h1_2.a_2
                // The value is clamped into 0 to field2. The upper bound is applied last, so it
                // decides the result when field2 is negative.
                var large = modifier.a.a.i()
                if (large < 0) { large = 0 }
                val resolvedMax = field2
                if (large > resolvedMax) { large = resolvedMax }
                val isForward = modifier.b_3
                // Both directions give a shift of zero or less. With field2 at 100 and a value of
                // 30, forward gives -70 and otherwise -30. A value of 150 clamps to 100, giving 0
                // or -100.
                val scrollDir = if (isForward) large - resolvedMax else -large
                val vertical = modifier.c
                val xx = if (vertical) 0 else scrollDir
                val yy = if (vertical) scrollDir else 0
                // the scope flag is raised only for the duration of this placement
                layoutScope.a = true
                androidx.compose.ui.layout.h1_2.a_2.z(layoutScope, placeable, xx, yy)
                layoutScope.a = false
                return Unit
            }
            4 -> {
                val callback = field1 as Function1<Any?, Any?>?
                val state = field3 as q_2
                val resultScope = p1 as LazyLayoutPrefetchState.PrefetchResultScope
                if (callback != null) {
                    val count = resultScope.b()
                    var total = 0
                    for (i in 0 until count) {
                        // packed size: low 32 bits for vertical, high 32 bits otherwise
                        total += (if (state.p == t.i1_2.Vertical) {
                            resultScope.a(i) and 0xffffffffL
                        } else {
                            resultScope.a(i) shr 32
                        }).toInt()
                    }
                    // A packed entry (5 shl 32) or 7 adds 7 when state.p is Vertical and 5
                    // otherwise. total is an Int and wraps past Int.MAX_VALUE. With no callback,
                    // no sizes are read.
                    callback.invoke(x.t_2(field2, total))
                }
                return Unit
            }
            else -> {
                val recomposeScope = field1 as androidx.compose.runtime.e
                val instances = field3 as m.j0_2
                val composition = p1 as Composition
                val token = field2
                // Cleanup runs only when the scope still holds this token, its stored instance set
                // equals the captured one and the composition is a runtime.b. Otherwise nothing
                // changes.
                if (recomposeScope.e == token && instances == recomposeScope.f &&
                    composition is androidx.compose.runtime.b
                ) {
                    val metadata = instances.a
                    // Each Long of metadata holds eight one-byte entries, for indices group*8 to
                    // group*8+7. With fewer than two Longs, lastGroup is negative and nothing is
                    // scanned.
                    val lastGroup = metadata.size - 2
                    if (lastGroup >= 0) {
                        var group = 0
                        while (true) {
                            var word = metadata[group]
                            // skip groups whose slots are all empty or deleted
                            if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // Groups before lastGroup scan all 8 entries. For lastGroup the
                                // expression gives 7, and the loop then ends. With four Longs,
                                // groups 0 and 1 scan 8 entries and group 2 scans 7.
                                val slots = 8 - ((group - lastGroup).inv() ushr 31)
                                for (slot in 0 until slots) {
                                    // An entry below 128 has its top bit clear and marks an
                                    // occupied index. word is read once per group, so the slots
                                    // visited here are fixed before any instances.g call runs.
                                    if ((word and 0xffL) < 128L) {
                                        val index = (group shl 3) + slot
                                        val instance = instances.b_3[index]
                                        // An instance whose value in instances.c differs from the
                                        // token goes with the scope to f_2.Z on the observations.
                                        // A DerivedState that observations.b no longer reports
                                        // also goes to f_2.a0 with compositionImpl.q, and to
                                        // recomposeScope.g when that is set. Only then is its
                                        // index removed.
                                        val remove = instances.c[index] != token
                                        if (remove) {
                                            val compositionImpl = composition as androidx.compose.runtime.b
                                            val observations = compositionImpl.n
                                            org.jsoup.helper.f_2.Z(observations, instance, recomposeScope)
                                            if (instance is DerivedState<*>) {
                                                if (!observations.b(instance)) {
                                                    org.jsoup.helper.f_2.a0(compositionImpl.q, instance)
                                                }
                                                val dependencies = recomposeScope.g
                                                if (dependencies != null) {
                                                    dependencies.k(instance)
                                                }
                                            }
                                        }
                                        if (remove) {
                                            instances.g(index)
                                        }
                                    }
                                    word = word shr 8
                                }
                                if (slots != 8) {
                                    break
                                }
                            }
                            if (group == lastGroup) {
                                break
                            }
                            group++
                        }
                    }
                }
                return Unit
            }
        }
    }
}
