/*
 * Builds a 24 by 24 vector icon from three closed subpaths in one solid-filled path and caches it
 * in a static field. The first call constructs the icon, and each later call returns the stored
 * instance.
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

public abstract class LiveTvIcons {
    public static ConfigHolder liveTv;

    public static final ConfigHolder getLiveTv() {
        ConfigHolder cached = LiveTvIcons.liveTv;
        if (cached != null) {
            return cached;
        }
        DimensionCompanion companion = Dimension.companion;
        ConfigHolder.Builder builder = new ConfigHolder.Builder("Rounded.LiveTv", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96, null);
        int defaultAlpha = VectorDefaults.defaultAlpha;
        Colors.companion.getClass();
        long fillColor = Colors.defaultColor;
        SolidBrush brush = new SolidBrush(fillColor, null);
        LineCaps.companion.getClass();
        BlendModes.companion.getClass();
        int blendMode = BlendModes.defaultMode;
        // The first subpath is a rounded triangle: from (10.5, 17.15) it reaches (14.48, 14.87),
        // (14.48, 13.13), (10.5, 10.85), (9.0, 11.72) and (9.0, 16.27), then curves back to its
        // start.
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(10.5F, 17.15F);
        pathBuilder.lineToRelative(3.98F, -2.28F);
        pathBuilder.curveToRelative(0.67F, -0.38F, 0.67F, -1.35F, 0.0F, -1.74F);
        pathBuilder.lineToRelative(-3.98F, -2.28F);
        pathBuilder.curveToRelative(-0.67F, -0.38F, -1.5F, 0.11F, -1.5F, 0.87F);
        pathBuilder.verticalLineToRelative(4.55F);
        pathBuilder.curveToRelative(0.0F, 0.77F, 0.83F, 1.26F, 1.5F, 0.88F);
        pathBuilder.close();
        // The second subpath is the outer frame, spanning x 1 to 23 and y 6 to 22 with 2-unit
        // rounded corners. It also includes two slanted strokes, one from (16.35, 3.06) and one
        // from (7.65, 3.06), which meet at (12.0, 5.99).
        pathBuilder.moveTo(21.0F, 6.0F);
        pathBuilder.horizontalLineToRelative(-7.59F);
        pathBuilder.lineToRelative(2.94F, -2.94F);
        pathBuilder.curveToRelative(0.2F, -0.2F, 0.2F, -0.51F, 0.0F, -0.71F);
        pathBuilder.reflectiveCurveToRelative(-0.51F, -0.2F, -0.71F, 0.0F);
        pathBuilder.lineTo(12.0F, 5.99F);
        pathBuilder.lineTo(8.36F, 2.35F);
        pathBuilder.curveToRelative(-0.2F, -0.2F, -0.51F, -0.2F, -0.71F, 0.0F);
        pathBuilder.reflectiveCurveToRelative(-0.2F, 0.51F, 0.0F, 0.71F);
        pathBuilder.lineTo(10.59F, 6.0F);
        pathBuilder.lineTo(3.0F, 6.0F);
        pathBuilder.curveToRelative(-1.1F, 0.0F, -2.0F, 0.89F, -2.0F, 2.0F);
        pathBuilder.verticalLineToRelative(12.0F);
        pathBuilder.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
        pathBuilder.horizontalLineToRelative(18.0F);
        pathBuilder.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
        pathBuilder.lineTo(23.0F, 8.0F);
        pathBuilder.curveToRelative(0.0F, -1.11F, -0.9F, -2.0F, -2.0F, -2.0F);
        pathBuilder.close();
        // The third subpath traces a smaller rectangle inside the frame, spanning x 3 to 21 and y
        // 8 to 20, with corner curves 1 unit across.
        pathBuilder.moveTo(20.0F, 20.0F);
        pathBuilder.lineTo(4.0F, 20.0F);
        pathBuilder.curveToRelative(-0.55F, 0.0F, -1.0F, -0.45F, -1.0F, -1.0F);
        pathBuilder.lineTo(3.0F, 9.0F);
        pathBuilder.curveToRelative(0.0F, -0.55F, 0.45F, -1.0F, 1.0F, -1.0F);
        pathBuilder.horizontalLineToRelative(16.0F);
        pathBuilder.curveToRelative(0.55F, 0.0F, 1.0F, 0.45F, 1.0F, 1.0F);
        pathBuilder.verticalLineToRelative(10.0F);
        pathBuilder.curveToRelative(0.0F, 0.55F, -0.45F, 1.0F, -1.0F, 1.0F);
        pathBuilder.close();
        // All three subpaths are added as one path, using the brush and blend mode read above.
        ConfigHolder.Builder.addPath(builder, pathBuilder.nodes, 0, brush, blendMode);
        return (LiveTvIcons.liveTv = builder.build());
    }
}
