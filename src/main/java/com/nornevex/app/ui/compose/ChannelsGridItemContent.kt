package com.nornevex.app.ui.compose

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.nornevex.app.data.model.Category
import com.nornevex.app.ui.channels.ChannelsViewModel

/** Callable grid item body for the category grid in [ChannelsScreen]. */
class ChannelsGridItemContent(
    /** Category list the grid indexes into. */
    private val items: List<Any>,
    private val viewModel: ChannelsViewModel,
) {

    @Composable
    operator fun invoke(
        lazyGridItemScope: LazyGridItemScope,
        index: Int,
    ) {
        // Every element of items must be a Category, or this cast throws.
        val category = items[index] as Category
        // A click opens this category through the view model.
        CategoryCard(category, { viewModel.openCategory(category) })
    }
}
