/*
 * Carries the whole state of a team hub sheet column into a Compose column-content lambda: the
 * constructor stores flags, strings and state holders, and invoke casts its three arguments to a
 * column scope, a composer and the changed flags, then forwards all eleven stored values plus
 * those three to one sheet function. Unlike the sibling classes, there is no kind switch, so every
 * instance calls the same function.
 */
package com.nornevex.app.teamprofile;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function3;

public final class TeamHubSheetColumnContent implements Function3 {
    public final State contentState;
    public final State countState;
    public final State heightState;
    public final boolean isExpanded;
    public final String label;
    public final MutableState selectedTab;
    public final String subtitle;
    public final int tabIndex;
    public final String title;
    public final State titleState;
    public final MutableState visibleState;

    /**
     * Every state parameter arrives as MutableState, but four are stored as read-only State, so
     * they cannot be written through those fields; selectedTab and visibleState keep their
     * MutableState type.
     */
    public TeamHubSheetColumnContent(boolean isExpanded, MutableState titleState, int tabIndex, String title, String subtitle, MutableState selectedTab, String label, MutableState visibleState, MutableState contentState, MutableState countState, MutableState heightState) {
        this.isExpanded = isExpanded;
        this.titleState = titleState;
        this.tabIndex = tabIndex;
        this.title = title;
        this.subtitle = subtitle;
        this.selectedTab = selectedTab;
        this.label = label;
        this.visibleState = visibleState;
        this.contentState = contentState;
        this.countState = countState;
        this.heightState = heightState;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        ColumnScope columnScope = (ColumnScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int intValue = ((Integer) changedArg).intValue();
        // The argument order must match the target's parameters exactly, because several share the
        // types String and MutableState and a swap would still compile.
        return TeamHubSheetKt.TeamHubSheet$lambda$53$lambda$52(this.isExpanded, this.titleState, this.tabIndex, this.title, this.subtitle, this.selectedTab, this.label, this.visibleState, this.contentState, this.countState, this.heightState, columnScope, composer, intValue);
    }
}
