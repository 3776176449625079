/*
 * Loads a remotely configured support page in a WebView and makes the user stay for a countdown
 * before returning. The countdown starts on the first tap or five seconds after the WebView is
 * created, whichever comes first, and it runs only once. When it ends, the completion is logged
 * and recorded through SplashAdManager, and the result is RESULT_OK. Pausing before completion
 * cancels the timer and closes with RESULT_CANCELED. The finish override gives the same result on
 * every other early exit.
 */
package com.nornevex.app.ui.ads

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.view.WindowCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.nornevex.app.data.ads.SplashAdManager
import com.nornevex.app.data.remote.FirebaseManager
import com.nornevex.app.ui.theme.KhelfyTheme

class SupportAdWebActivity : AppCompatActivity() {

    private var countDownTimer: CountDownTimer? = null
    /**
     * Once true, it protects the OK result from the finish and onPause overrides.
     */
    private var isCompleted: Boolean = false
    /**
     * Keeps the countdown to a single run, whether it is started by a tap or by the delayed post.
     */
    private var timerStarted: Boolean = false
    private var webViewRef: WebView? = null
    private var requiredSeconds: Int = 10
    /**
     * Compose state behind countdownLabel, so each change redraws the label.
     */
    private val countdownLabelState = mutableStateOf("Loading ads...")
    private var countdownLabel by countdownLabelState

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val url = FirebaseManager.splashSupportUrl().trim()
        // A zero or negative setting falls back to 10 seconds.
        requiredSeconds = FirebaseManager.splashSupportSeconds().takeIf { it > 0 } ?: 10
        
        if (url.isBlank()) { finish(); return }
        val finalUrl = if (url.startsWith("http")) url else "https://$url"
        
        FirebaseAnalytics.getInstance(this).logEvent("support_ad_opened", null)
        setContent {
            KhelfyTheme(true) {
                SupportWebScreen(
                    countdownLabel,
                    { view ->
                        webViewRef = view
                        view.postDelayed({
                            view.loadUrl(finalUrl)
                        }, 80)
                        // Starts the countdown without a tap after 5000 ms.
                        view.postDelayed({ startTimerOnTap() }, 5000)
                    },
                    { startTimerOnTap() }
                )
            }
        }
        Toast.makeText(applicationContext, "Please wait until complete...", Toast.LENGTH_LONG).show()
    }

    private fun startTimerOnTap() {
        // Ignores a second trigger, and any trigger that arrives while the activity is closing.
        if (timerStarted || isFinishing || isDestroyed) return
        timerStarted = true
        startCountdown()
    }

    private fun startCountdown() {
        countdownLabel = "Returning to app in $requiredSeconds seconds..."
        // For example, 10 seconds gives a 10000 ms timer that ticks each second. ms / 1000 rounds
        // down, so 9999 ms shows as 9.
        countDownTimer = object : CountDownTimer((requiredSeconds * 1000).toLong(), 1000) {
            override fun onTick(ms: Long) {
                countdownLabel = "Returning to app in ${ms / 1000} seconds..."
            }
            override fun onFinish() {
                if (!isCompleted) {
                    isCompleted = true
                    Toast.makeText(applicationContext, "Thanks for your support!", Toast.LENGTH_LONG).show()
                    FirebaseAnalytics.getInstance(this@SupportAdWebActivity).logEvent("support_ad_completed", null)
                    SplashAdManager.markCompleted(this@SupportAdWebActivity)
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }.start()
    }

    /**
     * Any exit before completion, including back, reports RESULT_CANCELED. After completion, the
     * OK result stays.
     */
    override fun finish() {
        if (!isCompleted) {
            setResult(RESULT_CANCELED)
        }
        super.finish()
    }

    override fun onResume() { super.onResume(); webViewRef?.onResume() }
    override fun onPause() {
        super.onPause()
        webViewRef?.onPause()
        // Leaving the screen before completion abandons the countdown. The pause that follows a
        // completed finish skips this because isCompleted is already true.
        if (!isCompleted) { countDownTimer?.cancel(); setResult(RESULT_CANCELED); finish() }
    }
    override fun onDestroy() {
        // Cancelling here stops onFinish from running after the activity is destroyed. The WebView
        // is then stopped and detached before it is destroyed.
        countDownTimer?.cancel()
        webViewRef?.apply {
            stopLoading()
            webChromeClient = null
            webViewClient = WebViewClient()
            removeAllViews()
            destroy()
        }
        super.onDestroy()
    }
}
