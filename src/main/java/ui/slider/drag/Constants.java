/*
 * Holds a default index of 0, and loading the class constructs a ConstantsCompanion.
 */
package ui.slider.drag;

public abstract class Constants {

    public static final int defaultIndex = 0;

    static {
        new ConstantsCompanion(null);
    }
}
