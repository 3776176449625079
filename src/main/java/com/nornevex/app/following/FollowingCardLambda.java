/*
 * Replays one of five row or card composables from different screens as a Compose recompose
 * callback. Three constructors fill shared fields, and invoke casts item and action to the types
 * the chosen function expects. The type placed in each field must therefore match the mode.
 */
package com.nornevex.app.following;

import androidx.compose.runtime.Composer;

import com.nornevex.app.auth.data.SearchPlayer;
import com.nornevex.app.auth.data.SearchTeam;
import com.nornevex.app.data.model.M3uChannel;
import com.nornevex.app.matchdetail.CoachBasic;
import com.nornevex.app.matchdetail.CoachProfileSheetKt;
import com.nornevex.app.ui.compose.MainScreenKt;
import com.nornevex.app.ui.playlist.PlaylistDetailActivityKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import z1.d_2;

/** Recompose callback for selectable row and card composables, picked by mode. */
public final class FollowingCardLambda implements Function2 {
    /**
     * Holds a Function0 secondary callback in modes 0, 1 and the default branch, but a String
     * label in modes 2 and 3.
     */
    public final Object action;

    public final int changed;

    public final Function0 onClick;

    /**
     * Holds a team, player, coach, d_2 value or channel depending on mode. invoke casts it without
     * a check, so a mismatch throws ClassCastException.
     */
    public final Object item;

    public final boolean selected;

    public final int mode;

    /**
     * Always sets mode 2, the coach header, which reads action as a String.
     */
    public FollowingCardLambda(CoachBasic coach, boolean selected, String text, Function0 onClick, int changed) {
        this.mode = 2;
        this.item = coach;
        this.selected = selected;
        this.action = text;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object flags) {
        switch (this.mode) {
            case 0:
                return FollowingScreenKt.followTeamRowRecompose((SearchTeam) this.item, this.selected, this.onClick, (Function0) this.action, this.changed, (Composer) composer, ((Integer) flags).intValue());
            case 1:
                return FollowingScreenKt.followPlayerRowRecompose((SearchPlayer) this.item, this.selected, this.onClick, (Function0) this.action, this.changed, (Composer) composer, ((Integer) flags).intValue());
            case 2:
                return CoachProfileSheetKt.coachHeaderRecompose((CoachBasic) this.item, this.selected, (String) this.action, this.onClick, this.changed, (Composer) composer, ((Integer) flags).intValue());
            case 3:
                return MainScreenKt.drawerEntryRecompose((d_2) this.item, (String) this.action, this.selected, this.onClick, this.changed, (Composer) composer, ((Integer) flags).intValue());
            default:
                return PlaylistDetailActivityKt.channelRowRecompose((M3uChannel) this.item, this.selected, this.onClick, (Function0) this.action, this.changed, (Composer) composer, ((Integer) flags).intValue());
        }
    }

    /**
     * Meant for mode 0, mode 1 and the default branch (any value other than 0 to 3). In those
     * cases item must be a SearchTeam, a SearchPlayer or an M3uChannel respectively, and action
     * must be a Function0.
     */
    public FollowingCardLambda(Object item, boolean selected, Function0 onClick, Function0 action, int changed, int mode) {
        this.mode = mode;
        this.item = item;
        this.selected = selected;
        this.onClick = onClick;
        this.action = action;
        this.changed = changed;
    }

    /**
     * Always sets mode 3, the drawer entry, whose function takes the text before the selected
     * flag.
     */
    public FollowingCardLambda(d_2 icon, String text, boolean selected, Function0 onClick, int changed) {
        this.mode = 3;
        this.item = icon;
        this.action = text;
        this.selected = selected;
        this.onClick = onClick;
        this.changed = changed;
    }
}
