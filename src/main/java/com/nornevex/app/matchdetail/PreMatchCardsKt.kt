/*
 * Draws one bench-player cell in Compose: a clickable row holding a photo box with overlaid badges
 * and then a text column. benchPlayerCellBody builds each node itself through the Composer,
 * opening row, box and column nodes in nesting order and closing them in reverse, and each
 * conditional branch keeps its composer.M and composer.G calls paired. LineupPlayer fields flow
 * into optional badges (rating, captain, goals and assists, cards) and into the minute, name and
 * position lines, with blank or non-positive values hiding their element. Clicks reach the
 * caller's onPlayerClicked through benchPlayerClick, while benchPlayerCellEntry and
 * recentFormCardAccessor only forward to BenchPlayerCell and recentFormCard.
 */
package com.nornevex.app.matchdetail

import androidx.compose.foundation.layout.r1_2
import androidx.compose.foundation.layout.t1_2
import androidx.compose.foundation.layout.w1_2
import androidx.compose.material3.o9_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.m_2
import androidx.compose.ui.text.font.k_2
import com.nornevex.app.following.buildPhotoUrl
import coil.compose.SingletonAsyncImageKt
import y0.y2_2

// Content of a bench player cell: photo with rating, captain, goal/assist and card badges,
// followed by a column with the substitution minute, the name and the position.
@Composable
@ComposableTarget
private fun benchPlayerCellBody(
    modifier: Modifier,
    onPlayerClicked: (LineupPlayer) -> Unit,
    player: LineupPlayer,
    impactLabel: String?,
    composer: Composer,
    changed: Int
) {
    // The body runs only when composer.p returns true; it is given the lowest bit of changed and
    // whether the two low bits differ from 2. For changed = 2 the second argument is false, and if
    // p returns false the only call is composer.E() at the end.
    if (composer.p(changed and 1, (changed and 3) != 2)) {
        val cardPadding = 8f
        // cardPadding (8f) is reused below as a corner size, the spacer width, the stats badge
        // corner and offset, and a card badge size, so changing it moves several elements at once.
        val clipped = q1.e.b(modifier, d0.e.a(cardPadding))
        val inputsChanged = composer.L(onPlayerClicked) or composer.L(player)
        // A new click lambda is made only when composer.L reports a change in onPlayerClicked or
        // player, or when the value from composer.x() is identical to y0.j_2.a; otherwise the
        // value read back is passed on.
        var onClick: Any? = composer.x()
        if (inputsChanged || onClick === y0.j_2.a) {
            onClick = { benchPlayerClick(onPlayerClicked, player) }
            composer.q(onClick)
        }
        // The click handler is added on top of the clipped modifier, and rowModifier builds on
        // that result, so the row node carries both the clip and the click.
        val clickableModifier = r.h0_2.b(clipped, false, null, onClick as () -> Unit, 15)
        val spacing = 2f
        val rowModifier = androidx.compose.foundation.layout.h_2.x(clickableModifier, 0.0f, spacing, 1)
        val centerVertically = androidx.compose.ui.b.l
        val startArrangement = androidx.compose.foundation.layout.f_2.a
        val rowPolicy: t1_2 = r1_2.a(startArrangement, centerVertically, composer, 48)
        val rowHash = composer.l()
        // Folds the 64-bit value from composer.l() into an Int by xoring its high half into its
        // low half; for 0x1_0000_0002 the result is 3. The same fold is repeated for every node
        // below.
        val rowKey = (rowHash xor (rowHash ushr 32)).toInt()
        val rowLocals: PersistentCompositionLocalMap = composer.n()
        val rowMaterialized = com.google.common.util.concurrent.q_2.Y(composer, rowModifier)
        val nodeFactory = androidx.compose.ui.node.c_2.b
        // If composer.k() returns null the cell stops with a NullPointerException before the node
        // is opened; the same check comes before each node below.
        if (composer.k() == null) {
            y0.n_2.n()
            throw NullPointerException()
        }
        composer.C()
        // composer.f() chooses between passing nodeFactory to composer.D and calling composer.o();
        // after either, the measure policy, local map, key hash and materialized modifier are
        // pushed in this order through the y0.n_2 helpers.
        if (composer.f()) {
            composer.D(nodeFactory)
        } else {
            composer.o()
        }
        val setMeasurePolicy = androidx.compose.ui.node.c_2.e_2
        y0.n_2.s(composer, rowPolicy, setMeasurePolicy)
        val setLocalMap = androidx.compose.ui.node.c_2.d
        y0.n_2.s(composer, rowLocals, setLocalMap)
        val setKeyHash = androidx.compose.ui.node.c_2.f
        y0.n_2.m(composer, rowKey, setKeyHash)
        val keyHashUpdate = androidx.compose.ui.node.c_2.g
        y0.n_2.p(composer, keyHashUpdate)
        val setModifier = androidx.compose.ui.node.c_2.c
        y0.n_2.s(composer, rowMaterialized, setModifier)
        val smallGap = 4f
        val base = androidx.compose.ui.j_2.a
        val photoBoxModifier = androidx.compose.foundation.layout.h_2.z(base, 0.0f, smallGap, 16f, cardPadding, 1)
        val topStart = androidx.compose.ui.b.b
        val photoBoxPolicy: MeasurePolicy = androidx.compose.foundation.layout.o_2.d(topStart, false)
        val photoBoxHash = composer.l()
        val photoBoxKey = (photoBoxHash xor (photoBoxHash ushr 32)).toInt()
        val photoBoxLocals: PersistentCompositionLocalMap = composer.n()
        val photoBoxMaterialized = com.google.common.util.concurrent.q_2.Y(composer, photoBoxModifier)
        if (composer.k() == null) {
            y0.n_2.n()
            throw NullPointerException()
        }
        composer.C()
        if (composer.f()) {
            composer.D(nodeFactory)
        } else {
            composer.o()
        }
        y0.n_2.s(composer, photoBoxPolicy, setMeasurePolicy)
        y0.n_2.s(composer, photoBoxLocals, setLocalMap)
        androidx.media3.common.util.a_2.q(photoBoxKey, composer, setKeyHash, composer, keyHashUpdate)
        y0.n_2.s(composer, photoBoxMaterialized, setModifier)
        val innerBoxPolicy: MeasurePolicy = androidx.compose.foundation.layout.o_2.d(topStart, false)
        val innerBoxHash = composer.l()
        val innerBoxKey = (innerBoxHash xor (innerBoxHash ushr 32)).toInt()
        val innerBoxLocals: PersistentCompositionLocalMap = composer.n()
        val innerBoxMaterialized = com.google.common.util.concurrent.q_2.Y(composer, base)
        if (composer.k() == null) {
            y0.n_2.n()
            throw NullPointerException()
        }
        composer.C()
        if (composer.f()) {
            composer.D(nodeFactory)
        } else {
            composer.o()
        }
        y0.n_2.s(composer, innerBoxPolicy, setMeasurePolicy)
        y0.n_2.s(composer, innerBoxLocals, setLocalMap)
        androidx.media3.common.util.a_2.q(innerBoxKey, composer, setKeyHash, composer, keyHashUpdate)
        y0.n_2.s(composer, innerBoxMaterialized, setModifier)
        // A non-blank player.photo is used as is; a blank one becomes a URL from buildPhotoUrl
        // when player.id is positive, else an empty string. Example: blank photo with id 0 gives
        // "", which photoModel then turns into null.
        var photo = player.photo
        if (photo.isBlank()) {
            if (player.id > 0) {
                photo = buildPhotoUrl(player.id, "https://media.api-sports.io/football/players/", ".png")
            } else {
                photo = ""
            }
        }
        val photoModel = if (photo.isBlank()) null else photo
        val crop = m_2.b
        // The avatar is sized 40f from base, clipped by circle, and filled with field G of the
        // color scheme read through composer.i.
        val avatarSize = w1_2.n(base, 40f)
        val circle = d0.e.a
        val avatarClip = q1.e.b(avatarSize, circle)
        val colorSchemeLocal: y2_2 = androidx.compose.material3.i1_2.a
        val avatarBackground = (composer.i(colorSchemeLocal) as androidx.compose.material3.g1_2).G
        val rectangle = t1.k0_2.b_3
        SingletonAsyncImageKt.AsyncImage_gl8XCv8(photoModel, null, r.w_2.f(avatarClip, avatarBackground, rectangle), null, null, null, crop, 0.0f,
                null, 0, false, null, composer, 1572912, 0, 4024)
        val rawRating = player.rating
        // A badge appears only if the rating is non-blank and parses as a Double; "7.1" parses,
        // while "" or "N/A" leaves ratingValue null, so only composer.M(-414583816) runs.
        val rating: String? = if (rawRating.isBlank()) null else rawRating
        val ratingValue: Double? = if (rating != null) {
            rating.toDoubleOrNull()
        } else {
            null
        }
        val boxScope = androidx.compose.foundation.layout.s_2.a
        if (ratingValue != null) {
            composer.M(-399604399)
            // The badge color is picked by tier: 8.0 and up, 7.0 up to 8.0, 6.0 up to 7.0, and
            // below 6.0. The top tier reuses the minute row's arrow color constant, and the 6.0
            // tier and the lowest tier reuse the cardsYellow and cardsRed constants.
            val ratingModifier = androidx.compose.foundation.layout.h_2.w(r.w_2.f(q1.e.b(androidx.compose.foundation.layout.h_2.s(boxScope.align(base,
                    androidx.compose.ui.b.d), 14f, -4f), d0.e.a(smallGap)),
                    if (ratingValue >= 8.0) t1.k0_2.d(4278240410L)
                    else if (ratingValue >= 7.0) t1.k0_2.d(4282557941L)
                    else if (ratingValue >= 6.0) t1.k0_2.d(4294947840L) else t1.k0_2.d(4293874512L), rectangle), 3f, 1f)
            val ratingPolicy: MeasurePolicy = androidx.compose.foundation.layout.o_2.d(topStart, false)
            val ratingHash = composer.l()
            val ratingKey = (ratingHash xor (ratingHash ushr 32)).toInt()
            val ratingLocals: PersistentCompositionLocalMap = composer.n()
            val ratingMaterialized = com.google.common.util.concurrent.q_2.Y(composer, ratingModifier)
            if (composer.k() == null) {
                y0.n_2.n()
                throw NullPointerException()
            }
            composer.C()
            if (composer.f()) {
                composer.D(nodeFactory)
            } else {
                composer.o()
            }
            y0.n_2.s(composer, ratingPolicy, setMeasurePolicy)
            y0.n_2.s(composer, ratingLocals, setLocalMap)
            androidx.media3.common.util.a_2.q(ratingKey, composer, setKeyHash, composer, keyHashUpdate)
            y0.n_2.s(composer, ratingMaterialized, setModifier)
            // String.format uses the default locale and rounds to one decimal, so the text can
            // disagree with the tier: 6.96 is colored by the 6.0 tier but reads 7.0, and some
            // locales print a comma separator.
            val ratingText = String.format("%.1f", ratingValue)
            val ratingColor = (composer.i(colorSchemeLocal) as androidx.compose.material3.g1_2).q
            val ratingSize = com.google.common.util.concurrent.p_2.G(9)
            o9_2.b(ratingText, null, ratingColor, ratingSize, null, k_2.q, 0L, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131026)
            composer.r()
        } else {
            composer.M(-414583816)
        }
        // Both branches call composer.M with their own key before this shared composer.G, so the
        // M/G calls stay paired whichever branch ran; the captain, stats, card and minute blocks
        // follow the same pattern.
        composer.G()
        // The captain badge is a 14f circle aligned to topStart and offset -3f on both axes. It
        // has a 1f border in captainColor at alpha 0.25 and shows "C" in captainColor.
        if (player.captain) {
            composer.M(-398476774)
            val captainAligned = boxScope.align(base, topStart)
            val captainOffset = -3f
            val captainClip = q1.e.b(w1_2.n(androidx.compose.foundation.layout.h_2.s(captainAligned, captainOffset, captainOffset), 14f),
                    circle)
            val captainBackground = r.w_2.f(captainClip, t1.a0_2.d, rectangle)
            val captainColor = t1.a0_2.c
            val captainModifier = r.w_2.i(captainBackground, 1f, t1.a0_2.b(captainColor, 0.25f), circle)
            val captainPolicy: MeasurePolicy = androidx.compose.foundation.layout.o_2.d(androidx.compose.ui.b.f, false)
            val captainHash = composer.l()
            val captainKey = (captainHash xor (captainHash ushr 32)).toInt()
            val captainLocals: PersistentCompositionLocalMap = composer.n()
            val captainMaterialized = com.google.common.util.concurrent.q_2.Y(composer, captainModifier)
            if (composer.k() == null) {
                y0.n_2.n()
                throw NullPointerException()
            }
            composer.C()
            if (composer.f()) {
                composer.D(nodeFactory)
            } else {
                composer.o()
            }
            y0.n_2.s(composer, captainPolicy, setMeasurePolicy)
            y0.n_2.s(composer, captainLocals, setLocalMap)
            androidx.media3.common.util.a_2.q(captainKey, composer, setKeyHash, composer, keyHashUpdate)
            y0.n_2.s(composer, captainMaterialized, setModifier)
            val captainSize = com.google.common.util.concurrent.p_2.G(9)
            o9_2.b("C", null, captainColor, captainSize, null, k_2.n, 0L, null, 0L, 0, false, 0, 0, null, composer, 200070, 0, 131026)
            composer.r()
            composer.G()
        } else {
            composer.M(-414583816)
            composer.G()
        }
        // The stats badge is skipped only when goals and assists are both zero or negative; one
        // positive count is enough to show it.
        if (player.goals <= 0 && player.assists <= 0) {
            composer.M(-414583816)
            composer.G()
        } else {
            composer.M(-397407336)
            val statsBackground = r.w_2.f(q1.e.b(androidx.compose.foundation.layout.h_2.s(boxScope.align(base,
                    androidx.compose.ui.b.j), cardPadding, 6f), d0.e.a(cardPadding)),
                    (composer.i(colorSchemeLocal) as androidx.compose.material3.g1_2).q, rectangle)
            val hairline = 1f
            val statsColor = t1.a0_2.c
            val statsModifier = androidx.compose.foundation.layout.h_2.w(r.w_2.i(statsBackground, hairline,
                    t1.a0_2.b(statsColor, 0.35f), d0.e.a(cardPadding)), 3f, hairline)
            val statsPolicy: MeasurePolicy = androidx.compose.foundation.layout.o_2.d(topStart, false)
            val statsHash = composer.l()
            val statsKey = (statsHash xor (statsHash ushr 32)).toInt()
            val statsLocals: PersistentCompositionLocalMap = composer.n()
            val statsMaterialized = com.google.common.util.concurrent.q_2.Y(composer, statsModifier)
            if (composer.k() == null) {
                y0.n_2.n()
                throw NullPointerException()
            }
            composer.C()
            if (composer.f()) {
                composer.D(nodeFactory)
            } else {
                composer.o()
            }
            y0.n_2.s(composer, statsPolicy, setMeasurePolicy)
            y0.n_2.s(composer, statsLocals, setLocalMap)
            androidx.media3.common.util.a_2.q(statsKey, composer, setKeyHash, composer, keyHashUpdate)
            y0.n_2.s(composer, statsMaterialized, setModifier)
            // Goals are written first, then assists. A count above 1 goes through a_2.p with its
            // symbol, a count of exactly 1 shows the bare symbol, and the space is added only when
            // goals already wrote text. Example: goals 0 and assists 2 gives the a_2.p result
            // alone.
            val builder = StringBuilder()
            if (player.goals > 0) {
                builder.append(
                    if (player.goals > 1) androidx.privacysandbox.ads.adservices.java.internal.a_2.p("\u26bd", player.goals)
                    else "\u26bd"
                )
            }
            if (player.assists > 0) {
                if (builder.length > 0) {
                    builder.append(" ")
                }
                builder.append(
                    if (player.assists > 1) androidx.privacysandbox.ads.adservices.java.internal.a_2.p("\ud83d\udc5f",
                        player.assists) else "\ud83d\udc5f"
                )
            }
            val statsText = builder.toString()
            val statsSize = com.google.common.util.concurrent.p_2.G(9)
            o9_2.b(statsText, null, statsColor, statsSize, null, k_2.q, 0L, null, 0L, 0, false, 0, 0, null, composer, 200064, 0, 131026)
            composer.r()
            composer.G()
        }
        // cardsRed is checked before cardsYellow, so a player with one of each gets only the
        // cardsRed color; with neither count positive, cardColor is null and no card badge is
        // drawn.
        val cardColor: t1.a0_2? = if (player.cardsRed > 0) {
            val red = t1.k0_2.d(4293874512L)
            t1.a0_2(red)
        } else if (player.cardsYellow > 0) {
            val yellow = t1.k0_2.d(4294947840L)
            t1.a0_2(yellow)
        } else {
            null
        }
        if (cardColor != null) {
            composer.M(-396005981)
            // The card badge has no content; it is a box whose modifier alone sets its alignment,
            // offset, size, rounded clip and the cardColor.a background.
            androidx.compose.foundation.layout.o_2.a(r.w_2.f(q1.e.b(w1_2.o(androidx.compose.foundation.layout.h_2.s(boxScope.align(base,
                    androidx.compose.ui.b.h), -3f, 5f), cardPadding, 11f), d0.e.a(1.5f)), cardColor.a, rectangle), composer, 0)
        } else {
            composer.M(-414583816)
        }
        composer.G()
        // These two composer.r calls close the inner box and then the photo box, leaving the row
        // open so the spacer and the column below become its next children.
        composer.r()
        composer.r()
        androidx.compose.foundation.layout.h_2.g(composer, w1_2.r(base, cardPadding))
        if (!(1.0f > 0.0)) {
            w.a_2.a("invalid weight; must be greater than zero")
        }
        val weighted = androidx.compose.foundation.layout.z0_2(1.0f, true)
        val columnPolicy = androidx.compose.foundation.layout.w_2.a(androidx.compose.foundation.layout.f_2.c,
                androidx.compose.ui.b.n, composer, 0)
        val columnHash = composer.l()
        val columnKey = (columnHash xor (columnHash ushr 32)).toInt()
        val columnLocals: PersistentCompositionLocalMap = composer.n()
        // The column's modifier is only the weight element built from 1.0f and true; it is not
        // chained onto base.
        val columnMaterialized = com.google.common.util.concurrent.q_2.Y(composer, weighted)
        if (composer.k() == null) {
            y0.n_2.n()
            throw NullPointerException()
        }
        composer.C()
        if (composer.f()) {
            composer.D(nodeFactory)
        } else {
            composer.o()
        }
        y0.n_2.s(composer, columnPolicy, setMeasurePolicy)
        y0.n_2.s(composer, columnLocals, setLocalMap)
        androidx.media3.common.util.a_2.q(columnKey, composer, setKeyHash, composer, keyHashUpdate)
        y0.n_2.s(composer, columnMaterialized, setModifier)
        // A non-blank label wins; otherwise the played minutes are shown when positive.
        val subLabel: String? = if (impactLabel != null && !impactLabel.isBlank()) impactLabel else null
        // Example: impactLabel "62" gives "62'"; with no label and minutes 90 the text comes from
        // a_2.n(90, "m"); with no label and minutes 0, minuteText stays null and the arrow row is
        // skipped.
        val minuteText: String? = if (subLabel != null) {
            subLabel + "'"
        } else {
            val minutes = player.minutes
            val playedMinutes: Int? = if (minutes <= 0) null else minutes
            if (playedMinutes != null) {
                androidx.privacysandbox.ads.adservices.java.internal.a_2.n(playedMinutes, "m")
            } else {
                null
            }
        }
        // The arrow row shows the arrow string and minuteText, with a spacer of spacing (2f)
        // between them, both at size 9; minuteText uses the arrow's color constant at alpha 0.85.
        if (minuteText != null) {
            composer.M(-153701058)
            val subRowPolicy: t1_2 = r1_2.a(startArrangement, centerVertically, composer, 48)
            val subRowHash = composer.l()
            val subRowKey = (subRowHash xor (subRowHash ushr 32)).toInt()
            val subRowLocals: PersistentCompositionLocalMap = composer.n()
            val subRowMaterialized = com.google.common.util.concurrent.q_2.Y(composer, base)
            if (composer.k() == null) {
                y0.n_2.n()
                throw NullPointerException()
            }
            composer.C()
            if (composer.f()) {
                composer.D(nodeFactory)
            } else {
                composer.o()
            }
            y0.n_2.s(composer, subRowPolicy, setMeasurePolicy)
            y0.n_2.s(composer, subRowLocals, setLocalMap)
            androidx.media3.common.util.a_2.q(subRowKey, composer, setKeyHash, composer, keyHashUpdate)
            y0.n_2.s(composer, subRowMaterialized, setModifier)
            val arrowColor = t1.k0_2.d(4278240410L)
            val arrowSize = com.google.common.util.concurrent.p_2.G(9)
            o9_2.b("\u2191", null, arrowColor, arrowSize, null, k_2.q, 0L, null, 0L, 0, false, 0, 0, null, composer, 200070, 0,
                    131026)
            androidx.compose.foundation.layout.h_2.g(composer, w1_2.r(base, spacing))
            o9_2.b(minuteText, null, t1.a0_2.b(t1.k0_2.d(4278240410L), 0.85f), com.google.common.util.concurrent.p_2.G(9),
                    null, k_2.p, 0L, null, 0L, 0, false, 0, 0, null, composer, 200064, 0, 131026)
            composer.r()
        } else {
            composer.M(-173136446)
        }
        composer.G()
        // A null player.number is replaced by a placeholder string, so nameText always starts with
        // a number token, then a space and shortName(player.name).
        val number: Any? = player.number
        val shownNumber: Any = number ?: "\u2014"
        val shortened = shortName(player.name)
        val nameText = "$shownNumber $shortened"
        val nameColor = (composer.i(colorSchemeLocal) as androidx.compose.material3.g1_2).q
        val nameSize = com.google.common.util.concurrent.p_2.G(11)
        val nameWeight = k_2.p
        o9_2.b(nameText, null, nameColor, nameSize, null, nameWeight, 0L, null, 0L, f3.i0_2.c, false, 1, 0, null, composer, 199680, 3120, 120786)
        // The position line appears only for a non-blank pos, using positionWord(pos) in the color
        // scheme's field q at alpha 0.4.
        if (!player.pos.isBlank()) {
            composer.M(-152827323)
            o9_2.b(positionWord(player.pos), null,
                    t1.a0_2.b((composer.i(colorSchemeLocal) as androidx.compose.material3.g1_2).q, 0.4f),
                    com.google.common.util.concurrent.p_2.G(9), null, null, 0L, null, 0L, 0, false, 1, 0, null,
                    composer, 3072, 3072, 122866)
        } else {
            composer.M(-173136446)
        }
        composer.G()
        // These close the column and then the outer row, matching the order in which they were
        // opened.
        composer.r()
        composer.r()
    } else {
        composer.E()
    }
}

/**
 * Calls onPlayerClicked with the given player; the onClick lambda built in benchPlayerCellBody
 * delegates here.
 */
private fun benchPlayerClick(onPlayerClicked: (LineupPlayer) -> Unit, player: LineupPlayer) {
    return onPlayerClicked.invoke(player)
}

private fun benchPlayerCellEntry(
    player: LineupPlayer,
    onPlayerClicked: (LineupPlayer) -> Unit,
    modifier: Modifier,
    isImpact: Boolean,
    impactLabel: String?,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int
) {
    // Reorders the arguments for BenchPlayerCell, moving composer ahead of the flags, and sets the
    // lowest bit of changed before passing it through y0.n_2.v.
    BenchPlayerCell(
        player,
        onPlayerClicked,
        modifier,
        isImpact,
        impactLabel,
        composer,
        y0.n_2.v(changed or 1),
        defaults
    )
}

// Forwards to the recent-form card content.
fun recentFormCardAccessor(meta: MatchMeta, pair: TeamFormPair, changed: Int, composer: Composer, force: Int) {
    // Unlike benchPlayerCellEntry, this passes changed through unaltered and forwards force as
    // well.
    return recentFormCard(meta, pair, changed, composer, force)
}
