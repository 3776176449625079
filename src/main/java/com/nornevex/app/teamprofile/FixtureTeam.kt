/*
 * Names one side of a fixture; absent keys decode to empty strings or zero.
 */
package com.nornevex.app.teamprofile

import kotlinx.serialization.Serializable

@Serializable
data class FixtureTeam(val name: String = "", val logo: String = "", val id: Int = 0)
