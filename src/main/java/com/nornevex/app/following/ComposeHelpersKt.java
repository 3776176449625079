/*
 * Static helpers for Compose code, in four groups: string builders that join prefixes, numbers and
 * suffixes; conversions between sp, px and density-scaled values, including pairs of floats packed
 * into one long; intrinsic-size measurement that runs a LayoutModifierNode's measure pass against
 * a wrapped measurable and reads back one dimension; and short, fixed sequences of calls on a
 * composer. The class has no fields, so each result depends only on the arguments and the objects
 * they reach. The unit helpers depend on the Density or FontScaling the caller passes in.
 */
package com.nornevex.app.following;

import androidx.compose.foundation.layout.w1_2;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.j_2;
import androidx.compose.ui.layout.IntrinsicMeasurable;
import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.b0_2;
import androidx.compose.ui.node.LayoutModifierNode;
import androidx.compose.ui.text.style.TextForegroundStyle;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.FontScaling;
import androidx.compose.ui.unit.fontscaling.FontScaleConverter;

import g3.w_2;

import java.util.List;

import kotlin.KotlinNothingValueException;
import kotlin.jvm.functions.Function1;

import l2.a1_2;
import l2.b1_2;
import l2.y0_2;

import s1.i_2;

import t1.a0_2;
import t1.k0_2;

public abstract class ComposeHelpersKt {
    /**
     * The prefix is appended to an empty builder, so a null prefix becomes the text "null". The
     * helpers that pass the prefix to the StringBuilder constructor throw NullPointerException
     * instead.
     */
    public static StringBuilder newStringBuilder(String prefix) {
        return new StringBuilder().append(prefix);
    }

