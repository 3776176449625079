package com.nornevex.app.matchdetail

/**
 * File-private row: one label with left and right text and Float values.
 */
private data class StatRow(
    val label: String,
    val leftLabel: String,
    val rightLabel: String,
    val leftFrac: Float,
    val rightFrac: Float,
)
