package com.nornevex.app.ui.tv.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.nornevex.app.data.model.FilterItem
import com.nornevex.app.data.model.HighlightItem
import com.nornevex.app.data.model.MatchItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// Cards and chips of the TV screens. Each one is a focus target: D-pad focus draws the primary
// border, since a TV has no touch ripple to show where the cursor is.

@Composable
private fun focusBorder(focused: Boolean, shape: RoundedCornerShape): Modifier =
    if (focused) Modifier.border(2.dp, MaterialTheme.colorScheme.primary, shape) else Modifier

/**
 * A match in a lazy row: both teams (or the event name), the tournament and either LIVE, the
 * result state or the local start time. The overrides come from the screen's own live/ended rules,
 * so the card never works the status out again.
 */
@Composable
fun TvMatchCardCompact(
    m: MatchItem,
    nowEpochSeconds: Long,
    isLiveOverride: Boolean,
    isCompletedOverride: Boolean,
    isPinned: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val source = remember { MutableInteractionSource() }
    val focused by source.collectIsFocusedAsState()
    val shape = RoundedCornerShape(14.dp)
    Column(
        modifier
            .width(260.dp)
            .clip(shape)
            .background(MaterialTheme.colorScheme.surfaceContainerHigh)
            .then(focusBorder(focused, shape))
            .clickable(source, null, onClick = onClick)
            .padding(14.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                m.tournament?.name ?: m.event?.name ?: "",
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            if (isPinned) Text("\u2605", color = MaterialTheme.colorScheme.primary)
        }
        Spacer(Modifier.height(10.dp))
        if (m.content_type == "event") {
            Text(m.event?.name ?: "Event", fontWeight = FontWeight.Bold, maxLines = 2)
        } else {
            TeamLine(m.team1?.logo, m.team1?.name)
            Spacer(Modifier.height(6.dp))
            TeamLine(m.team2?.logo, m.team2?.name)
        }
        Spacer(Modifier.height(10.dp))
        val (label, color) = when {
            isLiveOverride -> "\u25cf LIVE" to MaterialTheme.colorScheme.error
            isCompletedOverride -> "Ended" to MaterialTheme.colorScheme.onSurfaceVariant
            // A start still ahead shows its local time; a start already passed but not live
            // (no live flag from the feed yet) shows "Starting soon".
            m.start_timestamp > nowEpochSeconds -> startLabel(m.start_timestamp) to MaterialTheme.colorScheme.primary
            else -> "Starting soon" to MaterialTheme.colorScheme.primary
        }
        Text(label, color = color, style = MaterialTheme.typography.labelMedium, fontWeight = FontWeight.SemiBold)
    }
}

private fun startLabel(epochSeconds: Long): String =
    SimpleDateFormat("dd MMM, hh:mm a", Locale.getDefault()).format(Date(epochSeconds * 1000L))

@Composable
private fun TeamLine(logo: String?, name: String?) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        AsyncImage(model = logo, contentDescription = null, modifier = Modifier.size(24.dp))
        Spacer(Modifier.width(8.dp))
        Text(name ?: "", maxLines = 1, overflow = TextOverflow.Ellipsis, fontWeight = FontWeight.SemiBold)
    }
}

/** A highlight in a lazy row: teams, tournament and duration. */
@Composable
fun TvHighlightCard(item: HighlightItem, onClick: () -> Unit) {
    val source = remember { MutableInteractionSource() }
    val focused by source.collectIsFocusedAsState()
    val shape = RoundedCornerShape(14.dp)
    Column(
        Modifier
            .width(240.dp)
            .clip(shape)
            .background(MaterialTheme.colorScheme.surfaceContainerHigh)
            .then(focusBorder(focused, shape))
            .clickable(source, null, onClick = onClick)
            .padding(14.dp)
    ) {
        TeamLine(item.team1.logo, item.team1.name)
        Spacer(Modifier.height(6.dp))
        TeamLine(item.team2.logo, item.team2.name)
        Spacer(Modifier.height(10.dp))
        Text(
            listOfNotNull(item.tournament.name, item.duration).joinToString(" \u00b7 "),
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            maxLines = 1
        )
    }
}

/**
 * The tournament filter: "All" first (holding [firstFocusRequester], so a screen can put the
 * first D-pad focus there), then one logo chip per tournament. An empty key means "All".
 */
@Composable
fun TvTournamentFilterRow(
    tournaments: List<FilterItem>,
    totalCount: Int,
    filteredCounts: Map<String, Int>,
    selectedName: String,
    onSelect: (String) -> Unit,
    firstFocusRequester: FocusRequester
) {
    val content = TvLazyItemsLambda(tournaments, totalCount, selectedName, onSelect, firstFocusRequester, filteredCounts)
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) { content(this) }
}

internal fun tvTournamentFilterRowItems(
    items: List<FilterItem>,
    totalCount: Int,
    selectedKey: String,
    onSelect: (String) -> Unit,
    firstFocusRequester: FocusRequester,
    counts: Map<String, Int>,
    scope: LazyListScope
) {
    scope.item(key = "all") {
        TvFilterChip(
            "All",
            totalCount,
            selectedKey.isEmpty(),
            { onSelect("") },
            Modifier.focusRequester(firstFocusRequester)
        )
    }
    val content = TvTournamentFilterRowItemsDefault4(items, counts, selectedKey, onSelect)
    scope.items(items.size, key = { items[it].key }) { i -> content(this, i) }
}

/** A text chip with an optional count; a null or zero count is left out of the label. */
@Composable
fun TvFilterChip(
    label: String,
    count: Int?,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val source = remember { MutableInteractionSource() }
    val focused by source.collectIsFocusedAsState()
    val shape = RoundedCornerShape(18.dp)
    val scheme = MaterialTheme.colorScheme
    Box(
        modifier
            .clip(shape)
            .background(if (selected) scheme.primary else scheme.surfaceContainerHighest)
            .then(focusBorder(focused, shape))
            .clickable(source, null, onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 7.dp)
    ) {
        Text(
            if (count != null && count > 0) "$label $count" else label,
            color = if (selected) scheme.onPrimary else scheme.onSurface,
            style = MaterialTheme.typography.labelLarge,
            maxLines = 1
        )
    }
}

/** A tournament chip: its logo (when it has one), name and match count. */
@Composable
fun TvTournamentLogoItem(
    name: String,
    logo: String?,
    count: Int,
    selected: Boolean,
    onClick: () -> Unit
) {
    val source = remember { MutableInteractionSource() }
    val focused by source.collectIsFocusedAsState()
    val shape = RoundedCornerShape(18.dp)
    val scheme = MaterialTheme.colorScheme
    Row(
        Modifier
            .clip(shape)
            .background(if (selected) scheme.primary else scheme.surfaceContainerHighest)
            .then(focusBorder(focused, shape))
            .clickable(source, null, onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (!logo.isNullOrBlank()) {
            AsyncImage(model = logo, contentDescription = null, modifier = Modifier.size(20.dp))
            Spacer(Modifier.width(6.dp))
        }
        Text(
            "$name $count",
            color = if (selected) scheme.onPrimary else if (focused) scheme.primary else scheme.onSurface,
            style = MaterialTheme.typography.labelLarge,
            maxLines = 1
        )
    }
}
