/*
 * Renders a single string through one of six composables from several screens, chosen by kind, as
 * three-argument content for lazy items, rows or a screen body. Kinds 0 to 2 expect a
 * LazyItemScope as the first argument, kinds 3 and 4 a RowScope, and every other kind
 * PaddingValues; the other two arguments are the Composer and the change mask in every branch.
 * Because the cast of the first argument depends on kind, an instance has to be passed to a slot
 * whose scope type matches its kind, or invoke throws ClassCastException.
 */
package com.nornevex.app.leagues;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import com.nornevex.app.teamprofile.TeamHubSheetKt;
import com.nornevex.app.ui.component.BlockedRegionDialogKt;
import com.nornevex.app.ui.info.TextInfoActivityKt;
import com.nornevex.app.ui.main.MainActivityKt;

import kotlin.jvm.functions.Function3;

/** Shared labelled content lambda body; {@code kind} selects the composable it calls. */
public final class LazyItemContentRenderer implements Function3 {
    /**
     * 0 is the team squad item, 1 the round header, 2 the team hub label, 3 the blocked-region
     * label, 4 the migration update button, and any other value the text info screen body.
     */
    public final int kind;
    public final String label;

    @Override
    public final Object invoke(Object o1, Object o2, Object o3) {
        int currentKind = kind;
        switch (currentKind) {
            case 0: {
                final LazyItemScope scope = (LazyItemScope) o1;
                final Composer $composer = (Composer) o2;
                // The change mask is unboxed in each branch, so a null third argument throws
                // NullPointerException whatever the kind.
                final int $changed = (Integer) o3;
                return DetailSheetsKt.renderTeamSquadItem(label, scope, $composer, $changed);
            }
            case 1: {
                final LazyItemScope scope = (LazyItemScope) o1;
                final Composer $composer = (Composer) o2;
                final int $changed = (Integer) o3;
                return LeagueTabsContentKt.roundHeaderContent(label, scope, $composer, $changed);
            }
            case 2: {
                final LazyItemScope scope = (LazyItemScope) o1;
                final Composer $composer = (Composer) o2;
                final int $changed = (Integer) o3;
                return TeamHubSheetKt.teamHubLabelItem(label, scope, $composer, $changed);
            }
            case 3: {
                final RowScope rowScope = (RowScope) o1;
                final Composer $composer = (Composer) o2;
                final int $changed = (Integer) o3;
                return BlockedRegionDialogKt.renderLabel(label, rowScope, $composer, $changed);
            }
            case 4: {
                final RowScope rowScope = (RowScope) o1;
                final Composer $composer = (Composer) o2;
                final int $changed = (Integer) o3;
                return MainActivityKt.migrationUpdateButton(label, rowScope, $composer, $changed);
            }
            default: {
                final PaddingValues innerPadding = (PaddingValues) o1;
                final Composer $composer = (Composer) o2;
                final int $changed = (Integer) o3;
                return TextInfoActivityKt.invokeScreenBody(label, innerPadding, $composer, $changed);
            }
        }
    }

    /**
     * label is stored without checks, and the same string goes to whichever target kind picks.
     */
    public LazyItemContentRenderer(String label, int kind) {
        this.kind = kind;
        this.label = label;
    }
}
