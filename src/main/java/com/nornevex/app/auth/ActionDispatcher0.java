/*
 * Bundles eight no-argument callbacks over a pair of Compose states into one Function0 class. Each
 * call site builds an instance with its two states and a kind number, and invoke later forwards
 * both states, in constructor order, to the function that kind picks.
 */
package com.nornevex.app.auth;

import androidx.compose.runtime.MutableState;

import com.nornevex.app.ui.tv.TvModeActivityKt;
import com.nornevex.app.ui.tv.screen.TvChannelsScreenKt;

import kotlin.jvm.functions.Function0;

// No-argument lambdas over two states sharing one class; kind selects which body runs.
public final class ActionDispatcher0 implements Function0 {
  public final int kind;

  public final MutableState first;

  public final MutableState second;

  public ActionDispatcher0(MutableState first, MutableState second, int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  @Override
  public final Object invoke() {
    // Kind is not range-checked, so 7 and any value outside 0 to 6 run the default branch.
    switch (kind) {
    case 0: return AuthGateKt.hideSheet(first, second);
    case 1: return ProfileMenuKt.dismissMenuAndShowSheet(first, second);
    case 2: return TvModeActivityKt.updateSelection(first, second);
    case 3: return TvModeActivityKt.applyStatePair(first, second);
    case 4: return TvModeActivityKt.syncState(first, second);
    case 5: return TvModeActivityKt.resetSelection(first, second);
    case 6: return TvModeActivityKt.syncVisibility(first, second);
    default: return TvChannelsScreenKt.selectAllCategories(first, second);
    }
  }
}
