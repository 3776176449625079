/*
 * Builds the pre-match head-to-head card content and the injuries card. H2HCardLambda6 opens
 * nested layout nodes on the composer for an outer row, a bar box and an inner row. Each node goes
 * through the same setter sequence: policy, locals map, hash, apply, modifier. It then emits the
 * team totals, a draws line and a list of recent meetings. H2HCardLambda7 and InjuriesCard derive
 * a flags integer from i before passing it on. InjuriesCard stores MatchMetaListLambda in the d
 * field of the scope returned by groupComposer.W.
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
import androidx.compose.runtime.a_2
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.text.font.k_2
import com.google.common.util.concurrent.p_2
import com.google.common.util.concurrent.q_2
import f1.g_2
import kotlin.collections.g0_2
import l2.e
import l2.h_2
import l2.y_2
import org.jetbrains.annotations.NotNull
import org.jetbrains.annotations.Nullable
import y0.d1_2
import y0.l_2
import y0.n_2
import y0.y2_2

// Content of the head-to-head card: win/draw bar with both teams' totals, draws line
// and up to five recent meetings.
@Composable
@ComposableTarget
private fun H2HCardLambda6(h1: H2H, composer: Composer, i: Int): Unit {
    // Stands in for a missing goal count, so a meeting with both counts null shows as "---".
    val dash = '-'
    // The body runs only when composer.p returns true for these two arguments; otherwise
    // composer.E is called and nothing is emitted. For example, i = 2 passes 0 and false.
    if (composer.p(i and 1, (i and 3) != 2)) {
        val wrapper: d1_2 = a_2.a
        val teamAWins = h1.teamAWins
        val total1 = h1.teamBWins + teamAWins
        val total2 = h1.draws + total1
        // Clamping the sum to at least 1 keeps the divisions below from dividing by zero; a zero
        // or negative sum becomes 1, so every share is then 0.
        val total = if (total2 < 1) 1 else total2
        val teamAFloat = h1.teamAWins.toFloat()
        val totalFloat = total.toFloat()
        // Example: 3 wins for A, 2 for B and 1 draw give a total of 6, teamAShare 0.5 and
        // drawShare about 0.167.
        val teamAShare = teamAFloat / totalFloat
        val drawShare = h1.draws / totalFloat
        val fill = androidx.compose.ui.j_2.a
        val modifier = w1_2.g(fill, 1.0F)
        val centerVertically = androidx.compose.ui.b.l
        val rowLayout = androidx.compose.foundation.layout.f_2.a
        val rowPolicy: t1_2 = r1_2.a(rowLayout, centerVertically, composer, 48)
        // The composer's long value is folded into an Int by XORing its high 32 bits into its low
        // 32; every node opened below repeats this folding.
        val rowLong = composer.l()
        val rowHash = (rowLong xor (rowLong ushr 32)).toInt()
        val rowMap: PersistentCompositionLocalMap = composer.n()
        val rowModifier = q_2.Y(composer, modifier)
        val ctor: y_2 = androidx.compose.ui.node.c_2.b
        // A null from composer.k ends here with n_2.n and a NullPointerException, before any node
        // setter runs.
        if (composer.k() == null) { n_2.n(); throw NullPointerException() }
        composer.C()
        // This branch chooses between handing ctor to composer.D and calling composer.o; the
        // setter calls after it run in both cases.
        if (composer.f()) {
            composer.D(ctor)
        } else {
            composer.o()
        }
        val setPolicy: h_2 = androidx.compose.ui.node.c_2.e_2
        n_2.s(composer, rowPolicy, setPolicy)
        val setMap: h_2 = androidx.compose.ui.node.c_2.d
        n_2.s(composer, rowMap, setMap)
        val rowHashBoxed: Int = rowHash
        val setHash: h_2 = androidx.compose.ui.node.c_2.f
        n_2.m(composer, rowHashBoxed, setHash)
        val setApply: e = androidx.compose.ui.node.c_2.g
        n_2.p(composer, setApply)
        val setModifier: h_2 = androidx.compose.ui.node.c_2.c
        n_2.s(composer, rowModifier, setModifier)
        val teamAText = h1.teamAWins.toString()
        // Team A's total shares its colour value with the first bar segment, and team B's total
        // shares its value with the third segment.
        val teamAColor = t1.k0_2.d(4282557941L)
        val teamASize = p_2.G(13)
        val teamAWeight = k_2.q
        // The same 32 goes to w1_2.r for both team totals, so the two numbers get equal slots on
        // either side of the bar.
        val teamABox = 32f
        val teamAStyle = g3.g_2.b
        o9_2.b(teamAText, w1_2.r(fill, teamABox), teamAColor, teamASize, null, teamAWeight, 0L, null, 0L, 0, false, 0, 0, null, composer, 200112, 0, 131024)
        val gap1 = 8f
        val barModifier = androidx.privacysandbox.ads.adservices.java.internal.a_2.J(w1_2.i(fill, gap1), 1.0F)
        // barRadius is reused for d0.e.a, for the spacers after the bar and the recent-meetings
        // title, and as the item rows' padding argument.
        val barRadius = 4f
        val barShaped = q1.e.b(barModifier, d0.e.a(barRadius))
        val barSlot: y2_2 = androidx.compose.material3.i1_2.a
        val barColorA = t1.a0_2.b((composer.i(barSlot) as androidx.compose.material3.g1_2).q, 0.08F)
        val barShape = t1.k0_2.b_3
        val barBackdrop = r.w_2.f(barShaped, barColorA, barShape)
        val columnPolicy: MeasurePolicy = androidx.compose.foundation.layout.o_2.d(androidx.compose.ui.b.b, false)
        val colLong = composer.l()
        val colHash = (colLong xor (colLong ushr 32)).toInt()
        val colMap: PersistentCompositionLocalMap = composer.n()
        val colModifier = q_2.Y(composer, barBackdrop)
        if (composer.k() == null) { n_2.n(); throw NullPointerException() }
        composer.C()
        if (composer.f()) {
            composer.D(ctor)
        } else {
            composer.o()
        }
        n_2.s(composer, columnPolicy, setPolicy)
        n_2.s(composer, colMap, setMap)
        // This one call receives the hash and the hash and apply setters, which the outer row
        // passed in two separate calls to n_2.m and n_2.p.
        androidx.media3.common.util.a_2.q(colHash, composer, setHash, composer, setApply)
        n_2.s(composer, colModifier, setModifier)
        val barFill = w1_2.i(w1_2.g(fill, 1.0F), gap1)
        val rowLayout2: t1_2 = r1_2.a(rowLayout, androidx.compose.ui.b.k, composer, 0)
        val row2Long = composer.l()
        val row2Hash = (row2Long xor (row2Long ushr 32)).toInt()
        val row2Map: PersistentCompositionLocalMap = composer.n()
        val row2Modifier = q_2.Y(composer, barFill)
        if (composer.k() == null) { n_2.n(); throw NullPointerException() }
        composer.C()
        if (composer.f()) {
            composer.D(ctor)
        } else {
            composer.o()
        }
        n_2.s(composer, rowLayout2, setPolicy)
        n_2.s(composer, row2Map, setMap)
        androidx.media3.common.util.a_2.q(row2Hash, composer, setHash, composer, setApply)
        n_2.s(composer, row2Modifier, setModifier)
        // Each share goes through m8.i_2.b with bounds 0.001 and 1.0. With all counts zero, the
        // first two segments get 0.001 and the third gets 1.0.
        androidx.compose.foundation.layout.o_2.a(r.w_2.f(w1_2.g(androidx.privacysandbox.ads.adservices.java.internal.a_2.J(fill, m8.i_2.b(teamAShare, 0.001F, 1.0F)), 1.0F), t1.k0_2.d(4282557941L), barShape), composer, 0)
        androidx.compose.foundation.layout.o_2.a(r.w_2.f(w1_2.g(androidx.privacysandbox.ads.adservices.java.internal.a_2.J(fill, m8.i_2.b(drawShare, 0.001F, 1.0F)), 1.0F), (composer.i(barSlot) as androidx.compose.material3.g1_2).s, barShape), composer, 0)
        // The third segment takes what is left after team A and the draws: with 6 games, 1 - 0.5 -
        // 0.167 ≈ 0.333.
        androidx.compose.foundation.layout.o_2.a(r.w_2.f(w1_2.g(androidx.privacysandbox.ads.adservices.java.internal.a_2.J(fill, m8.i_2.b(1.0F - teamAShare - drawShare, 0.001F, 1.0F)), 1.0F), t1.k0_2.d(4293874512L), barShape), composer, 0)
        // These two calls match the inner row and the bar box, in reverse order of opening. Team
        // B's total therefore lands in the outer row beside the bar, and the next composer.r
        // matches that row.
        composer.r()
        composer.r()
        val teamBText = h1.teamBWins.toString()
        val teamBColor = t1.k0_2.d(4293874512L)
        val teamBSize = p_2.G(13)
        val teamBLink = f3.x_2.h
        // This reuses team A's slot width and weight, but adds f3.x_2(f3.x_2.h) and the final mask
        // 130512 instead of 131024.
        o9_2.b(teamBText, w1_2.r(fill, teamABox), teamBColor, teamBSize, null, teamAWeight, 0L, f3.x_2(teamBLink), 0L, 0, false, 0, 0, null, composer, 200112, 0, 130512)
        composer.r()
        androidx.compose.foundation.layout.h_2.g(composer, w1_2.i(fill, barRadius))
        o9_2.b(androidx.privacysandbox.ads.adservices.java.internal.a_2.p("Draws: ", h1.draws), null, t1.a0_2.b((composer.i(barSlot) as androidx.compose.material3.g1_2).q, 0.5F), p_2.G(11), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3072, 0, 131058)
        // Both branches open a group with composer.M under different keys, so the single
        // composer.G after the if/else always has one match.
        if (!h1.last.isEmpty()) {
            composer.M(314565241)
            androidx.compose.foundation.layout.h_2.g(composer, w1_2.i(fill, 10f))
            o9_2.b("Recent meetings", null, t1.a0_2.b((composer.i(barSlot) as androidx.compose.material3.g1_2).q, 0.45F), p_2.G(10), null, k_2.p, p_2.G(1), null, 0L, 0, false, 0, 0, null, composer, 12782598, 0, 130898)
            androidx.compose.foundation.layout.h_2.g(composer, w1_2.i(fill, barRadius))
            var index = 0
            // index counts positions in h1.last, and the divider check below compares it against
            // h1.last itself.
            for (o in g0_2.R(h1.last, 5)) {
                val next = index + 1
                // index starts at 0 and grows by one per element, so this branch is reached only
                // after Int overflow.
                if (index < 0) {
                    kotlin.collections.x_2.n()
                    throw NullPointerException()
                }
                // An element of any other type makes this cast throw ClassCastException.
                val match = o as H2HMatch
                val rowItemModifier = androidx.compose.foundation.layout.h_2.x(w1_2.g(fill, 1.0F), 0.0F, barRadius, 1)
                val itemAlign = androidx.compose.ui.b.l
                val itemPolicy: t1_2 = r1_2.a(androidx.compose.foundation.layout.f_2.a, itemAlign, composer, 48)
                val itemWrapper: d1_2 = a_2.a
                val itemLong = composer.l()
                val itemHash = (itemLong xor (itemLong ushr 32)).toInt()
                val itemMap: PersistentCompositionLocalMap = composer.n()
                val itemModifier = q_2.Y(composer, rowItemModifier)
                val itemCtor: y_2 = androidx.compose.ui.node.c_2.b
                if (composer.k() == null) { n_2.n(); throw NullPointerException() }
                composer.C()
                if (composer.f()) {
                    composer.D(itemCtor)
                } else {
                    composer.o()
                }
                n_2.s(composer, itemPolicy, androidx.compose.ui.node.c_2.e_2)
                n_2.s(composer, itemMap, androidx.compose.ui.node.c_2.d)
                n_2.m(composer, itemHash, androidx.compose.ui.node.c_2.f)
                n_2.p(composer, androidx.compose.ui.node.c_2.g)
                n_2.s(composer, itemModifier, androidx.compose.ui.node.c_2.c)
                val dateText = kotlin.text.z_2.a0(5, match.date)
                val slot: y2_2 = androidx.compose.material3.i1_2.a
                val dateColor = t1.a0_2.b((composer.i(slot) as androidx.compose.material3.g1_2).q, 0.45F)
                val dateSize = p_2.G(10)
                o9_2.b(dateText, w1_2.r(fill, 40f), dateColor, dateSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3120, 0, 131056)
                val homeText = kotlin.text.z_2.Z(12, kotlin.text.x_2.T(match.homeName).toString())
                val homeColor = (composer.i(slot) as androidx.compose.material3.g1_2).q
                val homeSize = p_2.G(12)
                val homeWeight = k_2.o
                o9_2.b(homeText, androidx.privacysandbox.ads.adservices.java.internal.a_2.J(fill, 1.0F), homeColor, homeSize, null, homeWeight, 0L, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131024)
                // Missing counts print as the dash: null home with 1 away gives "--1", while 2 and
                // 0 give "2-0".
                var homeGoals: Any? = match.homeGoals
                if (homeGoals == null) homeGoals = dash
                var awayGoals: Any? = match.awayGoals
                if (awayGoals == null) awayGoals = dash
                val scoreText = "${homeGoals}-${awayGoals}"
                val scoreColor = (composer.i(slot) as androidx.compose.material3.g1_2).q
                val scoreSize = p_2.G(12)
                val scoreWeight = k_2.q
                o9_2.b(scoreText, androidx.compose.foundation.layout.h_2.x(fill, 6f, 0.0F, 2), scoreColor, scoreSize, null, scoreWeight, 0L, null, 0L, 0, false, 0, 0, null, composer, 199728, 0, 131024)
                // The away name goes through the same two calls with 12 as the home name, plus the
                // f3.x_2 value also used for team B's total.
                val awayText = kotlin.text.z_2.Z(12, kotlin.text.x_2.T(match.awayName).toString())
                val awayColor = (composer.i(slot) as androidx.compose.material3.g1_2).q
                val awaySize = p_2.G(12)
                val awayModifier = androidx.privacysandbox.ads.adservices.java.internal.a_2.J(fill, 1.0F)
                val awayLink = f3.x_2.h
                o9_2.b(awayText, awayModifier, awayColor, awaySize, null, homeWeight, 0L, f3.x_2(awayLink), 0L, 0, false, 0, 0, null, composer, 199680, 0, 130512)
                composer.r()
                // Divider between rows, not after the last shown meeting
                if (index < kotlin.collections.x_2.g(h1.last) && index < 4) {
                    // Because index < 4 is also required, only indices 0 to 3 can get a divider;
                    // index 4 never does.
                    composer.M(248492795)
                    q_2.b(null, 0.4f, t1.a0_2.b((composer.i(slot) as androidx.compose.material3.g1_2).q, 0.06F), composer, 48, 1)
                } else {
                    // This branch only opens a group under its own key, keeping composer.G
                    // matched.
                    composer.M(244150377)
                }
                composer.G()
                index = next
            }
        } else {
            composer.M(311481950)
        }
        composer.G()
        val endWrapper: d1_2 = a_2.a
    } else {
        composer.E()
    }
    return Unit
}

/**
 * Sets the low bit of i before n_2.v, so i = 4 becomes 5; meta and h1 pass through unchanged.
 */
