/*
 * Passes each finished page load to the onPageLoaded callback; the activity guards it, so repeated
 * finish events start one countdown.
 */
package com.nornevex.app.ui.ads

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class RewardWebViewClient(
    private val onPageLoaded: () -> Unit
) : WebViewClient() {
    /**
     * Returning false lets the WebView follow every navigation itself, so redirects and link taps
     * stay inside the ad view.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return false
    }

    override fun onPageFinished(view: WebView, url: String) {
        onPageLoaded()
    }
}
