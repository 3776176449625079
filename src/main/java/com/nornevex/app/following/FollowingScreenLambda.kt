/*
 * Wraps eleven different one-argument behaviours in a single function type, chosen by id: ids 0 to
 * 9 each have a branch, and any other id falls to the last one. Each instance holds four captured
 * values plus the id. On each call, invoke casts those values and its argument to the types the
 * chosen branch needs. Branches 0 to 6 hand off to list, grid, standings, playlist and web view
 * builders. Branches 7, 8, 9 and the default work inline on the captured references and state
 * objects.
 */
package com.nornevex.app.following

import android.content.Context
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.nornevex.app.auth.data.FollowedPlayer
import com.nornevex.app.auth.data.FollowedTeam
import com.nornevex.app.auth.data.SearchTeam
import com.nornevex.app.leagues.StandingsViewModel
import com.nornevex.app.leagues.onLeagueClicked
import com.nornevex.app.ui.channels.ChannelsViewModel
import com.nornevex.app.ui.compose.ComposeDispatchLambda
import com.nornevex.app.ui.playlist.buildPlaylistDetailItems
import com.nornevex.app.ui.tv.createWebView
import com.nornevex.app.ui.tv.screen.populateChannelGrid
import e0.j1_2
import e0.m0_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import app.text.v_2
import p.c_2
import p.d0_2
import p.e1_2
import p.i_2
import p.k_2
import app.compose.x0_2
import app.compose.y0_2
import z2.h0_2
import z2.i0_2
import z2.l0_2
import z2.n_2

/**
 * The four captured values have no fixed type; what each one means depends entirely on id.
 */
