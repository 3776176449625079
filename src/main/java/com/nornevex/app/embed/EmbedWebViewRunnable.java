/*
 * Runs one of two web view steps of the embed screen's page listener as a Runnable, passing the
 * listener and the web view to a static helper chosen by mode.
 */
package com.nornevex.app.embed;

import android.webkit.WebView;

/** Runs a web view task of the embed screen's page listener, picked by mode. */
public final class EmbedWebViewRunnable implements Runnable {
    public final int mode;

    public final EmbedWebViewActivity$onCreate$3 listener;

    public final WebView webView;

    public EmbedWebViewRunnable(EmbedWebViewActivity$onCreate$3 listener, WebView webView, int mode) {
        this.mode = mode;
        this.listener = listener;
        this.webView = webView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Mode 0 runs onWebViewReady, and any other value runs onWebViewSettled.
        if (this.mode == 0) {
            EmbedWebViewActivity$onCreate$3.onWebViewReady(this.listener, this.webView);
        } else {
            EmbedWebViewActivity$onCreate$3.onWebViewSettled(this.listener, this.webView);
        }
    }
}
