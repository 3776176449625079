/*
 * Holds a label, a click callback and an int, and when Compose calls it with a Composer and a
 * change mask, forwards all five values to one of four composable functions chosen by kind. Kind
 * is final and set once in the constructor, so an instance always renders the same target. Any
 * kind other than 0, 1 or 2 falls through to the web-view screen function.
 */
package com.nornevex.app.leagues;

import androidx.compose.runtime.Composer;

import com.nornevex.app.ui.main.MainActivityKt;
import com.nornevex.app.ui.web.WebViewActivityKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Shared label-and-callback lambda body; {@code kind} selects the composable it calls. */
public final class ClickableLabelComposable implements Function2 {
    /**
     * 0 calls the leagues hub retry column, 1 and 2 call the two main-activity dialogs, and every
     * other value, negatives included, calls the web-view screen.
     */
    public final int kind;
    public final String label;
    public final Function0 onClick;
    public final int flags;

    /**
     * o1 must be a Composer and o2 a boxed Integer; a null o2 throws NullPointerException when
     * unboxed, before any composable runs.
     */
    @Override
    public final Object invoke(Object o1, Object o2) {
        int currentKind = kind;
        switch (currentKind) {
            case 0: {
                final Composer $composer = (Composer) o1;
                final int $changed = (Integer) o2;
                return LeaguesHubScreenKt.retryColumn(
                        label, onClick, flags, $composer, $changed);
            }
            case 1: {
                final Composer $composer = (Composer) o1;
                final int $changed = (Integer) o2;
                return MainActivityKt.recomposeWebViewDialog(
                        label, onClick, flags, $composer, $changed);
            }
            case 2: {
                final Composer $composer = (Composer) o1;
                final int $changed = (Integer) o2;
                return MainActivityKt.recomposeUpdatePlayerDialog(
                        label, onClick, flags, $composer, $changed);
            }
            default: {
                final Composer $composer = (Composer) o1;
                final int $changed = (Integer) o2;
                return WebViewActivityKt.webViewScreenRecomposed(
                        label, onClick, flags, $composer, $changed);
            }
        }
    }

    /**
     * topPadding is stored as flags and passed unchanged as the third argument of whichever target
     * kind picks.
     */
    public ClickableLabelComposable(String title, Function0 onClick, int topPadding, int kind) {
        this.kind = kind;
        this.label = title;
        this.onClick = onClick;
        this.flags = topPadding;
    }
}
