/*
 * Bundles everything a match card needs into a three-argument Compose content lambda: the match,
 * focus and highlight flags, badge and detail toggles, a filter state and five colors. Two
 * constructors take their parameters in different orders, and the one called fixes the variant.
 * invoke then passes the captured values, in the matching order, to either the compact column
 * renderer or the box card renderer, together with the scope, the composer and the unboxed change
 * bitmask.
 */
package com.nornevex.app.ui.tv.component;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import com.nornevex.app.data.model.MatchItem;

import kotlin.jvm.functions.Function3;

import store.FilterStore;

public final class MatchCardContent implements Function3 {

    // Selects the card body: 0 renders the compact column, anything else the box card.
    public final int variant;

    public final long cardColor;

    public final boolean focused;

    public final MatchItem match;

    public final boolean highlighted;

    public final long accentColor;

    public final boolean showBadge;

    public final long badgeColor;

    public final boolean showDetails;

    /**
     * Declared as the general State type so that both constructors can store into it; the second
     * constructor passes a FilterStore.FilterState, which therefore must be a State.
     */
    public final State state;

    public final long textColor;

    public final long secondaryTextColor;

    public final long borderColor;

    /**
     * Variant 0 overload: showBadge comes before accentColor and showDetails before badgeColor,
     * the same order in which tvMatchCardCompactColumn receives them.
     */
    public MatchCardContent(long cardColor, boolean focused, MatchItem match, boolean highlighted, boolean showBadge, long accentColor, boolean showDetails, long badgeColor, State state, long textColor, long secondaryTextColor, long borderColor) {
        this.variant = 0;
        this.cardColor = cardColor;
        this.focused = focused;
        this.match = match;
        this.highlighted = highlighted;
        this.showBadge = showBadge;
        this.accentColor = accentColor;
        this.showDetails = showDetails;
        this.badgeColor = badgeColor;
        this.state = state;
        this.textColor = textColor;
        this.secondaryTextColor = secondaryTextColor;
        this.borderColor = borderColor;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scope, Object composer, Object changed) {
        switch (this.variant) {
            case 0:
                return TvCardsKt.tvMatchCardCompactColumn(this.cardColor, this.focused, this.match, this.highlighted, this.showBadge, this.accentColor, this.showDetails, this.badgeColor, this.state, this.textColor, this.secondaryTextColor, this.borderColor, (ColumnScope) scope, (Composer) composer, ((Integer) changed).intValue());
            default:
                // The argument order here mirrors the second constructor, with accentColor before
                // showBadge and badgeColor before showDetails, so keep the two in step when
                // changing either one.
                return TvCardsKt.tvMatchCard(this.cardColor, this.focused, this.match, this.highlighted, this.accentColor, this.showBadge, this.badgeColor, this.showDetails, this.state, this.textColor, this.secondaryTextColor, this.borderColor, (BoxScope) scope, (Composer) composer, ((Integer) changed).intValue());
        }
    }

    /**
     * Variant 1 overload. It differs from the first by its swapped flag and color positions and by
     * a FilterState-typed state parameter, and invoke then needs a BoxScope.
     */
    public MatchCardContent(long cardColor, boolean focused, MatchItem match, boolean highlighted, long accentColor, boolean showBadge, long badgeColor, boolean showDetails, FilterStore.FilterState state, long textColor, long secondaryTextColor, long borderColor) {
        this.variant = 1;
        this.cardColor = cardColor;
        this.focused = focused;
        this.match = match;
        this.highlighted = highlighted;
        this.accentColor = accentColor;
        this.showBadge = showBadge;
        this.badgeColor = badgeColor;
        this.showDetails = showDetails;
        this.state = state;
        this.textColor = textColor;
        this.secondaryTextColor = secondaryTextColor;
        this.borderColor = borderColor;
    }
}
