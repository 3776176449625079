/*
 * Mirrors a page's loading state into a Compose flag. Each page start sets the flag true, and a
 * finish or any received error sets it false. Returning false from shouldOverrideUrlLoading keeps
 * every navigation inside the same WebView.
 */
package com.nornevex.app.ui.main

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState

class LoadingWebViewClient(
    private val isLoading: MutableState<Boolean>,
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        isLoading.value = false
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?,
    ) {
        isLoading.value = false
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        isLoading.value = true
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean = false
}
