/*
 * Two-argument Compose lambda that holds two ints and passes them, in order, to one of three
 * composables from different screens. Kind 0 calls the top leagues header item, kind 1 calls the
 * live score card's animated minute, and any other kind calls the pre-match rank chip.
 */
package com.nornevex.app.leagues;

import androidx.compose.runtime.Composer;

import com.nornevex.app.matchdetail.LiveScoreCardKt;
import com.nornevex.app.matchdetail.PreMatchPanelKt;

import kotlin.jvm.functions.Function2;

public final class ScoreCardSlotLambda implements Function2 {
   public final int kind;
   public final int firstValue;
   public final int secondValue;

   public ScoreCardSlotLambda(int firstValue, int secondValue, int kind) {
      this.kind = kind;
      this.firstValue = firstValue;
      this.secondValue = secondValue;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      switch (this.kind) {
         case 0:
            return LeaguesHubScreenKt.topLeaguesHeaderItem(this.firstValue, this.secondValue, (Composer)composer, (Integer)changed);
         case 1:
            return LiveScoreCardKt.renderAnimatedMinute(this.firstValue, this.secondValue, (Composer)composer, (Integer)changed);
         default:
            return PreMatchPanelKt.restartFifaRankChip(this.firstValue, this.secondValue, (Composer)composer, (Integer)changed);
      }
   }
}
