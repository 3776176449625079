/*
 * Gates entry behind a remotely configured support step. When the remote flag is off, it records
 * completion and returns RESULT_OK at once. Otherwise it shows a countdown screen from which the
 * user can open SupportAdWebActivity. RESULT_OK from that activity is passed back to the caller
 * and the gate finishes; any other result raises a dialog offering another launch or the Telegram
 * link. Countdown, interval and link values are read from FirebaseManager, and analytics events
 * mark the impression and each launch.
 */
package com.nornevex.app.ui.ads

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.view.WindowCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.nornevex.app.data.ads.SplashAdManager
import com.nornevex.app.data.remote.FirebaseManager
import com.nornevex.app.ui.theme.KhelfyTheme
import com.nornevex.app.utils.ThemePreference

class SupportGateActivity : AppCompatActivity() {

    /**
     * This is Compose state, so setting it from the result callback recomposes the content and
     * shows or hides the dialog.
     */
    private var showForceDialog by mutableStateOf(false)

    /**
     * This flag stops rapid taps from starting the ad activity twice. Only the result callback
     * clears it.
     */
    private var isLaunchingAd: Boolean = false

    /**
     * The launcher is registered as a field initializer because the Activity Result API requires
     * registration before the activity is started.
     */
    private val adLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        isLaunchingAd = false
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
        } else {
            showForceDialog = true
        }
    }

    private lateinit var analytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // On this path the gate completes without any UI. analytics stays uninitialized here, and
        // launchAd is reachable only from the content set further down.
        if (!FirebaseManager.splashSupportEnabled()) {
            SplashAdManager.markCompleted(this)
            setResult(RESULT_OK)
            finish()
            return
        }

        WindowCompat.setDecorFitsSystemWindows(window, false)
        analytics = FirebaseAnalytics.getInstance(this)
        analytics.logEvent("support_gate_impression", null)
        SplashAdManager.markStarted(this)

        val countdown = FirebaseManager.splashSupportSeconds()
        val intervalTime = FirebaseManager.splashSupportIntervalTime()
        val isDark = ThemePreference(this).isDarkMode

        setContent {
            KhelfyTheme(darkTheme = isDark) {
               SupportGateScreen(
                   countdownSeconds = countdown,
                   mmiTimeSeconds = intervalTime,
                   mmiUnit = FirebaseManager.splashSupportIntervalUnit(),
                   onSupportClick = { launchAd() },
                   onJoinTelegram = {
                       val url = FirebaseManager.telegramUrl
                       openExternalLink(url)
                   },
                   onBackupDownload = {
                       val url = FirebaseManager.appUploadUrl
                       openExternalLink(url)
                   }
               )

                if (showForceDialog) {
                    SupportForceDialog(
                        onSupportNow = {
                            showForceDialog = false
                            launchAd()
                        },
                        onJoinTelegram = {
                            showForceDialog = false
                            openExternalLink(FirebaseManager.telegramUrl)
                        }
                    )
                }
            }
        }
    }

    private fun launchAd() {
        if (isLaunchingAd) return
        isLaunchingAd = true
        analytics.logEvent("support_button_clicked", null)
        adLauncher.launch(Intent(this, SupportAdWebActivity::class.java))
    }

    // Back navigation is intentionally blocked on this screen
    override fun onBackPressed() {
    }

    private fun openExternalLink(rawUrl: String) {
        val trimmed = rawUrl.trim()
        if (trimmed.isBlank()) {
            Toast.makeText(this, "Link not available", Toast.LENGTH_SHORT).show()
            return
        }
        val uri = if (trimmed.startsWith("http")) trimmed else "https://$trimmed"
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).apply {
                addCategory(Intent.CATEGORY_BROWSABLE)
            }
            startActivity(intent)
        } catch (_: Exception) {
            Toast.makeText(this, "Unable to open link", Toast.LENGTH_SHORT).show()
        }
    }
}
