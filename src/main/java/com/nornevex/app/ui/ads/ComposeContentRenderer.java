/*
 * Captures an enabled flag, two ints and one typed value, then forwards them with the Composer and
 * Integer bitmask to one of three composables. Each constructor fixes both kind and the runtime
 * type of value: a SupportGateActivity for 0, a String label for 1 and a Function2 content for 2.
 * invoke casts value back to that type before forwarding.
 */
package com.nornevex.app.ui.ads;

import androidx.compose.runtime.Composer;

import com.nornevex.app.ui.theme.ThemeKt;
import com.nornevex.app.ui.tv.screen.TvLiveScreenKt;

import kotlin.jvm.functions.Function2;

public final class ComposeContentRenderer implements Function2 {
    /**
     * Set only by which constructor was called, never passed in; the casts of value in invoke rely
     * on this pairing.
     */
    public final int kind;
    public final boolean enabled;
    public final int padding;
    public final int flags;
    /**
     * Typed Object so the three constructors can share one field; its real type follows kind.
     */
    public final Object value;

    public ComposeContentRenderer(boolean enabled, int padding, int flags, SupportGateActivity value) {
        this.kind = 0;
        this.enabled = enabled;
        this.padding = padding;
        this.flags = flags;
        this.value = value;
    }

    /**
     * The only constructor taking (String, int, int, boolean), so it alone yields kind 1 and a
     * String value.
     */
    public ComposeContentRenderer(String value, int padding, int flags, boolean enabled) {
        this.kind = 1;
        this.value = value;
        this.padding = padding;
        this.enabled = enabled;
        this.flags = flags;
    }

    public ComposeContentRenderer(boolean enabled, Function2 value, int padding, int flags) {
        this.kind = 2;
        this.enabled = enabled;
        this.value = value;
        this.padding = padding;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int __composable_kind = kind;
        switch (__composable_kind) {
            case 0 -> {
                final Composer composer = (Composer) p1;
                int bitmask = (Integer) p2;
                SupportGateActivity value = (SupportGateActivity) this.value;
                return SupportGateActivity.supportGateContent(enabled, padding, flags, value, composer, bitmask);
            }
            case 1 -> {
                final Composer $composer = (Composer) p1;
                int $changed = (Integer) p2;
                String label = (String) value;
                // This branch passes padding before enabled, unlike the other two branches.
                return TvLiveScreenKt.drawSectionHeader(label, padding, enabled, flags, $composer, $changed);
            }
            // Every kind other than 0 and 1 lands here; the only constructor setting such a kind
            // sets 2.
            default -> {
                final Composer $composer = (Composer) p1;
                final int $changed = (Integer) p2;
                Function2 content = (Function2) value;
                return ThemeKt.AppTheme(enabled, content, padding, flags, $composer, $changed);
            }
        }
    }
}
