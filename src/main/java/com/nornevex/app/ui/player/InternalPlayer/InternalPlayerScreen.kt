/*
 * Draws the video player screen: a fullscreen player, or an inline 16:9 player with stream pills
 * and a match-detail panel scrolling below it. InternalPlayerScreen only arranges things: all
 * playback state arrives as parameters, and every user action goes back out through a callback, so
 * this file holds no player logic. VideoBox stacks its layers in order, with later children drawn
 * on top: the video surface, then a spinner, the ended screen, scrims, controls, the lock overlay
 * and the gesture popup. The single PlayerView passes through resolveView whenever a new VideoBox
 * is composed, because a View can have only one parent. D-pad focus is driven by index parameters
 * that the caller moves, and each control compares its own fixed index against them.
 */
package com.nornevex.app.ui.player.InternalPlayer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.VolumeOff
import androidx.compose.material.icons.automirrored.filled.VolumeUp
import androidx.compose.material.icons.filled.AspectRatio
import androidx.compose.material.icons.filled.Cast
import androidx.compose.material.icons.filled.Fullscreen
import androidx.compose.material.icons.filled.FullscreenExit
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.PictureInPictureAlt
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.SportsScore
import androidx.compose.material.icons.outlined.EmojiEvents
import androidx.compose.material.icons.outlined.HourglassEmpty
import androidx.compose.material.icons.outlined.LiveTv
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.ui.PlayerView
import com.nornevex.app.R
import com.nornevex.app.data.model.Stream
import com.nornevex.app.ui.theme.KhelfyContentTheme
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun InternalPlayerScreen(
    topInsetPx: Int = 0,
    exoPlayer: PlayerView,
    isEnded: Boolean = false,
    title: String,
    isConnecting: Boolean = false,
    isBuffering: Boolean = false,
    matchStatus: String? = "",
    matchStartTime: Long = 0L,
    streams: List<Stream>,
    selectedStreamIndex: Int,
    isPlaying: Boolean,
    currentPosition: Long,
    bufferedPosition: Long,
    totalDuration: Long,
    isLive: Boolean,
    isFullscreen: Boolean,
    isLocked: Boolean,
    isMuted: Boolean,
    showControls: Boolean,
    gestureOverlayData: GestureOverlayData?,
    isInPip: Boolean = false,
    dpadTopFocusIndex: Int = -1,
    dpadPillFocusIndex: Int = -1,
    dpadBottomFocusIndex: Int = -1,
    isDpadMode: Boolean = false,
    onBack: () -> Unit,
    onPlayPause: () -> Unit,
    onSeekForward: () -> Unit,
    onSeekBackward: () -> Unit,
    onSeek: (Long) -> Unit,
    onMuteToggle: () -> Unit,
    onScreenLock: () -> Unit,
    onFullscreenToggle: () -> Unit,
    onResize: () -> Unit,
    onShowSettings: () -> Unit,
    onCast: () -> Unit,
    onPip: () -> Unit,
    onSelectServer: (Int) -> Unit,
    onUnlock: () -> Unit,
    /** Slot below the pills for the match-detail panel; it is handed the activity's intent. */
    matchDetailPanel: @Composable (Intent?) -> Unit = {},
) {
    // The status-bar inset arrives in pixels and is converted with the current density. Only the
    // inline layout applies it; the fullscreen branch fills the whole screen without it.
    val topPadding = with(LocalDensity.current) { topInsetPx.toDp() }

    // The outer Box exists so that the connecting overlay at its end can sit on top of whichever
    // layout branch was chosen.
    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        // Flipping isFullscreen removes one VideoBox from composition and composes another. The
        // new AndroidView factory then calls resolveView, which moves the same PlayerView out of
        // its old parent.
        if (isFullscreen) {
            // Only the fullscreen VideoBox receives the streams and the D-pad focus indices, so
            // only this layout shows stream pills and D-pad highlights inside the video overlay.
            VideoBox(
                playerView = exoPlayer,
                isEnded = isEnded,
                isBuffering = isBuffering,
                title = title,
                isPlaying = isPlaying,
                currentPosition = currentPosition,
                bufferedPosition = bufferedPosition,
                totalDuration = totalDuration,
                isLive = isLive,
                isFullscreen = true,
                isLocked = isLocked,
                isMuted = isMuted,
                showControls = showControls,
                gestureOverlayData = gestureOverlayData,
                streams = streams,
                selectedStreamIndex = selectedStreamIndex,
                onSelectServer = onSelectServer,
                modifier = Modifier.fillMaxSize(),
                onBack = onBack,
                onPlayPause = onPlayPause,
                onSeekForward = onSeekForward,
                onSeekBackward = onSeekBackward,
                onSeek = onSeek,
                onMuteToggle = onMuteToggle,
                onScreenLock = onScreenLock,
                onFullscreenToggle = onFullscreenToggle,
                onResize = onResize,
                onShowSettings = onShowSettings,
                onCast = onCast,
                onPip = onPip,
                onUnlock = onUnlock,
                isInPip = isInPip,
                dpadTopFocusIndex = dpadTopFocusIndex,
                dpadPillFocusIndex = dpadPillFocusIndex,
                dpadBottomFocusIndex = dpadBottomFocusIndex,
                isDpadMode = isDpadMode,
            )
        } else {
            // Inline layout: the video area keeps a 16:9 shape at full width, and the rest of the
            // height goes to the scrolling column below it.
            Column(modifier = Modifier.fillMaxSize().padding(top = topPadding)) {
                // 16:9 video area on top, match details scroll below it.
                if (streams.isEmpty()) {
                    // With no streams there is nothing to play, so a placeholder reports the match
                    // status in place of the player surface, and the PlayerView is not attached.
                    NoStreamVideoBox(
                        isEnded = isEnded,
                        matchStatus = matchStatus,
                        matchStartTime = matchStartTime,
                        onBack = onBack,
                        modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
                    )
                } else {
                    // Gets an empty stream list and a no-op selector, so no pills appear over the
                    // inline video; the pills are drawn below it instead. The D-pad arguments are
                    // left at their defaults, so isDpadMode is false here.
                    VideoBox(
                        playerView = exoPlayer,
                        isEnded = isEnded,
                        isBuffering = isBuffering,
                        title = title,
                        isPlaying = isPlaying,
                        currentPosition = currentPosition,
                        bufferedPosition = bufferedPosition,
                        totalDuration = totalDuration,
                        isLive = isLive,
                        isFullscreen = false,
                        isLocked = isLocked,
                        isMuted = isMuted,
                        showControls = showControls,
                        gestureOverlayData = gestureOverlayData,
                        streams = emptyList(),
                        selectedStreamIndex = 0,
                        onSelectServer = {},
                        modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f),
                        onBack = onBack,
                        onPlayPause = onPlayPause,
                        onSeekForward = onSeekForward,
                        onSeekBackward = onSeekBackward,
                        onSeek = onSeek,
                        onMuteToggle = onMuteToggle,
                        onScreenLock = onScreenLock,
                        onFullscreenToggle = onFullscreenToggle,
                        onResize = onResize,
                        onShowSettings = onShowSettings,
                        onCast = onCast,
                        onPip = onPip,
                        onUnlock = onUnlock,
                        isInPip = isInPip,
                    )
                }

                // weight(1f) gives this column whatever height is left under the video, and
                // verticalScroll lets the pills and the detail panel scroll within it.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .verticalScroll(rememberScrollState()),
                ) {
                    // The pill row here is called without a focusedIndex, so it stays at -1. No
                    // pill is highlighted by index, and the pill row never auto-scrolls.
                    if (streams.isNotEmpty()) {
                        StreamPillRow(
                            streams = streams,
                            selectedIndex = selectedStreamIndex,
                            onSelect = onSelectServer,
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Color(0xFF0D0D0D))
                                .padding(horizontal = 12.dp, vertical = 10.dp),
                        )
                    }
                    val context = LocalContext.current
                    // The detail panel is wrapped in KhelfyContentTheme, and its background comes
                    // from that theme's colorScheme, not from the player's black.
                    KhelfyContentTheme(true) {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(MaterialTheme.colorScheme.background),
                        ) {
                            // If the context is not an Activity, such as a wrapped context, the
                            // cast yields null and the panel receives a null intent.
                            val activity = context as? Activity
                            matchDetailPanel(activity?.intent)
                        }
                    }
                }
            }
        }

        // Full-screen connecting overlay
        if (isConnecting) {
            // Composed after both layout branches, so the spinner and the "Connecting" label sit
            // above the video and the detail panel in either mode.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    CircularProgressIndicator(color = Color.White)
                    Spacer(Modifier.height(14.dp))
                    Text("Connecting to stream…", color = Color.White, fontSize = 13.sp)
                }
            }
        }
    }
}

