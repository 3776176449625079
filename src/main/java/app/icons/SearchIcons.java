/*
 * Builds a 24 by 24 vector icon from one solid-filled path with two closed subpaths, an outer
 * outline and an inner ring edge. The icon is cached in a static field after the first call.
 */
package app.icons;

import graphics.BlendModes;
import graphics.Colors;
import graphics.LineCaps;
import graphics.SolidBrush;

import units.Dimension;
import units.DimensionCompanion;

import vector.ConfigHolder;
import vector.PathBuilder;
import vector.VectorDefaults;

public abstract class SearchIcons {
    public static ConfigHolder search;

    public static final ConfigHolder getSearch() {
        ConfigHolder cached = SearchIcons.search;
        if (cached != null) {
            return cached;
        }
        DimensionCompanion companion = Dimension.companion;
        ConfigHolder.Builder builder = new ConfigHolder.Builder("Rounded.Search", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96, null);
        int defaultAlpha = VectorDefaults.defaultAlpha;
        Colors.companion.getClass();
        long fillColor = Colors.defaultColor;
        SolidBrush brush = new SolidBrush(fillColor, null);
        LineCaps.companion.getClass();
        BlendModes.companion.getClass();
        int blendMode = BlendModes.defaultMode;
        PathBuilder pathBuilder = new PathBuilder();
        // The outer subpath leaves (15.5, 14.0), reaches (14.43, 13.73) and curves around through
        // (15.91, 8.39), (10.32, 3.05), (3.05, 10.32) and (8.39, 15.91). It then runs from (14.0,
        // 15.5) along the diagonal to (18.25, 19.75), rounds the end at (19.74, 19.75) and (19.74,
        // 18.26), and returns to (15.5, 14.0).
        pathBuilder.moveTo(15.5F, 14.0F);
        pathBuilder.horizontalLineToRelative(-0.79F);
        pathBuilder.lineToRelative(-0.28F, -0.27F);
        pathBuilder.curveToRelative(1.2F, -1.4F, 1.82F, -3.31F, 1.48F, -5.34F);
        pathBuilder.curveToRelative(-0.47F, -2.78F, -2.79F, -5.0F, -5.59F, -5.34F);
        pathBuilder.curveToRelative(-4.23F, -0.52F, -7.79F, 3.04F, -7.27F, 7.27F);
        pathBuilder.curveToRelative(0.34F, 2.8F, 2.56F, 5.12F, 5.34F, 5.59F);
        pathBuilder.curveToRelative(2.03F, 0.34F, 3.94F, -0.28F, 5.34F, -1.48F);
        pathBuilder.lineToRelative(0.27F, 0.28F);
        pathBuilder.verticalLineToRelative(0.79F);
        pathBuilder.lineToRelative(4.25F, 4.25F);
        pathBuilder.curveToRelative(0.41F, 0.41F, 1.08F, 0.41F, 1.49F, 0.0F);
        pathBuilder.curveToRelative(0.41F, -0.41F, 0.41F, -1.08F, 0.0F, -1.49F);
        pathBuilder.lineTo(15.5F, 14.0F);
        pathBuilder.close();
        // The inner subpath is four curves through (5.0, 9.5), (9.5, 5.0) and (14.0, 9.5), each
        // point 4.5 from (9.5, 9.5).
        pathBuilder.moveTo(9.5F, 14.0F);
        pathBuilder.curveTo(7.01F, 14.0F, 5.0F, 11.99F, 5.0F, 9.5F);
        pathBuilder.reflectiveCurveTo(7.01F, 5.0F, 9.5F, 5.0F);
        pathBuilder.reflectiveCurveTo(14.0F, 7.01F, 14.0F, 9.5F);
        pathBuilder.reflectiveCurveTo(11.99F, 14.0F, 9.5F, 14.0F);
        pathBuilder.close();
        ConfigHolder.Builder.addPath(builder, pathBuilder.nodes, 0, brush, blendMode);
        return (SearchIcons.search = builder.build());
    }
}
