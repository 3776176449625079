/*
 * Adapts a two-argument action into a one-argument callback, and kind chooses how the argument is
 * unpacked: kind 0 treats it as a PointerChange and passes the change and its position delta
 * before consuming it, while any other kind treats it as a LazyListPrefetchResultScope and passes
 * its getIndex() and a() values.
 */
package app.compose;

import androidx.compose.foundation.lazy.LazyListPrefetchResultScope;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import geometry.Offset;

import lang.UnitResult;

import pointer.PointerChange;
import pointer.PointerChanges;

public final class ScopeCallback implements Function1 {
    public final int kind;
    public final Function2 action;

    public ScopeCallback(int kind, Function2 function2) {
        this.kind = kind;
        action = function2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                PointerChange drawScope = (PointerChange) obj;
                Offset offset = new Offset(PointerChanges.positionChange(drawScope, false));

                action.invoke(drawScope, offset);
                // Consumption happens only after the delta has been read and the action has run.
                drawScope.consume();
                break;
            default:
                LazyListPrefetchResultScope lazyListPrefetchResultScope = (LazyListPrefetchResultScope) obj;
                Integer num = lazyListPrefetchResultScope.getIndex();
                Integer num2 = lazyListPrefetchResultScope.a();

                action.invoke(num, num2);
                break;
        }
        return UnitResult.INSTANCE;
    }
}
