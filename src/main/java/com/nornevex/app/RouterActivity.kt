package com.nornevex.app

import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.nornevex.app.ui.splash.SplashActivity
import com.nornevex.app.ui.tv.TvActivity

/**
 * Entry point for the dual-mode (phone + Android TV) app.
 *
 * Inspects the device type, immediately starts the matching activity and
 * finishes itself.
 *
 * Phone → [SplashActivity]
 * Android TV or large screen → [TvActivity]
 */
class RouterActivity : AppCompatActivity() {

    /**
     * Any one match routes to TV, so tablets with a smallest width of at least 600dp also get
     * TvActivity.
     */
    private fun isTvDevice(): Boolean {
        val uiMode = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        if (uiMode.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) return true
        // Launched from a Leanback launcher.
        if (intent.categories?.contains(Intent.CATEGORY_LEANBACK_LAUNCHER) == true) return true
        // Treat sw600dp+ as a TV display hint.
        return resources.configuration.smallestScreenWidthDp >= 600
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val target = if (isTvDevice()) TvActivity::class.java else SplashActivity::class.java

        // Forward any extras to the real activity.
        val forwardIntent = Intent(this, target).apply {
            // Inside apply, `intent` resolves to this activity's incoming intent, not the new one.
            intent.extras?.let { putExtras(it) }
        }
        // No animation, so the hop through this activity is not visible.
        startActivity(forwardIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION))
        // Finished so Back never returns here.
        finish()
    }
}
