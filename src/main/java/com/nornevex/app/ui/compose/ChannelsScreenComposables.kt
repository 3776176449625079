/*
 * Provides the channels screen's search placeholder and its leading, trailing and back icons as
 * composable lambdas held on a singleton object. Each lambda forwards to a private composable that
 * draws one Material text or icon. The lambdas are built once when the object initialises, so
 * every caller gets the same instances across recompositions.
 */
package com.nornevex.app.ui.compose

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Router
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ChannelsScreenComposables {

    @Composable
    private fun searchPlaceholderContent() {
        Text("Search channels…")
    }

    @Composable
    private fun leadingIconContent() {
        // A null content description marks the router icon as decorative, so accessibility
        // services do not announce it.
        Icon(Icons.Filled.Router, contentDescription = null)
    }

    @Composable
    private fun trailingIconContent() {
        Icon(Icons.Filled.Close, contentDescription = null)
    }

    @Composable
    private fun backIconContent() {
        // Unlike the field icons, this one carries the spoken label "Back", and its onSurface tint
        // follows the current theme's colour scheme.
        Icon(
            Icons.Filled.ArrowBack, "Back",
            modifier = Modifier.size(22.dp),
            tint = MaterialTheme.colorScheme.onSurface
        )
    }

    // Shared composable lambdas used by the channels screen.
    @JvmField internal val searchPlaceholder: @Composable () -> Unit = {
        searchPlaceholderContent()
    }
    @JvmField internal val leadingIcon: @Composable () -> Unit = {
        leadingIconContent()
    }
    @JvmField internal val trailingIcon: @Composable () -> Unit = {
        trailingIconContent()
    }
    @JvmField internal val backIcon: @Composable () -> Unit = {
        backIconContent()
    }
}
