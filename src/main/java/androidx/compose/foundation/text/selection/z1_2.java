/*
 * Wraps a stored Function0 as a Function1, picked by kind. Kind 0 ignores its density argument and
 * returns the function's s1.e, kind 1 passes the function and the boolean to
 * MainScreenKt.invokeWithFlag, and any other kind null-checks its argument and then returns the
 * function's result.
 */
package androidx.compose.foundation.text.selection;

import androidx.compose.ui.unit.Density;

import com.nornevex.app.ui.compose.MainScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class z1_2 implements Function1 {
    public final int a;
    public final Function0 b;

    public z1_2(Function0 function, int i) {
        a = i;
        b = function;
    }

    @Override
    public final Object invoke(Object value) {
        switch (a) {
            case 0:
                {
                    Density density = (Density) value;
                    // The cast throws if the function returns anything other than an s1.e.
                    return (s1.e) b.invoke();
                }
            case 1:
                {
                    boolean booleanValue = (Boolean) value;
                    return MainScreenKt.invokeWithFlag(b, booleanValue);
                }
            default:
                {
                    // Throws on a null argument even though the argument is otherwise unused.
                    value.getClass();
                    return b.invoke();
                }
        }
    }
}
