/*
 * Two-argument Compose lambda that draws a venue through stadiumCard when kind is 0, or through
 * stadiumCardContent for any other kind, passing venue and index ahead of the composer and changed
 * values.
 */
package com.nornevex.app.leagues;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class DetailSheetsLambda implements Function2 {
   public final int kind;
   public final TeamVenue venue;
   public final int index;

   public DetailSheetsLambda(TeamVenue venue, int index, int kind) {
      this.kind = kind;
      this.venue = venue;
      this.index = index;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      switch (this.kind) {
         case 0:
            return DetailSheetsKt.stadiumCard(this.venue, this.index, (Composer)composer, (Integer)changed);
         default:
            return DetailSheetsKt.stadiumCardContent(this.venue, this.index, (Composer)composer, (Integer)changed);
      }
   }
}
