/*
 * Click action that writes its tab into the shared tab state, making it the current tab.
 */
package com.nornevex.app.leagues

import androidx.compose.runtime.MutableState

internal class TabSelectAction(
    private val tab: DetailTab,
    private val tabState: MutableState<DetailTab>,
) : () -> Unit {
    override fun invoke() {
        tabState.value = tab
    }
}
