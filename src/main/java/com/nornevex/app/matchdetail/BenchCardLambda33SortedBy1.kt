package com.nornevex.app.matchdetail

/**
 * Orders bench players by the sub-in key derived from their sub-on minutes.
 */
class FirstBenchSubInComparator(
    private val subOnMinuteById: Map<String, Int>,
    private val subInKey: (Map<String, Int>, LineupPlayer) -> Int?,
) : Comparator<LineupPlayer> {
    override fun compare(a: LineupPlayer, b: LineupPlayer): Int {
        // compareValues puts a null key before any number, so players without one sort first.
        return compareValues(subInKey(subOnMinuteById, a), subInKey(subOnMinuteById, b))
    }
}
