/*
 * Supplies a handle position by asking the manager for the start or end offset, chosen by the flag
 * fixed at construction.
 */
package androidx.compose.foundation.text.selection;

public final class u1_2 implements OffsetProvider {
    public final t1_2 a;
    public final boolean b;

    public u1_2(t1_2 manager, boolean isStartHandle) {
        this.a = manager;
        this.b = isStartHandle;
    }

    @Override
    public final long a() {
        return a.l(b);
    }
}