/**
 * The one PlayerView moves between the inline and fullscreen boxes, so it leaves its old parent
 * before a new AndroidView adopts it.
 */
fun resolveView(playerView: PlayerView, context: Context): PlayerView {
    (playerView.parent as? ViewGroup)?.removeView(playerView)
    // Returns the same instance it was given, after detaching it. The AndroidView factory
    // therefore always receives a view without a parent.
    return playerView
}

/**
 * Stacks the video surface and every overlay in one Box, and picks which layers to show from the
 * isEnded, isInPip, showControls and isLocked flags.
 */
@Composable
private fun VideoBox(
    playerView: PlayerView,
    isEnded: Boolean = false,
    isBuffering: Boolean = false,
    title: String,
    isPlaying: Boolean,
    currentPosition: Long,
    bufferedPosition: Long,
    totalDuration: Long,
    isLive: Boolean,
    isFullscreen: Boolean,
    isLocked: Boolean,
    isMuted: Boolean,
    showControls: Boolean,
    gestureOverlayData: GestureOverlayData?,
    streams: List<Stream>,
    selectedStreamIndex: Int,
    onSelectServer: (Int) -> Unit,
    modifier: Modifier,
    onBack: () -> Unit,
    onPlayPause: () -> Unit,
    onSeekForward: () -> Unit,
    onSeekBackward: () -> Unit,
    onSeek: (Long) -> Unit,
    onMuteToggle: () -> Unit,
    onScreenLock: () -> Unit,
    onFullscreenToggle: () -> Unit,
    onResize: () -> Unit,
    onShowSettings: () -> Unit,
    onCast: () -> Unit,
    onPip: () -> Unit,
    onUnlock: () -> Unit,
    isInPip: Boolean = false,
    dpadTopFocusIndex: Int = -1,
    dpadPillFocusIndex: Int = -1,
    dpadBottomFocusIndex: Int = -1,
    isDpadMode: Boolean = false,
) {
    // Children of this Box are drawn in order, so each later block covers the earlier ones, and
    // the video surface at the bottom is covered by all of them.
    Box(modifier = modifier) {
        // Video surface
        AndroidView(
            factory = { resolveView(playerView, it) },
            modifier = Modifier.fillMaxSize(),
        )

        // Buffering spinner — not shown once the stream has ended
        if (isBuffering && !isEnded) {
            // Hidden once isEnded is true, so a buffering flag left over after the stream ends
            // cannot put a spinner over the ended screen.
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = Color.White)
            }
        }

        // Stream ended — terminal message with a back button
        if (isEnded) {
            // An opaque black layer that hides the last video frame behind the ended message.
            Box(
                modifier = Modifier.fillMaxSize().background(Color.Black),
                contentAlignment = Alignment.Center,
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Box(
                        modifier = Modifier
                            .size(56.dp)
                            .clip(CircleShape)
                            .background(Color.White.copy(alpha = 0.08f)),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            imageVector = Icons.Filled.SportsScore,
                            contentDescription = null,
                            modifier = Modifier.size(30.dp),
                            tint = Color.White.copy(alpha = 0.8f),
                        )
                    }
                    Spacer(Modifier.height(14.dp))
                    Text("Match has ended", color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    Spacer(Modifier.height(4.dp))
                    Text("Thanks for watching", color = Color.White.copy(alpha = 0.55f), fontSize = 12.sp)
                }
            }
            // This Back button is drawn after the message layer, so it sits on top and can still
            // be tapped.
            Box(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(8.dp)
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(Color.Black.copy(alpha = 0.4f))
                    .clickable { onBack() },
                contentAlignment = Alignment.Center,
            ) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = Color.White)
            }
            // Exits the Box content early. When the stream has ended, the scrims, controls, lock
            // overlay and gesture popup are never composed. This check comes before the PiP check,
            // so the ended screen also shows in PiP.
            return@Box
        }

        // In picture-in-picture mode only the video surface and the buffering spinner remain.
        // Everything below this line, including the lock overlay and the gesture popup, is
        // skipped.
        if (isInPip) return@Box

        // Top and bottom scrims behind the controls
        if (showControls && !isLocked) {
            // The scrims use the same condition as the controls but are not animated. They appear
            // and vanish at once, while the controls fade over 200 ms. The top scrim covers 30% of
            // the height and the bottom one 40%.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.3f)
                    .align(Alignment.TopCenter)
                    .background(Brush.verticalGradient(listOf(Color.Black.copy(alpha = 0.65f), Color.Transparent))),
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(0.4f)
                    .align(Alignment.BottomCenter)
                    .background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.8f)))),
            )
        }

        // Controls overlay
        AnimatedVisibility(
            visible = showControls && !isLocked,
            enter = fadeIn(animationSpec = tween(200)),
            exit = fadeOut(animationSpec = tween(200)),
        ) {
            // The top section is aligned to TopCenter and the bottom bar to BottomCenter, so the
            // two never overlap the middle of the video.
            Box(modifier = Modifier.fillMaxSize()) {
                if (isFullscreen) {
                    // The fullscreen header is a column: the icon row, then the stream pills under
                    // it.
                    Column(modifier = Modifier.align(Alignment.TopCenter).fillMaxWidth()) {
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 12.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Back is the only top control whose highlight is gated on isDpadMode,
                            // so index 0 lights it only in D-pad mode. Outside D-pad mode, index 0
                            // belongs to Resize.
                            ControlIconButton(
                                Icons.AutoMirrored.Filled.ArrowBack,
                                "Back",
                                40.dp,
                                isDpadMode && dpadTopFocusIndex == 0,
                                onClick = onBack,
                            )
                            Spacer(Modifier.weight(1f))
                            // D-pad top indices run Back 0, Settings 1, Cast 2, Lock 3, because
                            // Resize and PiP are not composed in D-pad mode. Outside D-pad mode
                            // they run Resize 0, Settings 1, Cast 2, PiP 3, Lock 4. The caller's
                            // dpadTopFocusIndex must follow the mapping for the current mode.
                            Row(
                                horizontalArrangement = Arrangement.spacedBy(12.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                if (!isDpadMode) {
                                    ControlIconButton(Icons.Filled.AspectRatio, "Resize", isActive = dpadTopFocusIndex == 0, onClick = onResize)
                                }
                                ControlIconButton(Icons.Filled.Settings, "Settings", isActive = dpadTopFocusIndex == 1, onClick = onShowSettings)
                                ControlIconButton(Icons.Filled.Cast, "Cast", isActive = dpadTopFocusIndex == 2, onClick = onCast)
                                if (!isDpadMode) {
                                    ControlIconButton(Icons.Filled.PictureInPictureAlt, "PiP", isActive = dpadTopFocusIndex == 3, onClick = onPip)
                                }
                                // Without Resize and PiP on D-Pad, Lock moves up to index 3
                                ControlIconButton(
                                    Icons.Filled.Lock,
                                    "Lock",
                                    isActive = dpadTopFocusIndex == (if (!isDpadMode) 4 else 3),
                                    onClick = onScreenLock,
                                )
                            }
                        }
                        // Only reached in fullscreen, since the inline VideoBox is given an empty
                        // list. focusedIndex is -1 outside D-pad mode, so a touch user never
                        // triggers the pill auto-scroll.
                        if (streams.isNotEmpty()) {
                            StreamPillRow(
                                streams = streams,
                                selectedIndex = selectedStreamIndex,
                                onSelect = onSelectServer,
                                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
                                focusedIndex = if (isDpadMode) dpadPillFocusIndex else -1,
                            )
                        }
                    }
                } else {
                    // The inline header shows the title and the same actions without D-pad
                    // highlighting. Its buttons are highlighted only by real focus.
                    TopControlBar(
                        title = title,
                        modifier = Modifier.align(Alignment.TopCenter),
                        onBack = onBack,
                        onResize = onResize,
                        onSettings = onShowSettings,
                        onCast = onCast,
                        onPiP = onPip,
                        onLock = onScreenLock,
                    )
                }

                // Shared by both layouts. The inline call never passes D-pad values, so the bar
                // always shows its touch layout there.
                BottomControlBar(
                    isPlaying = isPlaying,
                    currentPosition = currentPosition,
                    bufferedPosition = bufferedPosition,
                    totalDuration = totalDuration,
                    isLive = isLive,
                    isFullscreen = isFullscreen,
                    isMuted = isMuted,
                    modifier = Modifier.align(Alignment.BottomCenter),
                    onSeek = onSeek,
                    onPlayPause = onPlayPause,
                    onSeekForward = onSeekForward,
                    onSeekBackward = onSeekBackward,
                    onFullscreenToggle = onFullscreenToggle,
                    onMuteToggle = onMuteToggle,
                    isDpadMode = isDpadMode,
                    dpadFocusedIndex = dpadBottomFocusIndex,
                )
            }
        }

        // Screen lock: a tap anywhere unlocks
        if (isLocked) {
            // Covers the whole video with one clickable surface, so every tap becomes onUnlock and
            // none reaches the controls, which are hidden while locked anyway.
            Box(
                modifier = Modifier.fillMaxSize().clickable { onUnlock() },
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    imageVector = Icons.Filled.Lock,
                    contentDescription = "Unlock",
                    modifier = Modifier.size(56.dp),
                    tint = Color.White,
                )
            }
        }

        // Gesture center popup — shown even when controls are hidden
        var lastGestureData by remember { mutableStateOf<GestureOverlayData?>(null) }
        // The last non-null value is stored during composition. When gestureOverlayData turns
        // null, the exit fade still has content to draw for its 350 ms instead of blanking at
        // once.
        if (gestureOverlayData != null) lastGestureData = gestureOverlayData
        AnimatedVisibility(
            visible = gestureOverlayData != null,
            modifier = Modifier.align(Alignment.Center),
            enter = fadeIn(animationSpec = tween(120)),
            exit = fadeOut(animationSpec = tween(350)),
        ) {
            // Reads the remembered copy, not the parameter, for the reason above; it stays null
            // only before the first gesture.
            lastGestureData?.let { GesturePopup(data = it) }
        }
    }
}

