/*
 * Orders two objects by the Comparable key that the selector extracts from each, comparing them
 * through Comparisons.compareValues; the selector runs twice per comparison.
 */
package app.collections;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;

public final class KeyComparator implements Comparator {
    public final Function1 selector;

    public KeyComparator(Function1 function1) {
        this.selector = function1;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        Function1 function1 = this.selector;
        return comparison.Comparisons.compareValues((Comparable) function1.invoke(obj), (Comparable) function1.invoke(obj2));
    }
}
