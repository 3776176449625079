package com.nornevex.app.ui.player.InternalPlayer

import android.app.PictureInPictureParams
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import android.util.Rational
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.LocalMediaDrmCallback
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import com.google.android.gms.cast.framework.CastContext
import com.google.gson.Gson
import com.nornevex.app.R
import com.nornevex.app.data.model.Stream
import com.nornevex.app.drm.DashParser
import com.nornevex.app.embed.EmbedConfig
import com.nornevex.app.embed.EmbedResolver
import com.nornevex.app.embed.EmbedWebViewActivity
import com.nornevex.app.embed.FacebookEmbed
import com.nornevex.app.matchdetail.di.ServiceLocator
import com.nornevex.app.security.StreamDecryptor
import com.nornevex.app.youtube.YouTubeResolver
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The in-app player. PlayerActivity starts it with streams_json, match_title and the match's
 * metadata extras. Streams play in position order; one that fails (player error or no READY
 * within [CONNECT_TIMEOUT_MS]) hands over to the next. Embed pages and Facebook links open in
 * [EmbedWebViewActivity], YouTube links go through [YouTubeResolver] first.
 */
class InternalPlayerActivity : AppCompatActivity() {

    // Read and written by the watchers in WatchMatchStatus.kt / WatchStreamsForWatched.kt.
    var matchEndedState by mutableStateOf(false)
    var matchStatusState by mutableStateOf("")
    /** The ordered, playable streams the screen shows. */
    var streamListState by mutableStateOf<List<Stream>>(emptyList())
    /** Raw streams as received, before [setupStreams] orders them. */
    var streamList: List<Stream> = emptyList()

    var selectedIndex by mutableIntStateOf(0)
        private set
    var isConnecting by mutableStateOf(false)
        private set
    private var isBuffering by mutableStateOf(false)
    private var isPlaying by mutableStateOf(false)
    private var isLive by mutableStateOf(false)
    private var position by mutableLongStateOf(0L)
    private var buffered by mutableLongStateOf(0L)
    private var duration by mutableLongStateOf(0L)
    var isFullscreen by mutableStateOf(false)
        private set
    var isLocked by mutableStateOf(false)
        private set
    var isMuted by mutableStateOf(false)
        private set
    var showControls by mutableStateOf(true)
        private set
    var showQualitySheet by mutableStateOf(false)
        private set
    var gestureOverlay by mutableStateOf<GestureOverlayData?>(null)
        private set
    private var isInPip by mutableStateOf(false)

