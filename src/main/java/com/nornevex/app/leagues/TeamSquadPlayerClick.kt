/*
 * Click handler that reports the captured squad player's id to the supplied callback.
 */
package com.nornevex.app.leagues

internal class TeamSquadPlayerClick(
    private val `$onPlayerClick`: Function1<Int, Unit>,
    private val `$player`: SquadPlayer,
) : () -> Unit {
    override fun invoke() = `$onPlayerClick`.invoke(`$player`.id)
}
