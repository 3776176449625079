/*
 * Wraps three deferred actions in one Function0 class whose fields are typed as Object or
 * ViewModel, so one layout can hold either a favourites action or a league tab refresh. Kinds 0
 * and 1 come from the first constructor and pass the scope, favourite model, text and index to a
 * subscription or favourite toggle launcher. The second constructor fixes kind 2 and reuses the
 * scope and text slots for a standings view model and a mutable state.
 */
package com.nornevex.app.auth;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModel;

import com.nornevex.app.leagues.LeagueDetailScreenKt;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

// No-argument lambdas sharing one class; kind selects which body runs and how the fields are typed.
public final class ScopedActionLauncher implements Function0 {
  public final int kind;

  public final Object scope;

  public final ViewModel model;

  public final int index;

  public final Object text;

  public ScopedActionLauncher(CoroutineScope scope, FavoriteViewModel model, java.lang.String text, int index, int kind) {
    this.kind = kind;
    this.scope = scope;
    this.model = model;
    this.text = text;
    this.index = index;
  }

  /**
   * This constructor always sets kind 2, and invoke's default branch then casts the slots back to
   * these types.
   */
  public ScopedActionLauncher(com.nornevex.app.leagues.StandingsViewModel scope, com.nornevex.app.leagues.LeagueExtrasViewModel model, int index, MutableState text) {
    kind = 2;
    this.scope = scope;
    this.model = model;
    this.index = index;
    this.text = text;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
    case 0: return FavoriteButtonsKt.launchToggleSubscription((CoroutineScope) scope, (FavoriteViewModel) model, (java.lang.String) text, index);
    case 1: return FavoriteButtonsKt.launchToggleFavorite((CoroutineScope) scope, (FavoriteViewModel) model, (java.lang.String) text, index);
    default: return LeagueDetailScreenKt.refreshAndLoadTab((com.nornevex.app.leagues.StandingsViewModel) scope, (com.nornevex.app.leagues.LeagueExtrasViewModel) model, index, (MutableState) text);
    }
  }
}
