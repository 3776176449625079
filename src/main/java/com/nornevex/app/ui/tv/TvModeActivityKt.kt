/*
 * Builds the Compose pieces of the TV screen (category chips, channel rail rows, an info card and
 * a number pad for typing a channel number) and the plain functions that drive them. Channel data
 * starts in buildRows, which gives every channel one running number; jumpTo matches typed digits
 * against those numbers, and stepChannel walks the rows that have a stream for channel up and
 * down. Screen state lives in MutableState holders that the caller passes in, and small accessor
 * functions read and write them. tune is the shared path for changing channel: it records the
 * channel, resets the stream index to 0, then calls the caller's onTune, while the player actions
 * work on TvPlayerController.player and mostly show the controls again.
 */
package com.nornevex.app.ui.tv

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Backspace
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.ui.PlayerView
import coil.compose.AsyncImage
import com.google.gson.Gson
import com.nornevex.app.data.model.Category
import com.nornevex.app.data.model.Channel
import com.nornevex.app.data.model.Stream
import com.nornevex.app.ui.channels.ChannelsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal val tvGson = Gson()

@Composable
internal fun CategoryChip(
  label: String,
  selected: Boolean = false,
  dim: Boolean = false,
  onClick: () -> Unit
) {
  // When dim and selected are both true, dim wins for the background, the text colour and the
  // border, which drops to 0 dp.
  val bg = if (dim) Color(0xFF35C4FF) else if (selected) Color(0xFF15324A) else Color(0xFF1B2530)
  val fg = when {
    dim -> Color(0xFF06131C)
    !selected -> Color(0xFFC3D0DC)
    else -> Color(0xFF35C4FF)
  }
  // clip comes before background so the fill is rounded, and clickable comes before padding so the
  // padded area is part of the touch target.
  Box(
    modifier = Modifier
      .clip(RoundedCornerShape(16.dp))
      .background(bg)
      .border(if (dim) 0.dp else 1.dp, Color(0xFF2A3A49), RoundedCornerShape(16.dp))
      .clickable(onClick = onClick)
      .padding(horizontal = 12.dp, vertical = 6.dp)
  ) {
    Text(label, color = fg, fontSize = 12.sp, fontWeight = FontWeight.Bold, maxLines = 1)
  }
}

@Composable
private fun ChannelInfoCard(
  row: TvRow
) {
  // A read-only card showing number, logo, name and a fixed live badge, with no click handling.
  Row(
    modifier = Modifier
      .clip(RoundedCornerShape(14.dp))
      .background(Color(0xE60C1218))
      .padding(horizontal = 14.dp, vertical = 10.dp),
    horizontalArrangement = Arrangement.spacedBy(10.dp),
    verticalAlignment = Alignment.CenterVertically
  ) {
    Text(
      row.number.toString(),
      color = Color(0xFF35C4FF),
      fontSize = 20.sp,
      fontWeight = FontWeight.Bold
    )
    // The logo has no content description; the name text beside it carries the label.
    AsyncImage(
      model = row.channel.logo,
      contentDescription = null,
      modifier = Modifier
        .size(30.dp)
        .clip(RoundedCornerShape(6.dp))
        .background(Color(0xFF1B2530))
    )
    Text(
      row.channel.name,
      color = Color.White,
      fontSize = 16.sp,
      fontWeight = FontWeight.SemiBold
    )
    Text("\u25cf LIVE", color = Color(0xFFFF4D4D), fontSize = 11.sp, fontWeight = FontWeight.Bold)
  }
}

/**
 * One row in the channel rail: number, logo and name, with a play marker on the selected row.
 * Only rows that have a stream are clickable.
 */
