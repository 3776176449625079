/*
 * A player or team profile to open, keyed by id, with optional name and image hints.
 */
package com.nornevex.app.matchdetail

sealed class CricketProfileTarget {
    data class Player(val id: Int, val nameHint: String = "", val imageHint: String = "") : CricketProfileTarget()
    data class Team(val id: Int, val nameHint: String = "", val imageHint: String = "") : CricketProfileTarget()
}
