/*
 * Enumerates three choices, ALL, TEAMS and PLAYERS, whose ordinals follow this declared order.
 */
package com.nornevex.app.following

enum class FollowType { ALL, TEAMS, PLAYERS }
