/*
 * Runnable that hands a held WebView and URL to SupportAdWebActivity.loadIntoWebView when kind is
 * 0, and to WebRewardAdActivity.loadIntoWebView for any other kind.
 */
package com.nornevex.app.ui.ads;

import android.webkit.WebView;

public final class WebViewLoadRunnable implements Runnable {
    public final int kind;
    public final WebView webView;
    public final String url;

    public WebViewLoadRunnable(WebView webView, String url, int kind) {
        this.kind = kind;
        this.webView = webView;
        this.url = url;
    }

    @Override
    public final void run() {
        // Holds no state beyond the three final fields, so each run makes the same call again.
        switch (kind) {
            case 0 -> SupportAdWebActivity.loadIntoWebView(webView, url);
            default -> WebRewardAdActivity.loadIntoWebView(webView, url);
        }
    }
}
