/*
 * Holds a score text, a short status code and elapsed minutes. "HT" means half-time, and "FT",
 * "AET" or "PEN" means finished.
 */
package com.nornevex.app.ui.tv.component

private data class TvFootballState(val scoreText: String?, val statusShort: String, val elapsed: Int?) {
    val isHalfTime: Boolean get() = statusShort == "HT"
    val isFinished: Boolean get() = statusShort in FINISHED_STATUSES

    companion object {
        private val FINISHED_STATUSES = setOf("FT", "AET", "PEN")
    }
}
