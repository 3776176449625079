/*
 * Routes links according to whether the device is a TV. On a TV, every link opens in
 * TvWebViewActivity through the "tv_web_url" extra. On other devices an ACTION_VIEW intent is
 * tried first, and the in-app web view is used only if that throws. Telegram links are rewritten
 * to t.me addresses so the web view can load them.
 */
package com.nornevex.app.utils

import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.view.View
import com.nornevex.app.ui.tv.TvWebViewActivity

fun View.visible() { visibility = View.VISIBLE }
fun View.gone() { visibility = View.GONE }

/**
 * Any one of three checks marks the device as a TV: television UI mode, or the television or
 * leanback system feature.
 */
fun Context.isAndroidTv(): Boolean {
    val uiManager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
    if (uiManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) return true
    if (packageManager.hasSystemFeature(PackageManager.FEATURE_TELEVISION)) return true
    if (packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)) return true
    return false
}

fun Context.openInTvWebView(url: String) {
    if (url.isBlank()) return
    // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so it is
    // added only in that case.
    startActivity(
        Intent(this, TvWebViewActivity::class.java)
            .putExtra("tv_web_url", url.trim())
            .apply { if (this@openInTvWebView !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
    )
}

fun Context.openTelegramOnTv(url: String) {
    if (url.isBlank()) return
    val target = when {
        url.startsWith("tg:resolve?domain=", true) ->
            "https://t.me/" + url.substringAfter("domain=", url)
        url.startsWith("tg://resolve?domain=", true) ->
            "https://t.me/" + url.substringAfter("domain=", url)
        (url.startsWith("tg:", true) || url.startsWith("tg://", true)) -> {
            try {
                // Other tg links go to an installed handler; if the launch throws, the Telegram
                // web client opens instead.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                return
            } catch (_: Exception) {
                "https://web.telegram.org/"
            }
        }
        else -> url
    }
    openInTvWebView(target)
}

fun Context.openUrlTvAware(url: String?) {
    if (url.isNullOrBlank()) return
    val cleaned = url.trim()
    if (isAndroidTv()) {
        openInTvWebView(cleaned)
    } else {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(cleaned))
            if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (_: Exception) {
            // Errors from this fallback are swallowed, so nothing opens.
            try { openInTvWebView(cleaned) } catch (_: Exception) {}
        }
    }
}
