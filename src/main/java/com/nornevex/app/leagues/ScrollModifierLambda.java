/*
 * Three-argument lambda with two bodies: kind 0 renders the all-cricket section header of a lazy
 * list, and any other kind builds a scrolling Modifier for a scroller position. The modifier
 * branch reads the layout direction and the position's orientation and derives reverseDirection.
 * It keeps three derived objects through the composer's x and q calls, then passes them with flag
 * and the interaction source to t1_2.l.
 */
package com.nornevex.app.leagues;

import androidx.compose.foundation.gestures.ScrollableState;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import g3.r_2;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import app.compose.i1_2;
import app.compose.k_2;
import app.compose.t1_2;

import y0.j_2;
import y0.n_2;
import y0.p2_2;

public final class ScrollModifierLambda implements Function3 {
   public final int kind;
   /**
    * Holds a List for kind 0 and an e0.k2_2 position otherwise; second likewise holds a
    * MutableState for kind 0 and a MutableInteractionSource otherwise.
    */
   public final Object first;
   public final boolean flag;
   public final Object second;

   public ScrollModifierLambda(int kind, Object first, Object second, boolean flag) {
      this.kind = kind;
      this.first = first;
      this.flag = flag;
      this.second = second;
   }

   @Override
   public final Object invoke(Object target, Object composerObject, Object changedObject) {
      switch (this.kind) {
         case 0:
            return LeaguesHubScreenKt.allCricketSectionHeaderItem((List)this.first, this.flag, (MutableState)this.second, (LazyItemScope)target, (Composer)composerObject, (Integer)changedObject);
         default:
            e0.k2_2 scrollerPosition = (e0.k2_2)this.first;
            p2_2 orientationState = scrollerPosition.f;
            MutableInteractionSource interactionSource = (MutableInteractionSource)this.second;
            Modifier modifier = (Modifier)target;
            Composer composer = (Composer)composerObject;
            // Paired with the composer.G call just before the return; both run on every pass
            // through this branch.
            composer.M(-2137546592);
            y0.d1_2 sharedValue = androidx.compose.runtime.a_2.a;
            boolean isRtl;
            if (composer.i(androidx.compose.ui.platform.b2_2.n) == r_2.Rtl) {
               isRtl = true;
            } else {
               isRtl = false;
            }

            // Vertical scrolling, or any scrolling outside right-to-left layouts, runs reversed.
            boolean reverseDirection;
            if ((i1_2)orientationState.getValue() == i1_2.Vertical) {
               reverseDirection = true;
            } else {
               reverseDirection = false;
            }

            // Example: horizontal orientation with isRtl true leaves reverseDirection false, while
            // isRtl false sets it to true.
            if (!reverseDirection) {
               reverseDirection = !isRtl;
            }

            boolean positionChanged = composer.L(scrollerPosition);
            Object remembered = composer.x();
            // The object built from scrollerPosition is replaced only when L reports a change in
            // the position or the stored value equals j_2.a.
            if (positionChanged || remembered == j_2.a) {
               remembered = new a0.e(scrollerPosition, 14);
               composer.q(remembered);
            }

            MutableState deltaState = n_2.q((Function1)remembered, composer);
            remembered = composer.x();
            // This block checks only j_2.a, so the k_2 built around deltaState is not rebuilt when
            // the position changes.
            if (remembered == j_2.a) {
               e0.b2_2 deltaConsumer = new e0.b2_2(deltaState, 4);
               k_2 scrollable = new k_2(deltaConsumer);
               composer.q(scrollable);
               remembered = scrollable;
            }

            ScrollableState scrollableState = (ScrollableState)remembered;
            // The non-short-circuit | runs both L calls, so neither check is skipped; the result
            // is rebuilt if either value changed.
            boolean stateChanged = composer.L(scrollableState) | composer.L(scrollerPosition);
            remembered = composer.x();
            if (stateChanged || remembered == j_2.a) {
               remembered = new e0.i2_2(scrollableState, scrollerPosition);
               composer.q(remembered);
            }

            // Enabled only when the flag is set and the position's value is non-zero.
            modifier = t1_2.l((e0.i2_2)remembered, (i1_2)orientationState.getValue(), this.flag && scrollerPosition.b.d() != 0.0F, reverseDirection, interactionSource);
            composer.G();
            return modifier;
      }
   }
}
