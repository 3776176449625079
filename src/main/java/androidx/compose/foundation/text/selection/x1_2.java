/*
 * Function1 with two bodies. Kind 0 turns an offset-supplying Function0 into a magnifier modifier.
 * Kind 1 converts a g3.k_2 size to pixels with the density and stores it in the shared state. Kind
 * 0 links the two by passing a kind-1 instance built from the same density and state as the size
 * listener, so sizes reported by the magnifier end up in c.
 */
package androidx.compose.foundation.text.selection;

import android.os.Build;

import androidx.compose.foundation.PlatformMagnifierFactory;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import r.h2_2;
import r.j2_2;

public final class x1_2 implements Function1 {
    public final int a;
    public final Density b_3;
    public final MutableState c;

    public x1_2(Density density, MutableState state, int i) {
        a = i;
        b_3 = density;
        c = state;
    }

    @Override
    public final Object invoke(Object value) {
        switch (a) {
            case 0:
                {
                    Function0 function = (Function0) value;
                    // z1_2 kind 0 ignores its density argument and returns the function's current
                    // offset.
                    z1_2 offsetProvider = new z1_2(function, 0);
                    x1_2 sizeListener = new x1_2(this.b_3, this.c, 1);
                    Object modifier;
                    // If r.r1_2.a() is false, the message goes to o2.b.s and null is returned
                    // instead of a modifier.
                    if (r.r1_2.a()) {
                        // API 28 gets its own magnifier implementation
                        PlatformMagnifierFactory factory = Build.VERSION.SDK_INT == 28 ? h2_2.a : j2_2.a;
                        g3.k_2.b.getClass();
                        long size = g3.k_2.c;
                        g3.g_2.b.getClass();
                        float unspecifiedDp = g3.g_2.d;
                        // Checks support again; a false result here yields the plain modifier
                        // androidx.compose.ui.j_2.a.
                        modifier = r.r1_2.a()
                                ? new r.o1_2(offsetProvider, null, sizeListener, Float.NaN, true, size, unspecifiedDp,
                                        unspecifiedDp, true, factory, null)
                                : androidx.compose.ui.j_2.a;
                    } else {
                        o2.b.s("Magnifier is only supported on API level 28 and higher.");
                        modifier = null;
                    }
                    return modifier;
                }
            default:
                {
                    g3.k_2 dpSize = (g3.k_2) value;
                    float width = g3.k_2.b(dpSize.a);
                    Density density = this.b_3;
                    // width and height in pixels packed into one long
                    long packed = (long) density.e0(width) << 32 | density.e0(g3.k_2.a(dpSize.a)) & 0xffffffffL;
                    g3.q_2 pixelSize = new g3.q_2(packed);
                    this.c.setValue(pixelSize);
                    return x7.i0_2.a;
                }
        }
    }
}
