/*
 * Wraps one of two channel category actions as a no-argument Kotlin function over a stored view
 * model, so it can be passed as a click handler. Field i picks the action, and every call returns
 * Unit.
 */
package com.nornevex.app.ui.compose;

import com.nornevex.app.ui.channels.ChannelsViewModel;

import kotlin.jvm.functions.Function0;

public final class ChannelsViewModelLambda implements Function0 {
    public final int i;
    public final ChannelsViewModel local_channelsViewModel;
    public ChannelsViewModelLambda(ChannelsViewModel local_channelsViewModel, int i) {
        this.i = i;
        this.local_channelsViewModel = local_channelsViewModel;
    }

    @Override
    public Object invoke() {
        // Only 0 closes the category; every other value, negatives included, refreshes the
        // categories.
        switch(i){
            case 0:
                ChannelsScreenKt.closeCategoryAction(this.local_channelsViewModel);
                return kotlin.Unit.INSTANCE;
            default:
                ChannelsScreenKt.refreshCategoriesAction(this.local_channelsViewModel);
                return kotlin.Unit.INSTANCE;
        }

    }
}
