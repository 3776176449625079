/*
 * Three-argument Compose lambda that draws a lazy list item header from the shared items list. It
 * calls winnerHeader when kind is 0 and runnersUpHeader for any other kind.
 */
package com.nornevex.app.leagues;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import java.util.ArrayList;

import kotlin.jvm.functions.Function3;

public final class CoachDetailSheetLambda implements Function3 {
   // Selects which body invoke dispatches to.
   public final int kind;
   public final ArrayList items;

   public CoachDetailSheetLambda(int kind, ArrayList items) {
      this.kind = kind;
      this.items = items;
   }

   @Override
   public final Object invoke(Object scope, Object composer, Object changed) {
      // The scope, composer and changed values are cast and passed after items; a changed value
      // that is not an Integer throws ClassCastException.
      switch (this.kind) {
         case 0:
            return CoachDetailSheetKt.winnerHeader(this.items, (LazyItemScope)scope, (Composer)composer, (Integer)changed);
         default:
            return CoachDetailSheetKt.runnersUpHeader(this.items, (LazyItemScope)scope, (Composer)composer, (Integer)changed);
      }
   }
}
