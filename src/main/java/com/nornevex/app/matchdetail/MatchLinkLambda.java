/*
 * One-argument callback that receives a y0.z_2 scope and forwards a captured MatchMeta and model
 * object to the function chosen by variant. The view-model constructor passes variant through: 0
 * calls LiveScoreCardKt.startWatchingEffect and 1 calls PreMatchPanelKt.observeLiveScores. The
 * repository constructor fixes variant 2, which reaches LiveMatchPanelKt.startWatchingEffect.
 */
package com.nornevex.app.matchdetail;

import kotlin.jvm.functions.Function1;

public final class MatchLinkLambda implements Function1 {
    public final int variant;
    /**
     * A LiveScoreCardViewModel for variants 0 and 1, a MatchLinksRepository for 2. The casts in
     * invoke rely on this pairing, so the first constructor needs 0 or 1.
     */
    public final Object model;
    public final MatchMeta meta;

    public MatchLinkLambda(MatchMeta matchMeta, LiveScoreCardViewModel liveScoreCardViewModel, int variant) {
        this.variant = variant;
        this.meta = matchMeta;
        this.model = liveScoreCardViewModel;
    }

    public MatchLinkLambda(MatchLinksRepository matchLinksRepository, MatchMeta matchMeta) {
        this.variant = 2;
        this.model = matchLinksRepository;
        this.meta = matchMeta;
    }

    @Override
    public final Object invoke(Object scope) {
        switch (this.variant) {
            case 0:
                return LiveScoreCardKt.startWatchingEffect(meta, (LiveScoreCardViewModel) model, (y0.z_2) scope);
            case 1:
                return PreMatchPanelKt.observeLiveScores(meta, (LiveScoreCardViewModel) model, (y0.z_2) scope);
            default:
                return LiveMatchPanelKt.startWatchingEffect((MatchLinksRepository) model, meta, (y0.z_2) scope);
        }
    }
}
