/*
 * Renders one trophy line from a title, an int, a list, a long and a page size, using the
 * detail-sheet version for kind 0 and the team hub version for any other kind.
 */
package com.nornevex.app.leagues;

import androidx.compose.runtime.Composer;

import com.nornevex.app.teamprofile.TeamHubSheetKt;

import java.util.List;

import kotlin.jvm.functions.Function2;

/** Shared list lambda body; {@code kind} selects the composable it calls. */
public final class TeamListComposable implements Function2 {
    public final int kind;
    public final String title;
    public final int count;
    public final List items;
    public final long seed;
    public final int pageSize;

    @Override
    public final Object invoke(Object o1, Object o2) {
        int currentKind = kind;
        switch (currentKind) {
            case 0: {
                final Composer $composer = (Composer) o1;
                final int $changed = (Integer) o2;
                return DetailSheetsKt.renderTrophyLine(title, count, items, seed, pageSize, $composer, $changed);
            }
            default: {
                final Composer $composer = (Composer) o1;
                final int $changed = (Integer) o2;
                return TeamHubSheetKt.trophyLine(title, count, items, seed, pageSize, $composer, $changed);
            }
        }
    }

    /**
     * The parameter names do not follow the fields: entrySeed is stored as count and entryCount as
     * seed, so seed holds the long and count the int. Targets receive title, count, items, seed
     * and pageSize in that order.
     */
    public TeamListComposable(String entryTitle, int entrySeed, List overlays, long entryCount, int pageSize, int kind) {
        this.kind = kind;
        this.title = entryTitle;
        this.count = entrySeed;
        this.items = overlays;
        this.seed = entryCount;
        this.pageSize = pageSize;
    }
}
