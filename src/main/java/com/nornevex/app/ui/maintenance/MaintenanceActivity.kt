/*
 * Shows a maintenance screen that the user can leave only after a successful server re-check. The
 * Compose state fields message and isChecking drive MaintenanceScreen, whose retry callback runs
 * retryCheck. That method checks connectivity, refreshes the config within 15 seconds, and then
 * either restarts MainActivity as a fresh task or shows the maintenance message again.
 */
package com.nornevex.app.ui.maintenance

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import com.nornevex.app.data.remote.ConfigRepository
import com.nornevex.app.data.remote.FirebaseManager
import com.nornevex.app.ui.main.MainActivity
import com.nornevex.app.ui.theme.KhelfyTheme
import com.nornevex.app.utils.ThemePreference
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

/**
 * Screen shown while the server is in maintenance mode; lets the user re-check the status.
 */
class MaintenanceActivity : AppCompatActivity() {

    /**
     * Both fields are Compose snapshot state, so each assignment below recomposes
     * MaintenanceScreen without any explicit refresh call.
     */
    private var message by mutableStateOf("")
    private var isChecking by mutableStateOf(false)

    private fun isNetworkAvailable(): Boolean {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Returns false when there is no active network or its capabilities are unavailable, so
        // the retry is refused before any network work starts.
        val network = cm.activeNetwork ?: return false
        val caps = cm.getNetworkCapabilities(network) ?: return false
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    private fun retryCheck() {
        // When offline, the method returns before setting isChecking, so the screen never enters
        // the checking state and no coroutine is launched.
        if (!isNetworkAvailable()) {
            message = "No internet connection"
            return
        }

        isChecking = true
        message = "Checking server status…"

        lifecycleScope.launch {
            try {
                // Refresh the config (maintenance_mode lives there), giving up after 15 seconds
                withTimeout(15_000L) {
                    ConfigRepository.fetch()
                }

                // The mode is read only after fetch completes, so the decision uses the refreshed
                // config rather than the value seen at startup.
                if (!FirebaseManager.maintenanceMode()) {
                    startActivity(
                        Intent(
                            this@MaintenanceActivity,
                            MainActivity::class.java
                        ).apply {
                            // Clearing the task removes this activity from the back stack, so Back
                            // from MainActivity cannot return to the maintenance screen.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                        }
                    )
                    finish()
                } else {
                    message = FirebaseManager.maintenanceMessage()
                }
            } catch (e: Exception) {
                // This also catches the timeout, because TimeoutCancellationException is a
                // subclass of Exception.
                message = "Unable to check status. Please try again."
            } finally {
                // Because this runs in finally, the checking state lasts at least 800 ms on
                // success, maintenance and failure alike.
                delay(800)
                isChecking = false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // A message passed by the launching Intent takes precedence. FirebaseManager's stored
        // message is the fallback when the extra is absent.
        message = intent.getStringExtra("message")
            ?: FirebaseManager.maintenanceMessage()

        val darkMode = ThemePreference(this).isDarkMode
        setContent {
            KhelfyTheme(darkMode) {
                MaintenanceScreen(
                    message,
                    isChecking,
                    { retryCheck() }
                )
            }
        }
        // Registering with this activity as owner ties the callback to its lifecycle. The empty
        // handler means Back does nothing.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // Back press is swallowed while in maintenance
            override fun handleOnBackPressed() {}
        })
    }
}
