/*
 * Adds items to a LazyListScope from two lists and an index. Kind 0 builds the league detail
 * matches tab, and any other kind builds the team hub matches list.
 */
package com.nornevex.app.leagues;

import androidx.compose.foundation.lazy.LazyListScope;

import com.nornevex.app.teamprofile.TeamHubSheetKt;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class DetailSheetsListBuilder implements Function1 {
   public final int kind;
   public final List firstList;
   public final List secondList;
   public final int index;

   public DetailSheetsListBuilder(List firstList, List secondList, int index, int kind) {
      this.kind = kind;
      this.firstList = firstList;
      this.secondList = secondList;
      this.index = index;
   }

   @Override
   public final Object invoke(Object scope) {
      switch (this.kind) {
         case 0:
            return DetailSheetsKt.matchesTab(this.firstList, this.secondList, this.index, (LazyListScope)scope);
         default:
            return TeamHubSheetKt.matchesList(this.firstList, this.secondList, this.index, (LazyListScope)scope);
      }
   }
}
