/*
 * Shows a bottom sheet for choosing the video, audio or subtitle track of an ExoPlayer. On each
 * composition the active tab's rows are built from the player's current tracks, the row matching
 * the player's track selection parameters is found, and a tap writes new parameters and dismisses
 * the sheet. The helpers share one row layout: for audio and subtitles index 0 is None and 1 is
 * Auto, and for video index 0 is Auto, followed by the real tracks. A null trackIndex marks Auto
 * and C.INDEX_UNSET marks None. The only state held here is the selected tab.
 */
package com.nornevex.app.ui.player.InternalPlayer

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.common.C
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.exoplayer.ExoPlayer

private val SheetBg      = Color(0xFF1C1C1E)
private val ActiveColor  = Color(0xFF0A84FF)
private val SelectedItem = Color(0xFF2C2C2E)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun QualitySheet(player: ExoPlayer, onDismiss: () -> Unit) {
    // activeTab indexes both tabs and trackTypes, so those two lists must keep the same length and
    // order.
    var activeTab by remember { mutableIntStateOf(0) }
    val tabs = listOf("VIDEO", "AUDIO", "SUBTITLE")
    val trackTypes = listOf(
        C.TRACK_TYPE_VIDEO,
        C.TRACK_TYPE_AUDIO,
        C.TRACK_TYPE_TEXT,
    )

    // System back closes the sheet through the same callback as a swipe or outside tap.
    BackHandler { onDismiss() }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor   = SheetBg,
        dragHandle       = { BottomSheetDefaults.DragHandle() },
    ) {
        Text(
            text       = "Quality",
            fontSize   = 17.sp,
            fontWeight = FontWeight.Bold,
            color      = Color.White,
            modifier   = Modifier
                .padding(
                    start  = 20.dp,
                    top    = 4.dp,
                    bottom = 8.dp,
                ),
        )

        TabRow(
            selectedTabIndex = activeTab,  // int
            containerColor   = SheetBg,
            contentColor     = ActiveColor,
            divider          = {},
            tabs = {
                tabs.forEachIndexed { i, label ->
                    val sel = activeTab == i
                    Tab(
                        selected = sel,
                        onClick  = { activeTab = i },
                        text     = {
                            Text(
                                text       = label,
                                fontSize   = 13.sp,
                                fontWeight = if (activeTab == i) FontWeight.Bold
                                else FontWeight.Medium,
                            )
                        },
                        selectedContentColor   = ActiveColor,
                        unselectedContentColor = Color.White.copy(alpha = 0.45f),
                    )
                }
            },
        )

        // These values are recomputed on every recomposition, such as a tab switch, and are not
        // remembered; reading the player here is not Compose state, so a track change alone does
        // not refresh the list.
        val type       = trackTypes[activeTab]
        val items      = buildTrackItems(player, type)
        val currentSel = detectCurrentSelection(player, type, items)

        LazyColumn(
            modifier            = Modifier
                .fillMaxWidth()
                .heightIn(max = 320.dp)
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            // currentSel is an index into this same items list, so comparing it with i marks
            // exactly the matching row, or no row if it is -1.
            itemsIndexed(items) { i, item ->
                val sel  = i == currentSel
                // The new selection is written to the player before the sheet is dismissed.
                TrackRow(
                    text     = item.label,
                    selected = sel,
                    onClick  = {
                        applyTrack(player, type, item)
                        onDismiss()
                    }
                )
            }
        }

        Spacer(Modifier.navigationBarsPadding())
    }
}

/* ── Track row ──────────────────────────────────────────────────────────── */

@Composable
private fun TrackRow(
    text    : String,
    selected: Boolean,
    onClick : () -> Unit,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(
                color = if (selected) SelectedItem
                else Color.Transparent,
            )
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 14.dp)
    ) {
        Text(
            text       = text,
            modifier   = Modifier.weight(1f),
            color      = if (selected)
                Color.White
            else Color.White.copy(alpha = 0.6f),
            fontSize   = 15.sp,
            fontWeight = if (selected) FontWeight.SemiBold
            else FontWeight.Medium,
        )
        // Only the selected row gets the check mark; other rows rely on the dimmed text alone.
        if (selected) {
            Icon(
                imageVector        = Icons.Default.Check,
                contentDescription = null,
                modifier           = Modifier.size(18.dp),
                tint               = ActiveColor,
            )
        }
    }
}

/* ── Helpers ────────────────────────────────────────────────────────────── */

