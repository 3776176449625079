/*
 * Fills a LazyListScope with grouped players. Kind 0 builds the league detail player groups list
 * and any other kind builds the team hub squad list; both receive the flat items list, the groups
 * map and the action, then the scope.
 */
package com.nornevex.app.leagues;

import androidx.compose.foundation.lazy.LazyListScope;

import com.nornevex.app.teamprofile.TeamHubSheetKt;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class LazyListBuilder implements Function1 {
   public final int kind;
   public final List items;
   /**
    * A LinkedHashMap iterates in insertion order, so the groups are handed on in the order they
    * were added.
    */
   public final LinkedHashMap groups;
   public final Function1 action;

   public LazyListBuilder(List items, LinkedHashMap groups, Function1 action, int kind) {
      this.kind = kind;
      this.items = items;
      this.groups = groups;
      this.action = action;
   }

   @Override
   public final Object invoke(Object scope) {
      switch (this.kind) {
         case 0:
            return DetailSheetsKt.playerGroupsList(this.items, this.groups, this.action, (LazyListScope)scope);
         default:
            return TeamHubSheetKt.squadList(this.items, this.groups, this.action, (LazyListScope)scope);
      }
   }
}
