/*
 * Animates the drawer open, suspending the calling coroutine until it finishes.
 */
package com.nornevex.app.ui.compose

import androidx.compose.material3.DrawerState

suspend fun MainScreenOpenDrawer3_1_1_1_1_1(drawerState: DrawerState) {
    drawerState.open()
}
