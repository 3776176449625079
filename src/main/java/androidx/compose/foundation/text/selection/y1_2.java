/*
 * Three zero-argument actions over one t1_2 manager, picked by kind: 0 returns the negation of C,
 * 1 selects all text and pushes the new value out, and any other kind runs callback g if it is
 * set.
 */
package androidx.compose.foundation.text.selection;

import kotlin.jvm.functions.Function0;

public final class y1_2 implements Function0 {
    public final int a;
    public final t1_2 b;

    public y1_2(t1_2 manager, int i) {
        a = i;
        b = manager;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 0:
                return !this.b.C;
            case 1:
                {
                    t1_2 manager = this.b;
                    // select the whole text
                    z2.h0_2 value = t1_2.e(manager.n().a, p8.h0_2.c(0, manager.n().a.b_3.length()));
                    // The new value goes to callback c before the manager's own fields are
                    // updated.
                    manager.c.invoke(value);
                    long selection = value.b;
                    manager.x = new v2.z_2(selection);
                    // Replaces only the selection in v_3 and keeps its other fields.
                    manager.v_3 = z2.h0_2.a(manager.v_3, null, selection, 5);
                    // Called last, after every field holds the new selection.
                    manager.h(true);
                    return x7.i0_2.a;
                }
            default:
                {
                    Function0 callback = this.b.g;
                    // When g is null, nothing runs and unit is still returned.
                    if (callback != null) {
                        callback.invoke();
                    }
                    return x7.i0_2.a;
                }
        }
    }
}
