/*
 * Groups small stateless composables for the search UI: a placeholder label, search and clear
 * icons at fixed 20 and 18 dp sizes, and a back arrow tinted onSurface.
 */
package com.nornevex.app.ui.search

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SearchActivityComposables {
    @Composable
    fun searchMatchesLabel(){
        Text(
            text = "Search matches, channels…",
            style = MaterialTheme.typography.bodyMedium
        )
    }

    @Composable
    fun searchIcon(){
        // contentDescription is null, so accessibility services skip this icon as decorative.
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = null,
            modifier = Modifier.size(20.dp)
        )
    }

    @Composable
    fun clearIcon(){
        // It also has no content description, so screen readers skip it.
        Icon(
            imageVector = Icons.Default.Clear,
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
    }

    @Composable
    fun backIcon(){
        // ArrowBack mirrors in right-to-left layouts, and "Back" is what screen readers announce.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back",
            tint = MaterialTheme.colorScheme.onSurface
        )
    }
}
