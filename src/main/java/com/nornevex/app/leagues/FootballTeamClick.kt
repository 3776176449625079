/*
 * Click handler that reports a standing row's team together with the row itself.
 */
package com.nornevex.app.leagues

internal class FootballTeamClick(
    private val onTeamClick: (StandingTeam, StandingRow) -> Unit,
    private val row: StandingRow,
) : () -> Unit {
    override fun invoke() = onTeamClick(row.team, row)
}