private fun applyTrack(
    player : ExoPlayer,
    type   : Int,
    item   : TrackItem,
) {
    // buildUpon starts from the player's existing parameters, so settings for other track types
    // survive each branch below.
    val params = player.trackSelectionParameters.buildUpon()
    when {
        // Auto — clear overrides, re-enable
        item.trackIndex == null -> {
            // Auto removes this type's overrides so the track selector chooses again, and
            // re-enabling undoes an earlier None.
            player.trackSelectionParameters = params
                .clearOverridesOfType(type)
                .setTrackTypeDisabled(type, false)
                .build()
        }
        // None — disable (video cannot be disabled)
        item.trackIndex == C.INDEX_UNSET -> {
            // Video never gets a None row from buildTrackItems, so for video this only rebuilds
            // the parameters unchanged.
            player.trackSelectionParameters = if (type != C.TRACK_TYPE_VIDEO)
                params.clearOverridesOfType(type)
                    .setTrackTypeDisabled(type, true)
                    .build()
            else params.build()
        }
        // Specific track
        else -> {
            // Rows with a real index are always built with their group, so the non-null assertion
            // holds for items from buildTrackItems; the override pins one track within that group.
            val override =
                TrackSelectionOverride(
                    item.trackGroup!!,
                    listOf(item.trackIndex)
                )
            // setOverrideForType replaces any override already held for this track type, and
            // re-enabling the type undoes an earlier None.
            player.trackSelectionParameters =
                params.setTrackTypeDisabled(type, false)
                    .setOverrideForType(override)
                    .build()
        }
    }
}

private fun buildTrackItems(
    player: ExoPlayer,
    type  : Int,
): List<TrackItem> {
    // Fixed options go first so their indices stay stable for detectCurrentSelection: None at 0
    // and Auto at 1 for audio and subtitles, Auto at 0 for video.
    val isVideo = type == C.TRACK_TYPE_VIDEO
    val result  = mutableListOf<TrackItem>()

    // None option for audio and subtitles
    if (!isVideo) result += TrackItem(
        "None", null, C.INDEX_UNSET)
    // Auto option for all
    result += TrackItem("Auto", null, null)

    // Tracks
    val tracks = mutableListOf<TrackItem>()
    player.currentTracks.groups
        .filter { it.type == type }
        .forEach { group ->
            val g = group.mediaTrackGroup
            for (i in 0 until g.length) {
                val format = g.getFormat(i)
                val label  = when (type) {
                    C.TRACK_TYPE_VIDEO -> {
                        // For example width 1920, height 1080 and bitrate 4_500_000 give
                        // "1920×1080  4.5 Mbps"; bitrate 800_000 gives "1920×1080  800 kbps" by
                        // integer division; a bitrate of zero or less adds nothing.
                        val res  = "${format.width}×${
                            format.height}"
                        val rate = if (format.bitrate > 0)
                            if (format.bitrate >= 1_000_000)
                                "  %.1f Mbps".format(
                                    format.bitrate / 1_000_000f)
                            else "  ${format.bitrate/1000} kbps"
                        else ""
                        "$res$rate"
                    }
                    // Audio and subtitle labels fall back from the format label to its language
                    // code, then to a fixed word.
                    C.TRACK_TYPE_AUDIO ->
                        format.label
                            ?: format.language
                            ?: "Audio"
                    else ->
                        format.label
                            ?: format.language
                            ?: "Subtitle"
                }
                // i is the track's position inside its group, which is the index
                // TrackSelectionOverride expects.
                tracks += TrackItem(label, g, i)
            }
        }

    // Sort video by height desc (high → low), then by bitrate desc
    if (isVideo) tracks.sortWith(
        compareByDescending<TrackItem> {
            // Track rows always carry a group and index, so the keys come from the track's own
            // format. For 1280×720 at 3 Mbps, 1920×1080 at 2 Mbps and 1920×1080 at 5 Mbps the
            // order is 1080p 5 Mbps, 1080p 2 Mbps, 720p 3 Mbps.
            it.trackGroup
                ?.getFormat(it.trackIndex ?: 0)
                ?.height ?: 0
        }.thenByDescending {
            it.trackGroup
                ?.getFormat(it.trackIndex ?: 0)
                ?.bitrate ?: 0
        }
    )

    // Tracks are appended after None and Auto, so those options keep their fixed indices.
    result.addAll(tracks)
    return result
}

private fun detectCurrentSelection(
    player: ExoPlayer,
    type  : Int,
    items : List<TrackItem>,
): Int {
    val isVideo  = type == C.TRACK_TYPE_VIDEO
    val params   = player.trackSelectionParameters
    val disabled = params.disabledTrackTypes
        .contains(type)
    // Only the first override whose group matches this track type is used.
    val override = params.overrides.entries
        .firstOrNull { it.value.type == type }

    // Disabling is checked before overrides, so a disabled audio or subtitle type shows None even
    // if an override remains.
    return when {
        // Audio / subtitle explicitly disabled → None
        !isVideo && disabled -> 0
        // Explicit override → find matching item
        override != null -> {
            // applyTrack always stores a single index, so the first one identifies the chosen
            // track.
            val idx = override.value
                .trackIndices.first()
            val grp = override.key
            // A row matches when both its group and index equal the override's. If none matches,
            // for instance when the overridden group is absent from the current tracks, Auto is
            // shown: index 0 for video, 1 otherwise.
            items.indexOfFirst {
                it.trackGroup == grp &&
                        it.trackIndex == idx
            }.let { if (it == -1) (if (isVideo) 0 else 1) else it }
        }
        // Video — Auto (no None option)
        isVideo -> 0
        // Audio / Subtitle — Auto
        else -> 1   // index 1 = Auto (after None for audio/subtitle)
    }
}
