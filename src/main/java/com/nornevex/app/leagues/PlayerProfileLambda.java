/*
 * Two-argument Compose lambda that passes a cricket player profile payload, flag and index to
 * renderCricketPlayerBody when kind is 0, or to renderCricketPlayerProfile for any other kind.
 */
package com.nornevex.app.leagues;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class PlayerProfileLambda implements Function2 {
   public final int kind;
   public final CricketPlayerProfilePayload payload;
   public final boolean flag;
   public final int index;

   public PlayerProfileLambda(CricketPlayerProfilePayload payload, boolean flag, int index, int kind) {
      this.kind = kind;
      this.payload = payload;
      this.flag = flag;
      this.index = index;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // Any kind other than 0, such as 1 or 3, takes the renderCricketPlayerProfile branch.
      switch (this.kind) {
         case 0:
            return DetailSheetsKt.renderCricketPlayerBody(this.payload, this.flag, this.index, (Composer)composer, (Integer)changed);
         default:
            return DetailSheetsKt.renderCricketPlayerProfile(this.payload, this.flag, this.index, (Composer)composer, (Integer)changed);
      }
   }
}
