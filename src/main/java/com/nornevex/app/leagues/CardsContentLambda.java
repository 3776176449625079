/*
 * Packs the arguments for one of two composable calls into a Compose two-argument lambda: a player
 * leader card or a TV tournament filter row. Each constructor fixes kind at 0 or 1 and stores its
 * own argument set in the shared fields. invoke casts those fields back to the types that
 * constructor took, then appends the composer and changed values it receives.
 */
package com.nornevex.app.leagues;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.nornevex.app.ui.tv.component.TvCardsKt;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CardsContentLambda implements Function2 {
   /**
    * Set only by the constructors and final, so the casts in invoke always match the types that
    * the same constructor stored.
    */
   public final int kind;
   public final int index;
   /**
    * Typed Object because the two constructors store different types here; first holds a
    * PlayerLeader when kind is 0 and a List when kind is 1, and the later Object fields work the
    * same way.
    */
   public final Object first;
   public final Object second;
   public final String label;
   public final Object third;
   public final Object fourth;
   public final Object fifth;
   public final int changed;
   public final int defaults;

   public CardsContentLambda(int index, PlayerLeader first, LeagueLeaders second, String label, String third, String fourth, Function0 fifth, int changed, int defaults) {
      this.kind = 0;
      this.index = index;
      this.first = first;
      this.second = second;
      this.label = label;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
      this.changed = changed;
      this.defaults = defaults;
   }

   public CardsContentLambda(List first, int index, Map second, String label, Function1 third, Modifier fourth, androidx.compose.ui.focus.d_2 fifth, int changed, int defaults) {
      this.kind = 1;
      this.first = first;
      this.index = index;
      this.second = second;
      this.label = label;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
      this.changed = changed;
      this.defaults = defaults;
   }

   @Override
   public final Object invoke(Object composer, Object changedObject) {
      switch (this.kind) {
         case 0:
            return DetailSheetsKt.playerLeaderCard(this.index, (PlayerLeader)this.first, (LeagueLeaders)this.second, this.label, (String)this.third, (String)this.fourth, (Function0)this.fifth, this.changed, this.defaults, (Composer)composer, (Integer)changedObject);
         default:
            return TvCardsKt.TvTournamentFilterRowWithModifier((List)this.first, this.index, (Map)this.second, this.label, (Function1)this.third, (Modifier)this.fourth, (androidx.compose.ui.focus.d_2)this.fifth, this.changed, this.defaults, (Composer)composer, (Integer)changedObject);
      }
   }
}
