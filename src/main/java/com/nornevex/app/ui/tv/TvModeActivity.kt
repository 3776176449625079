/*
 * Builds the TV channel-surfing screen and the activity that hosts it. The activity owns a
 * TvPlayerController and turns remote keys into two buffered flows: digits, and channel steps of
 * +1 or -1. The composable collects both flows, either to build a typed channel number or to step
 * along the rail, and hands onTune to the helpers that do the tuning. The composable keeps the
 * tuned channel, stream index, search, fullscreen and number-pad state in remembered Compose state
 * and shows one shared PlayerView through InternalPlayerScreen. The activity copies the player
 * clock every half second and releases the controller when it is destroyed.
 */
package com.nornevex.app.ui.tv

import android.app.AlertDialog
import android.app.PictureInPictureParams
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.util.Rational
import android.view.KeyEvent
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.C
import androidx.media3.common.TrackSelectionOverride
import com.nornevex.app.ui.player.InternalPlayer.InternalPlayerActivity
import com.nornevex.app.ui.theme.KhelfyTheme
import kotlinx.coroutines.launch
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
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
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
import kotlinx.coroutines.flow.SharedFlow

/**
 * Draws the channel rail beside the player and wires remote input to tuning. Several values are
 * kept as State holders rather than delegated vars (currentState, streamIndexState, numInputState,
 * padVisibleState, queryState) so that they can be passed to top-level helpers that read and write
 * them. Back first closes the number pad, then leaves fullscreen, and only after that calls
 * onBack.
 */
