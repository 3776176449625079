/*
 * Stores the arguments for three composables that each take a config, a label, an end time, a
 * click handler and a dirty value, and replays them when Compose calls this two-argument function.
 * The first constructor serves kinds 0 and 1 with a ConfigHolder and a String label. The second
 * constructor fixes the kind at 2 and stores an AppConfig.Config and a label function.
 */
package com.nornevex.app.ui.compose;

import androidx.compose.runtime.Composer;

import com.nornevex.app.data.model.AppConfig;
import com.nornevex.app.ui.component.EventCountdownBarKt;
import com.nornevex.app.ui.playlist.PlaylistDetailActivityKt;

import kotlin.jvm.functions.Function0;

import config.ConfigHolder;

public final class ConfigComposableLambda implements kotlin.jvm.functions.Function2 {
    public final int k;
    // ConfigHolder for kinds 0 and 1, AppConfig.Config for kind 2.
    public final Object config;
    // String for kinds 0 and 1, Function0 for kind 2.
    public final Object label;
    /**
     * Passed on as given, ahead of the changed flags that Compose supplies at call time.
     */
    public final int dirty;
    public final Function0 onClick;
    public final long endTimeUtc;
    /**
     * Note that dirty comes first and k second. Callers should pass only 0 or 1 as k here: any
     * other value reaches the countdown branch, whose casts expect the second constructor's types.
     */
    public ConfigComposableLambda(int dirty, int k, long endTimeUtc, String itemId, Function0 onClick, ConfigHolder configHolder) {
        this.k = k;
        this.config = configHolder;
        this.label = itemId;
        this.endTimeUtc = endTimeUtc;
        this.onClick = onClick;
        this.dirty = dirty;
    }

    public ConfigComposableLambda(AppConfig.Config config,long endTimeUtc,Function0 onClick, Function0 remainingLabel, int dirty) {
        this.k = 2;
        this.config = config;
        this.endTimeUtc = endTimeUtc;
        this.onClick = onClick;
        this.label = remainingLabel;
        this.dirty = dirty;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The branch decides how config and label are cast. Kinds 0 and 1 read a ConfigHolder and
        // a String; every other kind reads AppConfig.Config and a Function0.
        switch(this.k){
            case 0:
                return MainScreenKt.drawerItemEntry((ConfigHolder) this.config,(String) label,endTimeUtc,onClick, this.dirty, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                return PlaylistDetailActivityKt.playlistDetailEntry((ConfigHolder) config,(String) label,endTimeUtc,onClick, this.dirty, (Composer) composer, ((Integer) changed).intValue());
            default:
                return EventCountdownBarKt.countdownBarContent((AppConfig.Config) config, this.endTimeUtc, this.onClick,  (Function0) label, this.dirty, (Composer) composer, ((Integer) changed).intValue());
        }

    }
}
