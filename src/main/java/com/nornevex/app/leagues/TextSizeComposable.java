/*
 * Draws a string with a float size and an int through one of three composables: a league data cell
 * for kind 0, a header cell for kind 1, and sized playlist text for any other kind.
 */
package com.nornevex.app.leagues;

import androidx.compose.runtime.Composer;

import com.nornevex.app.ui.playlist.PlaylistDetailActivityKt;

import kotlin.jvm.functions.Function2;

/** Shared text lambda body; {@code kind} selects the composable it calls. */
public final class TextSizeComposable implements Function2 {
    public final int kind;
    public final String text;
    public final float size;
    public final int color;

    /**
     * Every branch casts o1 to Composer and unboxes o2, so a null mask throws NullPointerException
     * in any branch.
     */
    @Override
    public final Object invoke(Object o1, Object o2) {
        int currentKind = kind;
        switch (currentKind) {
            case 0: {
                final Composer $composer = (Composer) o1;
                final int $changed = (Integer) o2;
                return LeagueDetailScreenKt.dataCell(text, size, color, $composer, $changed);
            }
            case 1: {
                final Composer $composer = (Composer) o1;
                final int $changed = (Integer) o2;
                return LeagueDetailScreenKt.hCell(text, size, color, $composer, $changed);
            }
            default: {
                final Composer $composer = (Composer) o1;
                final int $changed = (Integer) o2;
                return PlaylistDetailActivityKt.sizedText(text, size, color, $composer, $changed);
            }
        }
    }

    /**
     * The int parameter named width is stored in color and passed as the third argument after text
     * and size.
     */
    public TextSizeComposable(String text, float fontSize, int width, int kind) {
        this.kind = kind;
        this.text = text;
        this.size = fontSize;
        this.color = width;
    }
}
