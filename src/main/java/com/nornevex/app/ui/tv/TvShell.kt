/*
 * Draws the TV layout: a header with the logo and up to two scrolling ticker bars, a left
 * navigation rail, the screen for the current tab, and up to three modal dialogs driven by the
 * caller's parameters. The caller owns the selected tab and each dialog's visibility. TvShell only
 * reports clicks and dismiss requests back through its callbacks. The ticker bars take their
 * on/off flags and text from FirebaseManager, read while TvShell composes. TvNavRailItem draws one
 * rail entry, and TvTickerBar loops a single line of text sideways by drawing it twice.
 */
package com.nornevex.app.ui.tv

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusGroup
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Announcement
import androidx.compose.material.icons.filled.Campaign
import androidx.compose.material.icons.filled.ExitToApp
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.NewReleases
import androidx.compose.material.icons.filled.Tv
import androidx.compose.material.icons.filled.VideoLibrary
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.scale
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import com.nornevex.app.R
import com.nornevex.app.data.remote.FirebaseManager
import com.nornevex.app.ui.compose.LinkifyText
import com.nornevex.app.ui.tv.screen.TvChannelsScreen
import com.nornevex.app.ui.tv.screen.TvHighlightsScreen
import com.nornevex.app.ui.tv.screen.TvLiveScreen
import com.nornevex.app.ui.tv.screen.TvMoreScreen

// Shared with ComposableSingletonsTvShellKt's Telegram badge.
internal val TelegramBlue = Color(0xFF2AABEE)

/**
 * Thin, faint horizontal rule placed between the tab entries and the More entry. Its padding keeps
 * it clear of the rail edges.
 */
@Composable
private fun NavDivider() {
    HorizontalDivider(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
        thickness = 0.5.dp,
        color = MaterialTheme.colorScheme.outline.copy(alpha = 0.15f)
    )
}

/**
 * One rail entry: an icon over a one-line label in an 80dp pill. Focus is tracked through its own
 * interaction source, which drives a slight grow, a border and the colors. With a null
 * focusRequester the item is still reachable by normal focus search, but the rail's enter rule
 * cannot target it.
 */
@Composable
private fun TvNavRailItem(
    icon: ImageVector,
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    tint: Color = Color.Unspecified,
    focusRequester: FocusRequester? = null
) {
    // The same source is passed to clickable below, so the focus that clickable emits is the focus
    // isFocused observes.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    // Animates between 1f and 1.06f whenever focus changes, so the focused item grows smoothly
    // instead of jumping.
    val scale by animateFloatAsState(
        targetValue = if (isFocused) 1.06f else 1f, label = "navScale"
    )
    val primary = MaterialTheme.colorScheme.primary
    // An explicit tint wins over the selection/focus colors
    val contentColor = when {
        // Exit passes the error color here, so it keeps that color even while focused.
        tint != Color.Unspecified -> tint
        selected || isFocused -> primary
        else -> MaterialTheme.colorScheme.onSurfaceVariant
    }
    // Selection beats focus for the fill: a selected item that also has focus keeps the tinted
    // primary pill and only gains the border.
    val pillColor = when {
        selected -> primary.copy(alpha = 0.15f)
        isFocused -> MaterialTheme.colorScheme.surfaceContainerHighest
        else -> Color.Transparent
    }

    // Modifier order matters. scale comes first so the pill, border and click area grow together.
    // focusRequester sits ahead of clickable so it attaches to the focus target that clickable
    // creates. clickable gets a null indication, so the pill, border and scale are the only focus
    // and press feedback.
    Column(
        modifier = Modifier
            .width(80.dp)
            .scale(scale)
            .then(focusRequester?.let { fr ->
                Modifier.focusRequester(fr)
            } ?: Modifier)
            .clip(RoundedCornerShape(12.dp))
            .background(pillColor)
            .then(
                if (isFocused) Modifier.border(2.dp, primary.copy(alpha = 0.55f), RoundedCornerShape(12.dp))
                else Modifier
            )
            .clickable(interactionSource, null, onClick = onClick)
            .padding(horizontal = 6.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(22.dp), tint = contentColor)
        Spacer(Modifier.height(3.dp))
        // A label wider than the 80dp pill minus its padding is cut with an ellipsis. The weight
        // switches to SemiBold only for the selected tab.
        Text(
            text = label,
            color = contentColor,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.labelSmall.copy(
                fontSize = 9.sp,
                fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Light
            )
        )
    }
}

