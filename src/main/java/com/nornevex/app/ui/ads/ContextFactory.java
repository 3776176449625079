/*
 * Hands a Context to one of two createWebView functions, together with the captured content
 * function and callback. A kind of 0 selects SupportAdWebActivityKt.createWebView and every other
 * value selects WebRewardAdActivityKt.createWebView.
 */
package com.nornevex.app.ui.ads;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ContextFactory implements Function1 {
    public final int kind;
    public final Function1 content;
    public final Function0 onDismiss;

    public ContextFactory(Function1 content, Function0 onDismiss, int kind) {
        this.kind = kind;
        this.content = content;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object p) {
        int __composable_kind = kind;
        switch (__composable_kind) {
            case 0 -> {
                final Context context = (Context) p;
                Function0 loadAfterAttach = onDismiss;
                return SupportAdWebActivityKt.createWebView(content, loadAfterAttach, context);
            }
            default -> {
                final Context context = (Context) p;
                Function0 loadAfterAttach = onDismiss;
                return WebRewardAdActivityKt.createWebView(content, loadAfterAttach, context);
            }
        }
    }
}
