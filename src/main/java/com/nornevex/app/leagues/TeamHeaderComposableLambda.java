/*
 * Forwards a captured header row or category list, plus the Composer and boxed int from invoke, to
 * one of three composables. The two header targets take an id, a title, two strings, an action, a
 * click callback and two ints; the live category list takes a list, a key, a map, a title, a
 * callback, a modifier and two ints. The untyped slots first, second and action hold whichever
 * shape the chosen constructor stores.
 */
package com.nornevex.app.leagues;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.nornevex.app.teamprofile.TeamHubSheetKt;
import com.nornevex.app.ui.compose.LiveScreenKt;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TeamHeaderComposableLambda implements Function2 {
    public final int kind;
    public final int id;
    public final String title;

    /**
     * Use with kind 0 or 1, whose branches cast first and second to String and action to
     * Function0; any other kind casts them to List, Map and Modifier.
     */
    public TeamHeaderComposableLambda(
        int id,
        String title,
        String first,
        String second,
        Function0 action,
        Function1 onClick,
        int flagsA,
        int flagsB,
        int kind
    ) {
        this.kind = kind;
        this.id = id;
        this.title = title;
        this.first = first;
        this.second = second;
        this.action = action;
        this.onClick = onClick;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    /**
     * Always sets kind to 2 and stores the list, map and modifier in the untyped slots, with key
     * in id, matching the default branch's casts.
     */
    public TeamHeaderComposableLambda(
        List first,
        int key,
        Map second,
        String title,
        Function1 onClick,
        Modifier action,
        int flagsA,
        int flagsB
    ) {
        this.kind = 2;
        this.first = first;
        this.id = key;
        this.second = second;
        this.title = title;
        this.onClick = onClick;
        this.action = action;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    public final Object first;
    public final Object second;
    public final Object action;
    public final Function1 onClick;
    public final int flagsA;
    public final int flagsB;

    @Override
    public final Object invoke(Object first, Object second) {
        // Kind 0 routes to the detail sheet header row and 1 to the team hub header row; both
        // receive the same ten arguments in the same order.
        switch (this.kind) {
            case 0:
                return DetailSheetsKt.teamHeaderRow(
                    this.id,
                    this.title,
                    (String) this.first,
                    (String) this.second,
                    (Function0) this.action,
                    this.onClick,
                    this.flagsA,
                    this.flagsB,
                    (Composer) first,
                    ((Integer) second).intValue()
                );
            case 1:
                return TeamHubSheetKt.teamHubHeaderRow(
                    this.id,
                    this.title,
                    (String) this.first,
                    (String) this.second,
                    (Function0) this.action,
                    this.onClick,
                    this.flagsA,
                    this.flagsB,
                    (Composer) first,
                    ((Integer) second).intValue()
                );
            default:
                return LiveScreenKt.liveCategoryList(
                    (List) this.first,
                    this.id,
                    (Map) this.second,
                    this.title,
                    this.onClick,
                    (Modifier) this.action,
                    this.flagsA,
                    this.flagsB,
                    (Composer) first,
                    ((Integer) second).intValue()
                );
        }
    }
}
