/*
 * Wraps a category card body as a three-argument Compose content lambda: it captures the category,
 * the focus flag and a color, and when Compose calls it with a layout scope, a composer and a
 * change bitmask, it passes them on to one of two card renderers, chosen by which constructor
 * built it.
 */
package com.nornevex.app.ui.tv.component;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import com.nornevex.app.data.model.Category;

import kotlin.jvm.functions.Function3;

public final class CategoryCardContent implements Function3 {

    // Selects the card body: 0 renders inside a box, anything else inside a column.
    public final int variant;

    public final Category category;

    public final boolean focused;

    public final long color;

    /**
     * The parameter order, with focused first, selects this overload, which fixes variant 0, so
     * invoke must receive a BoxScope.
     */
    public CategoryCardContent(boolean focused, long color, Category category) {
        this.variant = 0;
        this.focused = focused;
        this.color = color;
        this.category = category;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (this.variant) {
            case 0:
                return TvCardsKt.TvCategoryCardContent(this.focused, this.color, this.category, (BoxScope) scope, (Composer) composer, ((Integer) changed).intValue());
            default:
                return TvCardsKt.tvCategoryCardContent(this.category, this.focused, this.color, (ColumnScope) scope, (Composer) composer, ((Integer) changed).intValue());
        }
    }

    /**
     * This overload takes the category first and fixes variant 1, so invoke must receive a
     * ColumnScope or the cast throws ClassCastException.
     */
    public CategoryCardContent(Category category, boolean focused, long color) {
        this.variant = 1;
        this.category = category;
        this.focused = focused;
        this.color = color;
    }
}