// ─────────────────────────────────────────────────────
// BOTTOM CONTROL BAR
// ─────────────────────────────────────────────────────

@Composable
private fun BottomControlBar(
    isPlaying: Boolean,
    currentPosition: Long,
    bufferedPosition: Long,
    totalDuration: Long,
    isLive: Boolean,
    isFullscreen: Boolean,
    isMuted: Boolean,
    modifier: Modifier,
    onSeek: (Long) -> Unit,
    onPlayPause: () -> Unit,
    onSeekForward: () -> Unit,
    onSeekBackward: () -> Unit,
    onFullscreenToggle: () -> Unit,
    onMuteToggle: () -> Unit,
    isDpadMode: Boolean = false,
    dpadFocusedIndex: Int = -1,
) {
    // Two rows: the transport buttons, then the time and progress row.
    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
    ) {
        // Row 1: Seek backward | Play/Pause | Seek forward (centred)
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Uses the Painter overload. The positional arguments are painter, description,
                // size, isActive and onClick. D-pad bottom indices are Rewind 0, Play 1, Forward 2
                // and Mute 3, and Mute exists only in D-pad mode.
                ControlIconButton(
                    painterResource(R.drawable.ic_media_double_arrow_left),
                    "Rewind",
                    36.dp,
                    isDpadMode && dpadFocusedIndex == 0,
                    onSeekBackward,
                )

                // Play/Pause is built by hand, not with ControlIconButton, so it can be a larger
                // 56dp circle with a permanent light fill. Its focus is tracked by its own
                // interaction source.
                val playInteractionSource = remember { MutableInteractionSource() }
                val isPlayFocused by playInteractionSource.collectIsFocusedAsState()
                // The background condition groups as (isDpadMode && index == 1) || isPlayFocused.
                // Real focus brightens the button even outside D-pad mode, raising the alpha from
                // 0.15 to 0.35.
                Box(
                    modifier = Modifier
                        .size(56.dp)
                        .clip(CircleShape)
                        .background(
                            if (isDpadMode && dpadFocusedIndex == 1 || isPlayFocused) {
                                Color.White.copy(alpha = 0.35f)
                            } else {
                                Color.White.copy(alpha = 0.15f)
                            },
                        )
                        .focusable(interactionSource = playInteractionSource)
                        .clickable { onPlayPause() },
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        painter = painterResource(
                            if (isPlaying) R.drawable.ic_media_pause else R.drawable.ic_media_play,
                        ),
                        contentDescription = null,
                        modifier = Modifier.size(28.dp),
                        tint = Color.White,
                    )
                }

                ControlIconButton(
                    painterResource(R.drawable.ic_media_double_arrow_right),
                    "Forward",
                    36.dp,
                    isDpadMode && dpadFocusedIndex == 2,
                    onSeekForward,
                )

                // TV-specific: Mute toggle — same player row, right of Play/Pause
                if (isDpadMode) {
                    // In D-pad mode the mute toggle joins the centred row so it can be reached by
                    // the left/right index. Its icon and description swap with isMuted.
                    ControlIconButton(
                        if (isMuted) Icons.AutoMirrored.Filled.VolumeOff else Icons.AutoMirrored.Filled.VolumeUp,
                        if (isMuted) "Unmute" else "Mute",
                        30.dp,
                        dpadFocusedIndex == 3,
                        onClick = onMuteToggle,
                    )
                }
            }

            // Fullscreen — floated to the right so it doesn't affect Row 1 centring.
            if (!isDpadMode) {
                // Aligned to CenterEnd inside the same Box as the centred Row, so it overlays the
                // right edge and does not shift the transport buttons off centre.
                Box(modifier = Modifier.align(Alignment.CenterEnd)) {
                    ControlIconButton(
                        if (isFullscreen) Icons.Filled.FullscreenExit else Icons.Filled.Fullscreen,
                        "Fullscreen",
                        34.dp,
                        onClick = onFullscreenToggle,
                    )
                }
            }
        }

        // A small gap between the transport row and the progress row.
        Spacer(Modifier.height(6.dp))

        // Row 2: Elapsed | Progress bar | Total time or LIVE badge
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Elapsed time in mm:ss, or hh:mm:ss once an hour is reached, formatted by formatMs.
            Text(
                text = formatMs(currentPosition),
                color = Color.White,
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
            )

            // weight(1f) lets the bar take all the width the time labels and mute button leave. It
            // still gets totalDuration for live streams, so its fill depends on what the caller
            // reports.
            VideoProgressBar(
                position = currentPosition,
                buffered = bufferedPosition,
                duration = totalDuration,
                onSeekTo = onSeek,
                modifier = Modifier.weight(1f),
            )

            // For live streams the LIVE badge takes the place of the total-duration label.
            if (isLive) {
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .background(Color(0xFFE53935))
                        .padding(horizontal = 6.dp, vertical = 2.dp),
                ) {
                    Text("LIVE", color = Color.White, fontSize = 10.sp, fontWeight = FontWeight.Bold)
                }
            } else {
                Text(
                    text = formatMs(totalDuration),
                    color = Color.White,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Medium,
                )
            }

            // Non-DPad mute sits at the end of the progress row.
            if (!isDpadMode) {
                // The touch-mode mute button sits at the end of the progress row. It is composed
                // only when the D-pad copy in the top row is not, so only one mute button exists
                // at a time.
                ControlIconButton(
                    if (isMuted) Icons.AutoMirrored.Filled.VolumeOff else Icons.AutoMirrored.Filled.VolumeUp,
                    if (isMuted) "Unmute" else "Mute",
                    30.dp,
                    onClick = onMuteToggle,
                )
            }
        }
    }
}

