/*
 * Passes every lifecycle event from its owner to the phone or TV live screen handler, along with
 * the stored live view model. The value i, fixed at construction, chooses the handler.
 */
package com.nornevex.app.ui.compose;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.nornevex.app.ui.live.LiveViewModel;
import com.nornevex.app.ui.tv.screen.TvLiveScreenKt;

public final class LiveLifecycleObserver implements LifecycleEventObserver {
    public final int i;
    public final LiveViewModel local_liveViewModel;

    public LiveLifecycleObserver(LiveViewModel local_liveViewModel, int i) {
        this.i = i;
        this.local_liveViewModel = local_liveViewModel;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // Only 0 picks the phone handler; all other values go to the TV handler, with no filtering
        // of events.
        switch(i){
            case 0:
                LiveScreenKt.onLifecycleEvent(this.local_liveViewModel,source,event);
                break;
            default:
                TvLiveScreenKt.onLifecycleEvent(this.local_liveViewModel,source,event);
                break;
        }


    }
}
