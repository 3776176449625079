/*
 * Moves a row vertically by the shared drag offset only while that row is the one being dragged.
 * All other rows get zero translation.
 */
package com.nornevex.app.following

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class DraggableTeamDragGraphics(
    private val isDragging: Boolean,
    private val dragOffset: MutableState<Float>,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.translationY = if (isDragging) dragOffset.value else 0f
    }
}