// ─────────────────────────────────────────────────────
// CONTROL ICON BUTTON
// ─────────────────────────────────────────────────────

@Composable
private fun ControlIconButton(
    painter: Painter,
    contentDescription: String,
    size: Dp = 36.dp,
    isActive: Boolean = false,
    onClick: () -> Unit,
) {
    // Each button remembers its own interaction source, so real focus from the keyboard or remote
    // highlights it even when the caller's isActive is false.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    // One highlight colour serves both caller-driven D-pad focus (isActive) and real focus.
    val bgColor = when {
        isActive || isFocused -> Color.White.copy(alpha = 0.28f)
        else -> Color.Transparent
    }
    // clip comes before background so the fill is circular. The padding is applied last, so the
    // clickable area also takes in the 6dp ring: a 36dp icon gives a 48dp target.
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .background(bgColor)
            .focusable(interactionSource = interactionSource)
            .clickable(onClick = onClick)
            .padding(6.dp),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painter,
            contentDescription = contentDescription,
            modifier = Modifier.size(size),
            tint = Color.White,
        )
    }
}

/**
 * ImageVector overload. Kotlin picks this overload or the Painter one from the type of the first
 * argument.
 */
@Composable
private fun ControlIconButton(
    imageVector: ImageVector,
    contentDescription: String,
    size: Dp = 36.dp,
    isActive: Boolean = false,
    isHighlighted: Boolean = true,
    onClick: () -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()
    val bgColor = when {
        // With isHighlighted false, real focus no longer draws the background, but isActive still
        // does.
        isActive || (isFocused && isHighlighted) -> Color.White.copy(alpha = 0.28f)
        else -> Color.Transparent
    }
    // Dims the icon to 30% when not highlighted, to match the disabled focus and click below.
    val iconTint = Color.White.copy(alpha = if (isHighlighted) 1f else 0.3f)
    // Passing enabled = isHighlighted to focusable and clickable takes a dimmed button out of
    // focus traversal and makes it ignore taps.
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .background(bgColor)
            .focusable(enabled = isHighlighted, interactionSource = interactionSource)
            .clickable(enabled = isHighlighted, onClick = onClick)
            .padding(6.dp),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            imageVector = imageVector,
            contentDescription = contentDescription,
            modifier = Modifier.size(size),
            tint = iconTint,
        )
    }
}

