/*
 * Passes a boolean, an int and one object to one of five composables, where kind decides both the
 * target and the type target is cast to. Kind 0 expects a Function1 callback, 1 a String, 2 a
 * ScoreEvent, 3 a MatchItem, and any other kind a Function2 content block for the app theme. The
 * two constructors only differ in accepting a Function or any Object; neither checks that target
 * matches kind, so a mismatch shows up as a ClassCastException on the first invoke.
 */
package com.nornevex.app.leagues;

import androidx.compose.runtime.Composer;

import com.nornevex.app.data.model.MatchItem;
import com.nornevex.app.matchdetail.CricketScoreCardKt;
import com.nornevex.app.matchdetail.MatchEventsTimelineKt;
import com.nornevex.app.matchdetail.ScoreEvent;
import com.nornevex.app.ui.compose.LiveScreenKt;
import com.nornevex.app.ui.theme.ThemeKt;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Shared lambda body; {@code kind} selects the composable it calls and how {@code target} is read. */
public final class ScoreComposable implements Function2 {
    public final int kind;
    public final boolean enabled;
    /**
     * A null value passes each cast and reaches the called function as null.
     */
    public final Object target;
    public final int index;

    @Override
    public final Object invoke(Object o1, Object o2) {
        int currentKind = kind;
        switch (currentKind) {
            case 0: {
                final Composer $composer = (Composer) o1;
                final int $changed = (Integer) o2;
                final Function1 link = (Function1) target;
                // This branch and the theme branch pass enabled before the object; the other three
                // pass the object first.
                return DetailSheetsKt.NotifSwitch2(enabled, link, index, $composer, $changed);
            }
            case 1: {
                final Composer $composer = (Composer) o1;
                final int $changed = (Integer) o2;
                return CricketScoreCardKt.showFlashingScore(
                        (String) target, enabled, index, $composer, $changed);
            }
            case 2: {
                final Composer $composer = (Composer) o1;
                final int $changed = (Integer) o2;
                return MatchEventsTimelineKt.recomposeEventRow(
                        (ScoreEvent) target, enabled, index, $composer, $changed);
            }
            case 3: {
                final Composer $composer = (Composer) o1;
                final int $changed = (Integer) o2;
                return LiveScreenKt.eventContent(
                        (MatchItem) target, enabled, index, $composer, $changed);
            }
            default: {
                final Composer $composer = (Composer) o1;
                final int $changed = (Integer) o2;
                final Function2 content = (Function2) target;
                return ThemeKt.appThemeContent(enabled, content, index, $composer, $changed);
            }
        }
    }

    /**
     * Used for kind 0 and for kinds above 3, where target is a callback; the Function must also
     * have the arity the branch casts to, Function1 or Function2.
     */
    public ScoreComposable(boolean compactMode, Function onComplete, int teamIndex, int kind) {
        this.kind = kind;
        this.enabled = compactMode;
        this.target = onComplete;
        this.index = teamIndex;
    }

    /**
     * Used for kinds 1 to 3, where target is a String, ScoreEvent or MatchItem; here the object is
     * the first parameter and the boolean the second.
     */
    public ScoreComposable(Object event, boolean compactMode, int teamIndex, int kind) {
        this.kind = kind;
        this.target = event;
        this.enabled = compactMode;
        this.index = teamIndex;
    }
}
