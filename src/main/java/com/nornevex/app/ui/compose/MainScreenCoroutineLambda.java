/*
 * A no-argument handler that gives a coroutine scope and the drawer state to one of two main
 * screen launch helpers, chosen by i, and returns that helper's result.
 */
package com.nornevex.app.ui.compose;

import androidx.compose.material3.d2_2;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class MainScreenCoroutineLambda implements Function0 {
    public final int i;
    public final CoroutineScope scope;
    public final d2_2 drawerState;

    public MainScreenCoroutineLambda(CoroutineScope scope, d2_2 drawerState, int j) {
        this.i = j;
        this.scope = scope;
        this.drawerState = drawerState;
    }

    @Override
    public final Object invoke() {
        // Only 0 runs the main screen task; any other value runs the drawer task.
        switch(i){
            case 0:
                return MainScreenKt.launchMainScreenTask(this.scope, this.drawerState);
            default:
                return MainScreenKt.launchDrawerTask(this.scope, this.drawerState);
        }

    }
}