// ─────────────────────────────────────────────────────
// GESTURE CENTER POPUP
// ─────────────────────────────────────────────────────

@Composable
private fun GesturePopup(data: GestureOverlayData) {
    // Draws one gesture reading: the icon from data.iconRes as a drawable resource, a small dimmed
    // title, and a large bold value.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(12.dp))
            .background(Color.Black.copy(alpha = 0.75f))
            .padding(horizontal = 20.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(data.iconRes),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = Color.White,
        )
        Column {
            Text(data.title, color = Color.White.copy(alpha = 0.7f), fontSize = 12.sp)
            Text(data.value, color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold)
        }
    }
}

// ─────────────────────────────────────────────────────
// NO-STREAM VIDEO BOX
// ─────────────────────────────────────────────────────

@Composable
private fun NoStreamVideoBox(
    isEnded: Boolean,
    matchStatus: String?,
    matchStartTime: Long,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // isEnded overrides matchStatus. A null matchStatus stays null, which fails the == "" check
    // and so takes the "not started" branches below.
    val status = if (isEnded) "ended" else matchStatus
    // Recomputed only when matchStartTime changes. A value of 0 or less yields "", which later
    // picks the subtitle without a kick-off time. The "h:mm a" pattern in the default locale gives
    // a 12-hour time.
    val startTime = remember(matchStartTime) {
        if (matchStartTime > 0L) {
            SimpleDateFormat("h:mm a", Locale.getDefault()).format(Date(matchStartTime))
        } else {
            ""
        }
    }

    // The modifier from the caller sets the 16:9 size, so this placeholder takes the same space as
    // the video it replaces.
    Box(modifier = modifier.background(Color.Black)) {
        // This Back button has no circular background, unlike the one on the ended screen.
        Box(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(8.dp)
                .size(36.dp)
                .clickable { onBack() },
            contentAlignment = Alignment.Center,
        ) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = Color.White)
        }
        // A spinner or an icon, then a heading and a subtitle, all chosen from status.
        Column(
            modifier = Modifier.align(Alignment.Center).padding(horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // An empty status means the stream check is still running
            if (status == "") {
                CircularProgressIndicator(
                    modifier = Modifier.size(30.dp),
                    color = Color.White,
                    strokeWidth = 2.5.dp,
                )
            } else {
                // "live" here means the match is live but has no stream. "ended" shows a trophy,
                // and any other value, null included, shows an hourglass.
                Icon(
                    imageVector = when {
                        status == "live" -> Icons.Outlined.LiveTv
                        status == "ended" -> Icons.Outlined.EmojiEvents
                        else -> Icons.Outlined.HourglassEmpty
                    },
                    contentDescription = null,
                    modifier = Modifier.size(30.dp),
                    tint = Color.White.copy(alpha = 0.75f),
                )
            }
            Spacer(Modifier.height(14.dp))
            // The heading uses the same status cases as the icon: "" for connecting, "live" for no
            // stream, "ended", and anything else, null included, for a match that has not started.
            Text(
                text = when (status) {
                    "" -> "Connecting…"
                    "live" -> "Stream unavailable"
                    "ended" -> "Match ended"
                    else -> "Match hasn't started"
                },
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Spacer(Modifier.height(4.dp))
            // The "not started" subtitle names the kick-off time when startTime was formatted, for
            // example "Kicks off at 7:30 PM · auto-plays when live".
            Text(
                text = when (status) {
                    "" -> "We're checking for a live stream"
                    "live" -> "No stream available right now · match info below"
                    "ended" -> "Match summary below"
                    else -> if (startTime.isNotEmpty()) {
                        "Kicks off at $startTime · auto-plays when live"
                    } else {
                        "Auto-plays the moment it's live"
                    }
                },
                color = Color.White.copy(alpha = 0.6f),
                fontSize = 12.sp,
            )
        }
    }
}

