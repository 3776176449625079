/*
 * Runs one of five single-argument actions chosen by mode, using a captured target object and an
 * integer index. Mode 0 updates a profile list, mode 1 inserts a collection into the list passed
 * in, modes 2 and 4 forward a nested prefetch request at index to a lazy list or lazy grid
 * prefetch strategy, and mode 3 reports a value from a grid prefetch result to a callback.
 */
package com.nornevex.app.leagues;

import android.os.Parcelable;

import androidx.compose.foundation.lazy.LazyListPrefetchStrategy;
import androidx.compose.foundation.lazy.grid.LazyGridPrefetchResultScope;
import androidx.compose.foundation.lazy.grid.LazyGridPrefetchStrategy;
import androidx.compose.foundation.lazy.layout.NestedPrefetchScope;

import java.util.Collection;
import java.util.List;

import k1.i_2;
import k1.t_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// mode selects which of the merged lambda bodies runs
public final class LeaguePrefetchLambda implements Function1 {
    public final int mode;
    public final int index;
    public final Object target;

    public LeaguePrefetchLambda(Object target, int index, int mode) {
        this.mode = mode;
        this.target = target;
        this.index = index;
    }

    /**
     * Fixes mode at 1 and takes the index before the collection, the reverse of the general
     * constructor's target-then-index order.
     */
    public LeaguePrefetchLambda(int index, Collection collection) {
        this.mode = 1;
        this.index = index;
        this.target = collection;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        int mode = this.mode;
        Function1 observer = null;
        Function1 gridObserver = null;
        // Modes 2, 3 and 4 return this shared value rather than anything they compute.
        x7.i0_2 unit = x7.i0_2.a;
        int index = this.index;
        Object target = this.target;
        switch (mode) {
            case 0:
                return DetailSheetsKt.updateProfileList((ProfileVm) target, index, (List) arg);
            case 1:
                Collection collection = (Collection) target;
                List list = (List) arg;
                Parcelable.Creator<t_2> creator = t_2.CREATOR;
                // Inserts the captured collection before position index and returns the boxed
                // result of addAll; for example list [a, b], index 1 and collection [x] give [a,
                // x, b] and true. An index below 0 or above the list size throws
                // IndexOutOfBoundsException.
                return list.addAll(index, collection);
            case 2:
                x.y_2 prefetchOwner = (x.y_2) target;
                NestedPrefetchScope nestedPrefetchScope = (NestedPrefetchScope) arg;
                LazyListPrefetchStrategy lazyListPrefetchStrategy = prefetchOwner.a;
                i_2.e.getClass();
                i_2 current = i_2.a_2.a();
                if (current != null) {
                    observer = current.e();
                }
                // Runs before the strategy is called; the grid branch below repeats the same
                // sequence.
                i_2.a_2.e(current, i_2.a_2.b(current), observer);
                lazyListPrefetchStrategy.onNestedPrefetch(nestedPrefetchScope, index);
                return unit;
            case 3:
                Function2 callback = (Function2) target;
                LazyGridPrefetchResultScope resultScope = (LazyGridPrefetchResultScope) arg;
                int count = resultScope.b();
                int lastValue = Integer.MIN_VALUE;
                // Each pass overwrites lastValue, so only the final entry counts; with three
                // entries the callback receives index and the value derived from entry 2.
                for (int i = 0; i < count; i++) {
                    lastValue = z7.b.b(resultScope.a(i));
                }
                // With no entries lastValue keeps its sentinel and the callback is skipped; a
                // final value equal to Integer.MIN_VALUE is skipped the same way.
                if (lastValue != Integer.MIN_VALUE) {
                    callback.invoke(Integer.valueOf(index), Integer.valueOf(lastValue));
                }
                return unit;
            default:
                y.z_2 gridPrefetchOwner = (y.z_2) target;
                NestedPrefetchScope gridPrefetchScope = (NestedPrefetchScope) arg;
                LazyGridPrefetchStrategy lazyGridPrefetchStrategy = gridPrefetchOwner.a;
                i_2.e.getClass();
                i_2 gridCurrent = i_2.a_2.a();
                if (gridCurrent != null) {
                    gridObserver = gridCurrent.e();
                }
                i_2.a_2.e(gridCurrent, i_2.a_2.b(gridCurrent), gridObserver);
                lazyGridPrefetchStrategy.onNestedPrefetch(gridPrefetchScope, index);
                return unit;
        }
    }
}
