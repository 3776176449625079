/*
 * Lists the pre-match tabs in declaration order, each with its label.
 */
package com.nornevex.app.matchdetail

enum class PreMatchTab(val label: String) {
    FACTS("Facts"),
    LINEUP("Lineup"),
    STATS("Stats"),
    H2H("H2H"),
    ODDS("Odds"),
}