@Composable
internal fun ChannelRailItem(
  row: TvRow,
  isSelected: Boolean,
  modifier: Modifier = Modifier,
  onClick: () -> Unit
) {
  // remember keeps one interaction source across recompositions, and passing it to clickable below
  // lets collectIsFocusedAsState see D-pad focus on this row.
  val interactionSource = remember { MutableInteractionSource() }
  val focused by interactionSource.collectIsFocusedAsState()
  // Focus outranks selection, so a focused row uses the focus colour even when it is also the
  // playing channel.
  val bg = when {
    focused -> Color(0xFF1E3346)
    isSelected -> Color(0xFF14212E)
    else -> Color.Transparent
  }
  // The outer padding makes the gap between rows, and the inner padding sits inside the clipped,
  // clickable area.
  Row(
    modifier = modifier
      .fillMaxWidth()
      .padding(horizontal = 6.dp, vertical = 2.dp)
      .clip(RoundedCornerShape(8.dp))
      .background(bg)
      .clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = row.hasStream,
        onClick = onClick
      )
      .padding(horizontal = 8.dp, vertical = 8.dp),
    horizontalArrangement = Arrangement.spacedBy(10.dp),
    verticalAlignment = Alignment.CenterVertically
  ) {
    // The fixed width keeps the logo and name columns lined up from row to row.
    Text(
      text = row.number.toString(),
      modifier = Modifier.width(26.dp),
      color = if (!isSelected && !focused) Color(0xFF6A7887) else Color(0xFF35C4FF),
      fontSize = 13.sp,
      fontWeight = FontWeight.Bold
    )
    AsyncImage(
      model = row.channel.logo,
      contentDescription = null,
      modifier = Modifier
        .size(34.dp)
        .clip(RoundedCornerShape(6.dp))
        .background(Color(0xFF1B2530)),
      contentScale = ContentScale.Fit
    )
    // weight(1f) gives the name all remaining width, which pushes the play icon to the end; long
    // names are cut to one line with an ellipsis.
    Text(
      text = row.channel.name,
      modifier = Modifier.weight(1f),
      color = if (row.hasStream) Color.White else Color(0xFF54626F),
      fontSize = 14.sp,
      fontWeight = if (!isSelected && !focused) FontWeight.Normal else FontWeight.SemiBold,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1
    )
    // The marker depends only on isSelected, not on focus.
    if (isSelected) {
      Icon(
        Icons.Rounded.PlayArrow,
        contentDescription = "Now playing",
        modifier = Modifier.size(18.dp),
        tint = Color(0xFF35C4FF)
      )
    }
  }
}

@Composable
private fun HeaderIcon(icon: ImageVector, description: String, onClick: () -> Unit) {
  Box(
    modifier = Modifier
      .padding(horizontal = 3.dp)
      .clip(RoundedCornerShape(18.dp))
      .background(Color(0xFF1E2A38))
      .clickable(onClick = onClick)
      .padding(8.dp)
  ) {
    Icon(icon, contentDescription = description, modifier = Modifier.size(18.dp), tint = Color(0xFF35C4FF))
  }
}

@Composable
private fun NumberPad(
    text: String,
    currentChannel: Int?,
    onDigit: (Char) -> Unit,
    onBackspace: () -> Unit,
    onGo: () -> Unit,
    onClose: () -> Unit,
) {
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(18.dp))
            .background(Color(0xF00C1218))
            .border(1.dp, Color(0xFF223140), RoundedCornerShape(18.dp))
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Shows the typed digits, or the current channel (or a dash) while nothing is typed
        Text(
            if (text.isEmpty()) currentChannel?.toString() ?: "\u2014" else text,
            color = if (text.isEmpty()) Color(0xFF35C4FF).copy(alpha = 0.4f) else Color(0xFF35C4FF),
            fontSize = 40.sp,
            fontWeight = FontWeight.SemiBold,
        )
        Text(
            if (text.isEmpty() && currentChannel != null) "Current channel" else "Enter channel number",
            color = Color(0xFF6A7887),
            fontSize = 12.sp,
        )
        Spacer(Modifier.height(12.dp))
        // Keys are laid out 1-2-3, 4-5-6, 7-9, then a bottom row; each key passes its own
        // character to onDigit.
        listOf(listOf('1', '2', '3'), listOf('4', '5', '6'), listOf('7', '8', '9')).forEach { keys ->
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                keys.forEach { key -> PadKey(label = key.toString(), onClick = { onDigit(key) }) }
            }
            Spacer(Modifier.height(8.dp))
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Bottom row: backspace, zero, and Go.
            PadKey(icon = Icons.Rounded.Backspace, onClick = onBackspace)
            PadKey("0", onClick = { onDigit('0') })
            // Go is disabled while nothing is typed, so the pad never calls onGo with empty text.
            Box(
                modifier = Modifier
                    .size(58.dp, 52.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(Color(0xFF35C4FF))
                    .clickable(enabled = text.isNotEmpty(), onClick = onGo),
                contentAlignment = Alignment.Center,
            ) {
                Text("Go", color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            }
        }
        Spacer(Modifier.height(10.dp))
        // Close only calls onClose; clearing the typed text is left to that callback.
        Text(
            "Close",
            modifier = Modifier.clickable { onClose() }.padding(4.dp),
            color = Color(0xFF6A7887),
            fontSize = 13.sp,
        )
    }
}

