/*
 * Forwards a held SupportAdWebActivity and URL, with the Composer and Integer flags, to one of two
 * static content functions. Kind 0 uses screenContent; any other kind uses themedScreenContent.
 */
package com.nornevex.app.ui.ads;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class SupportAdWebContent implements Function2 {
    public final int kind;
    public final SupportAdWebActivity activity;
    public final String url;

    public SupportAdWebContent(SupportAdWebActivity activity, String url, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int __composable_kind = kind;
        switch (__composable_kind) {
            case 0 -> {
                final Composer composer = (Composer) p1;
                int bitmask = (Integer) p2;
                return SupportAdWebActivity.screenContent(activity, url, composer, bitmask);
            }
            default -> {
                final Composer composer = (Composer) p1;
                int bitmask = (Integer) p2;
                return SupportAdWebActivity.themedScreenContent(activity, url, composer, bitmask);
            }
        }
    }
}
