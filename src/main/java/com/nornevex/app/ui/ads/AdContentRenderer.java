/*
 * Adapts a two-argument Compose call into one of three composable functions. Each receives the
 * same label, two callbacks and flags captured at construction. A kind of 0 picks
 * SupportAdWebActivityKt.AdWebView, 1 picks WebRewardAdActivityKt.AdWebView, and any other value
 * picks ChannelsScreenKt.recomposeCategoryChannelSearchBar.
 */
package com.nornevex.app.ui.ads;

import androidx.compose.runtime.Composer;

import com.nornevex.app.ui.compose.ChannelsScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class AdContentRenderer implements Function2 {
    /**
     * Read on every invoke with no range check. Values other than 0 and 1 all fall to the default
     * branch, so 2 and -1 both render the channel search bar.
     */
    public final int kind;
    public final String label;
    public final Function1 onSelect;
    public final Function0 onClick;
    public final int flags;

    public AdContentRenderer(String label, Function1 onSelect, Function0 onClick, int flags, int kind) {
        this.kind = kind;
        this.label = label;
        this.onSelect = onSelect;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int __composable_kind = kind;
        switch (__composable_kind) {
            case 0 -> {
                final Composer composer = (Composer) p1;
                int bitmask = (Integer) p2;
                return SupportAdWebActivityKt.AdWebView(label, onSelect, onClick, flags, composer, bitmask);
            }
            case 1 -> {
                final Composer composer = (Composer) p1;
                int bitmask = (Integer) p2;
                return WebRewardAdActivityKt.AdWebView(label, onSelect, onClick, flags, composer, bitmask);
            }
            default -> {
                final Composer composer = (Composer) p1;
                int bitmask = (Integer) p2;
                return ChannelsScreenKt.recomposeCategoryChannelSearchBar(label, onSelect, onClick, flags, composer, bitmask);
            }
        }
    }
}