@Composable
private fun PadKey(
    label: String? = null,
    icon: ImageVector? = null,
    onClick: () -> Unit,
) {
    // If both icon and label are given, the icon wins; with neither, the key shows empty text.
    Box(
        modifier = Modifier
            .size(58.dp, 52.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(Color(0xFF1B2530))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        if (icon != null) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(22.dp), tint = Color.White)
        } else {
            Text(label.orEmpty(), color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Medium)
        }
    }
}

/**
 * Adds one chip per row to the lazy list. The chip's selected flag comes from row.hasStream, and
 * its dim flag from whether the row is the current channel, so the playing channel gets the dim
 * styling.
 */
private fun channelList(
    rows: List<TvRow>,
    focusRequester: FocusRequester,
    onTune: (Channel) -> Unit,
    currentChannel: MutableState<Channel?>,
    streamIndex: MutableState<Int>,
    textState: MutableState<String>,
    scope: LazyListScope
) {
    // Lazy list keys must be unique, so two rows with the same channel id would make the list
    // fail.
    scope.itemsIndexed(rows, key = { index, row -> channelKey(index, row) }) { index, row ->
        CategoryChip(row.channel.name, row.hasStream, currentChannel.value?.id == row.channel.id, {
            tune(onTune, currentChannel, streamIndex, row.channel)
        })
    }
}

/**
 * The index is ignored, and the key is the channel id alone.
 */
private fun channelKey(index: Int, row: TvRow): Any {
    return row.channel.id
}

private fun runAction(action: () -> Unit) {
    action()
}


/**
 * The state is read again after it is flipped, so the query is cleared only on the close
 * transition, and reopening starts with an empty filter.
 */
private fun toggleSearchVisibility(searchOpen: MutableState<Boolean>, query: MutableState<String>) {
    setSearchOpen(searchOpen, !isSearchOpen(searchOpen))
    if (!isSearchOpen(searchOpen)) {
        setCategoryFilter(query, "")
    }
}

private fun refreshCategories(model: ChannelsViewModel) {
    model.refreshCategories()
}

/**
 * Flips the pin pad's open flag; on closing it also wipes the typed digits, so the next opening
 * starts empty.
 */
private fun toggleCategoryPanel(padOpen: MutableState<Boolean>, pinState: MutableState<String>) {
    setPinPadOpen(padOpen, !isPinPadOpen(padOpen))
    if (!isPinPadOpen(padOpen)) {
        setPin(pinState, "")
    }
}



private fun setSearchQuery(state: MutableState<String>, value: String) {
    setCategoryFilter(state, value)
}


private fun clearSearchQuery(state: MutableState<String>) {
    setCategoryFilter(state, "")
}

/**
 * The first list item is the Auto chip, followed by one chip per category. A chip is highlighted
 * when its name equals the stored pending value, and tapping it stores that name and scrolls the
 * list back to item 0.
 */
private fun leagueSection(
    categories: List<Category>,
    rows: List<TvRow>,
    onTune: (Channel) -> Unit,
    scope: CoroutineScope,
    listState: LazyListState,
    selectedCategory: MutableState<String?>,
    currentChannel: MutableState<Channel?>,
    streamIndex: MutableState<Int>,
    listScope: LazyListScope
) {
    listScope.item {
        leagueHeader(rows, onTune, scope, listState, selectedCategory, currentChannel, streamIndex, this)
    }
    listScope.items(categories) { category ->
        CategoryChip(category.name, false, pendingPin(selectedCategory) == category.name, {
            setPendingPin(selectedCategory, category.name)
            // scrollToItem suspends, so it runs in a coroutine on the given scope rather than
            // inside the click handler.
            scope.launch { listState.scrollToItem(0) }
        })
    }
}

