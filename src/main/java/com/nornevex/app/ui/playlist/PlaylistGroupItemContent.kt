/*
 * Draws one group filter chip in a lazy list. invoke looks up the group name at the index and
 * labels the chip with that name and its count from groupCounts. It colours the chip from the
 * theme's colour scheme. The click handler is remembered per group and view model, and it receives
 * the shared selectedGroup and showFavsOnly states.
 */
package com.nornevex.app.ui.playlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

class PlaylistGroupItemContent(
    private val items: List<String>,
    private val viewModel: PlaylistDetailViewModel,
    private val selectedGroup: MutableState<String?>,
    private val showFavsOnly: MutableState<Boolean>,
    private val groupCounts: State<Map<String, Int>>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val grp = items[index]
        // A chip shows as selected only when its group is the chosen one and the favourites-only
        // filter is off, so turning that filter on deselects every group chip.
        val selected = selectedGroup.value == grp && !showFavsOnly.value
        // A group missing from groupCounts shows a count of zero.
        val count = groupCounts.value[grp] ?: 0
        val colors = MaterialTheme.colorScheme
        FilterChip(
            selected = selected,
            onClick = remember(grp, viewModel) { selectGroupClick(grp, viewModel, selectedGroup, showFavsOnly) },
            label = groupChipLabel(count, grp),
            // 20 percent corner radius
            shape = RoundedCornerShape(20),
            colors = FilterChipDefaults.filterChipColors(
                containerColor = colors.surfaceVariant,
                selectedContainerColor = colors.primary,
                selectedLabelColor = colors.onPrimary,
            ),
            border = FilterChipDefaults.filterChipBorder(
                enabled = true,
                selected = selected,
                borderColor = colors.outline,
                selectedBorderColor = colors.primary,
            ),
        )
    }
}