class FollowingScreenLambda(
    val captured1: Any?,
    val captured2: Any?,
    val captured3: Any?,
    val captured4: Any?,
    val id: Int,
) : Function1<Any?, Any?> {
    /**
     * Stores lastCallback in captured2, and callback and secondCallback in captured3 and
     * captured4, with id 5. Branch 5 then passes captured3, captured4 and captured2 to
     * createWebView. So createWebView receives the callbacks in this constructor's own parameter
     * order after url.
     */
    constructor(
        url: String,
        callback: Function1<*, *>,
        secondCallback: Function1<*, *>,
        lastCallback: Function1<*, *>,
    ) : this(url, lastCallback, callback, secondCallback, 5)

    /**
     * Casts happen on each call, not at construction, so an id paired with captured values of
     * other types fails with ClassCastException only when invoked. Generic parts such as Set<Int>
     * are unchecked and are not verified by the cast.
     */
    override fun invoke(arg: Any?): Any? {
        return when (id) {
            0 -> buildSearchSection(
                captured1 as SearchState,
                captured2 as Set<Int>,
                captured3 as (Int) -> String?,
                captured4 as (SearchTeam) -> Unit,
                arg as LazyListScope,
            )

            // Same captures as branch 0 except the first, which is a list of teams rather than the
            // whole SearchState.
            1 -> buildSearchResults(
                captured1 as List<SearchTeam>,
                captured2 as Set<Int>,
                captured3 as (Int) -> String?,
                captured4 as (SearchTeam) -> Unit,
                arg as LazyListScope,
            )

            2 -> {
                addFollowingContent(
                    captured1 as List<FollowedTeam>,
                    captured2 as List<FollowedPlayer>,
                    captured3 as (FollowedTeam) -> Unit,
                    captured4 as (FollowedPlayer) -> Unit,
                    arg as LazyStaggeredGridScope,
                )
            }

            3 -> onLeagueClicked(
                captured1 as StandingsViewModel,
                captured2 as State<*>,
                captured3 as MutableState<Int?>,
                captured4 as MutableState<String?>,
                arg as String,
            )

            4 -> buildPlaylistDetailItems(
                captured1 as State<*>,
                captured2 as Context,
                captured3 as State<String?>,
                captured4 as MutableState<*>,
                arg as LazyListScope,
            )

            5 -> createWebView(
                captured1 as String,
                captured3 as (String) -> Unit,
                captured4 as (String) -> Unit,
                captured2 as (Any?) -> Unit,
                arg as Context,
            )

            6 -> {
                populateChannelGrid(
                    captured1 as List<*>,
                    captured2 as Context,
                    captured3 as ChannelsViewModel,
                    captured4 as State<Boolean>,
                    arg as LazyGridScope,
                )
            }

            7 -> {
                val fieldState = captured1 as j1_2
                val inputService = captured2 as i0_2
                val fieldValue = captured3 as h0_2
                val options = captured4 as n_2
                // Nothing is started when fieldState.b() is false; the branch still returns a
                // fresh m0_2.
                if (fieldState.b()) {
                    val processor = fieldState.d
                    val valueCallback = fieldState.v
                    val actionCallback = fieldState.w
                    // editCallback is built holding this ref while it is still empty, because the
                    // session can only be made after platformService.d has taken the callback. The
                    // ref is filled at the end, so the callback reaches the session from then on.
                    val sessionRef = Ref.ObjectRef<l0_2>()
                    val editCallback = androidx.compose.foundation.text.selection.h0_2(
                        16,
                        processor,
                        valueCallback,
                        sessionRef,
                    )
                    val platformService = inputService.a
                    platformService.d(fieldValue, options, editCallback, actionCallback)
                    val session = l0_2(inputService, platformService)
                    // The same session is recorded in three places: inputService.b, the ref and
                    // fieldState.e.
                    inputService.b.set(session)
                    sessionRef.element = session
                    fieldState.e = session
                }
                m0_2()
            }

            8 -> {
                val target = captured1 as c_2
                val state = captured2 as k_2
                val onUpdate = captured3 as Function1<Any?, Any?>?
                val clampedRef = captured4 as Ref.BooleanRef
                val scope = arg as i_2
                e1_2.g(scope, target.c)
                val valueState = scope.e
                val clamped = c_2.a(target, valueState.value)
                // When the value derived from target and the current value differs, it is written
                // to both target.c.b and state.b, and clampedRef tells the caller afterwards that
                // this happened. onUpdate runs in both cases when it is non-null.
                if (clamped != valueState.value) {
                    target.c.b.value = clamped
                    state.b.value = clamped
                    onUpdate?.invoke(target)
                    scope.a()
                    clampedRef.element = true
                } else {
                    onUpdate?.invoke(target)
                }
                x7.i0_2.a
            }

            9 -> {
                val overrideState: State<*> = captured1 as MutableState<*>
                val transition = captured2 as d0_2
                val scaleRef = captured3 as Ref.FloatRef
                val coroutineScope = captured4 as CoroutineScope
                val frameTime = arg as Long
                val override = overrideState.value as State<*>?
                val playTime = if (override != null) (override.value as Number).toLong() else frameTime
                val startTime = transition.c
                val animations = transition.a
                // A new start or a changed duration scale restarts every animation
                if (startTime == Long.MIN_VALUE || scaleRef.element != e1_2.f(coroutineScope.coroutineContext)) {
                    transition.c = frameTime
                    val content = animations.a
                    val size = animations.c
                    for (index in 0 until size) {
                        (content[index] as d0_2.a_2).o = true
                    }
                    scaleRef.element = e1_2.f(coroutineScope.coroutineContext)
                }
                val scale = scaleRef.element
                // A scale of zero sets every animation straight to its end value and flags it for
                // restart, and it also keeps the division below from dividing by zero.
                if (scale == 0.0f) {
                    val content = animations.a
                    val size = animations.c
                    for (index in 0 until size) {
                        val animation = content[index] as d0_2.a_2
                        val endValue = animation.f.c
                        animation.d.value = endValue
                        animation.o = true
                    }
                } else {
                    // Example: playTime 1000, transition.c 200 and scale 2.0 give elapsed 400. An
                    // animation flagged with o records p as 400, so its own time starts from 0.
                    val elapsed = ((playTime - transition.c) / scale).toLong()
                    val content = animations.a
                    val size = animations.c
                    var allFinished = true
                    for (index in 0 until size) {
                        val animation = content[index] as d0_2.a_2
                        // Animations with n true are skipped; for the others n is recomputed from
                        // the spec after each new value.
                        if (!animation.n) {
                            animation.`this$0`.b.value = false
                            if (animation.o) {
                                animation.o = false
                                animation.p = elapsed
                            }
                            val animationTime = elapsed - animation.p
                            val value = animation.f.f(animationTime)
                            animation.d.value = value
                            val spec = animation.f
                            animation.n = v_2.a(spec, animationTime)
                        }
                        if (!animation.n) {
                            allFinished = false
                        }
                    }
                    // transition.d is true while at least one animation still has n false.
                    transition.d.value = !allFinished
                }
                x7.i0_2.a
            }

            else -> {
                val offsetRef = captured1 as Ref.FloatRef
                val scrollLogic = captured2 as y0_2
                val scrollScope = captured3 as NestedScrollScope
                val shouldStop = captured4 as ComposeDispatchLambda
                val scope = arg as i_2
                // offsetRef holds the amount already applied, so delta is only the new part. For
                // example, a value of 30 after 10 applied gives 20, and offsetRef becomes 30 once
                // that delta is taken.
                val delta = (scope.e.value as Number).toFloat() - offsetRef.element
                if (!x0_2.a(delta)) {
                    // Stop once the scroll no longer consumes the whole delta
                    if (!x0_2.a(delta - scrollLogic.c(scrollScope, delta))) {
                        scope.a()
                        return x7.i0_2.a
                    }
                    offsetRef.element += delta
                }
                // shouldStop is asked with the accumulated offset on every call that reaches this
                // line, and scope.a() runs when it returns true.
                if (shouldStop.invoke(offsetRef.element) as Boolean) {
                    scope.a()
                }
                x7.i0_2.a
            }
        }
    }
}
