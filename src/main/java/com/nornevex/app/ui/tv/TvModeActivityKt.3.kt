/*
 * Draws a two-pane TV screen: a fixed-width sidebar on the left with header buttons, an optional
 * search field, category chips and a paged channel list, and a player pane on the right that
 * crossfades to the focused channel and shows a round stop button. All screen state is hoisted:
 * the caller passes every value in together with a change callback, and this file keeps only focus
 * requesters and the list scroll state. Channels flow from channelsForCategory through the search
 * filter into the list. Scrolling near the end calls onLoadNextPage, and a row click records the
 * focused channel before calling onChannelClick. When showPlayer turns true, focus moves to the
 * stop button after 100 ms; arrow keys close the player and send focus back to the list after 80
 * ms.
 */
package com.nornevex.app.ui.tv

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Dialpad
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material.icons.rounded.Stop
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import coil.compose.AsyncImage
import com.nornevex.app.ui.channels.ChannelsViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Renders the TV screen and never changes its own inputs: every user action is reported through a
 * callback, so the caller must feed the new value back before the UI changes. The
 * isLoadingForCategory and hasMoreForCategory flags are accepted but not read in this body.
 */
@Composable
private fun TvModeScreen(
    allCategories: List<String>,
    channelsForCategory: List<TvRow>,
    isLoadingForCategory: Boolean,
    hasMoreForCategory: Boolean,
    onChannelClick: (TvRow) -> Unit,
    onLoadNextPage: () -> Unit,
    selectedCategory: String,
    focusedChannel: TvRow?,
    showPlayer: Boolean,
    searchOpen: Boolean,
    searchQuery: String,
    showNumberPad: Boolean,
    channelInput: String,
    onCategoryChange: (String) -> Unit,
    onFocusedChannelChange: (TvRow?) -> Unit,
    onShowPlayerChange: (Boolean) -> Unit,
    onSearchOpenChange: (Boolean) -> Unit,
    onSearchQueryChange: (String) -> Unit,
    onShowNumberPadChange: (Boolean) -> Unit,
    onChannelInputChange: (String) -> Unit,
    onConfirmChannelInput: () -> Unit,
    onExit: () -> Unit,
    viewModel: ChannelsViewModel,
    isDarkMode: Boolean,
) {
    // Palette chosen once per composition from isDarkMode. The sidebar below uses its own fixed
    // dark background and mostly white text in both modes, so these four colours mainly affect
    // highlights, the focused text and the player pane.
    val bg   = if (isDarkMode) Color(0xFF0D0D0D) else Color.White
    val fg   = if (isDarkMode) Color.White        else Color(0xFF111111)
    val accent = if (isDarkMode) Color(0xFFF5C518) else Color(0xFF1A1A1A)
    val muted = if (isDarkMode) Color(0xFF9E9E9E) else Color(0xFF757575)

    // Remembered across recompositions so each requester stays bound to the same node;
    // playerCloseBtnFocusRequester targets the stop button and channelListFocusRequester targets
    // the channel rows.
    val focusCloseRequester = remember { FocusRequester() }
    val playerCloseBtnFocusRequester = remember { FocusRequester() }
    val channelListFocusRequester = remember { FocusRequester() }

    // Shared by the paging watcher and the channel LazyColumn. While the column is not composed
    // (empty or no-match states), its layout info has no visible items.
    val listState = rememberLazyListState()

    // Channels shown in the sidebar list, narrowed by the search query
    val visibleChannels = if (searchQuery.isBlank()) {
        channelsForCategory
    } else {
        // The query is trimmed before a case-insensitive substring match, so " news " matches
        // "World News". The category list itself is never modified.
        channelsForCategory.filter { it.name.contains(searchQuery.trim(), ignoreCase = true) }
    }

    // Paging trigger. Each layout change is reduced to a near-end flag, and distinctUntilChanged
    // lets only a false-to-true edge call onLoadNextPage. Keyed on listState alone, so the
    // collector is started once and not restarted when the other inputs change.
    LaunchedEffect(listState) {
        snapshotFlow { listState.layoutInfo }
            .map { info ->
                val visible = info.visibleItemsInfo
                // With no visible items, for example while the list is not composed, the flag
                // stays false so no page load is requested.
                if (visible.isEmpty()) return@map false
                val last = visible.last()
                // Near the end means the last visible index is within the final three. With 50
                // rows, index 47 satisfies 47 >= 47 and fires once; after new rows arrive the
                // total grows, the flag drops to false, and the next approach fires again. The
                // count here is that of the filtered list.
                last.index >= info.totalItemsCount - 3
            }
            .distinctUntilChanged()
            .collect { nearEnd ->
                if (nearEnd) onLoadNextPage()
            }
    }

    // Restarts whenever the selected category changes, and then scrolls back to the first row.
    LaunchedEffect(selectedCategory) {
        // Also runs on first composition. Because the effect is keyed on the category string,
        // choosing the same category again does not scroll.
        listState.scrollToItem(0)
    }

    // Keyed on showPlayer, so it acts only when the value becomes true. If showPlayer flips back
    // within the 100 ms, the key change cancels this coroutine before the focus request runs.
    LaunchedEffect(showPlayer) {
        if (showPlayer) {
            delay(100)
            playerCloseBtnFocusRequester.tryRequestFocus()
        }
    }

    // Horizontal split: the sidebar takes 300 dp and the player pane takes the remaining width
    // through weight(1f).
    Row(
        modifier = Modifier
            .fillMaxSize()
            .background(bg),
    ) {
        // Children stack in order: header, then the search field if open, then the category chips
        // if there is no query, then the channel list area, which fills what height remains.
        Column(
            modifier = Modifier
                .width(300.dp)
                .fillMaxHeight()
                .background(Color(0xFF10161D)),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 12.dp, top = 10.dp, end = 8.dp, bottom = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A plain clickable icon rather than a TV Surface, so it gets no focus scale or
                // focus colour of its own.
                Icon(
                    imageVector = Icons.Rounded.ArrowBack,
                    contentDescription = "Exit TV Mode",
                    tint = Color.White,
                    modifier = Modifier
                        .size(24.dp)
                        .clip(RoundedCornerShape(12.dp))
                        .clickable { onExit() },
                )
                Spacer(Modifier.width(8.dp))
                Text(
                    text = "TV Mode",
                    color = Color.White,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                )
                // Pushes the three header buttons to the right edge of the header row.
                Spacer(Modifier.weight(1f))
                // searchOpen still holds the value from before the toggle. The query is therefore
                // cleared when the field closes, so no hidden query keeps filtering the list or
                // hiding the categories.
                HeaderIcon(Icons.Rounded.Search, "Search") {
                    onSearchOpenChange(!searchOpen)
                    if (searchOpen) onSearchQueryChange("")
                }
                // Calls the view model directly instead of going through a hoisted callback like
                // the other actions.
                HeaderIcon(Icons.Rounded.Refresh, "Reload") {
                    viewModel.reload()
                }
                // Unlike search, the typed channel number is cleared when the pad
                // opens.
                HeaderIcon(Icons.Rounded.Dialpad, "Channel number") {
                    onShowNumberPadChange(!showNumberPad)
                    if (!showNumberPad) onChannelInputChange("")
                }
            }

            // The field is composed only while searchOpen is true. Its text still comes from
            // searchQuery, so reopening shows whatever query the caller kept.
            if (searchOpen) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp, vertical = 4.dp)
                        .clip(RoundedCornerShape(10.dp))
                        .background(Color(0xFF1B2530))
                        .padding(horizontal = 10.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        imageVector = Icons.Rounded.Search,
                        contentDescription = null,
                        tint = Color(0xFF6A7887),
                        modifier = Modifier.size(18.dp),
                    )
                    Spacer(Modifier.width(8.dp))
                    Box(modifier = Modifier.weight(1f)) {
                        // The placeholder sits in the same Box beneath the text field and is drawn
                        // only while the query is empty, so it disappears on the first typed
                        // character.
                        if (searchQuery.isEmpty()) {
                            Text(
                                text = "Search channels\u2026",
                                color = Color(0xFF54626F),
                                fontSize = 14.sp,
                            )
                        }
                        // Each keystroke goes straight to onSearchQueryChange. The field shows the
                        // new text only after the caller feeds the updated searchQuery back in.
                        BasicTextField(
                            value = searchQuery,
                            onValueChange = onSearchQueryChange,
                            textStyle = TextStyle(color = Color.White, fontSize = 14.sp),
                            singleLine = true,
                            cursorBrush = SolidColor(Color(0xFF35C4FF)),
                            modifier = Modifier.fillMaxWidth(),
                        )
                    }
                    // Clears only the query; the field stays open, and the category chips return
                    // because the query is blank again.
                    if (searchQuery.isNotEmpty()) {
                        Icon(
                            imageVector = Icons.Rounded.Close,
                            contentDescription = "Clear",
                            tint = Color(0xFF6A7887),
                            modifier = Modifier
                                .size(18.dp)
                                .clickable {
                                    onSearchQueryChange("")
                                },
                        )
                    }
                }
            }

            // Chips are hidden while any non-blank query is active, because the search then
            // filters within the current category instead of switching categories.
            if (allCategories.isNotEmpty() && searchQuery.isBlank()) {
                LazyRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 4.dp),
                    contentPadding = PaddingValues(horizontal = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    // Each category gets its own unkeyed item, so the remembered interaction
                    // sources follow item position rather than category name.
                    allCategories.forEach { category ->
                        item {
                            val isSelected = category == selectedCategory
                            // One interaction source feeds both focusable and clickable, so the
                            // catFocused state reflects D-pad focus on this exact chip.
                            val catInteraction = remember { MutableInteractionSource() }
                            val catFocused by catInteraction.collectIsFocusedAsState()
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 8.dp, vertical = 2.dp)
                                    .background(
                                        when {
                                            // Selection wins over focus. A focused chip that is
                                            // also selected shows only the selected tint, and it
                                            // gets no border because the border requires
                                            // !isSelected.
                                            isSelected -> accent.copy(alpha = 0.18f)
                                            catFocused -> if (isDarkMode) Color(0xFF1E1E1E) else Color(0xFFEAEAEA)
                                            else -> Color.Transparent
                                        },
                                        shape = RoundedCornerShape(10.dp),
                                    )
                                    .border(
                                        width = if (catFocused && !isSelected) 1.dp else 0.dp,
                                        color = if (catFocused && !isSelected) muted.copy(alpha = 0.6f) else Color.Transparent,
                                        shape = RoundedCornerShape(10.dp),
                                    )
                                    .focusable(interactionSource = catInteraction)
                                    .clickable(
                                        interactionSource = catInteraction,
                                        indication = null,
                                    ) { onCategoryChange(category) }
                                    .padding(horizontal = 12.dp, vertical = 9.dp),
                            ) {
                                Text(
                                    text = category,
                                    color = when {
                                        // A selected chip's text uses the accent in dark mode and
                                        // white in light mode, where the accent is too dark to
                                        // read on the sidebar.
                                        isSelected -> if (isDarkMode) accent else Color.White
                                        catFocused -> fg
                                        else -> Color.White
                                    },
                                    fontSize = 13.sp,
                                    fontWeight = if (isSelected || catFocused) FontWeight.Bold else FontWeight.Normal,
                                    maxLines = 1,
                                )
                            }
                        }
                    }
                }
            }

            // An empty unfiltered list always shows the loading text, even if the category simply
            // has no channels. The no-match message below appears only when the category has
            // channels but none pass the search.
            if (channelsForCategory.isEmpty()) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = "Loading channels\u2026",
                        color = Color(0xFF7A8794),
                        fontSize = 14.sp,
                    )
                }
            } else if (visibleChannels.isEmpty()) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = "No channels match \"$searchQuery\"",
                        color = Color(0xFF7A8794),
                        fontSize = 13.sp,
                    )
                }
            } else {
                // Uses the shared listState, so the paging watcher and the category scroll-reset
                // both act on this list.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                ) {
                    // Keys must be unique within visibleChannels, because LazyColumn rejects
                    // duplicate keys. The key also ties each row's remembered interaction source
                    // to its channel id across filtering and paging.
                    items(visibleChannels, key = { it.id }) { ch ->
                        val isFocused = focusedChannel?.id == ch.id
                        val isPlaying = false
                        // Tracks real D-pad focus on this row, which is separate from isFocused;
                        // isFocused only means the row matches the caller's focusedChannel.
                        val rowInteraction = remember { MutableInteractionSource() }
                        val isRowFocused by rowInteraction.collectIsFocusedAsState()

                        // The chosen channel's tint takes precedence over plain focus. Example: a
                        // focused row that is also the chosen channel gets the 0.22 accent tint,
                        // and rowBorder below stays transparent.
                        val rowBg = when {
                            isFocused -> accent.copy(alpha = 0.22f)
                            isRowFocused -> if (isDarkMode) Color(0xFF1E1E1E) else Color(0xFFEAEAEA)
                            else -> Color.Transparent
                        }
                        // The border is always 1 dp wide; hiding it is done by making it
                        // transparent, so row size does not change when focus moves.
                        val rowBorder = if (isRowFocused && !isFocused) muted.copy(alpha = 0.6f) else Color.Transparent

                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(rowBg, shape = RoundedCornerShape(8.dp))
                                .border(
                                    width = 1.dp,
                                    color = rowBorder,
                                    shape = RoundedCornerShape(8.dp),
                                )
                                .focusRequester(channelListFocusRequester)
                                .focusable(interactionSource = rowInteraction)
                                .clickable(
                                    interactionSource = rowInteraction,
                                    indication = null,
                                ) {
                                    // The focused channel is recorded before onChannelClick runs,
                                    // so the caller already has the new focusedChannel when it
                                    // handles the click.
                                    onFocusedChannelChange(ch)
                                    onChannelClick(ch)
                                }
                                .padding(horizontal = 6.dp, vertical = 6.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                        // Rows without a logo URL show ch.initials in a tile of the same 36 dp
                        // size, so names stay aligned across rows.
                        if (ch.logoUrl != null) {
                            AsyncImage(
                                model = ch.logoUrl,
                                contentDescription = null,
                                contentScale = ContentScale.Fit,
                                modifier = Modifier
                                    .size(36.dp)
                                    .background(Color(0xFF1E1E1E), RoundedCornerShape(8.dp)),
                            )
                        } else {
                            Box(
                                modifier = Modifier
                                    .size(36.dp)
                                    .background(Color(0xFF1E1E1E), RoundedCornerShape(8.dp)),
                                contentAlignment = Alignment.Center,
                            ) {
                                Text(
                                    text = ch.initials,
                                    color = accent,
                                    fontSize = 11.sp,
                                    fontWeight = FontWeight.Bold,
                                )
                            }
                        }
                        Spacer(Modifier.width(8.dp))
                        // weight(1f) gives the name the space left between logo and badge, and
                        // wraps it to at most two lines so the badge keeps its width. Focused rows
                        // use the accent colour and bold text.
                        Text(
                            text = ch.name,
                            color = if (isRowFocused) accent else Color.White,
                            fontSize = 12.sp,
                            fontWeight = if (isFocused || isRowFocused) FontWeight.Bold else FontWeight.Normal,
                            maxLines = 2,
                            modifier = Modifier.weight(1f),
                        )
                        // The status badge and the dot are drawn on every row; the dot colour does
                        // not depend on any channel data.
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Box(
                                modifier = Modifier
                                    .padding(horizontal = 4.dp, vertical = 2.dp)
                                    .background(
                                        if (isPlaying) accent.copy(alpha = 0.25f)
                                        else Color.White.copy(alpha = 0.06f),
                                        RoundedCornerShape(4.dp),
                                    )
                                    .padding(horizontal = 5.dp, vertical = 1.dp),
                            ) {
                                // Picks between the two badge labels by isPlaying; ifEmpty
                                // supplies the second label when the first lookup returns an empty
                                // string.
                                Text(
                                    text = if (isPlaying) tr("sys.playing_now").ifEmpty { sn("playing") } else sn("online"),
                                    color = if (isPlaying) accent else muted,
                                    fontSize = 9.sp,
                                    letterSpacing = 0.3.sp,
                                )
                            }
                            Spacer(Modifier.width(4.dp))
                            Box(
                                modifier = Modifier
                                    .size(7.dp)
                                    .background(Color(0xFF34C759), CircleShape),
                            )
                        }
                    }
                }
                }
            }
        }

        // ── 2. Player area (fills remaining space) ────────────────────────────
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .background(if (isDarkMode) Color(0xFF1A1A1A) else Color(0xFFE0E0E0))
                .focusable()
                .onKeyEvent { event ->
                    if (showPlayer && event.type == KeyEventType.KeyDown) {
                        // Reached only while the player is shown and only on key-down. Any of the
                        // four arrows is consumed here; all other keys and key-up events return
                        // false and keep their normal handling.
                        when (event.key) {
                            Key.DirectionLeft, Key.DirectionUp,
                            Key.DirectionRight, Key.DirectionDown -> {
                                // Closing the player first lets focus be moved back to the list
                                // afterwards.
                                onShowPlayerChange(false)
                                // The list focus request is posted to the main looper 80 ms later
                                // instead of run inline. It runs only when a channel is focused,
                                // because without one there is no row to return to.
                                focusedChannel?.let { ch ->
                                    android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
                                        channelListFocusRequester.tryRequestFocus()
                                    }, 80)
                                }
                                // Consuming the arrow stops the default focus search from moving
                                // focus on the same key press.
                                true
                            }
                            else -> false
                        }
                    } else false
                },
            contentAlignment = Alignment.Center,
        ) {
            // Copied to a local so the null check smart-casts for the AnimatedContent below.
            val ch = focusedChannel

            if (ch != null) {
                // Crossfades whenever focusedChannel changes to a value not equal to the previous
                // one. The content does not read displayCh, so both faded layers look the same
                // apart from the fade.
                AnimatedContent(
                    targetState = ch,
                    transitionSpec = { fadeIn() togetherWith fadeOut() },
                    modifier = Modifier.fillMaxSize(),
                ) { displayCh ->
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(if (isDarkMode) Color(0xFF1A1A1A) else Color(0xFFE0E0E0)),
                        contentAlignment = Alignment.Center,
                    ) {
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally,
                            verticalArrangement = Arrangement.Center,
                        ) {
                            // A click opens the player, or closes it while it is shown. Focus
                            // styling, the 3 dp accent ring and the 1.08 scale come from the TV Surface.
                            Surface(
                                onClick = { onShowPlayerChange(!showPlayer) },
                                modifier = Modifier
                                    .size(96.dp)
                                    .focusRequester(playerCloseBtnFocusRequester)
                                    .onKeyEvent { event ->
                                        if (event.type == KeyEventType.KeyDown) {
                                            // Handles only key-down. Left closes the player even
                                            // if it is already closed and is consumed, so focus
                                            // does not leave the button by the default left move.
                                            // Up, right and down fall through to normal focus
                                            // movement.
                                            when (event.key) {
                                                Key.DirectionLeft -> {
                                                    onShowPlayerChange(false)
                                                    focusedChannel?.let {
                                                        // Same 80 ms deferred return to the channel list as
                                                        // the pane-level handler, run only when a channel is
                                                        // focused.
                                                        android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({ channelListFocusRequester.tryRequestFocus() }, 80)
                                                    }
                                                    true
                                                }
                                                else -> false
                                            }
                                        } else false
                                    },
                                shape = ClickableSurfaceDefaults.shape(CircleShape),
                                border = ClickableSurfaceDefaults.border(
                                    border = androidx.tv.material3.Border.None,
                                    focusedBorder = androidx.tv.material3.Border(
                                        border = androidx.compose.foundation.BorderStroke(3.dp, accent),
                                        shape = CircleShape,
                                    ),
                                ),
                                colors = ClickableSurfaceDefaults.colors(
                                    containerColor = if (isDarkMode) Color(0xFF2B2B2B) else Color(0xFFCCCCCC),
                                    focusedContainerColor = accent.copy(alpha = 0.22f),
                                ),
                                scale = ClickableSurfaceDefaults.scale(focusedScale = 1.08f),
                            ) {
                                // The Box fills the 96 dp circle so the 48 dp stop icon stays
                                // centred.
                                Box(
                                    modifier = Modifier.fillMaxSize(),
                                    contentAlignment = Alignment.Center,
                                ) {
                                    Icon(
                                        imageVector = Icons.Rounded.Stop,
                                        contentDescription = "Close",
                                        tint = fg,
                                        modifier = Modifier.size(48.dp),
                                    )
                                }
                            }
                            // Adds 16 dp of empty space below the button, which shifts the centred
                            // button upward.
                            Spacer(Modifier.height(16.dp))
                        }
                    }
                }
            } else {
                // With no focused channel the pane shows only its background, and nothing inside
                // it is focusable apart from the pane Box itself.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(if (isDarkMode) Color(0xFF1A1A1A) else Color(0xFFE0E0E0)),
                    contentAlignment = Alignment.Center,
                ) {
                }
            }
        }
    }
}

/**
 * Circular 36 dp TV Surface used for the three header actions. It is transparent until focused,
 * then shows a dark container and scales to 1.08. The icon tint comes from AppTheme.tvTextPrimary
 * rather than from the screen's isDarkMode palette.
 */
@Composable
private fun HeaderIcon(icon: ImageVector, contentDescription: String, onClick: () -> Unit) {
    // onClick is passed straight through, so all toggle and reset logic stays in the lambdas at
    // the call sites.
    Surface(
        onClick = onClick,
        modifier = Modifier.size(36.dp),
        shape = ClickableSurfaceDefaults.shape(CircleShape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = Color.Transparent,
            focusedContainerColor = Color(0xFF2A2A2A),
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.08f),
    ) {
        Box(contentAlignment = Alignment.Center, modifier = Modifier.fillMaxSize()) {
            Icon(
                imageVector = icon,
                contentDescription = contentDescription,
                tint = AppTheme.tvTextPrimary,
                modifier = Modifier.size(24.dp),
            )
        }
    }
}
