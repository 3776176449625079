/*
 * Receives lifecycle events for a screen and passes each one, with its source owner, to the phone
 * or TV highlights handler together with the stored view model. The value i, fixed at
 * construction, picks the handler.
 */
package com.nornevex.app.ui.compose;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.nornevex.app.ui.highlights.HighlightsViewModel;
import com.nornevex.app.ui.tv.screen.TvHighlightsScreenKt;

public final class HighlightsLifecycleObserver implements LifecycleEventObserver {
    public final int i;
    public final HighlightsViewModel local_highlightsViewModel;

    public HighlightsLifecycleObserver(HighlightsViewModel local_highlightsViewModel, int i) {
        this.i = i;
        this.local_highlightsViewModel = local_highlightsViewModel;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // 0 goes to the phone handler and every other value to the TV handler. No event is
        // filtered here, so each event reaches the chosen handler.
        switch(i){
            case 0:
                HighlightsScreenKt.handleLifecycleEvent(this.local_highlightsViewModel,source,event);
                break;
            default:
                TvHighlightsScreenKt.handleLifecycleEvent(this.local_highlightsViewModel,source,event);
                break;
        }


    }
}
