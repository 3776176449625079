/*
 * One-argument lambda over two MutableStates whose argument type depends on kind. For kind 0 the
 * argument is an Integer passed to bindTabState; for any other kind it is a GraphicsLayerScope
 * passed to applyBracketTransform.
 */
package com.nornevex.app.leagues;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.jvm.functions.Function1;

public final class GraphicsLayerLambda implements Function1 {
   public final int kind;
   public final MutableState firstState;
   public final MutableState secondState;

   public GraphicsLayerLambda(MutableState firstState, MutableState secondState, int kind) {
      this.kind = kind;
      this.firstState = firstState;
      this.secondState = secondState;
   }

   @Override
   public final Object invoke(Object argument) {
      switch (this.kind) {
         case 0:
            return LeagueDetailScreenKt.bindTabState(this.firstState, this.secondState, (Integer)argument);
         default:
            return LeagueTabsContentKt.applyBracketTransform(this.firstState, this.secondState, (GraphicsLayerScope)argument);
      }
   }
}