/**
 * The Auto chip always passes selected = true and is dimmed exactly when no category name is
 * pending.
 */
@Composable
private fun leagueHeader(
    rows: List<TvRow>,
    onTune: (Channel) -> Unit,
    scope: CoroutineScope,
    listState: LazyListState,
    selectedCategory: MutableState<String?>,
    currentChannel: MutableState<Channel?>,
    streamIndex: MutableState<Int>,
    itemScope: LazyItemScope
) {
    val label: String = "▶ Auto"
    val selected: Boolean = pendingPin(selectedCategory) == null
    // The click lambda is rebuilt when rows, onTune, scope or listState change, so a new rows list
    // gives a lambda that searches that list.
    val onAuto: () -> Unit = remember(rows, onTune, scope, listState) {
        {
            leagueAutoPlay(rows, scope, selectedCategory, onTune, currentChannel, streamIndex, listState)
        }
    }
    CategoryChip(label, true, selected, onAuto)
}

/**
 * Clears the pending category, tunes to the first row in list order that has a stream, and scrolls
 * to the top. For example, with rows 1 (no stream), 2 and 3, row 2 is tuned. If no row has a
 * stream, nothing is tuned, but the category is still cleared and the list still scrolls.
 */
private fun leagueAutoPlay(
    rows: List<TvRow>,
    scope: CoroutineScope,
    selectedCategory: MutableState<String?>,
    onTune: (Channel) -> Unit,
    currentChannel: MutableState<Channel?>,
    streamIndex: MutableState<Int>,
    listState: LazyListState
) {
    setPendingPin(selectedCategory, null)
    val iterator = rows.iterator()
    var firstPlayable: TvRow? = null
    while (iterator.hasNext()) {
        val next = iterator.next()
        if (next.hasStream) {
            firstPlayable = next
            break
        }
    }
    val row = firstPlayable
    if (row != null) {
        tune(onTune, currentChannel, streamIndex, row.channel)
    }
    scope.launch { listState.scrollToItem(0) }
}

/**
 * Back first closes an open sidebar; only a back press with the sidebar already closed reaches
 * onBack.
 */
private fun onLeagueBack(onBack: () -> Unit, state: MutableState<Boolean>) {
    if (isSidebarOpen(state)) {
        setSidebarOpen(state, false)
    } else {
        onBack()
    }
}

/**
 * Play and pause follow the player's current isPlaying, and every press shows the controls again.
 */
private fun togglePlaybackAt(controller: TvPlayerController, state: MutableState<Boolean>) {
    val player = controller.player
    if (player.isPlaying) {
        player.pause()
    } else {
        player.play()
    }
    setControlsVisible(state, true)
}

private fun seekForward(controller: TvPlayerController, state: MutableState<Boolean>) {
    val player = controller.player
    // Moves 10000 ahead of the current position; for example, 4000 becomes 14000.
    player.seekTo(player.currentPosition + 10000)
    setControlsVisible(state, true)
}

private fun seekBackward(controller: TvPlayerController, state: MutableState<Boolean>) {
    val player = controller.player
    val position: Long = player.currentPosition
    // Clamped at zero: going back from 4000 gives 0 rather than -6000, and from 25000 gives 15000.
    player.seekTo(if (position - 10000 < 0) 0L else position - 10000)
    setControlsVisible(state, true)
}

private fun seekTo(controller: TvPlayerController, position: Long) {
    controller.player.seekTo(position)
}

/**
 * The volume is set from the state after it has been flipped, so muted maps to 0 and unmuted to 1.
 */
private fun toggleMute(controller: TvPlayerController, state: MutableState<Boolean>) {
    setMuted(state, !isMuted(state))
    controller.player.volume = if (isMuted(state)) 0.0f else 1.0f
}

