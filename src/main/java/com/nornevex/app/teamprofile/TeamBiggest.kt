package com.nornevex.app.teamprofile

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Win/draw/loss streaks and the biggest home/away wins and losses.
 */
@Serializable
data class TeamBiggest(
    @SerialName("streak_wins") val streakWins: Int = 0,
    @SerialName("streak_draws") val streakDraws: Int = 0,
    @SerialName("streak_loses") val streakLoses: Int = 0,
    @SerialName("win_home") val winHome: String = "",
    @SerialName("win_away") val winAway: String = "",
    @SerialName("loss_home") val lossHome: String = "",
    @SerialName("loss_away") val lossAway: String = "",
)
