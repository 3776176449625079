/*
 * Static helpers for a compiled app: string builders that join their arguments in a fixed order,
 * layout-intrinsic measurements that run a Compose layout modifier or measure policy against
 * wrapped measurables, ViewModel factory forwarding, and small paired calls on a composer, a
 * search session or a map. No helper keeps state. Builders passed in by the caller are mutated and
 * keep what was appended.
 */
package androidx.privacysandbox.ads.adservices.java.internal;

import androidx.compose.foundation.layout.z0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.IntrinsicMeasurable;
import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.LayoutModifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.b0_2;
import androidx.compose.ui.layout.n_2;
import androidx.compose.ui.layout.v0_2;
import androidx.compose.ui.layout.x0_2;
import androidx.compose.ui.layout.y0_2;
import androidx.compose.ui.layout.y_2;
import androidx.compose.ui.layout.z_2;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.datastore.preferences.protobuf.q_2;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import check.ArgumentChecks;

import j$.util.DesugarCollections;
import j$.util.Objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.reflect.KClass;

import org.jsoup.helper.f_2;

import search.SearchSession;

import unit.ConstraintsFactory;

import update.UpdateBlock;

public abstract class a_2 implements CallbackToFutureAdapter.Resolver {
    public static StringBuilder A(String str, String str2, String str3, String str4, String str5) {
        // Returns the builder rather than a String, so the caller can keep appending.
        return new StringBuilder(str).append(str2).append(str3).append(str4).append(str5);
    }

    // Adds to the first list and returns a read-only view of the second one.
    public static List B(Object obj, ArrayList arrayList, Object obj2, ArrayList arrayList2) {
        // obj is only null-checked and is not stored; obj2 is what gets added. The result is a
        // read-only view, so later changes to arrayList2 still show through it.
        Objects.requireNonNull(obj);
        arrayList.add(obj2);
        return DesugarCollections.unmodifiableList(arrayList2);
    }

    public static void C(int i, Composer composer, int i2, UpdateBlock updateBlock) {
        // q(i) runs before b(i2, updateBlock); the pair keeps this order at every call site.
        composer.q(i);
        composer.b(i2, updateBlock);
    }

    public static void D(int i, HashMap hashMap, String str, int i2, String str2) {
        // If str equals str2, the second put overwrites the first and the map keeps i2.
        hashMap.put(str, Integer.valueOf(i));
        hashMap.put(str2, Integer.valueOf(i2));
    }

    public static void E(int i, SearchSession searchSession, int i2, UpdateBlock updateBlock) {
        // Pushes i first and only then applies the update, the same ordering as in C.
        searchSession.push(i);
        searchSession.update(i2, updateBlock);
    }

    public static void F(Object obj) {
        // A null obj returns at once; any other value leads to the call below.
        if (obj == null) {
            return;
        }
        com.google.gson.stream.a_2.x();
    }

    public static int G(int i, int i2, int i3, int i4) {
        // Multiplies before dividing, so G(7, 3, 2, 1) gives 21 / 2 = 10, plus 1 = 11. Integer
        // division truncates, i3 of zero throws ArithmeticException, and i * i2 can overflow int.
        return (i * i2) / i3 + i4;
    }

    public static String H(String str, String str2) {
        return new StringBuilder(str).append(str2).toString();
    }

