/*
 * Holds two singletons created at class load: a y2_2 built around a0.o0_2 kind 1, and a kind-0 y_2
 * that constructs x_2 objects.
 */
package androidx.compose.foundation.text.selection;

import y0.y2_2;

public abstract class z_2 {
    public static final y2_2 a;
    public static final y_2 b;

    static {
        a0.o0_2 factory = new a0.o0_2(1);
        a = new y2_2(factory);
        b = new y_2(0);
    }
}
