/*
 * Builds the click handlers for the main screen's drawer entries. Each one pairs a caller action
 * with a coroutine scope and the drawer state, and the kind i chooses which of eight main screen
 * helpers receives them. Calling it returns whatever that helper returns.
 */
package com.nornevex.app.ui.compose;

import androidx.compose.material3.d2_2;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class MainScreenActionLambda implements Function0 {

    public final int i;
    public final Function0 onAction;
    public final CoroutineScope scope;
    public final d2_2 drawerState;
    /**
     * The parameter pop becomes onAction and j becomes i. The scope and drawer state are passed
     * through untouched, so one scope can serve every entry.
     */
    public MainScreenActionLambda(Function0 pop, CoroutineScope scope, d2_2 drawerState, int j) {
        this.i = j;
        this.onAction = pop;
        this.scope = scope;
        this.drawerState = drawerState;
    }

    @Override
    public final Object invoke() {
        // Values 0 to 6 each map to one named entry. 7, and any other value including negatives,
        // reaches the last helper.
        switch(i){
            case 0:
                return MainScreenKt.invokeAndLaunchHomeItem(this.onAction, this.scope, this.drawerState);
            case 1:
                return MainScreenKt.invokeAndLaunchOptionItem(this.onAction, this.scope, this.drawerState);
            case 2:
                return MainScreenKt.invokeAndLaunchHelp(this.onAction, this.scope, this.drawerState);
            case 3:
                return MainScreenKt.invokeAndLaunchMenuItem(this.onAction, this.scope, this.drawerState);
            case 4:
                return MainScreenKt.invokeAndLaunchSettings(this.onAction, this.scope, this.drawerState);
            case 5:
                return MainScreenKt.invokeAndLaunchContact(this.onAction, this.scope, this.drawerState);
            case 6:
                return MainScreenKt.invokeAndLaunchAbout(this.onAction, this.scope, this.drawerState);
            default:
                return MainScreenKt.invokeAndLaunchLast(this.onAction, this.scope, this.drawerState);
        }

    }
}
