/*
 * Carries a WebRewardAdActivity, a title and a list into one of two static content functions of
 * that activity, adding the Composer and Integer flags given to invoke. Kind 0 uses screenContent;
 * any other kind uses themedScreenContent.
 */
package com.nornevex.app.ui.ads;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class WebRewardContent implements Function2 {
    public final int kind;
    public final WebRewardAdActivity activity;
    public final String title;
    /**
     * Raw List passed through as given; invoke neither reads nor checks its elements.
     */
    public final List items;

    public WebRewardContent(WebRewardAdActivity activity, String title, List items, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.title = title;
        this.items = items;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int __composable_kind = kind;
        switch (__composable_kind) {
            case 0 -> {
                final Composer composer = (Composer) p1;
                int bitmask = (Integer) p2;
                return WebRewardAdActivity.screenContent(activity, title, items, composer, bitmask);
            }
            default -> {
                final Composer composer = (Composer) p1;
                int bitmask = (Integer) p2;
                return WebRewardAdActivity.themedScreenContent(activity, title, items, composer, bitmask);
            }
        }
    }
}
