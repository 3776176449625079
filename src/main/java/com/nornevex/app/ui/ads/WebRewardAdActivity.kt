/*
 * Shows a web ad page for a set time before playback, then launches PlayerActivity with the
 * streams. onCreate parses the stream list from the launching intent and reads the ad URL and
 * duration from FirebaseManager. It then hands a WebView screen to Compose. Whichever comes first,
 * the page finishing or a 5 second timeout, starts a CountDownTimer, and its onFinish opens the
 * player. If the screen is paused or stopped before the countdown completes, the timer is
 * cancelled and the activity finishes. The flags timerStarted, hasOpenedPlayer and isCompleted
 * make the timer start once and the player launch once.
 */
package com.nornevex.app.ui.ads

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.view.WindowCompat
import com.google.gson.Gson
import com.nornevex.app.data.model.Stream
import com.nornevex.app.data.remote.FirebaseManager
import com.nornevex.app.following.formatCountdown
import com.nornevex.app.ui.player.PlayerActivity
import com.nornevex.app.ui.theme.KhelfyTheme

class WebRewardAdActivity : AppCompatActivity() {

    /**
     * Kept so onPause, onStop and onDestroy can cancel it; otherwise onFinish could still open the
     * player later.
     */
    private var countDownTimer: CountDownTimer? = null
    private var hasOpenedPlayer = false
    /**
     * Set only in the timer's onFinish. It decides whether pause or stop aborts the ad and whether
     * finish reports RESULT_CANCELED.
     */
    private var isCompleted = false
    /**
     * Shared by the page-load and timeout paths so that only one CountDownTimer is ever created.
     */
    private var timerStarted = false
    private var webViewRef: WebView? = null
    /**
     * Compose state, so each assignment from the timer redraws the bottom label.
     */
    private var countdownLabel by mutableStateOf("Loading ads...")
    private var adDurationSeconds = 10
    private val gson = Gson()

    /**
     * Copies every original extra, then overwrites streams_json with the re-serialized list and
     * match_title with the title or "Live Match".
     */
    private fun openCorrectPlayer(streams: List<Stream>) {
        if (hasOpenedPlayer) return
        hasOpenedPlayer = true

        // Read before the local val intent shadows the activity's intent; getIntent() is used
        // below for the same reason.
        val title = intent.getStringExtra("match_title") ?: "Live Match"

        val intent = Intent(this, PlayerActivity::class.java)

        val originalExtras = getIntent().extras
        if (originalExtras != null) {
            intent.putExtras(originalExtras)
        }

        intent.putExtra("streams_json", gson.toJson(streams))
        intent.putExtra("match_title", title)

        startActivity(intent)
        // Finishing removes the ad screen, so back from the player does not return here.
        finish()
    }

    private fun startCountdown(streams: List<Stream>) {
        countdownLabel = formatCountdown(adDurationSeconds, "Stream will start in ", " seconds...")
        // With 10 seconds this is a 10000 ms timer ticking every 1000 ms. onTick truncates, so
        // 9400 ms left shows as 9.
        countDownTimer = object : CountDownTimer((adDurationSeconds * 1000).toLong(), 1_000L) {
            override fun onTick(millisUntilFinished: Long) {
                countdownLabel = "Stream will start in ${millisUntilFinished / 1000} seconds..."
            }
            override fun onFinish() {
                if (!isCompleted) {
                    isCompleted = true
                    Toast.makeText(applicationContext, "Enjoy your stream!", Toast.LENGTH_SHORT).show()
                    openCorrectPlayer(streams)
                }
            }
        }.start()
    }

    /**
     * Does not call super, so the system back button never closes the ad.
     */
    override fun onBackPressed() {
        // ── Block back press ──
    }

    /**
     * Any exit before the countdown completes, including the pause and stop paths, reports
     * RESULT_CANCELED to the caller.
     */
    override fun finish() {
        if (!isCompleted) setResult(RESULT_CANCELED)
        super.finish()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Streams parse karo
        val streamsJson = intent.getStringExtra("streams_json")
        // Malformed streams_json becomes an empty list through runCatching. Without streams_json,
        // a single legacy stream_json object is wrapped in a one-item list.
        val streams: List<Stream> = if (!streamsJson.isNullOrBlank()) {
            runCatching {
                gson.fromJson(streamsJson, Array<Stream>::class.java)?.toList()
            }.getOrNull() ?: emptyList()
        } else {
            val legacy = intent.getStringExtra("stream_json")?.let {
                runCatching { gson.fromJson(it, Stream::class.java) }.getOrNull()
            }
            legacy?.let { listOf(it) } ?: emptyList()
        }

        val dur = FirebaseManager.rewardAdSeconds()
        // A zero or negative configured value falls back to 10 seconds.
        adDurationSeconds = if (dur > 0) dur else 10

        val rawUrl = FirebaseManager.webAdsUrl().trim()
        // A blank URL skips the ad: the player opens at once and no content is set.
        if (rawUrl.isBlank()) {
            openCorrectPlayer(streams)
            return
        }

        val safeUrl = if (rawUrl.startsWith("http")) rawUrl else "https://$rawUrl"

        setContent { setScreenContent(safeUrl, streams) }
        Toast.makeText(applicationContext, "Please wait...", Toast.LENGTH_SHORT).show()
    }

    @Composable
    private fun setScreenContent(url: String, streams: List<Stream>) {
        KhelfyTheme(true) {
            composeRewardScreen(url, streams)
        }
    }

    @Composable
    private fun composeRewardScreen(url: String, streams: List<Stream>) {
        RewardAdScreen(
            countdownLabel = countdownLabel,
            onWebViewCreated = { wv ->
                webViewRef = wv
                wv.postDelayed({ loadUrl(wv, url) }, 100)
                wv.postDelayed({ onLoadTimeout(streams) }, 5000)
            },
            onPageLoaded = { onPageLoaded(streams) }
        )
    }

    private fun onPageLoaded(streams: List<Stream>) {
        if (!timerStarted) {
            timerStarted = true
            startCountdown(streams)
        }
    }

    private fun onLoadTimeout(streams: List<Stream>) {
        // The delayed runnable can fire after the activity has begun finishing, so it checks that
        // state before starting a timer.
        if (!timerStarted && !isFinishing && !isDestroyed) {
            timerStarted = true
            startCountdown(streams)
        }
    }

    override fun onDestroy() {
        // Cancelling first stops onFinish from launching the player after destruction.
        countDownTimer?.cancel()
        webViewRef?.apply {
            stopLoading()
            webChromeClient = null
            // The WebView is detached from its clients before destroy, so no callback reaches this
            // activity.
            webViewClient = WebViewClient()
            removeAllViews()
            destroy()
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        webViewRef?.onPause()
        // Leaving the screen mid-countdown aborts the ad rather than resuming it later.
        if (!isCompleted) {
            countDownTimer?.cancel()
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        webViewRef?.onResume()
    }

    override fun onStop() {
        super.onStop()
        // Repeats the pause check for the case where stop is reached without the pause path having
        // finished the activity.
        if (!isCompleted) {
            countDownTimer?.cancel()
            finish()
        }
    }

    private fun loadUrl(view: WebView, url: String) {
        view.loadUrl(url)
    }
}
