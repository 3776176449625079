/*
 * Supplies fixed composable fragments as functions on one object: a back arrow, a clear icon, a
 * search hint, sort, refresh and search icons, and a retry button body. Callers can pass them as
 * slot content, for example to icon buttons and text fields.
 */
package com.nornevex.app.ui.playlist

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Sort
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsPlaylistDetailActivity {

    @Composable
    fun backIconContent() {
        Icon(Icons.Default.ArrowBack, "Back")
    }

    @Composable
    fun clearIconContent() {
        // A null content description marks the icon as decorative, so accessibility services skip
        // it; the 18.dp size matches the retry icon.
        Icon(Icons.Default.Clear, null, modifier = Modifier.size(18.dp))
    }

    @Composable
    fun searchHintContent() {
        // The style comes from the current MaterialTheme, so the hint follows whatever theme wraps
        // the caller.
        Text("Search channels…", style = MaterialTheme.typography.bodyMedium)
    }

    @Composable
    fun sortIconContent() {
        Icon(Icons.Default.Sort, "Sort")
    }

    @Composable
    fun refreshIconContent() {
        Icon(Icons.Default.Refresh, "Refresh")
    }

    @Composable
    fun leadingIconContent() {
        Icon(Icons.Default.Search, null, modifier = Modifier.size(20.dp))
    }

    @Composable
    fun RowScope.tryAgainButtonContent() {
        Icon(Icons.Default.Refresh, null, modifier = Modifier.size(18.dp))
        // Puts 8.dp of horizontal space between the icon and the label.
        Spacer(Modifier.width(8.dp))
        Text("Try Again")
    }

}
