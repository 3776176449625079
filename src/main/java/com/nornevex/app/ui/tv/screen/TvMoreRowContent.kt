/*
 * Maps an info type number to composable content for one lazy list row, passing the shared
 * expanded state and other arguments unchanged to the chosen item.
 */
package com.nornevex.app.ui.tv.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.d_2
import kotlin.jvm.internal.y_2

private val tvMoreRowContent: (Int, y_2, d_2, MutableState<Boolean>) -> @Composable (LazyItemScope.() -> Unit) = { infoType, onAction, infoFocus, infoExpanded ->
        {
             // Types other than 0 and 1 all show the disclaimer.
             when (infoType) {
                0 -> privacyPolicyItem(onAction, infoFocus, infoExpanded)
                1 -> copyrightItem(onAction, infoFocus, infoExpanded)
                else -> disclaimerItem(onAction, infoFocus, infoExpanded)
            }
        }
    }
