/*
 * A lifecycle observer that handles three cases in one class. Kinds 0 and 1 pass events to the
 * phone or TV channels handler with a stored view model; any other kind records on a stored
 * PlayerHolder whether its owner is started. The untyped field o holds whichever object the kind
 * needs.
 */
package com.nornevex.app.ui.compose;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.nornevex.app.ui.channels.ChannelsViewModel;
import com.nornevex.app.ui.tv.screen.TvChannelsScreenKt;

import player.PlayerHolder;

public final class ViewLifecycleObserver implements LifecycleEventObserver {
    public final int k;
    /**
     * A ChannelsViewModel for kinds 0 and 1 and a PlayerHolder for any other kind; a mismatch
     * throws ClassCastException on the first event.
     */
    public final Object o;
    public ViewLifecycleObserver(Object o, int k) {
        this.k = k;
        this.o = o;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch(k){
            case 0:
                ChannelsScreenKt.handleLifecycleEvent(((ChannelsViewModel)o), source, event);
                break;
            case 1:
                TvChannelsScreenKt.onLifecycleEvent(((ChannelsViewModel)o), source, event);
                break;
            // Any kind other than 0 or 1 ends up here. ON_RESUME, ON_PAUSE and every other event
            // besides start and stop leave the holder's isStarted flag as it was.
            default:

                int i =  PlayerHolder.counter;
                // Tracks whether the owner is between ON_START and ON_STOP.
                if (event == Lifecycle.Event.ON_START) {
                    ((PlayerHolder)o).isStarted = true;
                } else if (event == Lifecycle.Event.ON_STOP) {
                    ((PlayerHolder)o).isStarted = false;
                }
        }

    }
}