// ─────────────────────────────────────────────────────
// STREAM PILL ROW (D-Pad)
// ─────────────────────────────────────────────────────

@Composable
fun StreamPillRow(
    streams: List<Stream>,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    modifier: Modifier = Modifier,
    focusedIndex: Int = -1,
) {
    // The scroll state is remembered here, so the row keeps its offset across recompositions and
    // the effect below can move it.
    val pillListState = rememberLazyListState()

    // Scroll focused pill into view
    LaunchedEffect(focusedIndex) {
        // The range check makes the default -1, or any index beyond the list, a no-op. The effect
        // runs again only when focusedIndex changes.
        if (focusedIndex in streams.indices) {
            pillListState.animateScrollToItem(index = focusedIndex)
        }
    }

    LazyRow(
        modifier = modifier,
        state = pillListState,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Indexes passed to onSelect and compared with selectedIndex and focusedIndex are
        // positions in this streams list.
        itemsIndexed(streams) { index, stream ->
            val interactionSource = remember { MutableInteractionSource() }
            val isPillFocused by interactionSource.collectIsFocusedAsState()
            // A pill counts as focused if the caller's D-pad index points at it or if it holds
            // real focus.
            val isFocused = index == focusedIndex || isPillFocused
            val isSelected = index == selectedIndex
            // Selected and focused pills get the same white fill, so the two states look alike. A
            // stream without a title is labelled by its 1-based position, for example index 0
            // becomes "Stream 1".
            Text(
                text = stream.title ?: "Stream ${index + 1}",
                color = Color.White,
                fontSize = 12.sp,
                modifier = Modifier
                    .background(
                        color = if (isSelected || isFocused) Color.White.copy(alpha = 0.3f) else Color.Black.copy(alpha = 0.5f),
                        shape = RectangleShape,
                    )
                    .focusable(interactionSource = interactionSource)
                    .clickable { onSelect(index) }
                    .padding(vertical = 6.dp, horizontal = 12.dp),
            )
        }
    }
}

