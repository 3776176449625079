/*
 * Delivers a WebView script result string to one of two static handlers on the embed activity,
 * passing along the web view and activity it was created with.
 */
package com.nornevex.app.embed;

import android.webkit.ValueCallback;
import android.webkit.WebView;

/** Forwards a script evaluation result to the embed activity, picked by mode. */
public final class EmbedValueCallback implements ValueCallback {
    public final int mode;

    public final WebView webView;

    public final EmbedWebViewActivity activity;

    /**
     * The argument order picks the mode: web view first gives mode 0 and handleScriptResult, while
     * activity first gives mode 1 and handleProbeScriptResult.
     */
    public EmbedValueCallback(WebView webView, EmbedWebViewActivity embedWebViewActivity) {
        this.mode = 0;
        this.webView = webView;
        this.activity = embedWebViewActivity;
    }

    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object result) {
        // The result is cast to String before it is forwarded, so any other type would throw
        // ClassCastException.
        if (this.mode == 0) {
            EmbedWebViewActivity.handleScriptResult(this.webView, this.activity, (String) result);
        } else {
            EmbedWebViewActivity.handleProbeScriptResult(this.webView, this.activity, (String) result);
        }
    }

    public EmbedValueCallback(EmbedWebViewActivity embedWebViewActivity, WebView webView) {
        this.mode = 1;
        this.activity = embedWebViewActivity;
        this.webView = webView;
    }
}
