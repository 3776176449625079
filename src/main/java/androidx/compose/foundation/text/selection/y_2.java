/*
 * Four-argument function with two bodies. Kind 0 builds an x_2 from a coroutine context, an
 * Android context, a b0_2 value and a b3.d_2 value, in that order. Any other kind forwards to
 * ComposableSingletons$LiveScreenKt.indexedItemContent. z_2 holds a shared kind-0 instance.
 */
package androidx.compose.foundation.text.selection;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import com.nornevex.app.ui.compose.ComposableSingletons$LiveScreenKt;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function4;

public final class y_2 implements Function4 {
    /**
     * The only state, since no values are captured, so instances differ only in this selector.
     */
    public final int a;

    public y_2(int i) {
        a = i;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third, Object fourth) {
        switch (a) {
            case 0:
                {
                    CoroutineContext context = (CoroutineContext) first;
                    Context appContext = (Context) second;
                    b0_2 config = (b0_2) third;
                    b3.d_2 descriptor = (b3.d_2) fourth;
                    // Arguments are cast without checks; a wrong type throws ClassCastException.
                    return new x_2(context, appContext, config, descriptor);
                }
            default:
                return ComposableSingletons$LiveScreenKt.indexedItemContent((LazyItemScope) first, (Integer) second,
                        (Composer) third, (Integer) fourth);
        }
    }
}