// ─────────────────────────────────────────────────────
// TOP CONTROL BAR
// ─────────────────────────────────────────────────────
@Composable
private fun TopControlBar(
    title: String,
    modifier: Modifier,
    onBack: () -> Unit,
    onResize: () -> Unit,
    onSettings: () -> Unit,
    onCast: () -> Unit,
    onPiP: () -> Unit,
    onLock: () -> Unit,
) {
    // The inline header: Back, the title, then five actions, all with 24dp icons to fit the
    // smaller video area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ControlIconButton(
            Icons.AutoMirrored.Filled.ArrowBack,
            "Back",
            24.dp,
            onClick = onBack,
        )
        // weight(1f) lets the title take all the space between Back and the action group, and it
        // is cut to one line with an ellipsis.
        Text(
            text = title,
            modifier = Modifier.weight(1f).padding(horizontal = 8.dp),
            color = Color.White,
            fontSize = 13.sp,
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // All five actions are always present here, with no D-pad variant, unlike the fullscreen
        // header.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The extra spaces in these argument lists only align the columns; the calls are plain
            // positional calls.
            ControlIconButton(Icons.Filled.AspectRatio,  "Resize",   24.dp, onClick = onResize)
            ControlIconButton(Icons.Filled.Settings, "Settings", 24.dp, onClick = onSettings)
            ControlIconButton(Icons.Filled.Cast,  "Cast",     24.dp, onClick = onCast)
            ControlIconButton(Icons.Filled.PictureInPictureAlt, "PiP",      24.dp, onClick = onPiP)
            ControlIconButton(Icons.Filled.Lock, "Lock",     24.dp, onClick = onLock)
        }
    }
}

