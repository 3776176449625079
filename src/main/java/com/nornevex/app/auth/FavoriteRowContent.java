/*
 * Captures the values a favourite button needs (text, count, weight, two long values, the view
 * model, columns and rows) so that Compose can later call it as a two-argument content lambda.
 * Kind 0 passes them all to heartButtonUpdate, and any other kind passes them to bellButtonUpdate.
 */
package com.nornevex.app.auth;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class FavoriteRowContent implements Function2 {
  public final int kind;

  public final java.lang.String text;

  public final int count;

  public final float weight;

  public final long startColor;

  public final long endColor;

  public final FavoriteViewModel model;

  public final int columns;

  public final int rows;

  public FavoriteRowContent(java.lang.String text, int count, float weight, long startColor, long endColor, FavoriteViewModel model, int columns, int rows, int kind) {
    this.kind = kind;
    this.text = text;
    this.count = count;
    this.weight = weight;
    this.startColor = startColor;
    this.endColor = endColor;
    this.model = model;
    this.columns = columns;
    this.rows = rows;
  }

  @Override
  public final Object invoke(Object arg, Object arg1) {
    switch (kind) {
    // Compose calls the lambda with the Composer first and the boxed changed flags second. The
    // flags are unboxed, so a null second argument throws NullPointerException.
    case 0: { Composer composer = (Composer) arg;
                int intValue = ((java.lang.Integer) arg1).intValue();
                return FavoriteButtonsKt.heartButtonUpdate(text, count, weight, startColor, endColor, model, columns, rows, composer, intValue); }
    default: { Composer composer = (Composer) arg;
                int intValue = ((java.lang.Integer) arg1).intValue();
                return FavoriteButtonsKt.bellButtonUpdate(text, count, weight, startColor, endColor, model, columns, rows, composer, intValue); }
    }
  }
}
