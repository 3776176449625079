/*
 * Builds ordinal-to-case tables for ModeKind and PhaseKind. Ordinal 0 maps to 1, 1 to 2 and 2 to
 * 3, and each store sits in its own catch of NoSuchFieldError, so one failed entry does not stop
 * the rest.
 */
package ui.slider.drag;

public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$v0$ModeKind;

    static {
        int[] modeMap = new int[ModeKind.values().length];
        try {
            modeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        int[] phaseMap = new int[PhaseKind.values().length];
        try {
            phaseMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            phaseMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            phaseMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        // The published field receives the PhaseKind table, which is sized by the number of
        // PhaseKind constants.
        $SwitchMap$v0$ModeKind = phaseMap;
    }
}
