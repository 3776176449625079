/*
 * Packs five lambda bodies into one Function1, and the integer kind, fixed at construction,
 * selects which body each invoke runs. Kinds 0 and 1 fill a lazy grid for the channel and
 * playlist-detail screens. Kind 2 draws the content and then a clamped, pixel-aligned cursor line,
 * and kind 3 copies text-field state onto an input target. Any other kind runs an event step and
 * returns whether an event was found. Each kind reads the five Any? fields through unchecked
 * casts, so a caller must store values of the types that kind's branch expects.
 */
package com.nornevex.app.ui.compose

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.text.input.internal.LegacyPlatformTextInputServiceAdapter
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.input.OffsetMapping
import com.nornevex.app.data.model.Channel
import com.nornevex.app.ui.playlist.PlaylistDetailViewModel
import com.nornevex.app.ui.playlist.playlistDetailGridContent
import e0.j1_2
import e0.m2_2
import e0.u1_2
import kotlin.jvm.internal.Ref
import kotlin.math.floor
import kotlin.math.round
import n0.g_2
import app.compose.i2_2
import app.compose.x0_2
import app.compose.y0_2
import z2.n_2

/**
 * One [Function1] standing for several lambda bodies; [kind] picks the body and the five captured
 * values are shared between them.
 */