private fun showInfo(infoState: MutableState<Boolean>, controlsState: MutableState<Boolean>) {
    setInfoVisible(infoState, true)
    setControlsVisible(controlsState, false)
}

private fun hideSidebar(state: MutableState<Boolean>) {
    setSidebarOpen(state, false)
}

/**
 * The state holds a cycling index 0, 1, 2, and the view gets the mode mapped from it. For example,
 * a state of 2 gives next = 3, 3 % 3 = 0, so the view gets mode 0; a state of 0 gives index 1,
 * which keeps the default 3.
 */
private fun cycleResizeMode(view: PlayerView, state: MutableState<Int>, controlsState: MutableState<Boolean>) {
    val next: Int = resizeMode(state) + 1
    // PlayerView resize modes: 0 = fit, 3 = fill, 4 = zoom
    var resizeModeValue: Int = 3
    setResizeMode(state, next % 3)
    val mode = resizeMode(state)
    // Index 0 maps to 0, index 1 keeps 3, and index 2 becomes 4.
    if (mode != 0) {
        if (mode != 1) {
            resizeModeValue = 4
        }
    } else {
        resizeModeValue = 0
    }
    view.resizeMode = resizeModeValue
    setControlsVisible(controlsState, true)
}

/**
 * An index outside the list is ignored and leaves the state unchanged; otherwise the index is
 * stored before onStream runs.
 */
private fun tuneStream(streams: List<Stream>, onStream: (Stream) -> Unit, state: MutableState<Int>, index: Int) {
    val stream = streams.getOrNull(index)
    if (stream != null) {
        setChannelIndex(state, index)
        onStream(stream)
    }
}

/**
 * Hides the info card and shows the controls.
 */
private fun showSidebarAndHideControls(infoState: MutableState<Boolean>, controlsState: MutableState<Boolean>) {
    setInfoVisible(infoState, false)
    setControlsVisible(controlsState, true)
}

private fun openSidebar(state: MutableState<Boolean>) {
    setSidebarOpen(state, true)
}

private fun closeSidebar(state: MutableState<Boolean>) {
    setSidebarOpen(state, true)
}







/**
 * Nothing is drawn while no row is given.
 */
@Composable
private fun infoPanel(row: TvRow?, scope: AnimatedVisibilityScope) {
    if (row != null) {
        ChannelInfoCard(row)
    }
}

/**
 * Connects NumberPad to the typed-text state; number is what the pad shows while nothing is typed.
 */
@Composable
private fun padSection(
    number: Int?,
    rows: List<TvRow>,
    onTune: (Channel) -> Unit,
    pinState: MutableState<String>,
    currentChannel: MutableState<Channel?>,
    streamIndex: MutableState<Int>,
    padOpen: MutableState<Boolean>,
    scope: AnimatedVisibilityScope
) {
    val entered: String = pin(pinState)
    // These lambdas are remembered without keys; they read pinState when called, so they always
    // act on the current text.
    val onDigit: (Char) -> Unit = remember { { digit: Char -> appendPinDigit(pinState, digit) } }
    val onDelete: () -> Unit = remember { { deletePinDigit(pinState) } }
    // Keyed on rows and onTune, so Go searches the current channel list.
    val onSubmit: () -> Unit = remember(rows, onTune) {
        { submitPin(pinState, rows, onTune, currentChannel, streamIndex, padOpen) }
    }
    val onClose: () -> Unit = remember { { clearPin(padOpen, pinState) } }
    NumberPad(
        entered,
        number,
        onDigit,
        onDelete,
        onSubmit,
        onClose
    )
}

/**
 * At most 4 digits are kept: "123" plus '4' gives "1234", and any further digit is dropped.
 */
private fun appendPinDigit(state: MutableState<String>, digit: Char) {
    if (pin(state).length < 4) {
        setPin(state, pin(state) + digit)
    }
}

/**
 * dropLast on an empty string returns an empty string, so backspace with nothing typed changes
 * nothing.
 */
private fun deletePinDigit(state: MutableState<String>) {
    setPin(state, pin(state).dropLast(1))
}

