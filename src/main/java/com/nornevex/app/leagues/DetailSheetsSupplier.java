/*
 * No-argument supplier that starts a profile load through the held ProfileVm, index and key. The
 * two Object fields carry different types depending on kind: two Strings for kind 0, and a State
 * and a MutableState for any other kind.
 */
package com.nornevex.app.leagues;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function0;

public final class DetailSheetsSupplier implements Function0 {
   public final int kind;
   public final ProfileVm profileVm;
   public final int index;
   public final String key;
   /**
    * Must match kind: with kind 0, a value here that is not a String throws ClassCastException
    * when invoke runs.
    */
   public final Object first;
   public final Object second;

   public DetailSheetsSupplier(ProfileVm profileVm, int index, String key, Object first, Object second, int kind) {
      this.kind = kind;
      this.profileVm = profileVm;
      this.index = index;
      this.key = key;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return DetailSheetsKt.loadProfile(this.profileVm, this.index, this.key, (String)this.first, (String)this.second);
         default:
            return DetailSheetsKt.renderTeamProfileLoad(this.profileVm, this.index, this.key, (State)this.first, (MutableState)this.second);
      }
   }
}
