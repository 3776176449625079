/*
 * Builds the reward ad layout: a full-screen WebView inside AndroidView, with a translucent bar at
 * the bottom showing countdownLabel. createRewardWebView configures the WebView and attaches
 * RewardWebViewClient so page loads reach onPageLoaded. It then passes the view to
 * onWebViewCreated, where the activity keeps a reference and schedules the URL load.
 */
package com.nornevex.app.ui.ads

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

@SuppressLint("SetJavaScriptEnabled")
@Composable
fun RewardAdScreen(
    countdownLabel: String,
    onWebViewCreated: (WebView) -> Unit,
    onPageLoaded: () -> Unit
) {
    // systemBarsPadding keeps the content clear of the bars, because the activity draws edge to
    // edge.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .systemBarsPadding()
    ) {
        // The factory runs only when the view is created. Countdown changes recompose just the
        // Text, so the WebView and its callbacks are not rebuilt each tick.
        AndroidView(
            factory = { context -> createRewardWebView(onWebViewCreated, onPageLoaded, context) },
            modifier = Modifier.fillMaxSize()
        )
        // Countdown bar over the ad
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .background(Color(0xCC000000))
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = countdownLabel,
                color = Color.White,
                style = MaterialTheme.typography.bodyLarge
            )
        }
    }
}

@SuppressLint("SetJavaScriptEnabled")
private fun createRewardWebView(
    onWebViewCreated: (WebView) -> Unit,
    onPageLoaded: () -> Unit,
    context: Context
): WebView {
    return WebView(context).apply {
        // JavaScript and DOM storage let script-driven ad pages run, and autoplay needs no tap.
        // File and content access stay off.
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.loadsImagesAutomatically = true
        settings.mediaPlaybackRequiresUserGesture = false
        settings.allowFileAccess = false
        settings.allowContentAccess = false

        webChromeClient = WebChromeClient()
        webViewClient = RewardWebViewClient(onPageLoaded)

        // Called last inside apply, so the callback receives a fully configured WebView with its
        // clients attached.
        onWebViewCreated(this)
    }
}