    public static String I(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    // Applies a positive layout weight, clamped to Float.MAX_VALUE.
    public static Modifier J(Modifier modifier, float f) {
        // The condition is negated rather than written as f <= 0, so NaN is reported too, since
        // every comparison with NaN is false.
        if (!(f > 0.0d)) {
            ArgumentChecks.reportError("invalid weight; must be greater than zero");
        }
        // Only positive infinity can exceed Float.MAX_VALUE, so this step just turns an infinite
        // weight into the largest finite one.
        if (f > Float.MAX_VALUE) {
            f = Float.MAX_VALUE;
        }
        return modifier.then(new z0_2(f, true));
    }

    public static ViewModel a(ViewModelProvider.Factory factory, Class cls, CreationExtras creationExtras) {
        // getClass() serves as a null check on both arguments; creationExtras is checked but only
        // cls reaches create.
        cls.getClass();
        creationExtras.getClass();
        return factory.create(cls);
    }

    public static ViewModel b(ViewModelProvider.Factory factory, KClass kClass, CreationExtras creationExtras) {
        // Null-checks both arguments, then passes the class converted by f_2.A together with the
        // extras.
        kClass.getClass();
        creationExtras.getClass();
        return factory.create(f_2.A(kClass), creationExtras);
    }

    // Maximum intrinsic height of a layout modifier.
    public static int c(LayoutModifier layoutModifier, IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        // The six methods c to j share one pattern: wrap the measurable with a Min or Max tag and
        // a Width or Height tag, run the real measure pass, and read the matching side of the
        // result.
        v0_2 measurableWrapper = new v0_2(intrinsicMeasurable, x0_2.Max, y0_2.Height);
        return layoutModifier.measure_3p2s80s(new b0_2(intrinsicMeasureScope, intrinsicMeasureScope.getLayoutDirection()), measurableWrapper, ConstraintsFactory.create(i, 0, 13)).getHeight();
    }

    // Maximum intrinsic height of a measure policy.
    public static int d(MeasurePolicy measurePolicy, IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        // Wraps each child in list order, so the policy sees the children as given; an empty list
        // is measured with no children.
        ArrayList arrayList = new ArrayList(list.size());
        int size = list.size();
        for (int i2 = 0; i2 < size; i2++) {
            IntrinsicMeasurable intrinsicMeasurable = (IntrinsicMeasurable) list.get(i2);
            arrayList.add(new n_2(intrinsicMeasurable, y_2.Max, z_2.Height));
        }
        // Height variants pass i as the first ConstraintsFactory argument with 13 and read
        // getHeight().
        return measurePolicy.measure_3p2s80s(new b0_2(intrinsicMeasureScope, intrinsicMeasureScope.getLayoutDirection()), arrayList, ConstraintsFactory.create(i, 0, 13)).getHeight();
    }

    // Maximum intrinsic width of a layout modifier.
    public static int e(LayoutModifier layoutModifier, IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        v0_2 measurableWrapper = new v0_2(intrinsicMeasurable, x0_2.Max, y0_2.Width);
        // Width variants pass i as the second argument with 7 and read getWidth().
        return layoutModifier.measure_3p2s80s(new b0_2(intrinsicMeasureScope, intrinsicMeasureScope.getLayoutDirection()), measurableWrapper, ConstraintsFactory.create(0, i, 7)).getWidth();
    }

    // Maximum intrinsic width of a measure policy.
    public static int f(MeasurePolicy measurePolicy, IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        // Same as d, with Max and Width tags.
        ArrayList arrayList = new ArrayList(list.size());
        int size = list.size();
        for (int i2 = 0; i2 < size; i2++) {
            IntrinsicMeasurable intrinsicMeasurable = (IntrinsicMeasurable) list.get(i2);
            arrayList.add(new n_2(intrinsicMeasurable, y_2.Max, z_2.Width));
        }
        return measurePolicy.measure_3p2s80s(new b0_2(intrinsicMeasureScope, intrinsicMeasureScope.getLayoutDirection()), arrayList, ConstraintsFactory.create(0, i, 7)).getWidth();
    }

    // Minimum intrinsic height of a layout modifier.
    public static int g(LayoutModifier layoutModifier, IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        // Same as c, with the Min tag.
        v0_2 measurableWrapper = new v0_2(intrinsicMeasurable, x0_2.Min, y0_2.Height);
        return layoutModifier.measure_3p2s80s(new b0_2(intrinsicMeasureScope, intrinsicMeasureScope.getLayoutDirection()), measurableWrapper, ConstraintsFactory.create(i, 0, 13)).getHeight();
    }

    // Minimum intrinsic height of a measure policy.
    public static int h(MeasurePolicy measurePolicy, IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        // Same as d, with Min and Height tags.
        ArrayList arrayList = new ArrayList(list.size());
        int size = list.size();
        for (int i2 = 0; i2 < size; i2++) {
            IntrinsicMeasurable intrinsicMeasurable = (IntrinsicMeasurable) list.get(i2);
            arrayList.add(new n_2(intrinsicMeasurable, y_2.Min, z_2.Height));
        }
        return measurePolicy.measure_3p2s80s(new b0_2(intrinsicMeasureScope, intrinsicMeasureScope.getLayoutDirection()), arrayList, ConstraintsFactory.create(i, 0, 13)).getHeight();
    }

    // Minimum intrinsic width of a layout modifier.
    public static int i(LayoutModifier layoutModifier, IntrinsicMeasureScope intrinsicMeasureScope, IntrinsicMeasurable intrinsicMeasurable, int i) {
        // Same as e, with the Min tag.
        v0_2 measurableWrapper = new v0_2(intrinsicMeasurable, x0_2.Min, y0_2.Width);
        return layoutModifier.measure_3p2s80s(new b0_2(intrinsicMeasureScope, intrinsicMeasureScope.getLayoutDirection()), measurableWrapper, ConstraintsFactory.create(0, i, 7)).getWidth();
    }

    // Minimum intrinsic width of a measure policy.
    public static int j(MeasurePolicy measurePolicy, IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        // Same as d, with Min and Width tags.
        ArrayList arrayList = new ArrayList(list.size());
        int size = list.size();
        for (int i2 = 0; i2 < size; i2++) {
            IntrinsicMeasurable intrinsicMeasurable = (IntrinsicMeasurable) list.get(i2);
            arrayList.add(new n_2(intrinsicMeasurable, y_2.Min, z_2.Width));
        }
        return measurePolicy.measure_3p2s80s(new b0_2(intrinsicMeasureScope, intrinsicMeasureScope.getLayoutDirection()), arrayList, ConstraintsFactory.create(0, i, 7)).getWidth();
    }

    public static int k(int i, int i2, int i3) {
        // Adds i2 and i3 to the value of q_2.j(i).
        return q_2.j(i) + i2 + i3;
    }

    public static int l(int i, int i2, int i3, int i4) {
        // Like k with q_2.l and one more addend; the int sum can overflow.
        return q_2.l(i) + i2 + i3 + i4;
    }

    // Returns the element at the given distance from the end of the list.
    public static Object m(int i, ArrayList arrayList) {
        // m(1, list) gives the last element; i of 0 or greater than the size throws
        // IndexOutOfBoundsException.
        return arrayList.get(arrayList.size() - i);
    }

    public static String n(int i, String str) {
        // The number comes first, so n(3, "px") gives "3px".
        return i + str;
    }

    public static String o(long j, String str, StringBuilder sb) {
        // Appends to the caller's builder, which keeps the added text after the call.
        sb.append(j);
        sb.append(str);
        return sb.toString();
    }

    public static String p(String str, int i) {
        // The int follows the text: p("x", 5) gives "x5".
        return new StringBuilder(str).append(i).toString();
    }

    public static String q(String str, Fragment fragment, String str2) {
        // The fragment is appended through String.valueOf, so null shows as "null".
        return new StringBuilder(str).append(fragment).append(str2).toString();
    }

    public static String r(String str, String str2) {
        // Unlike the StringBuilder(str) helpers, + turns a null str into "null" instead of
        // throwing.
        return str + str2;
    }

    public static String s(String str, String str2, String str3) {
        // Joins the three parts in argument order; a null first argument throws
        // NullPointerException.
        return new StringBuilder(str).append(str2).append(str3).toString();
    }

    public static String t(String str, String str2, String str3, String str4) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).toString();
    }

    public static String u(StringBuilder sb, int i, char c) {
        // Mutates sb, adding the number and then the char, so u(sb, 3, ';') adds "3;".
        sb.append(i);
        sb.append(c);
        return sb.toString();
    }

    public static String v(StringBuilder sb, String str, String str2) {
        // Mutates sb in place, as in w.
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static String w(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
        return sb.toString();
    }

    public static StringBuilder x(int i, String str, String str2) {
        // The int goes between the strings: x(2, "a", "b") holds "a2b".
        return new StringBuilder(str).append(i).append(str2);
    }

    public static StringBuilder y(int i, String str, String str2, String str3, String str4) {
        // The int is the fourth part even though it is the first argument: y(5, "a", "b", "c",
        // "d") holds "abc5d".
        return new StringBuilder(str).append(str2).append(str3).append(i).append(str4);
    }

    public static StringBuilder z(String str, String str2, String str3) {
        // Returns the unfinished builder so that more text can follow.
        return new StringBuilder(str).append(str2).append(str3);
    }
}
