/*
 * Coroutine context key with one shared instance, INSTANCE, used to look up context elements.
 */
package app.coroutine;

import kotlin.coroutines.CoroutineContext;

public final class ContextKey implements CoroutineContext.Key {
  public static final ContextKey INSTANCE = new ContextKey();
}
