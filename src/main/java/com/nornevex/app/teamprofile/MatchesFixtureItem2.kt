package com.nornevex.app.teamprofile

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** Renders the fixture at the given index as seen from team [teamId]. */
class MatchesFixtureItem2(
    private val items: List<FixtureItem>,
    private val teamId: Int,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Needs an index within items; each row receives the same teamId.
        FixtureRow(items[index], teamId)
    }
}
