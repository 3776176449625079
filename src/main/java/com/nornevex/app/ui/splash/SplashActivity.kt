package com.nornevex.app.ui.splash

import android.app.Activity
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
import androidx.lifecycle.lifecycleScope
import com.nornevex.app.ui.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashActivity : AppCompatActivity() {

    /**
     * Compose state: assigning a non-empty list recomposes the content in onCreate and shows the
     * blocked-apps dialog over the splash, and onResume checks it again to decide whether to
     * rescan.
     */
    private var blockedApps by mutableStateOf<List<com.nornevex.app.security.BlockedAppInfo>>(emptyList())
    /**
     * Non-null only when the region check has a redirect URL; setting it makes the composition
     * show the region dialog, which has no callback back into this activity.
     */
    private var regionBlock by mutableStateOf<RegionBlock?>(null)

    /**
     * Holds the dialog texts after blank remote values have been replaced by the built-in
     * defaults.
     */
    data class RegionBlock(val title: String, val message: String, val button: String, val url: String)

    /** Continues the main flow once the support gate returns OK. */
    private val supportLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Any other result code starts nothing further, so the user stays on the splash
            // screen.
            lifecycleScope.launch { continueMainFlow() }
        }
    }

    /**
     * Unlike the support gate, the result code is ignored here, so closing the promo gate in any
     * way continues to the checks.
     */
    private val promoLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { _ ->
        lifecycleScope.launch { continueMainFlow() }
    }

    /** Blocklist, region, maintenance, and update checks — always before MainActivity. */
    private suspend fun continueMainFlow() {
        // Each check catches its own exceptions and then falls through to the next one, so a
        // failed lookup skips that check rather than stopping startup.
        try {
            val installed = com.nornevex.app.security.PackageBlocker.findBlockedApps(
                this,
                com.nornevex.app.data.remote.FirebaseManager.blockedPackages()
            )
            // Stopping here keeps the activity on the splash with the dialog; onResume later
            // rescans and calls this method again once the list is empty.
            if (installed.isNotEmpty()) {
                withContext(Dispatchers.Main) { blockedApps = installed }
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val blockedCodes = com.nornevex.app.data.remote.FirebaseManager.blockedCountries()
            // A blank code list skips the country lookup entirely, so an unset value never blocks
            // anyone.
            if (blockedCodes.isNotBlank() && com.nornevex.app.utils.CountryUtils.isBlocked(this@SplashActivity, blockedCodes)) {
                val redirect = com.nornevex.app.data.remote.FirebaseManager.blockedRedirectUrl()
                withContext(Dispatchers.Main) {
                    // Without a redirect URL there is nothing to offer in the dialog, so the whole
                    // task is closed after a toast.
                    if (redirect.isNotBlank()) {
                        regionBlock = RegionBlock(
                            title = com.nornevex.app.data.remote.FirebaseManager.blockedTitle().ifBlank { "Not available in your region" },
                            message = com.nornevex.app.data.remote.FirebaseManager.blockedMessage().ifBlank { "This app is not available in your country." },
                            button = com.nornevex.app.data.remote.FirebaseManager.blockedButtonText().ifBlank { "Download App" },
                            url = redirect
                        )
                    } else {
                        Toast.makeText(this@SplashActivity, "Something went wrong!", Toast.LENGTH_LONG).show()
                        finishAffinity()
                    }
                }
                // Returns whether the dialog was shown or the task was closed, so no later check
                // runs for a blocked region.
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            if (com.nornevex.app.data.remote.FirebaseManager.maintenanceMode()) {
                startActivity(
                    Intent(this, com.nornevex.app.ui.maintenance.MaintenanceActivity::class.java)
                        .putExtra("message", com.nornevex.app.data.remote.FirebaseManager.maintenanceMessage())
                )
                // Finishing the splash means back from the maintenance screen does not return
                // here.
                finish()
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Fallbacks of 1 and false mean a config read error never forces an update: with
        // minSupported 1 the comparison 38 < 1 is false, while a remote value of 40 makes it true.
        val minSupported = try { com.nornevex.app.data.remote.FirebaseManager.minSupportedVersion() } catch (_: Exception) { 1 }
        val forceUpdate = try { com.nornevex.app.data.remote.FirebaseManager.forceUpdate() } catch (_: Exception) { false }
        if (forceUpdate || 38 < minSupported) {
            // If starting the update screen throws, control falls through and MainActivity opens
            // instead.
            try {
                startActivity(
                    Intent(this, com.nornevex.app.ui.update.UpdateActivity::class.java)
                        .putExtra("message", com.nornevex.app.data.remote.FirebaseManager.updateMessage())
                        .putExtra("url", com.nornevex.app.data.remote.FirebaseManager.apkDownloadUrl())
                        .putExtra("force", true)
                )
                finish()
                return
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        val main = Intent(this@SplashActivity, MainActivity::class.java).apply {
            // With both flags, an existing MainActivity at the top of the task is reused and
            // receives the intent through onNewIntent instead of a new instance being stacked.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            intent.getStringExtra("screen")?.let { putExtra("screen", it) }
            intent.getStringExtra("link")?.let { putExtra("link", it) }
            // A tapped notification's match_id comes as a string or an Int; MainActivity reads both.
            intent.getStringExtra("match_id")?.let { putExtra("match_id", it) }
            // getIntExtra returns 0 when the key is missing or holds a string, so 0 is read as
            // absent and the string value put above is kept.
            intent.getIntExtra("match_id", 0).takeIf { it != 0 }?.let { putExtra("match_id", it) }
        }
        startActivity(main)
        finish()
    }

    /**
     * Checks the promo gate first, then the support gate sequentially, before MainActivity.
     */
    private fun startAppFlowAfterFetch() {
        try {
            // The promo gate counts as enabled only when the flag is on and an image is
            // configured.
            val promoGateEnabled = com.nornevex.app.data.remote.FirebaseManager.promoGateEnabled() &&
                com.nornevex.app.data.remote.FirebaseManager.promoGateImage().isNotBlank()
            if (promoGateEnabled && com.nornevex.app.data.ads.PromoGateManager.shouldShow(
                    this,
                    com.nornevex.app.data.remote.FirebaseManager.promoGateIntervalHours()
                )
            ) {
                // The flag is set before launching each gate, for whatever code reads GateSession.
                com.nornevex.app.data.ads.GateSession.fullScreenGateShown = true
                promoLauncher.launch(Intent(this, com.nornevex.app.ui.ads.PromoGateActivity::class.java))
                // Returning here means the main flow runs only from the launcher callback, never
                // twice.
                return
            }
            // Promo not showing — sequence to support gate.
            val enabled = com.nornevex.app.data.remote.FirebaseManager.splashSupportEnabled()
            if (!enabled) {
                // When the support gate is off, it is marked completed before falling through to
                // the main flow.
                com.nornevex.app.data.ads.SplashAdManager.markCompleted(this)
            } else {
                val iv = com.nornevex.app.data.remote.FirebaseManager.splashSupportIntervalTime()
                val iu = com.nornevex.app.data.remote.FirebaseManager.splashSupportIntervalUnit()
                // An unfinished session reported by isInProgress reopens the gate even when the
                // interval has not yet elapsed.
                val shouldShow = com.nornevex.app.data.ads.SplashAdManager.shouldShow(this, iv, iu) ||
                    com.nornevex.app.data.ads.SplashAdManager.isInProgress(this)
                if (shouldShow) {
                    com.nornevex.app.data.ads.GateSession.fullScreenGateShown = true
                    supportLauncher.launch(Intent(this, com.nornevex.app.ui.ads.SupportGateActivity::class.java))
                    return
                }
            }
        } catch (e: Exception) {
            // Any error while deciding on a gate falls through to the main flow, so the gates
            // never block startup.
            e.printStackTrace()
        }
        // Neither gate shown — go straight to main flow.
        lifecycleScope.launch { continueMainFlow() }
    }

    private suspend fun startAppFlowSafe() {
        // Anti-tamper + connectivity + remote config — all BEFORE MainActivity.
        if (com.nornevex.app.security.RootDetector.isRooted() || com.nornevex.app.security.AntiDebug.isDebugging()) {
            // finishAffinity closes every activity in this task, not only the splash.
            finishAffinity()
            return
        }
        if (!com.nornevex.app.utils.NetworkUtils.isInternetAvailable(this)) {
            startActivity(Intent(this, com.nornevex.app.ui.block.NoInternetActivity::class.java))
            finish()
            return
        }
        try {
            // The fetch is cut off after 12 seconds; a timeout yields null, which is ignored, and
            // later reads use whatever values FirebaseManager then holds.
            kotlinx.coroutines.withTimeoutOrNull(12_000) {
                com.nornevex.app.data.remote.ConfigRepository.fetch()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Keeps the splash visible for 800 ms after the fetch before any gate or screen opens.
        delay(800)
        // Gate launches and activity starts here go through the main thread.
        withContext(Dispatchers.Main) { startAppFlowAfterFetch() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the system bars, edge to edge.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val theme = com.nornevex.app.utils.ThemePreference(this)
        // The theme is read once per creation, so a later theme change only applies after the
        // activity is recreated.
        val dark = theme.isDarkMode
        setContent {
            com.nornevex.app.ui.theme.KhelfyTheme(darkTheme = dark) {
                com.nornevex.app.ui.splash.SplashScreen("2.3.20")
                blockedApps.takeIf { it.isNotEmpty() }?.let {
                    com.nornevex.app.ui.component.BlockedAppsDialog(
                        apps = it,
                        onUninstall = { pkg ->
                            startActivity(Intent(Intent.ACTION_DELETE, Uri.parse("package:$pkg")))
                        },
                        onExit = { finishAffinity() }
                    )
                }
                regionBlock?.let {
                    com.nornevex.app.ui.component.BlockedRegionDialog(
                        title = it.title,
                        message = it.message,
                        buttonText = it.button,
                        redirectUrl = it.url
                    )
                }
            }
        }

        // The startup chain runs in lifecycleScope, so it is cancelled if the activity is
        // destroyed mid-way.
        lifecycleScope.launch {
            startAppFlowSafe()
        }
    }

    override fun onResume() {
        super.onResume()
        // While apps are blocked, re-check the list each time the activity resumes.
        if (blockedApps.isNotEmpty()) {
            lifecycleScope.launch {
                val still = withContext(Dispatchers.IO) {
                    com.nornevex.app.security.PackageBlocker.findBlockedApps(
                        this@SplashActivity,
                        com.nornevex.app.data.remote.FirebaseManager.blockedPackages()
                    )
                }
                blockedApps = still
                // Once every blocked app is gone, the checks run again from the start, beginning
                // with the rescan.
                if (still.isEmpty()) continueMainFlow()
            }
        }
    }
}
