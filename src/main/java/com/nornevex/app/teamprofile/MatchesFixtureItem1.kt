package com.nornevex.app.teamprofile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** Renders the fixture at the given index as seen from team [teamId]. */
class MatchesFixtureItem1(
    private val items: List<FixtureItem>,
    private val teamId: Int,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // items[index] fails for an index outside the list; teamId is passed through unchanged.
        FixtureRow(items[index], teamId)
    }
}
