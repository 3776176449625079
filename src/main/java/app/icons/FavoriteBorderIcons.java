/*
 * Builds a 24 by 24 vector icon from two closed subpaths, an outer contour and an inner one,
 * filled with a single solid brush. The result is cached in a static field, so later calls skip
 * construction.
 */
package app.icons;

import app.text.AppUtils;

import graphics.BlendModes;
import graphics.Colors;
import graphics.LineCaps;
import graphics.SolidBrush;

import units.Dimension;
import units.DimensionCompanion;

import vector.ConfigHolder;
import vector.PathBuilder;
import vector.VectorDefaults;

public abstract class FavoriteBorderIcons {
    public static ConfigHolder favoriteBorder;

    /**
     * Returns the cached ConfigHolder when it is set; otherwise builds it, stores it and then
     * returns it.
     */
    public static final ConfigHolder getFavoriteBorder() {
        ConfigHolder cached = FavoriteBorderIcons.favoriteBorder;
        if (cached != null) {
            return cached;
        }
        DimensionCompanion companion = Dimension.companion;
        ConfigHolder.Builder builder = new ConfigHolder.Builder("Rounded.FavoriteBorder", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96, null);
        int defaultAlpha = VectorDefaults.defaultAlpha;
        Colors.companion.getClass();
        long fillColor = Colors.defaultColor;
        SolidBrush brush = new SolidBrush(fillColor, null);
        LineCaps.companion.getClass();
        BlendModes.companion.getClass();
        int blendMode = BlendModes.defaultMode;
        // The first subpath starts at (19.66, 3.99), and each relative curve continues from the
        // previous end point. For example, the first curve ends at (19.66 - 7.66, 3.99 + 1.1) =
        // (12.0, 5.09), the middle of the top edge, and the last curve lands back on (19.66,
        // 3.99).
        PathBuilder pathBuilder = AppUtils.createPoint(19.66F, 3.99F);
        pathBuilder.curveToRelative(-2.64F, -1.8F, -5.9F, -0.96F, -7.66F, 1.1F);
        pathBuilder.curveToRelative(-1.76F, -2.06F, -5.02F, -2.91F, -7.66F, -1.1F);
        pathBuilder.curveToRelative(-1.4F, 0.96F, -2.28F, 2.58F, -2.34F, 4.29F);
        pathBuilder.curveToRelative(-0.14F, 3.88F, 3.3F, 6.99F, 8.55F, 11.76F);
        pathBuilder.lineToRelative(0.1F, 0.09F);
        pathBuilder.curveToRelative(0.76F, 0.69F, 1.93F, 0.69F, 2.69F, -0.01F);
        pathBuilder.lineToRelative(0.11F, -0.1F);
        pathBuilder.curveToRelative(5.25F, -4.76F, 8.68F, -7.87F, 8.55F, -11.75F);
        pathBuilder.curveToRelative(-0.06F, -1.7F, -0.94F, -3.32F, -2.34F, -4.28F);
        pathBuilder.close();
        // The inner subpath runs from (12.1, 18.55) through (4.0, 8.5), (7.5, 5.0) and (20.0, 8.5)
        // and back to (12.1, 18.55), so close() meets its start exactly.
        pathBuilder.moveTo(12.1F, 18.55F);
        pathBuilder.lineToRelative(-0.1F, 0.1F);
        pathBuilder.lineToRelative(-0.1F, -0.1F);
        pathBuilder.curveTo(7.14F, 14.24F, 4.0F, 11.39F, 4.0F, 8.5F);
        pathBuilder.curveTo(4.0F, 6.5F, 5.5F, 5.0F, 7.5F, 5.0F);
        pathBuilder.curveToRelative(1.54F, 0.0F, 3.04F, 0.99F, 3.57F, 2.36F);
        pathBuilder.horizontalLineToRelative(1.87F);
        pathBuilder.curveTo(13.46F, 5.99F, 14.96F, 5.0F, 16.5F, 5.0F);
        pathBuilder.curveToRelative(2.0F, 0.0F, 3.5F, 1.5F, 3.5F, 3.5F);
        pathBuilder.curveToRelative(0.0F, 2.89F, -3.14F, 5.74F, -7.9F, 10.05F);
        pathBuilder.close();
        ConfigHolder.Builder.addPath(builder, pathBuilder.nodes, 0, brush, blendMode);
        return (FavoriteBorderIcons.favoriteBorder = builder.build());
    }
}
