package app.compose;

import units.Dimension;
import units.DimensionCompanion;

/**
 * Shared float constants.
 */
public abstract class FloatUtils {

    public static final float defaultSize;
    public static final float minStep;

    static {
        DimensionCompanion companion = Dimension.companion;
        defaultSize = 6;
        minStep = 1;
    }

    // NaN and values under half a unit count as zero.
    public static final boolean isNearZero(float f) {
        // For example, 0.49F counts as zero, but 0.5F and -0.5F do not.
        return Float.isNaN(f) || Math.abs(f) < 0.5F;
    }
}
