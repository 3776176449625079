/*
 * Two-argument Compose lambda that renders option chips from the captured list, flag, action and
 * index. It calls optionChipsRow for kind 0 and optionChipsList for any other kind.
 */
package com.nornevex.app.leagues;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LeagueDetailComposableLambda implements Function2 {
   public final int kind;
   public final List items;
   public final boolean flag;
   /**
    * Handed to the chip function unchanged; this class never invokes it, so what a chip tap does
    * is decided there.
    */
   public final Function1 action;
   public final int index;

   public LeagueDetailComposableLambda(List items, boolean flag, Function1 action, int index, int kind) {
      this.kind = kind;
      this.items = items;
      this.flag = flag;
      this.action = action;
      this.index = index;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      switch (this.kind) {
         case 0:
            return LeagueDetailScreenKt.optionChipsRow(this.items, this.flag, this.action, this.index, (Composer)composer, (Integer)changed);
         default:
            return LeagueDetailScreenKt.optionChipsList(this.items, this.flag, this.action, this.index, (Composer)composer, (Integer)changed);
      }
   }
}
