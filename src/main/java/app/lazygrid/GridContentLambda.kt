/*
 * Wraps one of several two-argument bodies in a single function object: the integer kind picks the
 * body, and the three captures plus the two call arguments feed it. Kind 0 divides a staggered
 * grid's padded width into lane sizes and lane positions. Kind 9 and the branches that only
 * forward calls hand the captures, the composer and the changed flags to screen or section
 * functions. Kind 10 emits one layout node around a content lambda. Kind 11 runs one scroll step
 * and keeps a running total of the delta consumed.
 */
package app.lazygrid

import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.o_2
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.text.selection.t1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.d_2
import androidx.compose.ui.layout.f0_2
import androidx.compose.ui.node.c_2
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

import checks.Preconditions

import coil.ImageLoader

import com.google.common.util.concurrent.q_2
import com.nornevex.app.matchdetail.MatchMeta
import com.nornevex.app.matchdetail.TeamForm
import com.nornevex.app.matchdetail.recentFormSection
import com.nornevex.app.ui.ads.PromoGateActivity
import com.nornevex.app.ui.compose.Tab
import com.nornevex.app.ui.info.TextInfoActivity
import com.nornevex.app.ui.main.MainActivity
import com.nornevex.app.ui.main.installPlayerSurface
import com.nornevex.app.ui.main.textInfoDialogBody
import com.nornevex.app.ui.playlist.PlaylistDetailActivity
import com.nornevex.app.ui.search.SearchViewModel
import com.nornevex.app.ui.search.renderSearchField
import com.nornevex.app.ui.update.UpdateActivity

import composables.ContentLambda

import composeutil.ComposerConstants
import composeutil.ComposerOps

import kotlin.jvm.internal.Ref

import nestedscroll.ScrollSource

import scrolling.ScrollLogic

import selection.SelectionHandles
import selection.StateCallback

/**
 * The captures are untyped, and each branch casts them with as to the types its kind expects.
 * Pairing a kind with captures of other types therefore throws ClassCastException when invoke
 * runs, not when the object is built.
 */
class GridContentLambda(val kind: Int, val firstCapture: Any?, val secondCapture: Any?, val thirdCapture: Any?) : Function2<Any?, Any?, Any?> {

    // builds the selection content lambda (kind 9); the last argument is not used
    constructor(modifier: Modifier, selection: t1_2, content: ContentLambda, changed: Int) :
        this(9, modifier, selection, content)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val horizontalPadding = firstCapture as PaddingValues
                val cells = secondCapture as StaggeredGridCells.a_2
                val horizontalArrangement = thirdCapture as Arrangement.Horizontal
                val density = p1 as Density
                val constraints = p2 as Constraints
                // Constraints uses Int.MAX_VALUE to mean unbounded, and an unbounded width can't
                // be split into lanes, so that case goes to Preconditions.fail before any
                // arithmetic.
                if (constraints.maxWidth == Int.MAX_VALUE) {
                    Preconditions.fail("LazyVerticalStaggeredGrid's width should be bound by parent.")
                }

                // Padding and arrangement are both resolved left-to-right; the sum of start and
                // end padding is the same in either direction.
                val layoutDirection = LayoutDirection.Ltr
                val totalHorizontalPadding = horizontalPadding.calculateStartPadding(
                    layoutDirection
                ) + horizontalPadding.calculateEndPadding(layoutDirection)