    public static StringBuilder newBuilderWithLong(String prefix, long value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    /**
     * The message goes to j2.a_2.c first, and only then is the exception created. The exception is
     * returned, not thrown, so the caller decides whether to throw it.
     */
    public static KotlinNothingValueException throwUnreachable(String message) {
        j2.a_2.c(message);
        return new KotlinNothingValueException();
    }

    public static u.a_2 collectRowScope(y0.l_2 composer) {
        u.a_2 result = new u.a_2();
        composer.q(result);
        return result;
    }

    public static void logFiveInts(int first, int second, int third, int fourth, int fifth) {
        e2.f_2.a(first);
        e2.f_2.a(second);
        e2.f_2.a(third);
        e2.f_2.a(fourth);
        e2.f_2.a(fifth);
    }

    public static void appendFormatted(long value, String suffix, StringBuilder sb) {
        sb.append((Object) a0_2.i(value));
        sb.append(suffix);
    }

    /**
     * Three calls run in a fixed order: the hash with c_2.f through y0.n_2.m, the node composer
     * with c_2.g through y0.n_2.p, and then the modifier with c_2.c through y0.n_2.s.
     * applySessionFlags repeats the same steps for y0.l_2 composers.
     */
    public static void applyComposeFlags(Composer composer, Integer hash, Composer nodeComposer, Composer modifierComposer, Modifier modifier) {
        y0.n_2.m(composer, hash, androidx.compose.ui.node.c_2.f);
        y0.n_2.p(nodeComposer, androidx.compose.ui.node.c_2.g);
        y0.n_2.s(modifierComposer, modifier, androidx.compose.ui.node.c_2.c);
    }

    public static void emitPadded(j_2 modifier, float size, Composer composer) {
        androidx.compose.foundation.layout.h_2.g(composer, w1_2.r(modifier, size));
        composer.G();
    }

    public static void applySessionFlags(y0.l_2 composer, Integer hash, y0.l_2 nodeComposer, y0.l_2 modifierComposer, Modifier modifier) {
        y0.n_2.m(composer, hash, androidx.compose.ui.node.c_2.f);
        y0.n_2.p(nodeComposer, androidx.compose.ui.node.c_2.g);
        y0.n_2.s(modifierComposer, modifier, androidx.compose.ui.node.c_2.c);
    }

    public static boolean isNotNull(Applier applier) {
        return applier != null;
    }

    /**
     * The predicate's result is cast and unboxed, so it must return a non-null Boolean. Any other
     * result fails at this point.
     */
    public static boolean matchesModifier(Modifier.Element element, Function1 predicate) {
        return (Boolean) predicate.invoke(element);
    }

    /**
     * Builds constraints from size, measures the node once against the measurable wrapped with
     * a1_2.Max and b1_2.Height, and returns the measured height. The three intrinsic helpers below
     * follow the same pattern and change only the a1_2 and b1_2 values and the dimension they
     * read.
     */
    public static int intrinsicWidthForHeight(LayoutModifierNode node, IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int size) {
        return node.measure_3p2s80s(new b0_2(scope, scope.getLayoutDirection()), new y0_2(measurable, a1_2.Max, b1_2.Height), g3.c_2.b(size, 0, 13)).getHeight();
    }

    /**
     * Builds the constraints with g3.c_2.b(0, size, 7) and b1_2.Width, and reads the width of the
     * result instead of the height.
     */
    public static int intrinsicWidthForWidth(LayoutModifierNode node, IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int size) {
        return node.measure_3p2s80s(new b0_2(scope, scope.getLayoutDirection()), new y0_2(measurable, a1_2.Max, b1_2.Width), g3.c_2.b(0, size, 7)).getWidth();
    }

    /**
     * The result depends on which arguments are f3.c_2. If both are, it is a new f3.c_2 with
     * other's a and other's b, falling back to style's b when other's is NaN. If only other is, it
     * is other. If neither is, it is other.b applied to an a9.a_2 built from style. If only style
     * is, it is style. Example: an other with b NaN and a style with b 0.5 give other's a with
     * 0.5.
     */
    public static TextForegroundStyle mergeTextForeground(TextForegroundStyle style, TextForegroundStyle other) {
        if ((other instanceof f3.c_2) && (style instanceof f3.c_2)) {
            f3.c_2 otherStyle = (f3.c_2) other;
            float alpha = otherStyle.b;
            if (Float.isNaN(alpha)) {
                alpha = ((f3.c_2) style).b;
            }
            return new f3.c_2(otherStyle.a, alpha);
        }
        if ((other instanceof f3.c_2) && !(style instanceof f3.c_2)) {
            return other;
        }
        // By this point other cannot be an f3.c_2, because the two earlier branches cover that
        // case. The test therefore reduces to style not being one either.
        if ((other instanceof f3.c_2) || !(style instanceof f3.c_2)) {
            return other.b(new a9.a_2(style, 19));
        }
        return style;
    }

    public static int minIntrinsicHeight(LayoutModifierNode node, IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int size) {
        return node.measure_3p2s80s(new b0_2(scope, scope.getLayoutDirection()), new y0_2(measurable, a1_2.Min, b1_2.Height), g3.c_2.b(size, 0, 13)).getHeight();
    }

    public static int minIntrinsicWidth(LayoutModifierNode node, IntrinsicMeasureScope scope, IntrinsicMeasurable measurable, int size) {
        return node.measure_3p2s80s(new b0_2(scope, scope.getLayoutDirection()), new y0_2(measurable, a1_2.Min, b1_2.Width), g3.c_2.b(0, size, 7)).getWidth();
    }

    /**
     * Rounds density.Q0(dp) to the nearest int, with ties going up, so 10.5 becomes 11. Positive
     * and negative infinity both map to Integer.MAX_VALUE, and a NaN result rounds to 0.
     */
    public static int dpToPx(float dp, Density density) {
        float px = density.Q0(dp);
        if (Float.isInfinite(px)) {
            return Integer.MAX_VALUE;
        }
        return Math.round(px);
    }

    public static Modifier combineModifiers(Modifier outer, Modifier inner) {
        // The check compares references, so only the j_2.a instance itself is dropped. The outer
        // modifier is never checked.
        if (inner == j_2.a) {
            return outer;
        }
        return new androidx.compose.ui.f_2(outer, inner);
    }

    /**
     * A non-Sp unit is reported through g3.l_2.b before scaling. At a scale of 1.03 or more, a
     * converter from h3.a_2.a is used when one exists. Otherwise, and below that scale, the value
     * is multiplied by the scale. Example: scale 1.0 and 14 sp give 14.0.
     */
    public static float spToPx(FontScaling fontScaling, long sp) {
        long type = g3.u_2.b(sp);
        w_2.b.getClass();
        if (!w_2.a(type, w_2.c)) {
            g3.l_2.b("Only Sp can convert to Px");
        }
        float[] scaleTable = h3.a_2.a;
        // From this font scale on, a non-linear converter may apply
        if (fontScaling.P0() >= 1.03f) {
            FontScaleConverter converter = h3.a_2.a(fontScaling.P0());
            if (converter != null) {
                float converted = converter.b(g3.u_2.c(sp));
                g3.f_2 companion = g3.g_2.b;
                return converted;
            }
            float value = g3.u_2.c(sp);
            float scaled = fontScaling.P0() * value;
            g3.f_2 companion = g3.g_2.b;
            return scaled;
        }
        float value = g3.u_2.c(sp);
        float scaled = fontScaling.P0() * value;
        g3.f_2 companion = g3.g_2.b;
        return scaled;
    }

    /**
     * Reads the upper 32 bits as the first float and the lower 32 bits as the second, passes each
     * through density.L0, and repacks the two results with q_2.a.
     */
    public static long toDensityOffset(long size, Density density) {
        // Both packed halves NaN marks an unspecified value
        if (size == 9205357640488583168L) {
            g3.k_2.b.getClass();
            return g3.k_2.c;
        }
        return com.google.common.util.concurrent.q_2.a(density.L0(Float.intBitsToFloat((int) (size >> 32))), density.L0(Float.intBitsToFloat((int) (size & 4294967295L))));
    }

    public static float toDensityPx(long sp, Density density) {
        long type = g3.u_2.b(sp);
        w_2.b.getClass();
        if (!w_2.a(type, w_2.c)) {
            g3.l_2.b("Only Sp can convert to Px");
        }
        return density.Q0(density.E(sp));
    }

    /**
     * Converts each half with density.Q0, taking the first from g3.k_2.b and the second from
     * g3.k_2.a. The results come back as one long with the first value in the upper 32 bits.
     */
    public static long toDensitySize(long size, Density density) {
        // Both packed halves NaN marks an unspecified value
        if (size == 9205357640488583168L) {
            i_2.b.getClass();
            return i_2.c;
        }
        float width = density.Q0(g3.k_2.b(size));
        float height = density.Q0(g3.k_2.a(size));
        // The mask stops the sign bit of a negative second value from extending into the upper
        // half when the int is widened to long, which would overwrite the first value.
        long packed = (Float.floatToRawIntBits(height) & 4294967295L) | ((long) Float.floatToRawIntBits(width) << 32);
        s1.h_2 companion = i_2.b;
        return packed;
    }

    /**
     * The inverse of spToPx. At a scale of 1.03 or more, a converter's a method is used when one
     * exists; otherwise px is divided by the scale. Example: scale 2.0 with no converter and 28 px
     * give 14 before the value is packed through p_2.N. A zero scale gives an infinite or NaN
     * float, not an exception.
     */
    public static long scaledSp(FontScaling fontScaling, float px) {
        float[] scaleTable = h3.a_2.a;
        if (fontScaling.P0() >= 1.03f) {
            FontScaleConverter converter = h3.a_2.a(fontScaling.P0());
            return com.google.common.util.concurrent.p_2.N(4294967296L, converter != null ? converter.a(px) : px / fontScaling.P0());
        }
        return com.google.common.util.concurrent.p_2.N(4294967296L, px / fontScaling.P0());
    }

    /**
     * Example: (5, 2, 3, 1) gives (5 − 2) × 3 + 1 = 10.
     */
    public static float lerpFloat(float value, float origin, float factor, float offset) {
        return ((value - origin) * factor) + offset;
    }

    /**
     * floatToIntBits maps every NaN to one bit pattern, so all NaNs hash alike, while 0.0 and -0.0
     * hash differently. Both the add and the multiply wrap on int overflow.
     */
    public static int hashFloat(float value, int seed, int multiplier) {
        return (Float.floatToIntBits(value) + seed) * multiplier;
    }

    public static int hashLong(int seed, long value, int multiplier) {
        return (x7.a0_2.a(value) + seed) * multiplier;
    }

    public static long applyLayoutState(y0.l_2 composer, int key, boolean flag, long color) {
        composer.M(key);
        composer.U(flag);
        return k0_2.d(color);
    }

    /**
     * No float is involved despite the name: the result is prefix, middle and suffix in that
     * order. Example: (')', "f(", "x") gives "f(x)".
     */
    public static String joinCharFloat(char suffix, String prefix, String middle) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(middle);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Example: (3, 4, "(", ", ", ")") gives "(3, 4)". This helper, like every helper below that
     * starts from new StringBuilder(prefix), throws on a null prefix.
     */
    public static String buildIntPairString(int first, int second, String prefix, String separator, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(first);
        sb.append(separator);
        sb.append(second);
        sb.append(suffix);
        return sb.toString();
    }

    public static String joinIntString(int value, String prefix, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String joinStringIntStringInt(String prefix, int first, String separator, int second) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(first);
        sb.append(separator);
        sb.append(second);
        return sb.toString();
    }

    public static String joinStringLongString(String prefix, long value, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendFloatAndChar(StringBuilder sb, float value, char suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * The list is appended through its toString, so a standard list shows as "[a, b]" and a null
     * list as "null".
     */
    public static String appendListAndString(StringBuilder sb, List list, String suffix) {
        sb.append(list);
        sb.append(suffix);
        return sb.toString();
    }

    public static StringBuilder newIntPairBuilder(int first, int second, String prefix, String separator, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(first);
        sb.append(separator);
        sb.append(second);
        sb.append(suffix);
        return sb;
    }

    public static String appendBooleanAndChar(StringBuilder sb, boolean value, char suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }
}
