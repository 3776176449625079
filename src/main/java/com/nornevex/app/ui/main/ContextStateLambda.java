/*
 * Turns a title and two mutable states into a one-argument factory that builds a web view for the
 * Context it receives. Kind 0 uses the main activity's builder and any other kind uses the web
 * view activity's builder.
 */
package com.nornevex.app.ui.main;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import com.nornevex.app.ui.web.WebViewActivityKt;

import kotlin.jvm.functions.Function1;

public final class ContextStateLambda implements Function1 {
    public final int kind;
    public final String title;
    public final MutableState firstState;
    public final MutableState secondState;

    public ContextStateLambda(String title, MutableState firstState, MutableState secondState, int kind) {
        this.kind = kind;
        this.title = title;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke(Object context) {
        switch (kind) {
            case 0:
                // The argument is cast to Context; both builders get the same title and state pair
                // in the same order.
                return MainActivityKt.createWebView(title, firstState, secondState, (Context) context);
            default:
                return WebViewActivityKt.createWebView(title, firstState, secondState, (Context) context);
        }
    }
}
