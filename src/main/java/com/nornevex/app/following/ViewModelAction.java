/*
 * Captures a FollowingViewModel and, when invoked with no arguments, passes it to one of four view
 * model action functions in the following screen file, chosen by the variant set at construction.
 */
package com.nornevex.app.following;

import kotlin.jvm.functions.Function0;

/* Zero-argument action on the following view model; the variant selects which body runs. */
public final class ViewModelAction implements Function0 {

    /**
     * Values 0 to 2 select the first three actions, and any other value selects the fourth.
     */
    public final int variant;

    public final FollowingViewModel viewModel;

    /**
     * A null view model is stored and passed on unchanged.
     */
    public ViewModelAction(FollowingViewModel followingViewModel, int variant) {
        this.variant = variant;
        this.viewModel = followingViewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int variant = this.variant;
        FollowingViewModel followingViewModel = this.viewModel;
        switch (variant) {
            case 0:
                return FollowingScreenKt.firstViewModelAction(followingViewModel);
            case 1:
                return FollowingScreenKt.secondViewModelAction(followingViewModel);
            case 2:
                return FollowingScreenKt.thirdViewModelAction(followingViewModel);
            default:
                return FollowingScreenKt.fourthViewModelAction(followingViewModel);
        }
    }
}
