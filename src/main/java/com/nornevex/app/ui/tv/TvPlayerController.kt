package com.nornevex.app.ui.tv

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

/**
 * The one ExoPlayer of TV mode and the playback state TvModeScreen draws. The state lives in
 * snapshot state so the screen recomposes on changes; [refresh] copies the clock values, which
 * ExoPlayer does not report through its listener, and the activity calls it on a timer.
 */
class TvPlayerController(context: Context) {

    val player: ExoPlayer = ExoPlayer.Builder(context).build()

    private var playing by mutableStateOf(false)
    private var buffering by mutableStateOf(false)
    private var live by mutableStateOf(false)

    var position by mutableLongStateOf(0L)
        private set
    var duration by mutableLongStateOf(0L)
        private set
    var buffered by mutableLongStateOf(0L)
        private set

    /** Called when the current stream cannot be played here, with the error ExoPlayer gave. */
    var onError: ((PlaybackException) -> Unit)? = null

    init {
        player.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                playing = isPlaying
            }

            override fun onPlaybackStateChanged(state: Int) {
                buffering = state == Player.STATE_BUFFERING
                refresh()
            }

            override fun onPlayerError(error: PlaybackException) {
                onError?.invoke(error)
            }
        })
    }

    fun isPlaying(): Boolean = playing
    fun isBuffering(): Boolean = buffering
    fun isLive(): Boolean = live

    /** Replaces whatever plays with [url] and starts it; the mute state carries over. */
    fun play(url: String) {
        player.setMediaItem(MediaItem.fromUri(url))
        player.prepare()
        player.playWhenReady = true
        refresh()
    }

    /**
     * Pauses or resumes by the intent to play, not by isPlaying: while a stream buffers isPlaying
     * is false, and a press then must pause, not queue a second play.
     */
    fun togglePlayback() {
        player.playWhenReady = !player.playWhenReady
    }

    /** Seeks relative to now, clamped at 0 (and at the end when the duration is known). */
    fun seekBy(deltaMs: Long) {
        var target = (player.currentPosition + deltaMs).coerceAtLeast(0L)
        val d = player.duration
        if (d != C.TIME_UNSET && d > 0) target = target.coerceAtMost(d)
        seekTo(target)
    }

    fun seekTo(positionMs: Long) {
        player.seekTo(positionMs)
        refresh()
    }

    fun setMuted(muted: Boolean) {
        player.volume = if (muted) 0f else 1f
    }

    fun isMuted(): Boolean = player.volume == 0f

    fun refresh() {
        position = player.currentPosition
        buffered = player.bufferedPosition
        duration = player.duration.takeIf { it != C.TIME_UNSET } ?: 0L
        live = player.isCurrentMediaItemLive
    }

    fun release() {
        onError = null
        player.release()
    }
}
