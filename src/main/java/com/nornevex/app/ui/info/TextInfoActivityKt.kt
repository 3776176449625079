/*
 * Draws a read-only text page: a top bar with the title in semibold and a back arrow, over a
 * scrolling column that holds the body text. The screen keeps no state beyond its scroll position
 * and leaves closing to the caller through the back callback.
 */
package com.nornevex.app.ui.info

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * The opt-in covers the experimental Material 3 top bar API used here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TextInfoScreen(title: String, content: String, onBackClick: () -> Unit) {
    // In the column's modifiers the Scaffold's padding comes first, then scrolling, then the 16 by
    // 12 dp inner padding. Because of that order, the inner padding scrolls with the text instead
    // of staying fixed around the viewport.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = title,
                        style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold)
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        // "Back" is the icon's content description for accessibility services, and
                        // the button only calls onBackClick.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back")
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.surface)
            )
        },
        containerColor = MaterialTheme.colorScheme.background
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize(1.0f)
                .padding(paddingValues)
                .verticalScroll(rememberScrollState(), true)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The whole content is one Text that wraps to the column width, and the column scrolls
            // once the text is taller than the screen.
            Text(
                text = content,
                color = MaterialTheme.colorScheme.onBackground,
                style = MaterialTheme.typography.bodyMedium
            )
        }
    }
}
