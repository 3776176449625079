/*
 * Captures the states, handlers and lists that the leagues hub body needs and, when invoked from a
 * box, forwards them all to leaguesHubBoxContent, followed by the BoxScope, composer and changed
 * values. There is no kind switch. The values are seven read-only states, three mutable states,
 * the standings view model, a label, three ArrayLists, a TreeMap of grouped items and two
 * handlers. The field list, the constructor and the forwarding call all share one fixed order.
 */
package com.nornevex.app.leagues;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import java.util.ArrayList;
import java.util.TreeMap;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class LeaguesHubContentLambda implements Function3 {
   public final State firstState;
   public final State secondState;
   public final State thirdState;
   public final State fourthState;
   public final State fifthState;
   public final StandingsViewModel standingsViewModel;
   public final String label;
   public final ArrayList firstList;
   public final Function2 selectionHandler;
   public final Function1 toggleHandler;
   public final State sixthState;
   /**
    * A TreeMap iterates in key order, so the groups reach the hub content sorted by key rather
    * than in insertion order.
    */
   public final TreeMap groupedItems;
   public final ArrayList secondList;
   public final State seventhState;
   public final ArrayList thirdList;
   public final MutableState firstMutableState;
   public final MutableState secondMutableState;
   public final MutableState thirdMutableState;

   /**
    * All ten state parameters are MutableState; seven of them are stored in fields typed as the
    * narrower State.
    */
   public LeaguesHubContentLambda(MutableState firstState, MutableState secondState, MutableState thirdState, MutableState fourthState, MutableState fifthState, StandingsViewModel standingsViewModel, String label, ArrayList firstList, Function2 selectionHandler, Function1 toggleHandler, MutableState sixthState, TreeMap groupedItems, ArrayList secondList, MutableState seventhState, ArrayList thirdList, MutableState firstMutableState, MutableState secondMutableState, MutableState thirdMutableState) {
      this.firstState = firstState;
      this.secondState = secondState;
      this.thirdState = thirdState;
      this.fourthState = fourthState;
      this.fifthState = fifthState;
      this.standingsViewModel = standingsViewModel;
      this.label = label;
      this.firstList = firstList;
      this.selectionHandler = selectionHandler;
      this.toggleHandler = toggleHandler;
      this.sixthState = sixthState;
      this.groupedItems = groupedItems;
      this.secondList = secondList;
      this.seventhState = seventhState;
      this.thirdList = thirdList;
      this.firstMutableState = firstMutableState;
      this.secondMutableState = secondMutableState;
      this.thirdMutableState = thirdMutableState;
   }

   @Override
   public final Object invoke(Object scope, Object composer, Object changed) {
      return LeaguesHubScreenKt.leaguesHubBoxContent(this.firstState, this.secondState, this.thirdState, this.fourthState, this.fifthState, this.standingsViewModel, this.label, this.firstList, this.selectionHandler, this.toggleHandler, this.sixthState, this.groupedItems, this.secondList, this.seventhState, this.thirdList, this.firstMutableState, this.secondMutableState, this.thirdMutableState, (BoxScope)scope, (Composer)composer, (Integer)changed);
   }
}
