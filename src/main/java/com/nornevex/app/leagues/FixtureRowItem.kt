/*
 * Renders the fixture at a given index as a FixtureRow, formatting its time with sdfTime and
 * reporting taps through onFixtureClick.
 */
package com.nornevex.app.leagues

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import java.text.SimpleDateFormat

internal class FixtureRowItem(
    private val items: List<Fixture>,
    private val sdfTime: SimpleDateFormat,
    private val onFixtureClick: (Fixture) -> Unit = {},
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        val fixture = items[index]
        // The click lambda captures this row's fixture, so a tap reports the fixture shown rather
        // than an index.
        FixtureRow(fixture, sdfTime) { onFixtureClick(fixture) }
    }
}