    var player: ExoPlayer? = null
        private set
    lateinit var playerView: PlayerView
        private set
    private var title = ""
    /** Streams tried since the last one that played; stops fail-over once all have failed. */
    private var failedInARow = 0
    private var loadJob: Job? = null
    private val handler = Handler(Looper.getMainLooper())
    private val connectTimeout = InternalPlayerActivityRunnable(this, 0)
    private val hideControls = InternalPlayerActivityRunnable(this, 1)
    private val clearOverlay = InternalPlayerActivityRunnable(this, 2)
    private val resizeModes = listOf(
        AspectRatioFrameLayout.RESIZE_MODE_FIT to "Fit",
        AspectRatioFrameLayout.RESIZE_MODE_FILL to "Stretch",
        AspectRatioFrameLayout.RESIZE_MODE_ZOOM to "Zoom",
    )
    private var resizeIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("match_title") ?: ""
        playerView = PlayerView(this).apply {
            // The Compose overlay draws every control.
            useController = false
            resizeMode = resizeModes[0].first
        }
        matchStatusState = intent.getStringExtra("match_status") ?: ""
        matchEndedState = matchStatusState == "ended"
        streamList = parseStreams(intent.getStringExtra("streams_json"))
        setupStreams(title)
        watchMatch()
        setContent { PlayerContent() }
    }

    private fun parseStreams(json: String?): List<Stream> =
        runCatching { Gson().fromJson<List<Stream>>(json, StreamListTypeToken().type) }.getOrNull() ?: emptyList()

    /** Polls the match's links and status, so a match opened before kick-off starts when live. */
    private fun watchMatch() {
        val matchId = intent.getIntExtra("match_id", 0).takeIf { it > 0 }
            ?: intent.getStringExtra("match_id")?.toIntOrNull() ?: 0
        if (matchId <= 0) return
        val repo = ServiceLocator.matchLinksRepository
        val endTimeMs = intent.getLongExtra("end_time_ms", 0L)
        lifecycleScope.launch { watchMatchStatus(repo, endTimeMs) }
        lifecycleScope.launch { watchStreamsForWatched(repo, title, matchId) }
        repo.startWatching(matchId)
    }

    /** Orders [streamList] by position (unset positions last), drops blank URLs, plays the first. */
    fun setupStreams(title: String) {
        this.title = title
        streamListState = streamList.filter { !it.stream_url.isNullOrBlank() }
            .sortedBy { if (it.position > 0) it.position else Int.MAX_VALUE }
        failedInARow = 0
        if (streamListState.isNotEmpty()) playStream(0)
    }

    private fun playStream(index: Int) {
        selectedIndex = index
        val stream = streamListState[index]
        val url = StreamDecryptor.decrypt(stream.stream_url.orEmpty().trim())
        loadJob?.cancel()
        when {
            FacebookEmbed.isFacebookUrl(url) -> openEmbedPage(FacebookEmbed.toPluginUrl(url))
            stream.stream_type.equals("youtube", true) || YouTubeResolver.isYouTubeUrl(url) -> {
                isConnecting = true
                loadJob = lifecycleScope.launch { initializeResolvedStream(url, stream) }
            }
            EmbedResolver.isEmbedUrl(url, stream.stream_type) -> playEmbed(url, stream)
            else -> initializePlayer(stream.copy(stream_url = url))
        }
    }

    /**
     * An embed page is sniffed for its HLS/DASH request unless the site's rule says to show the
     * page itself; when sniffing finds nothing the page opens in the web view.
     */
    private fun playEmbed(pageUrl: String, stream: Stream) {
        if (EmbedConfig.modeFor(pageUrl) == "webview") return openEmbedPage(pageUrl)
        isConnecting = true
        loadJob = lifecycleScope.launch {
            val found = EmbedResolver.sniff(this@InternalPlayerActivity, pageUrl)
            if (found == null) {
                isConnecting = false
                openEmbedPage(pageUrl)
            } else {
                val headers = found.headers.entries.joinToString("&") { "${it.key}=${it.value}" }
                val type = if (found.forceHls || EmbedResolver.isHls(found.streamUrl)) "hls" else stream.stream_type
                initializePlayer(stream.copy(stream_url = "${found.streamUrl}|$headers", stream_type = type))
            }
        }
    }

    private fun openEmbedPage(url: String) {
        releasePlayer()
        EmbedWebViewActivity.start(this, url)
    }

    fun initializePlayer(stream: Stream) {
        releasePlayer()
        val exo = ExoPlayer.Builder(this).build()
        player = exo
        playerView.player = exo
        exo.volume = if (isMuted) 0f else 1f
        exo.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                isBuffering = state == Player.STATE_BUFFERING
                if (state == Player.STATE_READY) {
                    isConnecting = false
                    failedInARow = 0
                    handler.removeCallbacks(connectTimeout)
                    isLive = exo.isCurrentMediaItemLive
                    duration = exo.duration.coerceAtLeast(0L)
                }
            }
            override fun onIsPlayingChanged(playing: Boolean) { isPlaying = playing }
            override fun onPlayerError(error: PlaybackException) {
                Log.w(TAG, "stream ${stream.id} failed: ${error.errorCodeName}")
                handleStreamFailure()
            }
        })
        exo.setMediaSource(buildMediaSource(stream))
        exo.prepare()
        exo.playWhenReady = true
        isConnecting = true
        handler.removeCallbacks(connectTimeout)
        handler.postDelayed(connectTimeout, CONNECT_TIMEOUT_MS)
        lifecycleScope.launch { trackProgress(exo) }
    }

    /** URLs may carry request headers after a "|": url|Referer=...&User-Agent=... */
    private fun buildMediaSource(stream: Stream): MediaSource {
        val raw = stream.stream_url.orEmpty()
        val url = raw.substringBefore("|").trim()
        val headers = raw.substringAfter("|", "").split("&").mapNotNull {
            val k = it.substringBefore("=", "").trim()
            if (k.isEmpty()) null else k to it.substringAfter("=").trim()
        }.toMap()
        val dataSource = DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true)
            .setDefaultRequestProperties(headers)
            .apply { headers["User-Agent"]?.let { setUserAgent(it) } }
        val item = MediaItem.fromUri(url)
        val path = url.substringBefore('?').lowercase()
        val type = stream.stream_type?.lowercase()
        return when {
            type == "hls" || type == "m3u8" || path.endsWith(".m3u8") || path.endsWith(".m3u") ->
                HlsMediaSource.Factory(dataSource).setLoadErrorHandlingPolicy(AggressiveErrorPolicy())
                    .createMediaSource(item)
            type == "dash" || type == "mpd" || path.endsWith(".mpd") -> {
                val factory = DashMediaSource.Factory(dataSource)
                    .setManifestParser(DashParser(stream.drm_key_id))
                    .setLoadErrorHandlingPolicy(AggressiveErrorPolicy())
                clearKeyManager(stream)?.let { drm -> factory.setDrmSessionManagerProvider { drm } }
                factory.createMediaSource(item)
            }
            else -> ProgressiveMediaSource.Factory(dataSource).createMediaSource(item)
        }
    }

    /** ClearKey licences are answered locally from the stream's key id and key. */
    private fun clearKeyManager(stream: Stream): DefaultDrmSessionManager? {
        if (!stream.drm_scheme.equals("clearkey", true)) return null
        val kid = stream.drm_key_id?.let(::base64Url) ?: return null
        val key = stream.drm_key?.let(::base64Url) ?: return null
        val json = """{"keys":[{"kty":"oct","kid":"$kid","k":"$key"}],"type":"temporary"}"""
        return DefaultDrmSessionManager.Builder()
            .setUuidAndExoMediaDrmProvider(C.CLEARKEY_UUID, FrameworkMediaDrm.DEFAULT_PROVIDER)
            .build(LocalMediaDrmCallback(json.toByteArray()))
    }

    private suspend fun trackProgress(exo: ExoPlayer) {
        while (player === exo) {
            position = exo.currentPosition
            buffered = exo.bufferedPosition
            if (exo.duration != C.TIME_UNSET) duration = exo.duration
            delay(500)
        }
    }

    /** Moves on to the next stream; once every stream has failed in a row it stops trying. */
    fun handleStreamFailure() {
        handler.removeCallbacks(connectTimeout)
        releasePlayer()
        isConnecting = false
        val streams = streamListState
        failedInARow++
        if (streams.isEmpty() || failedInARow >= streams.size) {
            Toast.makeText(this, "Stream unavailable, try again later", Toast.LENGTH_LONG).show()
            return
        }
        playStream((selectedIndex + 1) % streams.size)
    }

    private fun releasePlayer() {
        player?.release()
        player = null
        if (::playerView.isInitialized) playerView.player = null
    }

    // ── Actions (bound through InternalPlayerActivityValueSupplier / InternalPlayerCallback) ──

    private fun togglePlayPause() { player?.let { if (it.isPlaying) it.pause() else it.play() }; pokeControls() }

    private fun seekBy(ms: Long) {
        val p = player ?: return
        p.seekTo((p.currentPosition + ms).coerceAtLeast(0L))
        val forward = ms > 0
        showOverlay(if (forward) R.drawable.ic_forward_10 else R.drawable.ic_replay_10,
            if (forward) "Forward" else "Rewind", "${if (forward) "+" else "-"}${kotlin.math.abs(ms) / 1000}s")
    }

    private fun toggleMute() {
        isMuted = !isMuted
        player?.volume = if (isMuted) 0f else 1f
        showOverlay(R.drawable.ic_volume_on, "Volume", if (isMuted) "Muted" else "On")
    }

    private fun toggleFullscreen() {
        isFullscreen = !isFullscreen
        requestedOrientation = if (isFullscreen) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            else ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        val bars = WindowCompat.getInsetsController(window, window.decorView)
        if (isFullscreen) {
            bars.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            bars.hide(WindowInsetsCompat.Type.systemBars())
        } else {
            bars.show(WindowInsetsCompat.Type.systemBars())
        }
    }

    private fun cycleResize() {
        resizeIndex = (resizeIndex + 1) % resizeModes.size
        playerView.resizeMode = resizeModes[resizeIndex].first
        showOverlay(R.drawable.ic_linear_scale, "Resize", resizeModes[resizeIndex].second)
    }

    private fun openCast() {
        // The Cast framework is missing on devices without Play services; say so instead.
        runCatching { CastContext.getSharedInstance(this) }
            .onFailure { Toast.makeText(this, "Cast is not available on this device", Toast.LENGTH_SHORT).show() }
    }

    private fun enterPip() {
        runCatching {
            enterPictureInPictureMode(PictureInPictureParams.Builder().setAspectRatio(Rational(16, 9)).build())
        }
    }

    private fun selectStream(index: Int) {
        if (index !in streamListState.indices || (index == selectedIndex && player != null)) return
        failedInARow = 0
        playStream(index)
    }

    private fun showOverlay(iconRes: Int, label: String, value: String) {
        gestureOverlay = GestureOverlayData(iconRes, label, value)
        handler.removeCallbacks(clearOverlay)
        handler.postDelayed(clearOverlay, 900)
    }

    /** Shows the controls and restarts their auto-hide countdown. */
    private fun pokeControls() {
        showControls = true
        handler.removeCallbacks(hideControls)
        handler.postDelayed(hideControls, 4000)
    }

    override fun onPictureInPictureModeChanged(inPip: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(inPip, newConfig)
        isInPip = inPip
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        if (player?.isPlaying == true) enterPip()
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        loadJob?.cancel()
        releasePlayer()
        if (intent.getIntExtra("match_id", 0) > 0) ServiceLocator.matchLinksRepository.stopWatching()
        super.onDestroy()
    }

    @Composable
    private fun PlayerContent() {
        fun action(mode: Int): () -> Unit = InternalPlayerActivityValueSupplier(this, mode).let { s -> { s.invoke() } }
        val onSeek = InternalPlayerCallback(this, 0)
        val onSelect = InternalPlayerCallback(this, 1)
        // A tap the controls do not take toggles them.
        Box(Modifier.fillMaxSize().pointerInput(Unit) {
            detectTapGestures { if (showControls) runHideControls(this@InternalPlayerActivity) else pokeControls() }
        }) { InternalPlayerScreen(
            topInsetPx = WindowInsets.statusBars.getTop(LocalDensity.current),
            exoPlayer = playerView,
            isEnded = matchEndedState,
            title = title,
            isConnecting = isConnecting,
            isBuffering = isBuffering,
            matchStatus = matchStatusState,
            matchStartTime = intent.getLongExtra("start_time_ms", 0L),
            streams = streamListState,
            selectedStreamIndex = selectedIndex,
            isPlaying = isPlaying,
            currentPosition = position,
            bufferedPosition = buffered,
            totalDuration = duration,
            isLive = isLive,
            isFullscreen = isFullscreen,
            isLocked = isLocked,
            isMuted = isMuted,
            showControls = showControls,
            gestureOverlayData = gestureOverlay,
            isInPip = isInPip,
            onBack = action(8),
            onPlayPause = action(0),
            onSeekForward = action(1),
            onSeekBackward = action(2),
            onSeek = { onSeek.invoke(it) },
            onMuteToggle = action(3),
            onScreenLock = action(11),
            onFullscreenToggle = action(5),
            onResize = action(6),
            onShowSettings = action(7),
            onCast = action(9),
            onPip = action(10),
            onSelectServer = { onSelect.invoke(it) },
            onUnlock = action(4),
            // The match-detail panel below the video, from this activity's match extras.
            matchDetailPanel = { com.nornevex.app.matchdetail.LiveMatchPanel(it) },
        ) }
        val exo = player
        if (showQualitySheet && exo != null) QualitySheet(exo) { showQualitySheet = false }
    }

    companion object {
        private const val TAG = "InternalPlayer"
        const val CONNECT_TIMEOUT_MS = 20_000L

        private fun base64Url(hexOrB64: String): String {
            val s = hexOrB64.trim()
            if (s.length != 32 || !s.all { it.isDigit() || it.lowercaseChar() in 'a'..'f' }) return s
            val bytes = ByteArray(16) { s.substring(it * 2, it * 2 + 2).toInt(16).toByte() }
            return Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        }

        // The Java helpers (InternalPlayerActivityRunnable, ...ValueSupplier, InternalPlayerCallback)
        // call these; those that return a value hand back Unit as the lambda result.
        @JvmStatic fun runHandleStreamFailure(a: InternalPlayerActivity) = a.handleStreamFailure()
        @JvmStatic fun runHideControls(a: InternalPlayerActivity) { a.showControls = false }
        @JvmStatic fun runClearGestureOverlay(a: InternalPlayerActivity) { a.gestureOverlay = null }
        @JvmStatic fun runTogglePlayPause(a: InternalPlayerActivity): Any = a.togglePlayPause()
        @JvmStatic fun runSeekForward(a: InternalPlayerActivity): Any = a.seekBy(10_000L)
        @JvmStatic fun runSeekBack(a: InternalPlayerActivity): Any = a.seekBy(-10_000L)
        @JvmStatic fun runToggleMute(a: InternalPlayerActivity): Any = a.toggleMute()
        @JvmStatic fun runToggleLockFromOverlay(a: InternalPlayerActivity): Any { a.isLocked = false; return a.pokeControls() }
        @JvmStatic fun runToggleLockFromControls(a: InternalPlayerActivity): Any { a.isLocked = !a.isLocked; return Unit }
        @JvmStatic fun runToggleFullscreen(a: InternalPlayerActivity): Any = a.toggleFullscreen()
        @JvmStatic fun runCycleResize(a: InternalPlayerActivity): Any = a.cycleResize()
        @JvmStatic fun runOpenSettings(a: InternalPlayerActivity): Any { a.showQualitySheet = a.player != null; return Unit }
        @JvmStatic fun runExitOrFullscreen(a: InternalPlayerActivity): Any = if (a.isFullscreen) a.toggleFullscreen() else a.finish()
        @JvmStatic fun runOpenCast(a: InternalPlayerActivity): Any = a.openCast()
        @JvmStatic fun runPlayerAction(a: InternalPlayerActivity): Any = a.enterPip()
        @JvmStatic fun runSeekTo(a: InternalPlayerActivity, ms: Long): Any { a.player?.seekTo(ms); return Unit }
        @JvmStatic fun runSelectStream(a: InternalPlayerActivity, index: Int): Any = a.selectStream(index)
    }
}
