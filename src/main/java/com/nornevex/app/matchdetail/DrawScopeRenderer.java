/*
 * Turns a pair of packed colors into a draw callback for one of six gradient or highlight
 * painters. The callback is called with the DrawScope supplied at draw time. The colors keep their
 * order in every branch: col1 goes first, col2 second and the scope last. Each invocation hands
 * the same two colors to the chosen painter together with the current scope.
 */
package com.nornevex.app.matchdetail;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import com.nornevex.app.ui.compose.HighlightsScreenKt;
import com.nornevex.app.ui.compose.LiveScreenKt;
import com.nornevex.app.ui.tv.component.TvCardsKt;

import kotlin.jvm.functions.Function1;

public final class DrawScopeRenderer implements Function1 {
    // Selects which of the merged lambda bodies this instance runs.
    public final int variant;
    /**
     * First color of the pair, passed first to every painter.
     */
    public final long col1;
    public final long col2;

    public DrawScopeRenderer(long col1, long col2, int variant) {
        this.variant = variant;
        this.col1 = col1;
        this.col2 = col2;
    }

    @Override
    public final Object invoke(Object rawScope) {
        // Variants 0 to 4 pick the score card, pre-match panel, highlights, live and TV card
        // gradients; any other value draws the TV card highlight. For example, new
        // DrawScopeRenderer(a, b, 3) calls drawLiveGradient(a, b, scope).
        switch (variant) {
            case 0:
                {
                    long col2 = this.col2;
                    DrawScope scope = (DrawScope) rawScope;
                    return CricketScoreCardKt.drawScoreCardGradient(col1, col2, scope);
                }
            case 1:
                {
                    long col2 = this.col2;
                    DrawScope scope = (DrawScope) rawScope;
                    return PreMatchPanelKt.drawPanelGradient(col1, col2, scope);
                }
            case 2:
                {
                    long col2 = this.col2;
                    DrawScope scope = (DrawScope) rawScope;
                    return HighlightsScreenKt.drawHighlightsGradient(col1, col2, scope);
                }
            case 3:
                {
                    long col2 = this.col2;
                    DrawScope scope = (DrawScope) rawScope;
                    return LiveScreenKt.drawLiveGradient(col1, col2, scope);
                }
            case 4:
                {
                    long col2 = this.col2;
                    DrawScope scope = (DrawScope) rawScope;
                    return TvCardsKt.drawCardGradient(col1, col2, scope);
                }
            default:
                {
                    long col2 = this.col2;
                    DrawScope scope = (DrawScope) rawScope;
                    return TvCardsKt.drawCardHighlight(col1, col2, scope);
                }
        }
    }
}