// TV shell: header, navigation rail, content and dialogs

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun TvShell(
    tab         : TvTab,
    onTabSelected: (TvTab) -> Unit,
    onExit      : () -> Unit,
    title       : String?,
    subtitle    : String?,
    notice      : String?,
    onPrimary   : () -> Unit,
    onSecondary : () -> Unit,
    onTertiary  : () -> Unit,
    onQuaternary: () -> Unit,
    actionLabel : String? = null,
    updateLabel : String? = null,
    noticeText  : String? = null,
    noticeVisible: Boolean = false,
    tickerVisible: Boolean = false,
    onTickerDismiss: () -> Unit = {},
    onNoticeDismiss: () -> Unit = {},
    onUpdateDismiss: () -> Unit = {},
) {
    val primary = MaterialTheme.colorScheme.primary
    var _notice by remember { mutableStateOf(false) }
    // FirebaseManager is called directly each time TvShell composes. The four values it returns
    // gate the two ticker bars below.
    val db = FirebaseManager
    val noticeOn = db.noticeEnabled(); val noticeT = db.noticeText()
    val tickOn = db.tickerEnabled(); val tickT = db.tickerText()

    Column(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
    ) {
        // Header with logo
        Column(
            Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colorScheme.surface)
        ) {
            // The logo sits on the left; the weighted Spacer pushes the notice ticker, when shown,
            // toward the right edge.
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = painterResource(R.drawable.app_logo),
                        contentDescription = "NorneVex",
                        modifier = Modifier
                            .height(36.dp)
                            .widthIn(max = 140.dp),
                        contentScale = ContentScale.Fit
                    )
                }
                Spacer(Modifier.weight(1f))
                // Shown only when enabled and the text has non-whitespace content. An empty or
                // blank text hides the bar even when it is enabled.
                if (noticeOn && noticeT.isNotBlank()) TvTickerBar(noticeT)
            }
            // The second ticker spans the full header width beneath the logo row, under the same
            // enabled and non-blank test.
            if (tickOn && tickT.isNotBlank()) TvTickerBar(tickT, Modifier.fillMaxWidth())
            HorizontalDivider(color = MaterialTheme.colorScheme.outline.copy(alpha = 0.2f))
        }

        // Nav rail + content
        Row(Modifier.weight(1f).fillMaxWidth()) {
            // Remembered once so each rail item keeps the same requester across recompositions.
            // The index order matches selectedIndex below.
            val navRequesters = remember { List(4) { FocusRequester() } }
            // There is no else branch, so this compiles only while these four cases cover every
            // TvTab. Each index must match the navRequesters slot handed to that tab's item.
            val selectedIndex = when (tab) {
                TvTab.LIVE        -> 0
                TvTab.CHANNELS    -> 1
                TvTab.HIGHLIGHTS  -> 2
                TvTab.MORE        -> 3
            }

            // Nav rail; entering it focuses the item of the current tab
            Column(
                Modifier
                    .width(96.dp)
                    .fillMaxHeight()
                    .background(MaterialTheme.colorScheme.surface)
                    .focusProperties { enter = { navRequesters[selectedIndex] } }
                    .focusGroup(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.height(10.dp))
                TvNavRailItem(
                    icon = Icons.Filled.LiveTv,
                    label = "Live",
                    selected = tab == TvTab.LIVE,
                    onClick = { onTabSelected(TvTab.LIVE) },
                    focusRequester = navRequesters[0]
                )
                Spacer(Modifier.height(2.dp))
                TvNavRailItem(
                    icon = Icons.Filled.Tv,
                    label = "Channels",
                    selected = tab == TvTab.CHANNELS,
                    onClick = { onTabSelected(TvTab.CHANNELS) },
                    focusRequester = navRequesters[1]
                )
                Spacer(Modifier.height(2.dp))
                TvNavRailItem(
                    icon = Icons.Filled.VideoLibrary,
                    label = "Highlights",
                    selected = tab == TvTab.HIGHLIGHTS,
                    onClick = { onTabSelected(TvTab.HIGHLIGHTS) },
                    focusRequester = navRequesters[2]
                )
                // The weighted spacer pushes More and Exit to the bottom of the rail, whatever the
                // rail's height.
                Spacer(Modifier.weight(1f))
                NavDivider()
                TvNavRailItem(
                    icon = Icons.Filled.MoreVert,
                    label = "More",
                    selected = tab == TvTab.MORE,
                    onClick = { onTabSelected(TvTab.MORE) },
                    focusRequester = navRequesters[3]
                )
                Spacer(Modifier.height(2.dp))
                // Exit gets no focusRequester, so the rail's enter rule never lands on it. It is
                // never marked selected, and it calls onExit directly instead of switching tabs.
                TvNavRailItem(
                    icon = Icons.Filled.ExitToApp,
                    label = "Exit",
                    selected = false,
                    onClick = onExit,
                    tint = MaterialTheme.colorScheme.error
                )
                Spacer(Modifier.height(16.dp))
            }

            VerticalDivider(color = MaterialTheme.colorScheme.outline.copy(alpha = 0.15f))

            // Content area
            Box(Modifier.weight(1f).fillMaxHeight()) {
                // Only the current tab's screen is in composition. Switching tabs disposes the old
                // screen, along with any state it holds with plain remember.
                when (tab) {
                    TvTab.LIVE        -> TvLiveScreen()
                    TvTab.CHANNELS    -> TvChannelsScreen()
                    TvTab.HIGHLIGHTS  -> TvHighlightsScreen()
                    TvTab.MORE        -> TvMoreScreen()
                }
            }
        }
    }

    // Update dialog; cannot be dismissed while noticeVisible is set
    if (actionLabel != null) {
        // Confirm calls onTickerDismiss and takes its label from noticeText, falling back to
        // "Update now" when that is null or blank. While noticeVisible is set, onDismissRequest
        // does nothing and back presses or outside taps are ignored, so only the buttons report
        // anything to the caller.
        AlertDialog(
            onDismissRequest = { if (!noticeVisible) onUpdateDismiss() },
            confirmButton = {
                Button(onClick = onTickerDismiss, shape = RoundedCornerShape(12.dp)) {
                    val label = noticeText ?: ""
                    Text(if (label.isBlank()) "Update now" else label)
                }
            },
            // Offered only when the caller allows removing this app (the replacement is in).
            dismissButton = if (tickerVisible) {
                {
                    // Calls onNoticeDismiss. When tickerVisible is false, dismissButton is null
                    // and no second button appears.
                    TextButton(onClick = onNoticeDismiss, content = ComposableSingletonsTvShellKt.removeAppLabel)
                }
            } else null,
            icon = {
                Box(
                    Modifier
                        .size(64.dp)
                        .clip(CircleShape)
                        .background(primary.copy(alpha = 0.15f)),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(Icons.Filled.NewReleases, contentDescription = null, modifier = Modifier.size(34.dp), tint = primary)
                }
            },
            title = {
                Text(
                    if (actionLabel.isBlank()) "Action required" else actionLabel,
                    style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold)
                )
            },
            text = { LinkifyText(updateLabel ?: "") },
            shape = RoundedCornerShape(28.dp),
            containerColor = MaterialTheme.colorScheme.surfaceContainerHighest,
            tonalElevation = 6.dp,
            properties = DialogProperties(
                dismissOnBackPress = !noticeVisible,
                dismissOnClickOutside = !noticeVisible
            )
        )
    }

    // Notice dialog
    if (title != null && subtitle != null) {
        // Needs both title and subtitle to be non-null. The button, back presses and outside taps
        // all go to onPrimary, so the caller sees one path for closing. A blank title falls back
        // to "Notice".
        AlertDialog(
            onDismissRequest = onPrimary,
            confirmButton = {
                Button(onClick = onPrimary, shape = RoundedCornerShape(12.dp), content = ComposableSingletonsTvShellKt.okLabel)
            },
            icon = {
                Box(
                    Modifier
                        .size(64.dp)
                        .clip(CircleShape)
                        .background(primary.copy(alpha = 0.15f)),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(Icons.Filled.Campaign, contentDescription = null, modifier = Modifier.size(34.dp), tint = primary)
                }
            },
            title = {
                Text(
                    if (title.isBlank()) "Notice" else title,
                    style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold)
                )
            },
            text = { LinkifyText(subtitle) },
            shape = RoundedCornerShape(28.dp),
            containerColor = MaterialTheme.colorScheme.surfaceContainerHighest,
            tonalElevation = 6.dp
        )
    }

    // Telegram dialog
    if (notice != null) {
        // Shown while notice is non-null. Join calls onSecondary and Later calls onTertiary, which
        // is also what back or an outside tap sends, so a plain dismissal is reported the same as
        // Later. Only the third button reaches onQuaternary. Blank notice text falls back to a
        // default line.
        AlertDialog(
            onDismissRequest = onTertiary,
            confirmButton = {
                Button(
                    onClick = onSecondary,
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = TelegramBlue),
                    content = ComposableSingletonsTvShellKt.joinNowLabel
                )
            },
            dismissButton = {
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                    TextButton(onClick = onTertiary, content = ComposableSingletonsTvShellKt.laterLabel)
                    TextButton(onClick = onQuaternary, content = ComposableSingletonsTvShellKt.dontShowLabel)
                }
            },
            icon = ComposableSingletonsTvShellKt.telegramBadge,
            title = ComposableSingletonsTvShellKt.joinTelegramLabel,
            text = {
                Text(if (notice.isBlank()) "Stay updated with the latest news and streams." else notice)
            },
            shape = RoundedCornerShape(28.dp),
            containerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
            tonalElevation = 6.dp
        )
    }
}

