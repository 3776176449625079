/*
 * Builds an int table once at class load, indexed by enum ordinal, with 1, 2 and 3 in the first
 * three slots. Each write sits in its own guard, so a NoSuchFieldError leaves only that slot at 0.
 */
package androidx.compose.foundation.text.selection;

/** Ordinal lookup table for switches over {@link e0.v0_2}. */
public abstract class v1_2 {
    public static final int[] $SwitchMap$e0$v0_2;

    static {
        // Sized to the enum's constant count, so any other ordinal maps to 0.
        int[] map = new int[e0.v0_2.values().length];
        try {
            e0.v0_2 handle = e0.v0_2.Cursor;
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            e0.v0_2 handle = e0.v0_2.Cursor;
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            e0.v0_2 handle = e0.v0_2.Cursor;
            map[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$e0$v0_2 = map;
    }
}
