/*
 * Two-argument Compose lambda that renders one of three player stats views from the same captured
 * list, leader, flag and index. Kinds 0 and 1 select playerStatsTab and playerStatsTab2; every
 * other kind, such as 2 or -1, falls through to renderPlayerStatsTab.
 */
package com.nornevex.app.leagues;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function2;

public final class DetailSheetsComposableLambda implements Function2 {
   public final int kind;
   public final List items;
   public final PlayerLeader leader;
   public final boolean flag;
   public final int index;

   /**
    * kind is the last constructor parameter; the other values keep their constructor order in each
    * call.
    */
   public DetailSheetsComposableLambda(List items, PlayerLeader leader, boolean flag, int index, int kind) {
      this.kind = kind;
      this.items = items;
      this.leader = leader;
      this.flag = flag;
      this.index = index;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      switch (this.kind) {
         case 0:
            return DetailSheetsKt.playerStatsTab(this.items, this.leader, this.flag, this.index, (Composer)composer, (Integer)changed);
         case 1:
            return DetailSheetsKt.playerStatsTab2(this.items, this.leader, this.flag, this.index, (Composer)composer, (Integer)changed);
         default:
            return DetailSheetsKt.renderPlayerStatsTab(this.items, this.leader, this.flag, this.index, (Composer)composer, (Integer)changed);
      }
   }
}
