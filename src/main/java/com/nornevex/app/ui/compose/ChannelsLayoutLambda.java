/*
 * Holds the captures for two content lambdas of the channels screen and forwards them, plus the
 * three invoke arguments, to ChannelsScreenKt. The constructor taking four MutableStates sets
 * classId 1 and targets channelsScaffoldContent with a PaddingValues argument. The one starting
 * with a State sets classId 0 and targets channelsBoxContent with a BoxScope argument.
 */
package com.nornevex.app.ui.compose;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.nornevex.app.ui.channels.ChannelsViewModel;

import kotlin.jvm.functions.Function3;

public final class ChannelsLayoutLambda implements Function3 {
    /**
     * Each branch passes the fields back in the order its constructor received them, so the two
     * constructors must stay paired with their branches.
     */
    public final int classId;
    public final MutableState mutableState;
    public final ChannelsViewModel viewModel;
    public final State firstState;
    public final State secondState;
    public final State thirdState;

    public ChannelsLayoutLambda(MutableState mutableState, ChannelsViewModel channelsViewModel, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4) {
        this.classId = 1;
        this.mutableState = mutableState;
        this.viewModel = channelsViewModel;
        this.firstState = mutableState2;
        this.secondState = mutableState3;
        this.thirdState = mutableState4;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.classId) {
            case 0:
                BoxScope boxScope = (BoxScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                // Order mirrors the classId 0 constructor: firstState, viewModel, secondState,
                // thirdState, then mutableState.
                return ChannelsScreenKt.channelsBoxContent(this.firstState, this.viewModel, this.secondState, this.thirdState, this.mutableState, boxScope, composer, intValue);
            default:
                PaddingValues paddingValues = (PaddingValues) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                // Order mirrors the classId 1 constructor, with mutableState first.
                return ChannelsScreenKt.channelsScaffoldContent(this.mutableState, this.viewModel, this.firstState, this.secondState, this.thirdState, paddingValues, composer2, intValue2);
        }
    }

    public ChannelsLayoutLambda(State state, ChannelsViewModel channelsViewModel, State state2, State state3, MutableState mutableState) {
        this.classId = 0;
        this.firstState = state;
        this.viewModel = channelsViewModel;
        this.secondState = state2;
        this.thirdState = state3;
        this.mutableState = mutableState;
    }
}
