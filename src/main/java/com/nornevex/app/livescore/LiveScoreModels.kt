package com.nornevex.app.livescore

import java.text.Normalizer
import java.util.Locale

/** Alternate team spellings mapped onto one canonical name. */
private val TEAM_ALIASES: Map<String, String> = mapOf(
    "korea republic" to "south korea",
    "republic of korea" to "south korea",
    "korea dpr" to "north korea",
    "ir iran" to "iran",
    "iran islamic republic" to "iran",
    "united states" to "usa",
    "united states of america" to "usa",
    "cote divoire" to "ivory coast",
    "cote d ivoire" to "ivory coast",
    "czech republic" to "czechia",
    "turkiye" to "turkey",
    "cabo verde" to "cape verde",
    "cape verde islands" to "cape verde",
    "china pr" to "china",
)

/**
 * Strips diacritics, lower-cases, turns every non letter/digit into a space,
 * collapses whitespace and finally applies [TEAM_ALIASES].
 */
private fun canonicalTeam(name: String): String {
    val decomposed = Normalizer.normalize(name, Normalizer.Form.NFD)
    // NFD splits accented letters into a base letter plus combining marks, which \p{Mn} removes.
    // "Türkiye" becomes "turkiye", and the alias then gives "turkey".
    val stripped = Regex("\\p{Mn}+").replace(decomposed, "").lowercase(Locale.ROOT)
    val spaced = stripped.map { if (it.isLetterOrDigit()) it else ' ' }.joinToString("")
    val collapsed = Regex("\\s+").replace(spaced, " ").trim().toString()
    // Aliases are looked up in collapsed form, so keys must be lower-case, single-spaced and free
    // of punctuation.
    return TEAM_ALIASES[collapsed] ?: collapsed
}

/**
 * Returns the score's goals ordered as (team A, team B), or null when neither
 * the ext-IDs nor the team names tie the score to this pair. Missing goals
 * count as 0.
 */
fun orientGoals(
    score: LiveScore,
    teamAExtId: Int,
    teamBExtId: Int,
    teamAName: String,
    teamBName: String,
): Pair<Int, Int>? {
    // Missing goals count as 0 in both orders.
    val asIs = Pair(score.homeGoals ?: 0, score.awayGoals ?: 0)
    val flipped = Pair(score.awayGoals ?: 0, score.homeGoals ?: 0)
    return when {
        // Ext-IDs win over names, and IDs of 0 or below mean unknown and are skipped. Team A is
        // tried before team B.
        teamAExtId > 0 && teamAExtId == score.homeApiId -> asIs
        teamAExtId > 0 && teamAExtId == score.awayApiId -> flipped
        teamBExtId > 0 && teamBExtId == score.awayApiId -> asIs
        teamBExtId > 0 && teamBExtId == score.homeApiId -> flipped
        teamNamesMatch(teamAName, score.homeApiName) -> asIs
        teamNamesMatch(teamAName, score.awayApiName) -> flipped
        teamNamesMatch(teamBName, score.awayApiName) -> asIs
        teamNamesMatch(teamBName, score.homeApiName) -> flipped
        else -> null
    }
}

/**
 * Loose team-name comparison: equal canonical names, one compacted name
 * (at least 4 chars) containing the other, or one set of words (3+ chars)
 * containing the other.
 */
fun teamNamesMatch(a: String, b: String): Boolean {
    // Blank names never match, so the empty default names cannot tie a score to a pair.
    if (a.isBlank() || b.isBlank()) return false
    val canonicalA = canonicalTeam(a)
    val canonicalB = canonicalTeam(b)
    if (canonicalA.isBlank() || canonicalB.isBlank()) return false
    if (canonicalA == canonicalB) return true

    val compactA = canonicalA.replace(" ", "")
    val compactB = canonicalB.replace(" ", "")
    // Both compacted names need 4+ chars, so short ones like "usa" never match by substring.
    // "Bayern" vs "Bayern Munich" matches because "bayern" is inside "bayernmunich".
    if (compactA.length >= 4 && compactB.length >= 4 &&
        (compactA.contains(compactB) || compactB.contains(compactA))
    ) {
        return true
    }

    // Words under 3 chars such as "fc" are ignored. If either side has no words left, there is no
    // match.
    val wordsA = canonicalA.split(" ").filter { it.length >= 3 }.toSet()
    val wordsB = canonicalB.split(" ").filter { it.length >= 3 }.toSet()
    if (wordsA.isEmpty() || wordsB.isEmpty()) return false
    return wordsA.containsAll(wordsB) || wordsB.containsAll(wordsA)
}
