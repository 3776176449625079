/*
 * Captures fifteen values from the live screen and, when invoked with a BoxScope, a Composer and
 * an Integer, forwards all of them to LiveScreenKt.liveScreenContent. There is a single target, so
 * no classId is kept. The constructor receives its parameters in the order invoke passes them on,
 * so adding or reordering a capture means changing the constructor, the fields and the call
 * together.
 */
package com.nornevex.app.ui.compose;

import android.content.Context;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.nornevex.app.ui.live.LiveViewModel;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function3;

public final class LiveScreenBoxLambda implements Function3 {
    public final Context context;
    public final HashSet firstSet;
    public final HashSet secondSet;
    public final MutableState firstMutableState;
    public final MutableState secondMutableState;
    public final MutableLongState longState;
    public final List firstList;
    public final int count;
    public final Map firstMap;
    public final Map secondMap;
    /**
     * Declared as read-only State although the constructor takes a MutableState, so through this
     * field the value can be read but not set.
     */
    public final State firstState;
    public final List secondList;
    public final List thirdList;
    public final State secondState;

    public final LiveViewModel viewModel;

    /**
     * Parameters follow the call order of liveScreenContent, not the field declaration order
     * above.
     */
    public LiveScreenBoxLambda(List firstList, int count, Map firstMap, Map secondMap, MutableState firstState, List secondList, List thirdList, MutableState secondState, LiveViewModel viewModel, Context context, HashSet firstSet, HashSet secondSet, MutableState firstMutableState, MutableState secondMutableState, MutableLongState longState) {
        this.firstList = firstList;
        this.count = count;
        this.firstMap = firstMap;
        this.secondMap = secondMap;
        this.firstState = firstState;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.secondState = secondState;
        this.viewModel = viewModel;
        this.context = context;
        this.firstSet = firstSet;
        this.secondSet = secondSet;
        this.firstMutableState = firstMutableState;
        this.secondMutableState = secondMutableState;
        this.longState = longState;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // The three invoke arguments go last in the call, and wrong argument types throw
        // ClassCastException in these casts.
        BoxScope scope = (BoxScope) obj;
        Composer composer = (Composer) obj2;
        int intValue = ((Integer) obj3).intValue();
        return LiveScreenKt.liveScreenContent(this.firstList, this.count, this.firstMap, this.secondMap, this.firstState, this.secondList, this.thirdList, this.secondState, this.viewModel, this.context, this.firstSet, this.secondSet, this.firstMutableState, this.secondMutableState, this.longState, scope, composer, intValue);
    }
}