                val mainAxisAvailableSize = constraints.maxWidth - with(density) {
                    totalHorizontalPadding.roundToPx()
                }
                val spaceBetweenLanesPx = with(density) {
                    horizontalArrangement.spacing.roundToPx()
                }
                val numLanes = cells.a
                // Example: maxWidth 1000, padding 16+16 gives 968 available; with 3 lanes and 8px
                // spacing, 968-2*8=952 is left for lanes, giving slotSize 317 and remainder 1.
                val spaceOccupiedByLanes = mainAxisAvailableSize - (numLanes - 1) * spaceBetweenLanesPx
                val slotSize = spaceOccupiedByLanes / numLanes
                // distribute remaining space
                val spaceRemainder = spaceOccupiedByLanes % numLanes
                // The first spaceRemainder lanes get one extra pixel, so the example gives [318,
                // 317, 317], which sums back to 952. When padding and spacing exceed the width,
                // the slot is clamped to 0 and the remainder is zero or negative, so no lane gets
                // an extra pixel.
                val crossAxisSizes = IntArray(numLanes) { index ->
                    slotSize.coerceAtLeast(0) + if (index < spaceRemainder) 1 else 0
                }
                val crossAxisPositions = IntArray(numLanes)
                with(horizontalArrangement) {
                    // arrange writes each lane's start offset into crossAxisPositions, measured
                    // inside the padded width and spaced by the arrangement. Start padding is not
                    // added to these offsets.
                    density.arrange(
                        mainAxisAvailableSize,
                        crossAxisSizes, layoutDirection, crossAxisPositions
                    )
                }
                return StaggeredGridSlots(
                    crossAxisPositions, crossAxisSizes
                )
            }

            // This branch and those up to kind 8, plus the else branch, pass the captures on in
            // order, followed by the composer and the changed flags unchanged, and return the
            // callee's result.
            1 -> return recentFormSection(firstCapture as TeamForm, secondCapture as MatchMeta, thirdCapture as TeamForm, p1 as Composer, p2 as Int)
            2 -> return PromoGateActivity.renderContent(firstCapture as PromoGateActivity, secondCapture as String, thirdCapture as ImageLoader, p1 as Composer, p2 as Int)
            3 -> return MainActivity.composeMainContent(firstCapture as MainActivity, secondCapture as Tab, thirdCapture as MutableState<*>, p1 as Composer, p2 as Int)
            4 -> return textInfoDialogBody(firstCapture as Function0<Unit>, secondCapture as String, thirdCapture as String, p1 as Composer, p2 as Int)
            5 -> return installPlayerSurface(firstCapture as String, secondCapture as Function0<Unit>, thirdCapture as Function0<Unit>, p1 as Composer, p2 as Int)
            6 -> return PlaylistDetailActivity.renderPlaylistDetail(firstCapture as String, secondCapture as String, thirdCapture as PlaylistDetailActivity, p1 as Composer, p2 as Int)
            7 -> return renderSearchField(firstCapture as d_2, secondCapture as SearchViewModel, thirdCapture as MutableState<*>, p1 as Composer, p2 as Int)
            8 -> return UpdateActivity.invokeUpdateScreen(firstCapture as String, secondCapture as String, thirdCapture as UpdateActivity, p1 as Composer, p2 as Int)
            9 -> {
                val modifier = firstCapture as Modifier
                val selection = secondCapture as t1_2
                val content = thirdCapture as ContentLambda
                val composer = p1 as Composer
                p2 as Int
                // The incoming changed value is only cast. The flags passed on come from
                // ComposerOps.updateChangedFlags over a fixed constant.
                SelectionHandles.render(modifier, selection, content, composer, ComposerOps.updateChangedFlags(385))
                return Unit
            }
            10 -> {
                val modifier = firstCapture as Modifier
                val onTabChange = secondCapture as MutableState<*>
                val content = thirdCapture as ContentLambda
                val composer = p1 as Composer
                val changed = p2 as Int
                // composer.p gets bit 0 of changed and whether the low two bits differ from 2:
                // changed=2 gives false, changed=3 gives true. If p rejects, composer.E() runs
                // instead of the body.
                if (composer.p(changed and 1, (changed and 3) != 2)) {
                    var modifierCallback = composer.x()
                    // If the stored value is the EMPTY sentinel, a StateCallback over onTabChange
                    // is built and handed to composer.q. Any other stored value is used as the
                    // callback.
                    if (modifierCallback === ComposerConstants.EMPTY) {
                        modifierCallback = StateCallback(onTabChange, 1)
                        composer.q(modifierCallback)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val boxModifier = f0_2.g(modifier, modifierCallback as (Any?) -> Unit)
                    val measurePolicy = o_2.d(androidx.compose.ui.b.b, true)
                    val keyHash = composer.l()
                    val compositeKeyHash = (keyHash xor (keyHash ushr 32)).toInt()
                    val localMap = composer.n()
                    val materializedModifier = q_2.Y(composer, boxModifier)
                    val nodeConstructor = c_2.b
                    // A null from composer.k() goes to ComposerOps.invalidApplier before any node
                    // is started.
                    if (composer.k() == null) {
                        ComposerOps.invalidApplier()
                    }
                    composer.C()
                    if (composer.f()) {
                        composer.D(nodeConstructor)
                    } else {
                        composer.o()
                    }
                    // Measure policy, locals, key hash, the update step and the modifier are all
                    // set after the node is started and before the content runs. Content then runs
                    // before composer.r(), so its children are emitted inside this node.
                    ComposerOps.setNodeValue(composer, measurePolicy, c_2.e_2)
                    ComposerOps.setNodeValue(composer, localMap, c_2.d)
                    ComposerOps.setNodeKeyHash(composer, compositeKeyHash, c_2.f)
                    ComposerOps.applyNodeUpdate(composer, c_2.g)
                    ComposerOps.setNodeValue(composer, materializedModifier, c_2.c)
                    content.invoke(composer, 0)
                    composer.r()
                } else composer.E()
                return Unit
            }
            11 -> {
                // totalDelta persists across calls, so each call requests only the part of the
                // target not yet consumed; the second float argument is ignored.
                val totalDelta = firstCapture as Ref.FloatRef
                val nestedScrollState = secondCapture as ScrollLogic
                val nestedScrollScope = thirdCapture as NestedScrollScope
                val targetDelta = p1 as Float
                p2 as Float
                val targetDeltaFloat = targetDelta.toFloat()
                // Example with no reversal: a target of 100 and a total of 30 requests 70. If the
                // scope consumes 50, the total becomes 80, and a later call with target 100
                // requests 20.
                val unconsumedOffsetDelta = (targetDeltaFloat - totalDelta.element)
                val preConsumedOffset = nestedScrollState.toOffset(nestedScrollState.reverseIfNeeded(unconsumedOffsetDelta))
                // The consumed Offset returned by the scope's dispatch is turned back into a float
                // and reversed the same way as the request, so the total stays in the caller's
                // direction.
                val consumedOffsetDelta = nestedScrollState.reverseIfNeeded(nestedScrollState.toFloat(nestedScrollScope.b(ScrollSource.userInput, preConsumedOffset)))
                totalDelta.element += consumedOffsetDelta
                return Unit
            }
            else -> return TextInfoActivity.showInfo(firstCapture as String, secondCapture as String, thirdCapture as TextInfoActivity, p1 as Composer, p2 as Int)
        }
    }
}