private fun H2HCardLambda7(meta: MatchMeta, h1: H2H, i: Int, composer: Composer, i1: Int): Unit {
    H2HCard(meta, h1, composer, n_2.v(i or 1))
    return Unit
}

// Forwards to the odds card's restart lambda.
fun invokeOddsCardLambda103(meta: MatchMeta, odds: PreMatchOdds, i: Int, composer: Composer, i1: Int): Unit {
    return OddsCardLambda103(meta, odds, i, composer, i1)
}

/**
 * Builds flags i1 from i, then emits CardShell with the injuries title and a content lambda over
 * list and meta. A null composer throws at the !!.
 */
@Composable
@ComposableTarget
fun InjuriesCard(@NotNull meta: MatchMeta, @NotNull list: List<InjuryItem>, @Nullable composer: Composer?, i: Int) {
    val groupComposer: l_2 = composer!!.h(-1473660687)
    var i1: Int
    // The mask-6 bits are filled only when the caller left them zero: 4 if groupComposer.L(meta)
    // is true, else 2. The 0x30 bits get 32 or 16 from groupComposer.z(list) in the same way.
    if ((i and 6) == 0) {
        i1 = (if (groupComposer.L(meta)) 4 else 2) or i
    } else {
        i1 = i
    }
    if ((i and 0x30) == 0) {
        i1 = i1 or (if (groupComposer.z(list)) 32 else 16)
    }
    // Example: i = 0 with L and z both false gives i1 = 18, and 18 and 0x13 = 18 makes the second
    // argument false. With L true, i1 = 20, 20 and 0x13 = 16, and the argument is true.
    if (groupComposer.p(i1 and 1, (i1 and 0x13) != 18)) {
        val wrapper: d1_2 = a_2.a
        CardShell("INJURIES & SUSPENSIONS", g_2.d(-333237851, PreMatchSectionLambda(0, list, meta), groupComposer) as Function2<Composer, Int, Unit>, groupComposer, 54)
    } else {
        groupComposer.E()
    }
    // Re-invokes this card when the group is recomposed
    val scope = groupComposer.W()
    if (scope != null) {
        // The stored lambda gets the caller's original i, not i1, with the same meta and list.
        scope.d = MatchMetaListLambda(meta, list, i, 0)
    }
}