// ─────────────────────────────────────────────────────
// PROGRESS BAR
// ─────────────────────────────────────────────────────
@Composable
private fun VideoProgressBar(
    position: Long,
    buffered: Long,
    duration: Long,
    onSeekTo: (Long) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Drag state — local to this composable
    var isDragging   by remember { mutableStateOf(false) }
    // Holds the scrubbed time in milliseconds. It is written only by the drag handlers and read
    // only while isDragging is true.
    var dragPosition by remember { mutableStateOf(0L) }
    // While dragging, the bar follows the finger and not the player, so position updates during a
    // scrub do not make the thumb jump.
    val displayPos   = if (isDragging) dragPosition else position

    // Clamped to 0..1 so the fill never runs past the track. With a duration of 0 or less the
    // fraction is 0, and the thumb rests at the left.
    val playedFraction   = if (duration > 0L) (displayPos.toFloat() / duration).coerceIn(0f, 1f) else 0f
    // The same clamp applies to the buffered fill.
    val bufferedFraction = if (duration > 0L) (buffered.toFloat()   / duration).coerceIn(0f, 1f) else 0f

    // Thumb grows while dragging
    val thumbScale by animateFloatAsState(
        targetValue = if (isDragging) 1.5f else 1.0f,
        label = "scrub",
    )

    // The drag and tap detectors sit in separate pointerInput blocks. Both are keyed on duration,
    // so they restart with the new value when it changes, and the lambdas never use a stale
    // duration.
    Box(
        modifier = modifier
            .height(20.dp)
            .pointerInput(duration) {
                // A drag seeks only when it ends. onDragStart sets the position from the touch
                // point, onDrag keeps updating it, and a cancelled drag discards it without
                // seeking. For example, a touch at x = 75 on a 300px bar with 600000 ms duration
                // gives 150000 ms.
                detectDragGestures(
                    onDragStart  = { offset ->
                        isDragging   = true
                        dragPosition = (offset.x / size.width * duration).toLong().coerceIn(0L, duration)
                    },
                    onDragEnd    = {
                        isDragging = false
                        onSeekTo(dragPosition)    // seek only on release
                    },
                    onDragCancel = {
                        isDragging = false
                    },
                    onDrag       = { change, _ ->
                        change.consume()
                        dragPosition = (change.position.x / size.width * duration).toLong()
                            .coerceIn(0L, duration)
                    },
                )
            }
            .pointerInput(duration) {
                // A tap seeks at once, using the same x-to-time mapping as the drag, so tapping
                // the middle of a 600000 ms bar seeks to 300000 ms.
                detectTapGestures(
                    onTap = { offset ->
                        onSeekTo((offset.x / size.width * duration).toLong().coerceIn(0L, duration))
                    },
                )
            },
    ) {
        // The Canvas redraws from the two fractions and the animated thumb scale.
        Canvas(modifier = Modifier.fillMaxSize()) {
            drawTrack(playedFraction, bufferedFraction, thumbScale)
        }
    }
}

/**
 * Draws the track in layers: the faint full track, the buffered fill, then the played fill, so the
 * played part covers the buffered part. The thumb is drawn last.
 */
private fun DrawScope.drawTrack(progress: Float, buffered: Float, scrubScale: Float) {
    // The track is 3dp thick and centred vertically inside the 20dp-tall touch area.
    val trackHeight = 3.dp.toPx()
    val y           = size.height / 2f
    val white       = Color.White
    // A corner radius of half the height gives the track fully rounded ends.
    val radius      = trackHeight / 2
    val trackTop    = y - radius

    // Track background (unfilled)
    drawRoundRect(
        color        = white.copy(alpha = 0.25f),
        topLeft      = Offset(0f, trackTop),
        size         = Size(size.width, trackHeight),
        cornerRadius = CornerRadius(radius, radius),
    )
    // Buffered fill
    if (buffered > 0f) {
        // Skipped at 0 so no zero-width rounded rectangle is drawn.
        drawRoundRect(
            color        = white.copy(alpha = 0.45f),
            topLeft      = Offset(0f, trackTop),
            size         = Size(size.width * buffered, trackHeight),
            cornerRadius = CornerRadius(radius, radius),
        )
    }
    // Played fill
    if (progress > 0f) {
        // Skipped at 0 for the same reason.
        drawRoundRect(
            color        = white,
            topLeft      = Offset(0f, trackTop),
            size         = Size(size.width * progress, trackHeight),
            cornerRadius = CornerRadius(radius, radius),
        )
    }
    // Thumb
    drawCircle(
        color  = white,
        radius = 5.dp.toPx() * scrubScale,
        center = Offset(size.width * progress, y),
    )
}

// ─────────────────────────────────────────────────────
// TIME FORMATTER
// ─────────────────────────────────────────────────────

private fun formatMs(ms: Long): String {
    // Works in whole seconds. For example, 3725000 ms gives 3725 s, which is h = 1, m = 2, s = 5,
    // and "01:02:05". 65000 ms gives "01:05".
    val totalSec = ms / 1000
    val s = (totalSec % 60).toInt()
    // Minutes wrap at 60 because the hour is shown separately.
    val m = (totalSec / 60 % 60).toInt()
    // Hours do not wrap, so 100 hours gives "100:00:00".
    val h = (totalSec / 3600).toInt()
    // The hour field appears only when at least one full hour has passed.
    return if (h > 0) "%02d:%02d:%02d".format(h, m, s) else "%02d:%02d".format(m, s)
}
