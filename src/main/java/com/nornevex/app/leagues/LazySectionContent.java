/*
 * Bundles a set of arguments into a one-argument function, and its kind chooses which of three
 * section builders runs when it is called. Kinds 0 and 1 hold a MutableState and a State and pass
 * the call's argument on as a LazyListScope. The four-argument constructor fixes the kind to 2,
 * which holds a MatchMeta and a PreMatchVm and passes the argument on as a z_2.
 */
package com.nornevex.app.leagues;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.nornevex.app.matchdetail.MatchMeta;
import com.nornevex.app.matchdetail.PreMatchPanelKt;
import com.nornevex.app.matchdetail.PreMatchVm;
import com.nornevex.app.teamprofile.TeamHubSheetKt;

import kotlin.jvm.functions.Function1;

import y0.z_2;

public final class LazySectionContent implements Function1 {
    public final int kind;
    public final boolean expanded;
    public final boolean visible;
    /**
     * These fields are untyped because their meaning depends on kind: a MutableState or a
     * MatchMeta here, and a State or a PreMatchVm in source. The casts in invoke throw
     * ClassCastException if they do not match the kind.
     */
    public final Object subject;
    public final Object source;

    public LazySectionContent(boolean expanded, boolean visible, MutableState mutableState, State state, int kind) {
        this.kind = kind;
        this.expanded = expanded;
        this.visible = visible;
        this.subject = mutableState;
        this.source = state;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            case 0:
                return DetailSheetsKt.teamProfileSections(this.expanded, this.visible, (MutableState) this.subject, (State) this.source, (LazyListScope) arg);
            case 1:
                return TeamHubSheetKt.teamHubSheet(this.expanded, this.visible, (MutableState) this.subject, (State) this.source, (LazyListScope) arg);
            default:
                // Every kind other than 0 and 1 ends up here. A general-constructor instance with
                // kind 2 or higher must therefore hold a MatchMeta and a PreMatchVm.
                return PreMatchPanelKt.observeMatchLifecycle((MatchMeta) this.subject, this.expanded, this.visible, (PreMatchVm) this.source, (z_2) arg);
        }
    }

    public LazySectionContent(MatchMeta matchMeta, boolean expanded, boolean visible, PreMatchVm preMatchVm) {
        this.kind = 2;
        this.subject = matchMeta;
        this.expanded = expanded;
        this.visible = visible;
        this.source = preMatchVm;
    }
}
