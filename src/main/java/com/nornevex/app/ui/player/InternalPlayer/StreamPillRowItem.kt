/*
 * Draws one stream choice as a rounded pill inside a lazy row. The pill shows the title of the
 * item at the given index and is styled by two checks: whether that index is the selected one, and
 * whether the pill has focus. A click passes the index to onSelect. Each pill tracks its own focus
 * through a remembered interaction source.
 */
package com.nornevex.app.ui.player.InternalPlayer

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nornevex.app.data.model.Stream

/**
 * Holds state for the whole row, while each invoke draws only the pill for one index.
 */
class StreamPillRowItem(
    private val items: List<Any>,
    private val selectedIndex: Int,
    private val focusedIndex: Int,
    private val onSelect: Function1<Int, Unit>
) {

    @Composable
    operator fun invoke(
        lazyItemScope: LazyItemScope,
        index: Int
    ) {
        // Every entry must be a Stream, because the cast throws ClassCastException for any other
        // element; an index outside items throws as well.
        val item = items[index] as Stream
        // Selection and focus are plain index comparisons, so a selectedIndex or focusedIndex that
        // matches no item, such as -1, marks no pill.
        val isStreamSelected = index == selectedIndex
        // A missing title falls back to a one-based label, so index 2 shows as Stream 3.
        val streamTitle = item.title ?: "Stream ${index + 1}"
        // The focusable modifier below reports focus into this remembered source, and
        // collectIsFocusedAsState turns that into state that drives the outline.
        val pillInteractionSource = remember { MutableInteractionSource() }
        val fIsStreamFocused by pillInteractionSource.collectIsFocusedAsState()
        // A pill is outlined when it is the row's focused index or holds focus itself
        val fIsFocused = index == focusedIndex || fIsStreamFocused
        val pillShape = RoundedCornerShape(50.dp)
        // Clip comes first so the background is rounded. When the pill is unfocused, the border is
        // drawn at zero width in a transparent colour. Padding comes last, so the whole pill,
        // padding included, can be clicked and focused.
        Box(
            modifier = Modifier
                .clip(pillShape)
                .background(Color.White.copy(alpha = if (isStreamSelected) 0.22f else 0.12f))
                .border(
                    width = if (fIsFocused) 2.dp else 0.dp,
                    color = if (fIsFocused) Color.White else Color.Transparent,
                    shape = pillShape
                )
                .focusable(interactionSource = pillInteractionSource)
                .clickable { onSelect(index) }
                .padding(horizontal = 16.dp, vertical = 9.dp),
            contentAlignment = Alignment.Center
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The white check badge appears only on the selected pill, 6 dp before the title.
                if (isStreamSelected) {
                    Box(
                        modifier = Modifier
                            .size(18.dp)
                            .clip(CircleShape)
                            .background(Color.White),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Check,
                            contentDescription = null,
                            modifier = Modifier.size(11.dp),
                            tint = Color(0xFF111111)
                        )
                    }
                }
                // Titles of unselected pills are dimmed to 55 percent opacity at normal weight,
                // and every title is kept to a single line.
                Text(
                    text = streamTitle,
                    color = Color.White.copy(alpha = if (isStreamSelected) 1.0f else 0.55f),
                    fontSize = 13.sp,
                    fontWeight = if (isStreamSelected) FontWeight.SemiBold else FontWeight.Normal,
                    maxLines = 1
                )
            }
        }
    }
}
