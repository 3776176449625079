/*
 * Lookup table indexed by Decision ordinal: Yes maps to 1, and every other constant stays 0.
 */
package app.compose;

public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$widgets$Decision;

    static {
        int[] map = new int[Decision.values().length];
        try {
            map[Decision.Yes.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$widgets$Decision = map;
    }
}
