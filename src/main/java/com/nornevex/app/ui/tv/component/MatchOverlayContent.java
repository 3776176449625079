/*
 * Holds the values for a compact match card drawn with an extra overlay color and exposes them as
 * a three-argument Compose content lambda. It has a single render path: invoke casts the scope to
 * BoxScope, copies the captured fields into locals, and hands them with the composer and the
 * unboxed change bitmask to tvMatchCardCompactContent.
 */
package com.nornevex.app.ui.tv.component;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import com.nornevex.app.data.model.MatchItem;

import kotlin.jvm.functions.Function3;

import store.FilterStore;

public final class MatchOverlayContent implements Function3 {

    public final long cardColor;

    /**
     * This is the one value MatchCardContent does not carry, and it is passed to the renderer
     * right after cardColor.
     */
    public final long overlayColor;

    public final boolean focused;

    public final MatchItem match;

    public final boolean highlighted;

    public final boolean showBadge;

    public final long badgeColor;

    public final boolean showDetails;

    public final long accentColor;

    /**
     * Typed as State, although the constructor accepts only a FilterStore.FilterState.
     */
    public final State state;

    public final long textColor;

    public final long secondaryTextColor;

    public final long borderColor;

    public MatchOverlayContent(long cardColor, long overlayColor, boolean focused, MatchItem match, boolean highlighted, boolean showBadge, long badgeColor, boolean showDetails, long accentColor, FilterStore.FilterState state, long textColor, long secondaryTextColor, long borderColor) {
        this.cardColor = cardColor;
        this.overlayColor = overlayColor;
        this.focused = focused;
        this.match = match;
        this.highlighted = highlighted;
        this.showBadge = showBadge;
        this.badgeColor = badgeColor;
        this.showDetails = showDetails;
        this.accentColor = accentColor;
        this.state = state;
        this.textColor = textColor;
        this.secondaryTextColor = secondaryTextColor;
        this.borderColor = borderColor;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object scope, Object composer, Object changed) {
        // There is no variant switch, so any scope other than a BoxScope fails here with
        // ClassCastException.
        BoxScope boxScope = (BoxScope) scope;
        long cardColor = this.cardColor;
        long overlayColor = this.overlayColor;
        boolean focused = this.focused;
        MatchItem match = this.match;
        boolean highlighted = this.highlighted;
        boolean showBadge = this.showBadge;
        boolean showDetails = this.showDetails;
        State state = this.state;
        // The changed argument must be a boxed Integer; it is unboxed into the int change bitmask
        // that the composable expects.
        return TvCardsKt.tvMatchCardCompactContent(cardColor, overlayColor, focused, match, highlighted, showBadge, this.badgeColor, showDetails, this.accentColor, state, this.textColor, this.secondaryTextColor, this.borderColor, boxScope, (Composer) composer, ((Integer) changed).intValue());
    }
}