@Composable
fun TvModeScreen(
    controller: TvPlayerController,
    digitKeys: MutableSharedFlow<Char>,
    inPictureInPicture: State<Boolean>,
    onTune: (Channel) -> Unit,
    onStreamSelected: (Stream) -> Unit,
    onFullscreenToggle: () -> Unit,
    channelSteps: SharedFlow<Int>,
    onBack: () -> Unit,
    model: ChannelsViewModel = viewModel(),
    startChannelId: Int = -1,
    onQuality: () -> Unit = {},
    onCast: () -> Unit = {},
    onPip: () -> Unit = {}
) {
    val ctx = LocalContext.current
    // The categories start as an empty list, so the first composition builds an empty rail and the
    // effects keyed on rows run again once data arrives.
    val categories by model.categories.observeAsState(emptyList())
    val scope = rememberCoroutineScope()

    // The value -1 is handed to buildRows with the categories, and the rows are rebuilt whenever
    // either of them changes.
    var selectedCategoryIndex by remember { mutableStateOf(-1) }
    val rows = remember(categories, selectedCategoryIndex) {
        buildRows(categories, selectedCategoryIndex)
    }

    val listState = rememberLazyListState()
    val firstRowFocus = remember { FocusRequester() }
    // This is kept as a holder so the tune and jumpTo helpers can set the channel; current reads
    // and writes the same value.
    val currentState = remember { mutableStateOf<Channel?>(null) }
    var current by currentState
    val streamIndexState = remember { mutableStateOf(0) }
    var selectedStreamIndex by streamIndexState
    var fullscreen by remember { mutableStateOf(false) }

    var controlsShown by remember { mutableStateOf(true) }

    var muted by remember { mutableStateOf(false) }
    var resizeModeIndex by remember { mutableStateOf(0) }
    var searchOpen by remember { mutableStateOf(false) }

    val queryState = remember { mutableStateOf("") }
    var searchQuery by queryState
    val selectedCategoryState = remember { mutableStateOf("") }
    val numInputState = remember { mutableStateOf("") }
    var numInput by numInputState
    val padVisibleState = remember { mutableStateOf(false) }
    var padVisible by padVisibleState
    var infoVisible by remember { mutableStateOf(false) }

    // The match ignores case and trims the query, so " bbc " keeps a row named "BBC One". A blank
    // query keeps every row.
    val visibleRows = remember(rows, searchQuery) {
        if (searchQuery.isBlank()) rows else rows.filter { it.channel.name.contains(searchQuery.trim(), true) }
    }

    // Pairs of category title and the index of the row that starts it.
    val categoryIndices = remember(rows) {
        // Only rows that carry a category title count, so rows titled at 0 and 12 give two pairs
        // whose indices point into rows, not visibleRows.
        rows.mapIndexedNotNull { i, r ->
            r.categoryTitle?.let { it to i }
        }
    }

    // The index is -1 while nothing is tuned or when the channel is absent from the rows;
    // getOrNull(-1) then makes nowPlayingChannel and currentNumber null.
    val currentIndex = remember(rows, current) {
        rows.indexOfFirst { it.channel.id == current?.id }
    }
    val nowPlayingChannel = rows.getOrNull(currentIndex)
    val currentNumber = nowPlayingChannel?.number

    var focusedRow by remember { mutableStateOf<TvRow?>(null) }

    // A single PlayerView is remembered for the screen's lifetime and bound to the controller's
    // player. Its own controller is off because InternalPlayerScreen draws the controls. Keeping
    // content on reset with a black shutter holds the last frame instead of flashing while streams
    // switch.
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

    // A single tap toggles the controls. A double tap on the right half of the view seeks 10 s
    // forward; one on the left half seeks 10 s back, clamped at 0, so a double tap on the left at
    // 4 s seeks to 0.
    val gestureDetector = remember {
        GestureDetector(ctx, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                controlsShown = !controlsShown
                return true
            }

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

    // This binds the screen's callback and state holders so the rest of the body can tune with
    // just a channel.
    fun tune(channel: Channel) = tune(onTune, currentState, streamIndexState, channel)

    // Tunes to the row whose number was typed (the rule is jumpTo in TvModeActivityKt).
    fun jumpTo(typed: String) = jumpTo(rows, onTune, currentState, streamIndexState, numInputState, typed)

    // The touch listener is attached once. The block's result, PlayerTouchReset(playerView), is
    // what Compose runs when the screen leaves composition.
    DisposableEffect(Unit) {
        playerView.setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }
        PlayerTouchReset(playerView)
    }
    // The key is a Boolean, so focus is requested when the rail goes from empty to filled, not on
    // every search keystroke. runCatching absorbs the exception requestFocus throws when the
    // requester is not yet attached to a composed item.
    LaunchedEffect(visibleRows.isNotEmpty()) {
        if (visibleRows.isNotEmpty()) {
            runCatching { firstRowFocus.requestFocus() }
        }
    }
    // Tunes automatically only while nothing is tuned: the channel the caller asked for, else the
    // first row that has a stream. Later reloads of the categories keep the current channel.
    LaunchedEffect(rows) {
        // If the requested channel is missing or has no stream, the first row with a stream plays
        // instead. If no row has a stream, nothing is tuned and the loading placeholder stays.
        if (current == null) {
            (rows.firstOrNull { it.channel.id == startChannelId && it.hasStream }
                ?: rows.firstOrNull { it.hasStream })?.let { tune(it.channel) }
        }
    }
    // The rail scrolls to the tuned channel within the filtered list. While a search hides that
    // channel the index is -1 and the list stays where it is.
    LaunchedEffect(current, visibleRows) {
        val index = visibleRows.indexOfFirst { it.channel.id == current?.id }
        if (index >= 0) {
            listState.animateScrollToItem(index)
        }
    }
    // Each channel change relaunches this effect, which cancels the pending delay, so while
    // zapping quickly the banner stays up until 3.5 s after the last change.
    LaunchedEffect(current) {
        if (current != null) {
            infoVisible = true
            delay(3500)
            infoVisible = false
        }
    }
    // Entering fullscreen shows the controls, which starts the auto-hide countdown below.
    LaunchedEffect(fullscreen) {
        if (fullscreen) {
            controlsShown = true
        }
    }
    // isPlaying is one of the keys, so pausing cancels the countdown and the controls stay up
    // while paused. Any change of key restarts the full 3.5 s.
    LaunchedEffect(controlsShown, fullscreen, controller.isPlaying()) {
        if (fullscreen && controlsShown && controller.isPlaying()) {
            delay(3500)
            controlsShown = false
        }
    }
    LaunchedEffect(Unit) {
        // A single collector runs for the screen's lifetime and feeds typed digits into the
        // pad-visibility and number-input holders.
        digitKeys.collect(NumberInputCollector(padVisibleState, numInputState))
    }
    // Channel up/down from the remote: one step along the playable rows, wrapping at both ends.
    // Keyed on the rows so the collector steps through the loaded list, not the first (empty) one.
    LaunchedEffect(rows) {
        // current is read at each step, so it follows any tuning done between steps. A null result
        // from stepChannel leaves the channel unchanged.
        channelSteps.collect { step ->
            stepChannel(rows, current?.id, step)?.let { tune(it.channel) }
        }
    }
    // Each digit changes numInput and restarts this effect, so the jump happens 1.4 s after the
    // last digit: typing 1 then 2 within that time tunes to "12". The early return keeps a cleared
    // input, for example after Back, from jumping.
    LaunchedEffect(numInput) {
        if (numInput.isEmpty()) return@LaunchedEffect
        delay(1400)
        jumpTo(numInput)
    }

    // BackHandler replaces the default back action while the screen is composed, so the activity
    // finishes only through onBack.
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

    // The stream list is recomputed only when the channel changes, so the stream pills and
    // onSelectServer use the same list.
    val currentStreamsForThisChannel = remember(current) {
        current?.let { channelToStreams(it) } ?: emptyList()
    }

    // The rail keeps a fixed 300 dp width and slides away in fullscreen, and the player box takes
    // all the remaining width.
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
                    // Category chips jump the rail to a category's first row; hidden while a
                    // search narrows the rail, since the row indices then no longer match.
                    if (categoryIndices.size > 1 && searchQuery.isBlank()) {
                        // The chip content is built once per composition and called with the item
                        // scope and the chip's index into categoryIndices.
                        val chip = CategoryItemContent(categoryIndices, scope, listState, selectedCategoryState)
                        LazyRow(modifier = Modifier.width(300.dp).padding(8.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                            items(categoryIndices.size) { chip(this, it) }
                        }
                    }
                    val rowContent = ChannelRowContent(visibleRows, visibleRows, firstRowFocus, onTune, queryState, currentState, streamIndexState)
                    LazyColumn(state = listState, modifier = Modifier.width(300.dp).weight(1f)) {
                        // Rows are keyed by channel id, so item and focus state follow a channel
                        // when filtering reorders the list; ids must be unique within visibleRows
                        // because LazyColumn rejects duplicate keys. The focus listener records
                        // the last row that held focus in focusedRow.
                        itemsIndexed(visibleRows, key = { _, row -> row.channel.id }) { index, row ->
                            Box(Modifier.onFocusChanged { if (it.hasFocus) focusedRow = row }) {
                                rowContent(this@itemsIndexed, index)
                            }
                        }
                    }
                }
            }

            Box(modifier = Modifier.weight(1f).fillMaxHeight().background(Color.Black)) {
                // Controls are drawn only in fullscreen while controlsShown is set. Position,
                // buffer and duration come from the controller fields that the activity refreshes
                // every 500 ms. Picking a server records the index even when it is out of range,
                // but only a stream that exists is passed on.
                InternalPlayerScreen(
                    exoPlayer = playerView,
                    title = current?.name ?: "Live",
                    isBuffering = controller.isBuffering(),
                    streams = currentStreamsForThisChannel,
                    selectedStreamIndex = selectedStreamIndex,
                    isPlaying = controller.isPlaying(),
                    currentPosition = controller.position,
                    bufferedPosition = controller.buffered,
                    totalDuration = controller.duration,
                    isLive = controller.isLive(),
                    isFullscreen = fullscreen,
                    isLocked = false,
                    isDpadMode = true,
                    isMuted = muted,
                    showControls = fullscreen && controlsShown,
                    gestureOverlayData = null,
                    isInPip = inPictureInPicture.value,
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
                    onSeek = { position: Long -> controller.seekTo(position) },
                    onMuteToggle = {
                        muted = !muted
                        controller.setMuted(muted)
                    },
                    // The pills already list the streams, so the settings button picks a quality.
                    onShowSettings = {
                        onQuality()
                        controlsShown = true
                    },
                    onScreenLock = {},
                    onUnlock = {},
                    onCast = onCast,
                    onPip = onPip,
                    onResize = {
                        resizeModeIndex = (resizeModeIndex + 1) % 3
                        playerView.resizeMode = when (resizeModeIndex) {
                            // The index cycles 0, 1, 2, 0, which gives fit, then zoom (crops to
                            // fill the view), then fill (stretches), then fit again.
                            1 -> AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                            2 -> AspectRatioFrameLayout.RESIZE_MODE_FILL
                            else -> AspectRatioFrameLayout.RESIZE_MODE_FIT
                        }
                        controlsShown = true
                    },
                    onFullscreenToggle = {
                        fullscreen = !fullscreen
                        onFullscreenToggle()
                    },
                    onSelectServer = { index: Int ->
                        selectedStreamIndex = index
                        currentStreamsForThisChannel.getOrNull(index)?.let(onStreamSelected)
                    }
                )

                // Outside fullscreen, a transparent layer over the player turns any click into
                // fullscreen; with indication set to null, no ripple is drawn. The labelled pill
                // at the top end does the same for D-pad users.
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
                    // The placeholder stays for as long as nothing is tuned, including when the
                    // categories hold no playable row.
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

        // The banner reads nowPlayingChannel from rows, so it stays empty when the tuned channel
        // is not in the rail.
        AnimatedVisibility(
            visible = infoVisible,
            modifier = Modifier.align(Alignment.TopCenter).padding(top = 14.dp),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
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
            // The pad shows the digits typed so far; while none are typed, it shows the tuned
            // channel's number, or nothing.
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

/**
 * Channel surfing on a TV: the rail of every channel beside one player that switches stream in
 * place. Digits typed on the remote form a channel number, channel up/down steps along the rail
 * with wrap-around, and the media keys drive the player.
 */
class TvModeActivity : AppCompatActivity() {

    companion object {
        /** The channel to tune first; without it the first playable channel plays. */
        const val EXTRA_CHANNEL_ID = "channel_id"

        // How far the remote's rewind and fast-forward keys move.
        private const val SEEK_STEP_MS = 10_000L
    }

    /**
     * The controller is created in onCreate; reading it before then throws an
     * uninitialized-property error. Other classes can read it but never replace it.
     */
    lateinit var controller: TvPlayerController
        private set

    private val channelsModel: ChannelsViewModel by viewModels()

    // Buffered so a key pressed before the screen starts collecting is not lost.
    private val digitKeys = MutableSharedFlow<Char>(extraBufferCapacity = 8)
    /**
     * tryEmit never suspends. While the collector lags behind, up to 8 steps wait in the buffer;
     * when it is full, tryEmit returns false and the step is dropped.
     */
    private val channelSteps = MutableSharedFlow<Int>(extraBufferCapacity = 8)
    /**
     * A Compose state, so the screen recomposes with isInPip when picture-in-picture starts or
     * ends.
     */
    private val inPictureInPicture = mutableStateOf(false)

    /**
     * This supplies the title handed to the full player; it is set only by playChannel.
     */
    private var currentChannel: Channel? = null

    /** The stream now loaded in the TV player. */
    var currentStream: Stream? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        controller = TvPlayerController(this)
        // A stream ExoPlayer cannot play here (an embed page, a DRM or odd container) goes to the
        // full player, which resolves embeds and DRM and fails over between streams.
        controller.onError = { currentStream?.let(TvModeActivityCallback(this, 2)) }

        // The value is -1 when the intent carries no channel id.
        val startChannelId = intent.getIntExtra(EXTRA_CHANNEL_ID, -1)
        setContent {
            KhelfyTheme(true) {
                // Every callback is a TvModeActivityCallback or TvModeActivitySupplier bound to
                // this activity and told apart only by its index. onFullscreenToggle does nothing
                // here, because the screen keeps its own fullscreen flag.
                TvModeScreen(
                    controller = controller,
                    digitKeys = digitKeys,
                    inPictureInPicture = inPictureInPicture,
                    onTune = TvModeActivityCallback(this, 0)::invoke,
                    onStreamSelected = TvModeActivityCallback(this, 1)::invoke,
                    onFullscreenToggle = {},
                    channelSteps = channelSteps,
                    onBack = TvModeActivitySupplier(this, 3)::invoke,
                    model = channelsModel,
                    startChannelId = startChannelId,
                    onQuality = TvModeActivitySupplier(this, 0)::invoke,
                    onCast = TvModeActivitySupplier(this, 1)::invoke,
                    onPip = TvModeActivitySupplier(this, 2)::invoke
                )
            }
        }

        // ExoPlayer reports no clock changes, so position and buffer are copied twice a second.
        lifecycleScope.launch {
            // The loop runs in lifecycleScope, so it keeps polling while the activity is stopped
            // and ends only when the activity is destroyed.
            while (true) {
                controller.refresh()
                delay(500L)
            }
        }
    }

    /** Tunes to [channel]: its first stream plays. A channel without streams changes nothing. */
    fun playChannel(channel: Channel) {
        // currentChannel changes only when the channel has a stream. A first stream with a blank
        // URL still sets the channel but plays nothing.
        val first = channelToStreams(channel).firstOrNull() ?: return
        currentChannel = channel
        playStream(first)
    }

    fun playStream(stream: Stream) {
        val url = stream.stream_url
        // A blank or missing URL returns before currentStream changes, so the previous stream
        // stays the recorded one.
        if (url.isNullOrBlank()) return
        currentStream = stream
        controller.play(url)
    }

    /** Hands [stream] to the full-screen player activity and stops the TV player meanwhile. */
    fun startInternalPlayer(stream: Stream) {
        // The player is paused, not released, so it still holds its media, and release happens
        // only in onDestroy. The stream travels as a one-element JSON list under "streams_json".
        controller.player.pause()
        startActivity(
            Intent(this, InternalPlayerActivity::class.java)
                .putExtra("match_title", currentChannel?.name ?: "Live")
                .putExtra("streams_json", tvGson.toJson(listOf(stream)))
        )
    }

    /**
     * Lists the video heights the stream offers; picking one pins it, "Auto" lets the player
     * choose again. With a single rendition there is nothing to choose and only a toast shows.
     */
    fun requestQualityDialog() {
        // Each video group's tracks are flattened into (group, track index) pairs, and tracks
        // whose height is unknown (not positive) are skipped. With 720 and 1080 renditions the
        // labels are "Auto", "720p", "1080p", and choosing item 2 pins options[1].
        val groups = controller.player.currentTracks.groups.filter { it.type == C.TRACK_TYPE_VIDEO }
        val options = groups.flatMap { g -> (0 until g.length).map { g to it } }
            .filter { (g, i) -> g.getTrackFormat(i).height > 0 }
        if (options.size < 2) {
            Toast.makeText(this, "Only one quality is available", Toast.LENGTH_SHORT).show()
            return
        }
        val labels = listOf("Auto") + options.map { (g, i) -> "${g.getTrackFormat(i).height}p" }
        AlertDialog.Builder(this)
            .setTitle("Quality")
            .setItems(labels.toTypedArray()) { _, which ->
                val params = controller.player.trackSelectionParameters.buildUpon()
                    .clearOverridesOfType(C.TRACK_TYPE_VIDEO)
                // Clearing video overrides first means "Auto" removes any pinned rendition and a
                // new pick replaces the old one rather than adding to it.
                if (which > 0) {
                    val (g, i) = options[which - 1]
                    params.setOverrideForType(TrackSelectionOverride(g.mediaTrackGroup, i))
                }
                controller.player.trackSelectionParameters = params.build()
            }
            .show()
    }

    /** Casting starts from the phone app; a TV is itself the screen. */
    fun showCastNotice() {
        Toast.makeText(this, "Casting is not available on TV", Toast.LENGTH_SHORT).show()
    }

    /** Picture-in-picture where the device offers it; elsewhere nothing happens. */
    fun enterPipMode() {
        // On devices without the picture-in-picture feature, the call returns before any request
        // is made.
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) return
        // Any exception from the request is swallowed, so a refused request leaves the activity as
        // it was.
        runCatching {
            enterPictureInPictureMode(
                PictureInPictureParams.Builder().setAspectRatio(Rational(16, 9)).build()
            )
        }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // This feeds both the screen's isInPip value and onStop's choice of whether to pause.
        inPictureInPicture.value = isInPictureInPictureMode
    }

    /** Remote keys the focus system does not use: digits, channel up/down and media keys. */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Digit keycodes are consecutive, so KEYCODE_7 maps to '0' + 7 = '7'. Page up and down act
        // as channel keys for keyboards. Handled keys return true so they are consumed; all others
        // go to the default handling.
        when (keyCode) {
            in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9 ->
                digitKeys.tryEmit('0' + (keyCode - KeyEvent.KEYCODE_0))
            KeyEvent.KEYCODE_CHANNEL_UP, KeyEvent.KEYCODE_PAGE_UP -> channelSteps.tryEmit(1)
            KeyEvent.KEYCODE_CHANNEL_DOWN, KeyEvent.KEYCODE_PAGE_DOWN -> channelSteps.tryEmit(-1)
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> controller.togglePlayback()
            KeyEvent.KEYCODE_MEDIA_PLAY -> controller.player.play()
            KeyEvent.KEYCODE_MEDIA_PAUSE -> controller.player.pause()
            KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> controller.seekBy(SEEK_STEP_MS)
            KeyEvent.KEYCODE_MEDIA_REWIND -> controller.seekBy(-SEEK_STEP_MS)
            else -> return super.onKeyDown(keyCode, event)
        }
        return true
    }

    override fun onStop() {
        super.onStop()
        // Keeps playing in picture-in-picture; otherwise a hidden screen stops the stream.
        if (!inPictureInPicture.value) controller.player.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The controller is released only here, after the screen and the polling loop that use it
        // have been torn down with the activity.
        controller.release()
    }
}
