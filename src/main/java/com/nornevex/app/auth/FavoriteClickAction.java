/*
 * Defers a heart or bell gate call until the no-argument callback runs, using the holder, scope,
 * view model, text and index captured at construction. Kind 0 picks the heart gate and every other
 * kind picks the bell gate.
 */
package com.nornevex.app.auth;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class FavoriteClickAction implements Function0 {
  public final int kind;

  public final AuthGateHolder holder;

  public final CoroutineScope scope;

  public final FavoriteViewModel model;

  public final java.lang.String text;

  public final int index;

  public FavoriteClickAction(AuthGateHolder holder, CoroutineScope scope, FavoriteViewModel model, java.lang.String text, int index, int kind) {
    this.kind = kind;
    this.holder = holder;
    this.scope = scope;
    this.model = model;
    this.text = text;
    this.index = index;
  }

  @Override
  public final Object invoke() {
    // Kind is not range-checked, so any non-zero value runs the bell gate.
    switch (kind) {
    // The gate calls return nothing (void), so the lambda's Unit is returned after them.
    case 0: FavoriteButtonsKt.runHeartGate(holder, scope, model, text, index); return kotlin.Unit.INSTANCE;
    default: FavoriteButtonsKt.runBellGate(holder, scope, model, text, index); return kotlin.Unit.INSTANCE;
    }
  }
}