// Scrolling ticker: the text is drawn twice and the row loops over half its width

@Composable
private fun TvTickerBar(text: String, modifier: Modifier = Modifier) {
    val bgColor = MaterialTheme.colorScheme.secondaryContainer
    val textColor = MaterialTheme.colorScheme.onSecondaryContainer
    val density = LocalDensity.current
    val style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.Normal)
    // Keyed on text: a new text resets the measured width to 0 and gets a fresh Animatable at
    // offset 0. This forces a new measurement and restarts the loop.
    var unitWidthPx by remember(text) { mutableIntStateOf(0) }
    val offset = remember(text) { Animatable(0f) }

    // Keyed on the width. The effect first runs with 0 and returns at once, then restarts after
    // onSizeChanged stores the real width. The endless loop ends only when the key changes or the
    // bar leaves composition, either of which cancels the coroutine.
    LaunchedEffect(unitWidthPx) {
        if (unitWidthPx <= 0) return@LaunchedEffect
        // Scroll speed of 35dp per second, at least 3 seconds per loop
        val pxPerSecond = with(density) { 35.dp.toPx() }
        // Example: a 700px unit on a 2x screen gives 70px per second and 10000ms per loop. A 140px
        // unit gives 2000ms, which is raised to 3000ms.
        val durationMs = (unitWidthPx / pxPerSecond * 1000f).toInt().coerceAtLeast(3000)
        while (true) {
            // Snapping back to 0 after reaching -unitWidthPx keeps the text steady: at that offset
            // the second copy stands exactly where the first copy started.
            offset.snapTo(0f)
            offset.animateTo(
                -unitWidthPx.toFloat(),
                tween(durationMillis = durationMs, easing = LinearEasing)
            )
        }
    }

    // clipToBounds comes after the padding, so it hides whatever part of the wide row runs past
    // the padded area.
    Box(
        modifier
            .clip(RoundedCornerShape(8.dp))
            .background(bgColor)
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .clipToBounds()
    ) {
        // Ten spaces appended to each copy keep the end of one copy apart from the start of the
        // next.
        val spacing = "          "
        val unit = text + spacing
        // wrapContentWidth(unbounded = true) lets the row measure at its full width, with both
        // copies, instead of being squeezed to the box. onSizeChanged subtracts the 14dp icon and
        // 8dp spacer and halves the rest to get one copy's width. For example, a 1444px row on a
        // 2x screen gives (1444 - 28 - 16) / 2 = 700px. It writes only while the width is 0, so
        // later size changes are ignored until the text changes.
        Row(
            modifier = Modifier
                .wrapContentWidth(unbounded = true)
                .offset { IntOffset(offset.value.toInt(), 0) }
                .onSizeChanged { size ->
                    if (unitWidthPx == 0) unitWidthPx = (size.width - with(density) { 14.dp.roundToPx() + 8.dp.roundToPx() }) / 2
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon is part of the scrolling row, so it moves with the text rather than staying
            // fixed at the left.
            Icon(Icons.Filled.Announcement, contentDescription = null, modifier = Modifier.size(14.dp), tint = textColor)
            Spacer(Modifier.width(8.dp))
            Text(text = unit, color = textColor, softWrap = false, maxLines = 1, style = style)
            // A second identical copy fills the space the first one leaves as it scrolls out.
            Text(text = unit, color = textColor, softWrap = false, maxLines = 1, style = style)
        }
    }
}
