/*
 * Two-argument Compose lambda that renders a squad list from the captured items, action and index.
 * It calls the league detail squadPlayerList for kind 0 and the team hub teamSquadList for any
 * other kind.
 */
package com.nornevex.app.leagues;

import androidx.compose.runtime.Composer;

import com.nornevex.app.teamprofile.TeamHubSheetKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TeamHubListLambda implements Function2 {
   public final int kind;
   public final List items;
   public final Function1 action;
   public final int index;

   /**
    * The constructor takes kind before action, but invoke passes items, action and index in that
    * order to either function.
    */
   public TeamHubListLambda(List items, int index, int kind, Function1 action) {
      this.kind = kind;
      this.items = items;
      this.action = action;
      this.index = index;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      switch (this.kind) {
         case 0:
            return DetailSheetsKt.squadPlayerList(this.items, this.action, this.index, (Composer)composer, (Integer)changed);
         default:
            return TeamHubSheetKt.teamSquadList(this.items, this.action, this.index, (Composer)composer, (Integer)changed);
      }
   }
}
