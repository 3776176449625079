/*
 * Receives a WebView, passes it to TvWebViewActivityKt.disposeWebView, and returns Unit.
 */
package com.nornevex.app.ui.tv;

import android.webkit.WebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TvWebViewConfigurer implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        TvWebViewActivityKt.disposeWebView((WebView) obj);
        return Unit.INSTANCE;
    }
}
