package com.nornevex.app.ui.tv.screen

// Yields null for every item.
private val statusItemsDefaultKey: (Any) -> Nothing? = { null }
