/*
 * Lays out the refresh icon, an 8 dp gap and the "Check Again" label inside a RowScope, so it can
 * only be called from a row-shaped content lambda such as a button's.
 */
package com.nornevex.app.ui.maintenance

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Icon and label laid out in the row of the "Check Again" button.
 */
@Composable
internal fun RowScope.Content() {
    // The null contentDescription treats the icon as decorative, leaving the label text to
    // describe the button to accessibility services.
    Icon(
        imageVector = Icons.Default.Refresh,
        contentDescription = null,
        modifier = Modifier.size(20.dp)
    )
    Spacer(modifier = Modifier.width(8.dp))
    Text(
        text = "Check Again",
        style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold)
    )
}
