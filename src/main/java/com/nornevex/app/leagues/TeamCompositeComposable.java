/*
 * Holds a list and an int and, on each composition, forwards them with the Composer and change
 * mask to one of thirteen section or card composables selected by kind. Kinds 0 to 5 go to
 * detail-sheet functions, 6 goes to the league detail zone legend, and 7 to 11 plus every other
 * value go to team hub functions. All branches take the same arguments in the same order, so only
 * kind decides what is drawn.
 */
package com.nornevex.app.leagues;

import androidx.compose.runtime.Composer;

import com.nornevex.app.teamprofile.TeamHubSheetKt;

import java.util.List;

import kotlin.jvm.functions.Function2;

/** Shared list lambda body; {@code kind} selects the composable it calls. */
public final class TeamCompositeComposable implements Function2 {
    /**
     * Values above 11 and negative values all reach TeamHubSheetKt.leaguesCard; each number is
     * tied to one target, so renumbering cases changes what existing callers draw.
     */
    public final int kind;
    public final List items;
    /**
     * The constructor's focusedIndex is stored here and passed as the second argument to every
     * target.
     */
    public final int index;

    @Override
    public final Object invoke(Object o1, Object o2) {
        int currentKind = kind;
        switch (currentKind) {
            case 0: {
                final Composer $composer = (Composer) o1;
                // Each branch unboxes o2, so a null change mask throws NullPointerException before
                // the target runs.
                final int $changed = (Integer) o2;
                return DetailSheetsKt.itemListSection(items, index, $composer, $changed);
            }
            case 1: {
                final Composer $composer = (Composer) o1;
                final int $changed = (Integer) o2;
                return DetailSheetsKt.itemListCard(items, index, $composer, $changed);
            }
            case 2: {
                final Composer $composer = (Composer) o1;
                final int $changed = (Integer) o2;
                // Kinds 2 and 8 both call a trophiesCard function, but from different files:
                // DetailSheetsKt here, TeamHubSheetKt for 8.
                return DetailSheetsKt.trophiesCard(items, index, $composer, $changed);
            }
            case 3: {
                final Composer $composer = (Composer) o1;
                final int $changed = (Integer) o2;
                return DetailSheetsKt.showTrophiesCard(items, index, $composer, $changed);
            }
            case 4: {
                final Composer $composer = (Composer) o1;
                final int $changed = (Integer) o2;
                return DetailSheetsKt.trophiesTabSection(items, index, $composer, $changed);
            }
            case 5: {
                final Composer $composer = (Composer) o1;
                final int $changed = (Integer) o2;
                return DetailSheetsKt.trophiesTab(items, index, $composer, $changed);
            }
            case 6: {
                final Composer $composer = (Composer) o1;
                final int $changed = (Integer) o2;
                // Kind 6 is the only branch that calls into LeagueDetailScreenKt.
                return LeagueDetailScreenKt.zoneLegend(items, index, $composer, $changed);
            }
            case 7: {
                final Composer $composer = (Composer) o1;
                final int $changed = (Integer) o2;
                return TeamHubSheetKt.trophiesCardSummary(items, index, $composer, $changed);
            }
            case 8: {
                final Composer $composer = (Composer) o1;
                final int $changed = (Integer) o2;
                return TeamHubSheetKt.trophiesCard(items, index, $composer, $changed);
            }
            case 9: {
                final Composer $composer = (Composer) o1;
                final int $changed = (Integer) o2;
                return TeamHubSheetKt.trophiesItem(items, index, $composer, $changed);
            }
            case 10: {
                final Composer $composer = (Composer) o1;
                final int $changed = (Integer) o2;
                return TeamHubSheetKt.trophiesSection(items, index, $composer, $changed);
            }
            case 11: {
                final Composer $composer = (Composer) o1;
                final int $changed = (Integer) o2;
                return TeamHubSheetKt.leaguesCard2(items, index, $composer, $changed);
            }
            default: {
                final Composer $composer = (Composer) o1;
                final int $changed = (Integer) o2;
                return TeamHubSheetKt.leaguesCard(items, index, $composer, $changed);
            }
        }
    }

    /**
     * teams is kept by reference, so changes its owner makes to the list are seen by the target on
     * the next invoke.
     */
    public TeamCompositeComposable(List teams, int focusedIndex, int kind) {
        this.kind = kind;
        this.items = teams;
        this.index = focusedIndex;
    }
}
