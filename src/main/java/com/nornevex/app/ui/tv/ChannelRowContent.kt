/*
 * Renders one entry of the channel rail: an optional uppercase category header followed by the
 * channel row. The header appears only for rows that carry a categoryTitle and only while the
 * search query is blank. The row is highlighted when its channel id matches the shared current
 * channel. On click, the row hands its channel to tune together with the tune callback and the
 * current-channel and stream-index states.
 */
package com.nornevex.app.ui.tv

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.nornevex.app.data.model.Channel
import java.util.Locale

/** Channel list item: a category header while no search query is entered,
 *  then the channel row, which tunes to its channel when clicked. */
internal class ChannelRowContent(
    private val items: List<TvRow>,
    private val visibleRows: List<TvRow>,
    private val firstRowFocus: FocusRequester,
    private val onTune: (Channel) -> Unit,
    private val queryState: MutableState<String>,
    private val currentState: MutableState<Channel?>,
    private val selectedStreamIndexState: MutableState<Int>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val row = items[index]
        // isBlank treats a whitespace-only query as empty, so headers still show for it.
        if (queryState.value.isBlank()) {
            row.categoryTitle?.let { cat ->
                Text(
                    text = cat.uppercase(Locale.ROOT),
                    color = Color(0xFF5C6B7A),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.SemiBold,
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color(0xFF0C1218), RectangleShape)
                        .padding(horizontal = 12.dp, vertical = 6.dp),
                )
            }
        }
        val current = currentState.value
        // A null current channel leaves every row unselected; otherwise channels match by id, not
        // by object identity.
        val selected = current?.let { row.channel.id == it.id } ?: false
        // The row is looked up in items, but first-row status is checked against visibleRows by
        // channel id; when visibleRows is empty, no row receives firstRowFocus.
        val isFirst = (visibleRows.firstOrNull()?.channel?.id == row.channel.id)
        ChannelRailItem(
            row,
            selected,
            if (isFirst) Modifier.focusRequester(firstRowFocus) else Modifier,
        ) {
            tune(onTune, currentState, selectedStreamIndexState, row.channel)
        }
    }
}
