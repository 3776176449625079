package com.nornevex.app.matchdetail

/**
 * Orders bench players by the sub-in key derived from their sub-on minutes.
 */
class SecondBenchSubInComparator(
    private val subOnMinuteById: Map<String, Int>,
    private val subInKey: (Map<String, Int>, LineupPlayer) -> Int?,
) : Comparator<LineupPlayer> {
    override fun compare(a: LineupPlayer, b: LineupPlayer): Int {
        // A null key ranks below every number, so players without a key sort first.
        return compareValues(subInKey(subOnMinuteById, a), subInKey(subOnMinuteById, b))
    }
}
