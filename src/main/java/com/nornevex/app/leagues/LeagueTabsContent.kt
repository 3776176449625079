package com.nornevex.app.leagues

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// ─── Lazy-item spacers for the tab content. ──────────────────────────────────

@Composable internal fun LazyItemScope.tabsContentTopSpacer()    { Spacer(Modifier.height(16.dp)) }

/**
 * Same 16dp as the top spacer, so tab content gets equal space above and below.
 */
@Composable internal fun LazyItemScope.tabsContentBottomSpacer() { Spacer(Modifier.height(16.dp)) }
