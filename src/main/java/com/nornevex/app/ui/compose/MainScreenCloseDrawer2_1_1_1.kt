/*
 * Animates the drawer closed, suspending the calling coroutine until it finishes.
 */
package com.nornevex.app.ui.compose

import androidx.compose.material3.DrawerState

suspend fun MainScreenCloseDrawer2_1_1_1(drawerState: DrawerState) {
    drawerState.close()
}