class ComposeDispatchLambda : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // A mismatch between kind and the stored field types can surface only when invoke runs,
        // not when the object is built.
        when (kind) {
            0 -> {
                // Grid content of the channels screen.
                return channelGridContent(
                    channelGridContentItems as List<Channel>,
                    channelGridContentFavs as Context,
                    channelGridContentSelectedId as Set<String>,
                    channelGridContentFocusRequested as Function1<String, Unit>,
                    channelGridContentBody as MutableState<Boolean>,
                    p1 as LazyGridScope,
                )
            }
            // This kind uses the same slots as kind 0 but reads them as State wrappers and a view
            // model, so the two kinds need differently typed captures.
            1 -> {
                // Grid content of the playlist detail screen.
                return playlistDetailGridContent(
                    channelGridContentItems as State<List<Channel>>,
                    channelGridContentFavs as Context,
                    channelGridContentSelectedId as PlaylistDetailViewModel,
                    channelGridContentFocusRequested as State<Set<String>>,
                    channelGridContentBody as MutableState<Boolean>,
                    p1 as LazyGridScope,
                )
            }
            2 -> {
                // Draws the content, then the text cursor on top of it.
                val cursorState = channelGridContentItems as g_2
                val offsetMapping = channelGridContentFavs as OffsetMapping
                val textValue = channelGridContentSelectedId as z2.h0_2
                val fieldState = channelGridContentFocusRequested as j1_2
                val brush = channelGridContentBody as t1.j1_2
                val scope = p1 as ContentDrawScope
                scope.drawContent()
                // When the value read into alpha is exactly zero, only the content is drawn and no
                // cursor.
                val alpha = cursorState.c.d()
                if (alpha != 0f) {
                    // Only the upper 32 bits of textValue.b are taken before they are mapped
                    // through offsetMapping.b.
                    val offset = offsetMapping.b((textValue.b shr 32).toInt())
                    val layoutResult: m2_2? = fieldState.d()
                    val textLayout = layoutResult?.a
                    // Without a layout result the rectangle is all zeros, so the cursor ends up at
                    // x = halfWidth with zero height.
                    val cursorRect = if (textLayout != null) {
                        textLayout.c(offset)
                    } else {
                        s1.f_2(0f, 0f, 0f, 0f)
                    }
                    // The width in pixels is floored and then raised to at least 1, so 2.6 px
                    // gives 2 and 0.4 px gives 1.
                    var cursorWidth = floor(with(scope) { u1_2.a.toPx() })
                    if (cursorWidth < 1f) {
                        cursorWidth = 1f
                    }
                    val halfWidth = cursorWidth / 2
                    // Clamping keeps the whole line inside the draw area: with width 2 (half 1) in
                    // a 100 px area, an x of 99.4 + 1 = 100.4 is pulled back to 99. The lower
                    // bound is checked last, so it wins when the area is narrower than the cursor.
                    var cursorX = cursorRect.a + halfWidth
                    val maxX = scope.size.width - halfWidth
                    if (cursorX > maxX) {
                        cursorX = maxX
                    }
                    if (cursorX < halfWidth) {
                        cursorX = halfWidth
                    }
                    // Odd widths are centred on a half pixel, even widths on a whole one.
                    val alignedX = if (cursorWidth.toInt() % 2 == 1) {
                        // For example, width 3 with x 10.2 gives 10.5, and width 2 with x 10.6
                        // gives 11.
                        floor(cursorX) + 0.5f
                    } else {
                        round(cursorX)
                    }
                    // Offsets packed as x in the high and y in the low 32 bits.
                    val start = (alignedX.toRawBits().toLong() shl 32) or
                        (cursorRect.b.toRawBits().toLong() and 0xffffffffL)
                    val end = (alignedX.toRawBits().toLong() shl 32) or
                        (cursorRect.d.toRawBits().toLong() and 0xffffffffL)
                    v1.d_2.f(scope, brush, start, end, cursorWidth, alpha, 432)
                }
                return Unit
            }
            3 -> {
                // Passes the text field's current state on to the input target.
                val value = channelGridContentItems as z2.h0_2
                val adapter: LegacyPlatformTextInputServiceAdapter =
                    channelGridContentFavs as androidx.compose.foundation.text.input.internal.d_2
                val options = channelGridContentSelectedId as n_2
                val selection = channelGridContentBody as androidx.compose.foundation.text.selection.h0_2
                val callback = channelGridContentFocusRequested as Function1<Any?, Unit>
                val target = p1 as androidx.compose.foundation.text.input.internal.f_2
                // When adapter.a is null, the last three target fields are overwritten with null
                // rather than left as they were.
                val node = adapter.a
                target.h = value
                target.i = options
                target.c = selection
                target.d = callback
                target.e = node?.k1()
                target.f = node?.D0()
                target.g = node?.viewConfiguration
                return Unit
            }
            else -> {
                // Every kind other than 0 to 3 reaches this branch. It returns true only when
                // y0_2.e yields an event, and only then are the three Ref holders updated.
                val updatePrevSliderState = channelGridContentItems as y0_2
                val eventAttemptState = channelGridContentFavs as Ref.ObjectRef<y0_2.a_2>
                val sliderState = channelGridContentSelectedId as Ref.FloatRef
                val stateRecord = channelGridContentFocusRequested as i2_2
                val notificationState = channelGridContentBody as Ref.BooleanRef
                val target = p1 as Float
                val event = y0_2.e(updatePrevSliderState.e_2)
                if (event != null) {
                    updatePrevSliderState.f(event)
                    // The held value is replaced by merging it with the new event, and the float
                    // is recomputed from the merged result before it is compared with target.
                    val merged = eventAttemptState.element.a(event)
                    eventAttemptState.element = merged
                    sliderState.element = stateRecord.k(stateRecord.g(merged.a))
                    // notificationState becomes the negation of x0_2.a applied to the difference
                    // between the new float and target.
                    notificationState.element = !x0_2.a(sliderState.element - target)
                }
                return event != null
            }
        }
    }

    /**
     * This value is fixed at construction, and any value outside 0 to 3 selects the final branch.
     */
    val kind: Int
    /**
     * These are generic slots whose type depends on kind; their names fit only the grid kinds.
     */
    val channelGridContentItems: Any?
    val channelGridContentFavs: Any?
    val channelGridContentSelectedId: Any?
    val channelGridContentBody: Any?
    val channelGridContentFocusRequested: Any?

    constructor(
        value: z2.h0_2,
        adapter: androidx.compose.foundation.text.input.internal.d_2,
        options: n_2,
        selection: androidx.compose.foundation.text.selection.h0_2,
        callback: Function1<*, *>,
    ) {
        // This constructor always yields kind 3. It puts callback in the slot that invoke reads as
        // the callback and selection in the body slot.
        this.kind = 3
        this.channelGridContentItems = value
        this.channelGridContentFavs = adapter
        this.channelGridContentSelectedId = options
        this.channelGridContentBody = selection
        this.channelGridContentFocusRequested = callback
    }

    /**
     * This constructor accepts any kind with no check that the five values fit that kind's casts.
     */
    constructor(
        items: Any?,
        favs: Any?,
        selectedId: Any?,
        focusRequested: Any?,
        body: Any?,
        kind: Int,
    ) {
        this.kind = kind
        this.channelGridContentItems = items
        this.channelGridContentFavs = favs
        this.channelGridContentSelectedId = selectedId
        this.channelGridContentFocusRequested = focusRequested
        this.channelGridContentBody = body
    }
}