/**
 * The pad closes whether or not a row matched. jumpTo clears the text only when it parses as a
 * number.
 */
private fun submitPin(pinState: MutableState<String>, rows: List<TvRow>, onTune: (Channel) -> Unit, currentChannel: MutableState<Channel?>, streamIndex: MutableState<Int>, padOpen: MutableState<Boolean>) {
    jumpTo(rows, onTune, currentChannel, streamIndex, pinState, pin(pinState))
    setPinPadOpen(padOpen, false)
}

/**
 * Closes the pad and wipes the typed text, so a later opening starts empty.
 */
private fun clearPin(padOpen: MutableState<Boolean>, pinState: MutableState<String>) {
    setPinPadOpen(padOpen, false)
    setPin(pinState, "")
}



/**
 * The accessors below only read or write .value; writing a MutableState makes composables that
 * read it recompose.
 */
private fun isSidebarOpen(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setSidebarOpen(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}


private fun isControlsVisible(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setControlsVisible(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun isInfoVisible(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setInfoVisible(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun isMuted(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setMuted(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun resizeMode(state: MutableState<Int>): Int {
    return state.value
}

private fun setResizeMode(state: MutableState<Int>, value: Int) {
    state.value = value
}

private fun categories(state: State<List<Category>>): List<Category> {
    return state.value
}

private fun isSearchOpen(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setSearchOpen(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

internal fun categoryFilter(state: MutableState<String>): String {
    return state.value
}

private fun setCategoryFilter(state: MutableState<String>, value: String) {
    state.value = value
}

internal fun pin(state: MutableState<String>): String {
    return state.value
}

internal fun setPin(state: MutableState<String>, value: String) {
    state.value = value
}

private fun isPinPadOpen(state: MutableState<Boolean>): Boolean {
    return state.value
}

internal fun setPinPadOpen(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun isGuideOpen(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun setGuideOpen(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun channelIndex(state: MutableState<Int>): Int {
    return state.value
}

/**
 * The leagueSection code stores a category name here, and null means the Auto chip is active.
 */
internal fun pendingPin(state: MutableState<String?>): String? {
    return state.value
}

internal fun setPendingPin(state: MutableState<String?>, value: String?) {
    state.value = value
}

private fun setChannelIndexValue(state: MutableState<Int>, value: Int) {
    state.value = value
}



/**
 * Installs the touch listener for a DisposableEffect; onDispose removes it, so the view stops
 * sending events to this detector once the effect leaves.
 */
private fun gestureBindings(view: PlayerView, detector: GestureDetector, scope: DisposableEffectScope): DisposableEffectResult {
    view.setOnTouchListener { touchedView, event -> onPlayerTouch(detector, touchedView, event) }
    return scope.onDispose { view.setOnTouchListener(null) }
}

/**
 * Every event goes to the gesture detector. Returning true consumes all events, so PlayerView's
 * own onTouchEvent does not run; calling performClick on finger-up keeps the view's click
 * behaviour.
 */
private fun onPlayerTouch(detector: GestureDetector, view: View, event: MotionEvent): Boolean {
    detector.onTouchEvent(event)
    // 1 = MotionEvent.ACTION_UP
    if (event.action == 1) {
        view.performClick()
    }
    return true
}

/**
 * Each back press closes one layer, in this order: the pin pad (also clearing its text), then the
 * sidebar, and only then onBack.
 */
private fun handleBackPress(onBack: () -> Unit, padOpen: MutableState<Boolean>, pinState: MutableState<String>, sidebarOpen: MutableState<Boolean>) {
    if (isPinPadOpen(padOpen)) {
        setPinPadOpen(padOpen, false)
        setPin(pinState, "")
    } else if (isSidebarOpen(sidebarOpen)) {
        setSidebarOpen(sidebarOpen, false)
    } else {
        onBack()
    }
}

/**
 * The order matters: the channel is recorded and the stream index reset to 0 before onTune runs,
 * so the new channel starts at its first stream.
 */
internal fun tune(onTune: (Channel) -> Unit, currentChannel: MutableState<Channel?>, streamIndex: MutableState<Int>, channel: Channel) {
    setChannel(currentChannel, channel)
    setChannelIndex(streamIndex, 0)
    onTune(channel)
}

fun seekPlayer(controller: TvPlayerController, position: Long) {
    controller.player.seekTo(position)
}

fun handleBack(state: MutableState<Boolean>, onBack: () -> Unit) {
    onLeagueBack(
        onBack,
        state
    )
}

/**
 * catIndex indexes the list as given, not the position-sorted order, and numbering restarts at 1
 * for a single category. For example, with A (position 2, channels x and y) and B (position 1,
 * channel z) and catIndex -1, the rows are z = 1 with header B, then x = 2 with header A, then y =
 * 3.
 */
internal fun buildRows(categories: List<Category>, catIndex: Int): List<TvRow> {
    val cats = if (catIndex == -1) {
        categories
    } else {
        // An out-of-range index yields no rows instead of throwing.
        // -1 selects all categories.
        listOfNotNull(categories.getOrNull(catIndex))
    }
    val out = mutableListOf<TvRow>()
    var n = 0
    // sortedBy is stable, so categories or channels with equal positions keep their input order.
    cats.sortedBy { it.position }.forEach { c ->
        // Only the first channel of each category carries the category name.
        var first = true
        c.channels.sortedBy { it.position }.forEach { ch ->
            out.add(TvRow(++n, ch, if (first) c.name else null))
            first = false
        }
    }
    return out
}

/**
 * Adapts a [Channel]'s streams to the [Stream] shape. Only id, title,
 * stream_url and position are taken from the channel stream; the rest
 * are defaulted (channel streams are plain HLS without DRM).
 */
internal fun channelToStreams(channel: Channel): List<Stream> {
    // Output order follows channel.streams as given, not position, and every stream gets match_id
    // 0.
    return channel.streams.map { cs ->
        Stream(
            id = cs.id,
            match_id = 0,
            title = cs.title,
            stream_type = "hls",
            stream_url = cs.stream_url,
            drm_scheme = null,
            drm_key_id = null,
            drm_key = null,
            position = cs.position,
        )
    }
}

internal fun setChannel(state: MutableState<Channel?>, value: Channel?) {
    state.value = value
}

internal fun setChannelIndex(state: MutableState<Int>, value: Int) {
    state.value = value
}

/**
 * Number entry: tunes to the row numbered [typed]. Input that is not a number is left as it is;
 * a number that matches no row still clears the input, so the next digits start a fresh number.
 */
internal fun jumpTo(
    rows: List<TvRow>,
    onTune: (Channel) -> Unit,
    currentChannel: MutableState<Channel?>,
    streamIndex: MutableState<Int>,
    input: MutableState<String>,
    typed: String
) {
    // "07" parses to 7 and matches the row numbered 7, while "abc" returns here without touching
    // anything. Unlike stepChannel, the match does not check hasStream. buildRows numbers are
    // unique, so firstOrNull finds the one row with that number.
    val n = typed.toIntOrNull() ?: return
    val row = rows.firstOrNull { it.number == n }
    if (row != null) tune(onTune, currentChannel, streamIndex, row.channel)
    setPin(input, "")
}

/**
 * Channel up/down: the row [step] places away from [currentId] among the rows that have a stream,
 * wrapping past either end, so down from the first channel gives the last. With nothing tuned
 * (or the current channel gone from the list) a step up starts at the first row and down at the
 * last. Null when no row can play.
 */
internal fun stepChannel(rows: List<TvRow>, currentId: Int?, step: Int): TvRow? {
    // With playable ids 10, 20, 30: from 10, step -1 gives floorMod(-1, 3) = 2, which is 30; from
    // 30, step +2 gives floorMod(4, 3) = 1, which is 20. With no current id, step +1 starts from
    // -1 and lands on 10, and step -1 starts from 0 and lands on 30. floorMod keeps the index
    // non-negative, unlike %.
    val playable = rows.filter { it.hasStream }
    if (playable.isEmpty()) return null
    val at = playable.indexOfFirst { it.channel.id == currentId }
    val from = if (at >= 0) at else if (step > 0) -1 else 0
    return playable[Math.floorMod(from + step, playable.size)]
}
