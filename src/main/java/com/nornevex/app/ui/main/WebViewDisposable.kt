/*
 * Compose disposal hook that destroys the shared WebView and clears the reference once its dialog
 * leaves composition.
 */
package com.nornevex.app.ui.main

import android.webkit.WebView
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class WebViewDisposable(
    private val webView: MutableState<WebView?>,
) : DisposableEffectResult {
    override fun dispose() {
        webView.value?.destroy()
        webView.value = null
    }
}
