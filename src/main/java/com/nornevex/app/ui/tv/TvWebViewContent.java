/*
 * Renders a URL in TvWebViewActivity's screen composables. Kind 0 calls ThemedWebViewScreen and
 * other kinds call WebViewScreen, each given the URL, the activity, the Composer and the changed
 * flags.
 */
package com.nornevex.app.ui.tv;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class TvWebViewContent implements Function2 {
    /**
     * Passed first, before the activity, to match the order the screen functions take.
     */
    public final String url;
    public final TvWebViewActivity activity;
    public final int kind;

    public TvWebViewContent(String str, TvWebViewActivity tvWebViewActivity, int i) {
        this.kind = i;
        this.url = str;
        this.activity = tvWebViewActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        int i = this.kind;
        TvWebViewActivity tvWebViewActivity = this.activity;
        String str = this.url;
        switch (i) {
            case 0:
                return TvWebViewActivity.ThemedWebViewScreen(str, tvWebViewActivity, composer, intValue);
            default:
                return TvWebViewActivity.WebViewScreen(str, tvWebViewActivity, composer, intValue);
        }
    }
}
