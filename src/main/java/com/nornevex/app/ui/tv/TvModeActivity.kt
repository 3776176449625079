package com.nornevex.app.ui.tv

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Fullscreen
import androidx.compose.material.icons.rounded.LiveTv
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.nornevex.app.data.model.Channel
import com.nornevex.app.data.model.Stream
import com.nornevex.app.ui.channels.ChannelsViewModel
import com.nornevex.app.ui.player.InternalPlayer.InternalPlayerScreen
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow

@Composable
fun TvModeScreen(
    controller: TvPlayerController,
    digitKeys: MutableSharedFlow<Char>,
    inPictureInPicture: State<Boolean>,
    onTune: (Channel) -> Unit,
    onStreamSelected: (Stream) -> Unit,
    onFullscreenToggle: () -> Unit,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    onBack: () -> Unit,
    model: ChannelsViewModel = viewModel()
) {
    val ctx = LocalContext.current
    val categories by model.categories.observeAsState(emptyList())
    val scope = rememberCoroutineScope()

    // -1 is passed to buildRows as it stands. Rows rebuild whenever this value or the categories
    // change.
    var selectedCategoryIndex by remember { mutableStateOf(-1) }
    val rows = remember(categories, selectedCategoryIndex) {
        buildRows(categories, selectedCategoryIndex)
    }

    val listState = rememberLazyListState()
    val firstRowFocus = remember { FocusRequester() }
    var current by remember { mutableStateOf<Channel?>(null) }
    var selectedStreamIndex by remember { mutableStateOf(0) }
    var fullscreen by remember { mutableStateOf(false) }

    var controlsShown by remember { mutableStateOf(true) }

    var streamPickerVisible by remember { mutableStateOf(false) }
    var muted by remember { mutableStateOf(false) }
    var resizeModeIndex by remember { mutableStateOf(0) }
    var searchOpen by remember { mutableStateOf(false) }

    var searchQuery by remember { mutableStateOf("") }
    var numInput by remember { mutableStateOf("") }
    var padVisible by remember { mutableStateOf(false) }
    var infoVisible by remember { mutableStateOf(false) }

    val visibleRows = remember(rows, searchQuery) {
        // A blank query shows every row. Otherwise the trimmed query is matched case-insensitively
        // against channel names. Digit jumps still look in the full rows.
        if (searchQuery.isBlank()) rows else rows.filter { it.channel.name.contains(searchQuery.trim(), true) }
    }

    // Pairs of category title and the index of the row that starts it.
    val categoryIndices = remember(rows) {
        rows.mapIndexedNotNull { i, r ->
            r.categoryTitle?.let { it to i }
        }
    }

    // This is looked up in rows, not visibleRows, so the number and the overlay stay right while a
    // search hides the current channel. It is -1 when the channel is absent, and getOrNull then
    // gives null.
    val currentIndex = remember(rows, current) {
        rows.indexOfFirst { it.channel.id == current?.id }
    }
    val nowPlayingChannel = rows.getOrNull(currentIndex)
    val currentNumber = nowPlayingChannel?.number

    var focusedRow by remember { mutableStateOf<TvRow?>(null) }

    // Created once and reused across recompositions. Built-in controls are off because
    // InternalPlayerScreen draws its own. Keeping content on player reset leaves the last frame
    // shown between channels.
    val playerView = remember {
        PlayerView(ctx).apply {
            player = controller.player
            useController = false
            controllerAutoShow = false
            setKeepContentOnPlayerReset(true)
            setShutterBackgroundColor(android.graphics.Color.BLACK)
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        }
    }

    val gestureDetector = remember {
        GestureDetector(ctx, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                controlsShown = !controlsShown
                return true
            }

            // The right half skips 10 s forward and the left half 10 s back. Going back is clamped
            // at 0, so from 4 000 ms it lands on 0.
            override fun onDoubleTap(e: MotionEvent): Boolean {
                val p = controller.player
                if (e.x > playerView.width / 2f) {
                    p.seekTo(p.currentPosition + 10_000)
                } else {
                    p.seekTo((p.currentPosition - 10_000).coerceAtLeast(0))
                }
                return true
            }
        })
    }

    // The stream index goes back to 0 because the new channel has its own stream list.
    fun tune(channel: Channel) {
        current = channel
        selectedStreamIndex = 0
        onTune(channel)
    }

    // Tunes to the row whose number was typed; input that is not a number is left as it is.
    fun jumpTo(typed: String) {
        // A number that matches no row still clears the input, so the next digits start a fresh
        // number.
        val n = typed.toIntOrNull() ?: return
        val row = rows.firstOrNull { it.number == n }
        if (row != null) tune(row.channel)
        numInput = ""
    }

    // The touch listener is attached once and removed when this screen leaves composition.
    DisposableEffect(Unit) {
        playerView.setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }
        onDispose { playerView.setOnTouchListener(null) }
    }
    // Keyed on the emptiness flag rather than on the rows, so focus moves to the first row only
    // when the list goes from empty to filled, not on every search keystroke. requestFocus throws
    // if the requester is not yet attached to a node, so that failure is swallowed.
    LaunchedEffect(visibleRows.isNotEmpty()) {
        if (visibleRows.isNotEmpty()) {
            runCatching { firstRowFocus.requestFocus() }
        }
    }
    // Tunes automatically only while nothing is tuned, picking the first row that has a stream.
    // Later reloads of the categories keep the current channel.
    LaunchedEffect(rows) {
        if (current == null) {
            rows.firstOrNull { it.hasStream }?.let { tune(it.channel) }
        }
    }
    // Scrolls only when the current channel is among the filtered rows.
    LaunchedEffect(current, visibleRows) {
        val index = visibleRows.indexOfFirst { it.channel.id == current?.id }
        if (index >= 0) {
            listState.animateScrollToItem(index)
        }
    }
    // A new channel restarts this effect and cancels the previous delay, so quick zapping keeps
    // the overlay up until 3.5 s after the last tune.
    LaunchedEffect(current) {
        if (current != null) {
            infoVisible = true
            delay(3500)
            infoVisible = false
        }
    }
    // Showing controls on entering fullscreen also starts the auto-hide timer below.
    LaunchedEffect(fullscreen) {
        if (fullscreen) {
            controlsShown = true
        }
    }
    // Auto-hide runs only in fullscreen while playing. Any change of these keys cancels the
    // pending wait, so controls hide 3.5 s after the last time they were shown.
    LaunchedEffect(controlsShown, fullscreen, controller.isPlaying()) {
        if (fullscreen && controlsShown && controller.isPlaying()) {
            delay(3500)
            controlsShown = false
        }
    }
    LaunchedEffect(Unit) {
        digitKeys.collect { digit ->
            padVisible = true
            numInput += digit
        }
    }
    // Each digit changes numInput and restarts this wait, so digits typed less than 1400 ms apart
    // form one number. For example, "1" then "2" tunes to row 12 once 1.4 s pass after the "2".
    LaunchedEffect(numInput) {
        if (numInput.isEmpty()) return@LaunchedEffect
        delay(1400)
        jumpTo(numInput)
    }

    // Back closes the number pad first, then leaves fullscreen, and only then exits.
    BackHandler {
        when {
            padVisible -> {
                padVisible = false
                numInput = ""
            }
            fullscreen -> fullscreen = false
            else -> onBack()
        }
    }

    // Recomputed only when the tuned channel changes.
    val currentStreamsForThisChannel = remember(current) {
        current?.let { channelToStreams(it) } ?: emptyList()
    }

    Box(modifier = Modifier.fillMaxSize().background(Color(0xFF0B0F14))) {
        Row(modifier = Modifier.fillMaxSize()) {
            AnimatedVisibility(
                visible = !fullscreen,
                enter = expandHorizontally() + fadeIn(),
                exit = shrinkHorizontally() + fadeOut()
            ) {
                Column(modifier = Modifier.fillMaxHeight()) {
                    if (searchOpen) {
                        TextField(
                            value = searchQuery,
                            onValueChange = { searchQuery = it },
                            singleLine = true
                        )
                    }
                    LazyColumn(state = listState, modifier = Modifier.weight(1f)) {
                        itemsIndexed(visibleRows) { index, row ->
                            row.categoryTitle?.let {
                                Text(it, color = Color(0xFF8CA0B3), fontSize = 12.sp)
                            }
                            val itemModifier = if (index == 0) Modifier.focusRequester(firstRowFocus) else Modifier
                            Text(
                                "${row.number}  ${row.channel.name}",
                                color = if (row.channel.id == current?.id) Color.White else Color(0xFF8CA0B3),
                                modifier = itemModifier
                                    .onFocusChanged { if (it.isFocused) focusedRow = row }
                                    .clickable { tune(row.channel) }
                                    .padding(horizontal = 12.dp, vertical = 8.dp)
                            )
                        }
                    }
                }
            }

            Box(modifier = Modifier.weight(1f).fillMaxHeight().background(Color.Black)) {
                // Controls are passed as visible only in fullscreen. Mute sends the already
                // flipped value to the controller. A stream index outside the list still updates
                // selectedStreamIndex but calls no stream callback.
                InternalPlayerScreen(
                    playerView = playerView,
                    name = current?.name ?: "Live",
                    isBuffering = controller.isBuffering(),
                    streams = currentStreamsForThisChannel,
                    selectedStreamIndex = selectedStreamIndex,
                    isPlaying = controller.isPlaying(),
                    position = controller.position,
                    bufferedPosition = controller.buffered,
                    duration = controller.duration,
                    isLive = controller.isLive(),
                    tvMode = true,
                    showStreamPicker = streamPickerVisible,
                    muted = muted,
                    showControls = fullscreen && controlsShown,
                    errorMessage = null,
                    isInPictureInPicture = inPictureInPicture.value,
                    onBack = { if (fullscreen) fullscreen = false else onBack() },
                    onPlayPause = {
                        controller.togglePlayback()
                        controlsShown = true
                    },
                    onSeekForward = {
                        controller.seekBy(10_000)
                        controlsShown = true
                    },
                    onSeekBackward = {
                        controller.seekBy(-10_000)
                        controlsShown = true
                    },
                    onSeekTo = { position: Long -> controller.seekTo(position) },
                    onToggleMute = {
                        muted = !muted
                        controller.setMuted(muted)
                    },
                    onShowStreams = {
                        streamPickerVisible = true
                        controlsShown = true
                    },
                    onFullscreen = { fullscreen = !fullscreen },
                    onCycleResizeMode = {
                        resizeModeIndex = (resizeModeIndex + 1) % 3
                        playerView.resizeMode = when (resizeModeIndex) {
                            // resizeModeIndex cycles 0, 1, 2, 0, giving fit, zoom, fill. Index 0
                            // matches the RESIZE_MODE_FIT set when the view is created.
                            1 -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                            2 -> AspectRatioFrameLayout.RESIZE_MODE_FILL
                            else -> AspectRatioFrameLayout.RESIZE_MODE_FIT
                        }
                        controlsShown = true
                    },
                    onFullscreenToggle = onFullscreenToggle,
                    onPrevious = onPrevious,
                    onNext = onNext,
                    onSelectStream = { index: Int ->
                        selectedStreamIndex = index
                        currentStreamsForThisChannel.getOrNull(index)?.let(onStreamSelected)
                    },
                    onDismissStreamPicker = {
                        streamPickerVisible = false
                        controlsShown = true
                    }
                )

                // This layer is drawn above the player, so in windowed mode any tap enters
                // fullscreen instead of reaching the player's gestures.
                if (!fullscreen) {
                    val source = remember { MutableInteractionSource() }
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .clickable(interactionSource = source, indication = null) { fullscreen = true }
                    )
                    Row(
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(10.dp)
                            .clip(RoundedCornerShape(20.dp))
                            .background(Color(0xCC10161D))
                            .clickable { fullscreen = true }
                            .padding(horizontal = 12.dp, vertical = 7.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(Icons.Rounded.Fullscreen, "Fullscreen", Modifier.size(18.dp), tint = Color.White)
                        Spacer(Modifier.width(5.dp))
                        Text(
                            "Fullscreen",
                            color = Color.White,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                    // This placeholder shows until the first channel is tuned.
                    if (current == null) {
                        Column(
                            modifier = Modifier.align(Alignment.Center),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Icon(Icons.Rounded.LiveTv, null, Modifier.size(46.dp), tint = Color(0xFF35C4FF))
                            Spacer(Modifier.height(12.dp))
                            Text("Loading channels\u2026", color = Color(0xFF8CA0B3), fontSize = 15.sp)
                        }
                    }
                }
            }
        }

        AnimatedVisibility(
            visible = infoVisible,
            modifier = Modifier.align(Alignment.TopCenter).padding(top = 14.dp),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // When the current channel is not in rows, the overlay has nothing to show.
            nowPlayingChannel?.let {
                Text(
                    "${it.number}  ${it.channel.name}",
                    color = Color.White,
                    modifier = Modifier
                        .clip(RoundedCornerShape(12.dp))
                        .background(Color(0xCC10161D))
                        .padding(horizontal = 16.dp, vertical = 10.dp)
                )
            }
        }

        AnimatedVisibility(
            visible = padVisible,
            modifier = Modifier.align(Alignment.Center),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // Shows the digits typed so far, or else the current channel's number, or else
            // nothing.
            Text(
                numInput.ifEmpty { currentNumber?.toString() ?: "" },
                color = Color.White,
                fontSize = 48.sp,
                modifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .background(Color(0xCC10161D))
                    .padding(horizontal = 24.dp, vertical = 12.dp)
            )
        }
    }
}
