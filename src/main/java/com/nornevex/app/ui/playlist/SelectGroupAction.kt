/*
 * Switches the list to one group. It updates the local UI state first and then the view model, and
 * it clears the favourites-only filter in both places.
 */
package com.nornevex.app.ui.playlist

import androidx.compose.runtime.MutableState

internal class SelectGroupAction(
    private val group: String,
    private val viewModel: PlaylistDetailViewModel,
    private val selectedGroup: MutableState<String?>,
    private val showFavsOnly: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        selectedGroup.value = group
        showFavsOnly.value = false
        viewModel.setGroup(group)
        viewModel.setFavouritesOnly(false)
    }
}
