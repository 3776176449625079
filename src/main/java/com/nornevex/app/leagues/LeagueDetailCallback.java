/*
 * No-argument callback over two MutableStates that chooses among three handlers. Kind 0 calls
 * bindToggle, kind 1 calls dismissDialogs, and any other kind calls the hub's dismissSignInPrompt.
 */
package com.nornevex.app.leagues;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class LeagueDetailCallback implements Function0 {
   public final int kind;
   public final MutableState firstState;
   public final MutableState secondState;

   public LeagueDetailCallback(MutableState firstState, MutableState secondState, int kind) {
      this.kind = kind;
      this.firstState = firstState;
      this.secondState = secondState;
   }

   @Override
   public final Object invoke() {
      // The same two states are passed in constructor order to whichever handler runs.
      switch (this.kind) {
         case 0:
            return LeagueDetailScreenKt.bindToggle(this.firstState, this.secondState);
         case 1:
            return LeagueDetailScreenKt.dismissDialogs(this.firstState, this.secondState);
         default:
            return LeaguesHubScreenKt.dismissSignInPrompt(this.firstState, this.secondState);
      }
   }
}
