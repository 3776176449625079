package com.nornevex.app.ui.tv

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.media3.ui.PlayerView
import com.nornevex.app.data.model.Category
import com.nornevex.app.data.model.Channel
import com.nornevex.app.data.model.Stream
import com.nornevex.app.ui.channels.ChannelsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun channelList(
    rows: List<TvRow>,
    focusRequester: FocusRequester,
    onTune: (Channel) -> Unit,
    currentChannel: MutableState<Channel?>,
    streamIndex: MutableState<Int>,
    textState: MutableState<String>,
    scope: LazyListScope
) {
    scope.itemsIndexed(rows, key = { index, row -> channelKey(index, row) }) { index, row ->
        CategoryChip(row.channel.name, row.hasStream, currentChannel.value?.id == row.channel.id, {
            tune(onTune, currentChannel, streamIndex, row.channel)
        })
    }
}

/**
 * The channel id alone is the list key, and the index is ignored. Lazy list keys must be unique,
 * so rows must not repeat a channel id.
 */
private fun channelKey(index: Int, row: TvRow): Any {
    return row.channel.id
}

private fun runAction(action: () -> Unit) {
    action()
}


/**
 * Closing the search also clears the query, so no filter stays active while the field is hidden.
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
 * Closing the panel discards any partial entry, so reopening starts empty.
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
    // The Auto chip is always item 0, ahead of the category chips.
    listScope.item {
        leagueHeader(rows, onTune, scope, listState, selectedCategory, currentChannel, streamIndex, this)
    }
    listScope.items(categories) { category ->
        CategoryChip(category.name, false, pendingPin(selectedCategory) == category.name, {
            setPendingPin(selectedCategory, category.name)
            scope.launch { listState.scrollToItem(0) }
        })
    }
}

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
    // Only rows, onTune, scope and listState rebuild the lambda. The state holders are read when
    // the chip is clicked, so their current values are used.
    val onAuto: () -> Unit = remember(rows, onTune, scope, listState) {
        {
            leagueAutoPlay(rows, scope, selectedCategory, onTune, currentChannel, streamIndex, listState)
        }
    }
    CategoryChip(label, true, selected, onAuto)
}

/**
 * Clearing the pinned category with null is what marks the Auto chip as selected. Only the first
 * row with a stream is tuned. If no row has one, nothing is tuned, but the list still scrolls to
 * the top.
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
 * An open sidebar absorbs one back press, so onBack runs only when it is already closed.
 */
private fun onLeagueBack(onBack: () -> Unit, state: MutableState<Boolean>) {
    if (isSidebarOpen(state)) {
        setSidebarOpen(state, false)
    } else {
        onBack()
    }
}

/**
 * Controls are shown after the toggle so the new play state is visible.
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

/**
 * Moves 10000 ms, which is ten seconds, ahead of the current position.
 */
private fun seekForward(controller: TvPlayerController, state: MutableState<Boolean>) {
    val player = controller.player
    player.seekTo(player.currentPosition + 10000)
    setControlsVisible(state, true)
}

/**
 * The target is clamped at zero. For example, a position of 4000 ms seeks to 0 rather than -6000.
 */
private fun seekBackward(controller: TvPlayerController, state: MutableState<Boolean>) {
    val player = controller.player
    val position: Long = player.currentPosition
    player.seekTo(if (position - 10000 < 0) 0L else position - 10000)
    setControlsVisible(state, true)
}

private fun seekTo(controller: TvPlayerController, position: Long) {
    controller.player.seekTo(position)
}

/**
 * Unmuting always sets volume 1.0 rather than any earlier level.
 */
private fun toggleMute(controller: TvPlayerController, state: MutableState<Boolean>) {
    setMuted(state, !isMuted(state))
    controller.player.volume = if (isMuted(state)) 0.0f else 1.0f
}

/**
 * Controls are hidden so they do not overlap the info card.
 */
private fun showInfo(infoState: MutableState<Boolean>, controlsState: MutableState<Boolean>) {
    setInfoVisible(infoState, true)
    setControlsVisible(controlsState, false)
}

private fun hideSidebar(state: MutableState<Boolean>) {
    setSidebarOpen(state, false)
}

/**
 * Each call advances the stored mode through 0, 1, 2 and wraps: 0 gives fit, 1 gives fill and 2
 * gives zoom. For example, a stored 2 becomes 3 % 3 = 0, so the view returns to fit.
 */
private fun cycleResizeMode(view: PlayerView, state: MutableState<Int>, controlsState: MutableState<Boolean>) {
    val next: Int = resizeMode(state) + 1
    // PlayerView resize modes: 0 = fit, 3 = fill, 4 = zoom
    var resizeModeValue: Int = 3
    setResizeMode(state, next % 3)
    val mode = resizeMode(state)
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
 * An out-of-range index is ignored, and the stored index changes only when a stream exists there.
 */
private fun tuneStream(streams: List<Stream>, onStream: (Stream) -> Unit, state: MutableState<Int>, index: Int) {
    val stream = streams.getOrNull(index)
    if (stream != null) {
        setChannelIndex(state, index)
        onStream(stream)
    }
}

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







@Composable
private fun infoPanel(row: TvRow?, scope: AnimatedVisibilityScope) {
    if (row != null) {
        ChannelInfoCard(row)
    }
}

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
    // These lambdas are remembered without keys. They keep the state holders passed on the first
    // composition.
    val onDigit: (Char) -> Unit = remember { { digit: Char -> appendPinDigit(pinState, digit) } }
    val onDelete: () -> Unit = remember { { deletePinDigit(pinState) } }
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
 * Entry is capped at four characters, and further digits are dropped.
 */
private fun appendPinDigit(state: MutableState<String>, digit: Char) {
    if (pin(state).length < 4) {
        setPin(state, pin(state) + digit)
    }
}

/**
 * On an empty entry, dropLast leaves it empty.
 */
private fun deletePinDigit(state: MutableState<String>) {
    setPin(state, pin(state).dropLast(1))
}

/**
 * The pad closes after the jump is attempted, whatever the entered value was.
 */
private fun submitPin(pinState: MutableState<String>, rows: List<TvRow>, onTune: (Channel) -> Unit, currentChannel: MutableState<Channel?>, streamIndex: MutableState<Int>, padOpen: MutableState<Boolean>) {
    jumpTo(rows, onTune, currentChannel, streamIndex, pinState, pin(pinState))
    setPinPadOpen(padOpen, false)
}

private fun clearPin(padOpen: MutableState<Boolean>, pinState: MutableState<String>) {
    setPinPadOpen(padOpen, false)
    setPin(pinState, "")
}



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
 * The listener is removed on dispose so the view stops forwarding touches to this detector once
 * the effect leaves composition.
 */
private fun gestureBindings(view: PlayerView, detector: GestureDetector, scope: DisposableEffectScope): DisposableEffectResult {
    view.setOnTouchListener { touchedView, event -> onPlayerTouch(detector, touchedView, event) }
    return scope.onDispose { view.setOnTouchListener(null) }
}

/**
 * Returning true consumes every touch, so the PlayerView's own touch handling never runs. The
 * click is raised by hand on ACTION_UP so click listeners and accessibility still see a tap.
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
 * Back closes the innermost layer first: the number pad, and its typed digits, before the sidebar,
 * and the sidebar before leaving.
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
 * The current channel is recorded before onTune runs. The stream index resets to 0 so a newly
 * tuned channel always starts at its first stream.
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
