/*
 * No-argument callback that passes the held state and action, state first, to dismissPlayerDetail
 * for kind 0 or to teamProfileActionButton for any other kind.
 */
package com.nornevex.app.leagues;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class DetailSheetsCallback implements Function0 {
   public final int kind;
   public final Function0 action;
   public final MutableState state;

   /**
    * The constructor takes action before state, but invoke passes state first.
    */
   public DetailSheetsCallback(Function0 action, MutableState state, int kind) {
      this.kind = kind;
      this.action = action;
      this.state = state;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return DetailSheetsKt.dismissPlayerDetail(this.state, this.action);
         default:
            return DetailSheetsKt.teamProfileActionButton(this.state, this.action);
      }
   }
}
