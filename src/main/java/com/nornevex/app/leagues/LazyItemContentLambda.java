/*
 * Four-argument Compose lambda for items in a lazy list of leagues. It forwards the list, the item
 * action, the toggle action and a State, followed by the item scope, position, composer and
 * changed values. Kind 0 calls followedLeagueItem and any other kind calls followableLeagueItem,
 * with identical arguments.
 */
package com.nornevex.app.leagues;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class LazyItemContentLambda implements Function4 {
   public final int kind;
   public final List items;
   public final Function2 itemAction;
   /**
    * Passed through unchanged to both item functions alongside itemAction; this class never calls
    * either action itself.
    */
   public final Function1 toggleAction;
   public final State state;

   public LazyItemContentLambda(List items, Function2 itemAction, Function1 toggleAction, State state, int kind) {
      this.kind = kind;
      this.items = items;
      this.itemAction = itemAction;
      this.toggleAction = toggleAction;
      this.state = state;
   }

   @Override
   public final Object invoke(Object scope, Object position, Object composer, Object changed) {
      switch (this.kind) {
         case 0:
            return LeaguesHubScreenKt.followedLeagueItem(this.items, this.itemAction, this.toggleAction, this.state, (LazyItemScope)scope, (Integer)position, (Composer)composer, (Integer)changed);
         default:
            return LeaguesHubScreenKt.followableLeagueItem(this.items, this.itemAction, this.toggleAction, this.state, (LazyItemScope)scope, (Integer)position, (Composer)composer, (Integer)changed);
      }
   }
}
