package com.nornevex.app.ui.playlist

/**
 * Channel ordering within a playlist.
 */
enum class SortOrder(val label: String) {
    /**
     * Each label is the display text for its ordering.
     */
    DEFAULT("Default"),
    NAME("Name A–Z"),
    CHANNEL_NUMBER("Channel Number");
}
