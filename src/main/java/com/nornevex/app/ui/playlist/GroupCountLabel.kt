/*
 * Shows a group name as a large label, adding the count in parentheses only when it is positive,
 * e.g. News (3).
 */
package com.nornevex.app.ui.playlist

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun GroupCountLabel(group: String, count: Int) {
    Text(text = if (count > 0) "$group ($count)" else group, style = MaterialTheme.typography.labelLarge)
}
