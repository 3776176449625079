/*
 * Maps an item type number to composable content for one lazy list entry, forwarding the other
 * four arguments unchanged to the chosen item builder.
 */
package com.nornevex.app.ui.tv.screen

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.d_2
import kotlin.jvm.internal.y_2

private val tvMoreItemContent: (Int, Context, String, y_2, d_2) -> @Composable (LazyItemScope.() -> Unit) = { type, context, tag, onAction, focusRequester ->
        {
             // Every type other than 0, 1 or 2, negatives included, shows appUpdateItem.
             when (type) {
                0 -> telegramItem(context, tag, onAction, focusRequester)
                1 -> cricketScoreItem(context, tag, onAction, focusRequester)
                2 -> footballScoreItem(context, tag, onAction, focusRequester)
                else -> appUpdateItem(context, tag, onAction, focusRequester)
            }
        }
    }
