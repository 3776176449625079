// Stands in for androidx.tv:tv-material (androidx.tv.material3), which no registry here serves:
// the clickable Surface and the ClickableSurfaceDefaults members the TV screens call, built on
// Compose foundation. As in tv-material, focus drives the look: while the surface holds focus it
// takes the focused container colour and border and grows to the focused scale.
package androidx.tv.material3

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/** A surface that reacts to D-pad focus and clicks (centre/Enter as well as touch). */
@Composable
fun Surface(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    shape: ClickableSurfaceShape,
    colors: ClickableSurfaceColors,
    scale: ClickableSurfaceScale,
    border: ClickableSurfaceBorder = ClickableSurfaceDefaults.border(),
    content: @Composable BoxScope.() -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val focused by interactionSource.collectIsFocusedAsState()
    val currentScale by animateFloatAsState(if (focused) scale.focusedScale else 1f, label = "tvSurfaceScale")
    val currentBorder = if (focused) border.focusedBorder else border.border
    Box(
        // The caller's modifier comes first so its focusRequester and key handlers attach to the
        // focus target made by clickable.
        modifier = modifier
            .graphicsLayer {
                scaleX = currentScale
                scaleY = currentScale
            }
            .then(
                if (currentBorder === Border.None) Modifier
                else Modifier.border(currentBorder.border, currentBorder.shape)
            )
            .background(if (focused) colors.focusedContainerColor else colors.containerColor, shape.shape)
            .clip(shape.shape)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                role = Role.Button,
                onClick = onClick,
            ),
        propagateMinConstraints = true,
        content = content,
    )
}

class Border(val border: BorderStroke, val shape: Shape = RectangleShape) {
    companion object {
        val None = Border(BorderStroke(0.dp, Color.Transparent))
    }
}

class ClickableSurfaceShape internal constructor(val shape: Shape)

class ClickableSurfaceColors internal constructor(val containerColor: Color, val focusedContainerColor: Color)

class ClickableSurfaceScale internal constructor(val focusedScale: Float)

class ClickableSurfaceBorder internal constructor(val border: Border, val focusedBorder: Border)

object ClickableSurfaceDefaults {
    fun shape(shape: Shape) = ClickableSurfaceShape(shape)

    fun colors(containerColor: Color, focusedContainerColor: Color) =
        ClickableSurfaceColors(containerColor, focusedContainerColor)

    fun scale(focusedScale: Float) = ClickableSurfaceScale(focusedScale)

    fun border(border: Border = Border.None, focusedBorder: Border = Border.None) =
        ClickableSurfaceBorder(border, focusedBorder)
}
