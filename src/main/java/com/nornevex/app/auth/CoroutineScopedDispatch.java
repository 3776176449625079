/*
 * Captures six values, one of them a State, and forwards them with a scope object, a Composer and
 * an Integer change mask to one of three composables chosen by variant. The fields are typed
 * Object, so each branch reinterprets the same slots as its own types.
 */
package com.nornevex.app.auth;

import android.app.Activity;
import android.content.Context;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.a7_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.nornevex.app.matchdetail.PitchLineupViewKt;
import com.nornevex.app.matchdetail.TeamLineup;
import com.nornevex.app.ui.playlist.PlaylistDetailActivityKt;
import com.nornevex.app.ui.playlist.PlaylistDetailViewModel;

import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

/** Scoped composable lambda capturing five values and a state; the variant selects the composable to call. */
public final class CoroutineScopedDispatch implements Function3 {
    /**
     * The field names fit only the default branch; variants 0 and 1 store unrelated values in the
     * same slots, as the casts in invoke show.
     */
    public final Object scope;
    public final Object activity;
    public final Object context;
    public final Object viewModel;
    public final State state;
    public final Object extra;
    public final int variant;

    public CoroutineScopedDispatch(
        CoroutineScope scope,
        a7_2 sheetState,
        Context context,
        PlaylistDetailViewModel viewModel,
        MutableState state,
        MutableState extra
    ) {
        // Forwards its arguments in the general constructor's (extra, state) order and fixes
        // variant 2, which is the default branch in invoke.
        this(scope, sheetState, context, viewModel, extra, state, 2);
    }

    /**
     * The values must have the types the chosen variant casts them to; a mismatch shows up only
     * when invoke runs, as a ClassCastException.
     */
    public CoroutineScopedDispatch(
        Object scope,
        Object activity,
        Object context,
        Object viewModel,
        Object extra,
        MutableState state,
        int variant
    ) {
        this.variant = variant;
        this.scope = scope;
        this.activity = activity;
        this.context = context;
        this.viewModel = viewModel;
        this.extra = extra;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (variant) {
            case 0:
                // Variant 0 reads scope as a String, activity as an Activity, context as an
                // AuthViewModel, viewModel as a Function0 and extra as a State.
                return SignInBottomSheetKt.signInSheetColumn((String)scope, (Activity)activity, (AuthViewModel)context, (Function0)viewModel, (State)extra, state, (ColumnScope) p1, (Composer) p2, (Integer) p3);
            case 1:
                // Variant 1 reads two TeamLineups, two Sets and a Map, and casts state back to
                // MutableState, which the constructor already requires.
                return PitchLineupViewKt.pitchLineupBox((TeamLineup)scope, (TeamLineup)activity, (Set)context, (Set)viewModel, (Map)extra, (MutableState) state, (BoxWithConstraintsScope) p1, (Composer) p2, (Integer) p3);
            default:
                return PlaylistDetailActivityKt.playlistSheetColumn((CoroutineScope)scope, (a7_2)activity, (Context)context, (PlaylistDetailViewModel)viewModel, (MutableState) state, (State)extra, (ColumnScope) p1, (Composer) p2, (Integer) p3);
        }
    }
}
