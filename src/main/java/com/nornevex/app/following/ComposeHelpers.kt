package com.nornevex.app.following

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The composable member of ComposeHelpersKt that the league chip rows call. The Java
 * ComposeHelpersKt.java beside it (copies of Compose library internals) is not built, and a
 * composable cannot be written in Java.
 */
object ComposeHelpersKt {
    /** Gap of [width] dp after a chip in a row. */
    @Composable
    fun rowSpacer(modifier: Modifier, width: Int) {
        Spacer(modifier.width(width.dp))
    }
}
