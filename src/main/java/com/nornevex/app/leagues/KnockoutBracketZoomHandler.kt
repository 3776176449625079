/*
 * Handles pointer input for the bracket by running detectTransformGestures and passing each
 * transform event to applyZoomAndPan. That function writes the scale and offset MutableState
 * objects given to the constructor, so whoever built the handler sees each change.
 */
package com.nornevex.app.leagues

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

private class KnockoutBracketZoomHandler(
    private val scale: MutableState<Float>,
    private val offset: MutableState<Offset>
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // detectTransformGestures keeps handling gestures until the pointer-input coroutine is
        // cancelled, calling this lambda once per transform event.
        detectTransformGestures { centroid, pan, zoom, rotation ->
            applyZoomAndPan(scale, offset, centroid, pan, zoom, rotation)
        }
    }

    companion object {
        /** Multiplies the scale by the pinch factor (clamped to 0.25..3) and moves the offset by the drag delta. */
        fun applyZoomAndPan(scale: MutableState<Float>, offset: MutableState<Offset>, centroid: Offset, pan: Offset, zoom: Float, rotation: Float) {
            // Example: scale 2.5 with zoom 1.5 gives 3.75, clamped to 3; a zoom of 1 leaves the
            // scale unchanged.
            val newScale = (scale.value * zoom).coerceIn(0.25f, 3f)
            scale.value = newScale
            // The pan delta is added as is, without dividing by the scale.
            offset.value = offset.value + pan
        }
    }
}
