/*
 * Captures every value the league detail screen body needs and, when invoked from a box, passes
 * them all to leagueDetailContent, followed by the BoxScope, composer and changed values. There is
 * no kind switch; the lambda has one body. Flags, the sport, the general and cricket standings,
 * the leaders, two indices, two view models and ten state holders travel together. Adding a value
 * means changing the field list, the constructor and the forwarding call in the same order.
 */
package com.nornevex.app.leagues;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function3;

public final class LeagueDetailBoxLambda implements Function3 {
   public final boolean firstFlag;
   public final boolean secondFlag;
   public final LeagueSport sport;
   public final LeagueStandings standings;
   public final CricketLeagueStandings cricketStandings;
   public final LeagueLeaders leaders;
   public final int firstIndex;
   public final LeagueExtrasViewModel extrasViewModel;
   public final int secondIndex;
   public final boolean thirdFlag;
   public final StandingsViewModel standingsViewModel;
   public final MutableState firstMutableState;
   public final MutableState secondMutableState;
   public final MutableState thirdMutableState;
   /**
    * Declared as State although the constructor takes a MutableState; MutableState extends State,
    * so the field exposes only the narrower type.
    */
   public final State firstState;
   public final State secondState;
   public final State thirdState;
   public final State fourthState;
   public final State fifthState;
   public final State sixthState;
   public final MutableState fourthMutableState;

   /**
    * Takes twenty-one arguments, stored as given and forwarded in the same order. Swapping two
    * values of the same type, such as firstIndex and secondIndex, still compiles but swaps them in
    * the call.
    */
   public LeagueDetailBoxLambda(boolean firstFlag, boolean secondFlag, LeagueSport sport, LeagueStandings standings, CricketLeagueStandings cricketStandings, LeagueLeaders leaders, int firstIndex, LeagueExtrasViewModel extrasViewModel, int secondIndex, boolean thirdFlag, StandingsViewModel standingsViewModel, MutableState firstMutableState, MutableState secondMutableState, MutableState thirdMutableState, MutableState firstState, MutableState secondState, MutableState thirdState, MutableState fourthState, MutableState fifthState, MutableState sixthState, MutableState fourthMutableState) {
      this.firstFlag = firstFlag;
      this.secondFlag = secondFlag;
      this.sport = sport;
      this.standings = standings;
      this.cricketStandings = cricketStandings;
      this.leaders = leaders;
      this.firstIndex = firstIndex;
      this.extrasViewModel = extrasViewModel;
      this.secondIndex = secondIndex;
      this.thirdFlag = thirdFlag;
      this.standingsViewModel = standingsViewModel;
      this.firstMutableState = firstMutableState;
      this.secondMutableState = secondMutableState;
      this.thirdMutableState = thirdMutableState;
      this.firstState = firstState;
      this.secondState = secondState;
      this.thirdState = thirdState;
      this.fourthState = fourthState;
      this.fifthState = fifthState;
      this.sixthState = sixthState;
      this.fourthMutableState = fourthMutableState;
   }

   @Override
   public final Object invoke(Object scope, Object composer, Object changed) {
      return LeagueDetailScreenKt.leagueDetailContent(this.firstFlag, this.secondFlag, this.sport, this.standings, this.cricketStandings, this.leaders, this.firstIndex, this.extrasViewModel, this.secondIndex, this.thirdFlag, this.standingsViewModel, this.firstMutableState, this.secondMutableState, this.thirdMutableState, this.firstState, this.secondState, this.thirdState, this.fourthState, this.fifthState, this.sixthState, this.fourthMutableState, (BoxScope)scope, (Composer)composer, (Integer)changed);
   }
}
