/*
 * Renders a black full-screen WebView page for Compose, with a title bar laid over its bottom
 * edge. The composable builds and configures the WebView once. It then hands the view to the
 * caller through onWebViewCreated, so the caller decides what to load and holds the view from then
 * on. onPageLoaded reports page finishes back to the caller. The title overlay is declared after
 * the WebView inside the same Box, so it draws on top of the page content.
 */
package com.nornevex.app.ui.ads

import android.annotation.SuppressLint
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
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
internal fun SupportWebScreen(
    title: String,
    onWebViewCreated: (WebView) -> Unit,
    onPageLoaded: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
            .systemBarsPadding()
    ) {
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context ->
                WebView(context).apply {
                    // JavaScript and DOM storage are on for page scripts, while file and content
                    // URI access are turned off for this WebView.
                    settings.apply {
                        javaScriptEnabled = true
                        domStorageEnabled = true
                        loadsImagesAutomatically = true
                        allowFileAccess = false
                        allowContentAccess = false
                    }
                    webChromeClient = WebChromeClient()
                    webViewClient = object : WebViewClient() {
                        // WebView calls this for each finished navigation, including redirects, so
                        // onPageLoaded can run more than once for a single load.
                        override fun onPageFinished(view: WebView?, url: String?) {
                            onPageLoaded()
                        }
                    }
                    // The factory runs only when the view first enters composition, so the caller
                    // gets each WebView once, after both clients are attached.
                    onWebViewCreated(this)
                }
            }
        )
        // Semi-transparent bar at the bottom showing the title over the page
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .background(Color(0xCC000000))
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = title,
                color = Color.White,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}
