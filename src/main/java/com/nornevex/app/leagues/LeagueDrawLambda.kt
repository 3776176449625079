/*
 * Bundles captured values for one of four bodies into a single Function1 and dispatches on arity
 * when it is called with a draw scope, a lineup player or a text layout entry. The primary
 * constructor is private, and the four public constructors set arity 0, 1, 2 and 3, so invoke
 * reaches no other value. Each constructor moves its Long into field4 and puts the rest into
 * field1 to field3 in the order its branch casts them back.
 */
package com.nornevex.app.leagues

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.Paragraph
import com.nornevex.app.matchdetail.LineupPlayer
import com.nornevex.app.matchdetail.TeamLineup
import com.nornevex.app.matchdetail.onPlayerSelected
import t1.b0_2
import t1.q_2

// Shared single-argument drawing function object; [arity] selects which body runs.
internal class LeagueDrawLambda private constructor(
    val field1: Any?,
    val field2: Any?,
    val field3: Any?,
    val field4: Long,
    val arity: Int,
) : Function1<Any?, Any?> {
    constructor(f1: Long, f2: FloatArray, f3: kotlin.jvm.internal.a0_2, f4: kotlin.jvm.internal.z_2) :
        this(f2, f3, f4, f1, 3) {}
    constructor(f1: TeamLineup, f2: Long, f3: MutableState<*>, f4: MutableState<*>) :
        this(f1, f3, f4, f2, 1) {}
    constructor(f1: List<*>, f2: IntArray, f3: ArrayList<*>, f4: Long) :
        this(f1, f2, f3, f4, 0) {}
    constructor(f1: s1.f_2, f2: kotlin.jvm.internal.c0_2, f3: Long, f4: q_2) :
        this(f1, f2, f4, f3, 2) {}

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (arity) {
            0 -> {
                return drawBracketLines(
                    field1 as List<*>,
                    field2 as IntArray,
                    field3 as ArrayList<Float>,
                    field4,
                    p1 as DrawScope
                )
            }
            1 -> {
                return onPlayerSelected(
                    field1 as TeamLineup,
                    field4,
                    field2 as MutableState<Int?>,
                    field3 as MutableState<LineupPlayer?>,
                    p1 as LineupPlayer
                )
            }
            2 -> {
                val rect = field1 as s1.f_2
                val imageRef = field2 as kotlin.jvm.internal.c0_2
                val size = field4
                val colorFilter = field3 as b0_2
                val scope = p1 as ContentDrawScope
                scope.o1()
                val left = rect.a
                val top = rect.b
                // The call with (left, top) before drawing is paired in finally with the same call
                // on (-left, -top), so its effect is undone even when drawing throws, and later
                // drawing in this scope is not shifted.
                scope.S0().a.x(left, top)
                try {
                    v1.d_2.d(scope, imageRef.a as ImageBitmap, 0L, size, 0L, 0.0f, colorFilter, 0, 890)
                } finally {
                    scope.S0().a.x(-left, -top)
                }
                return Unit
            }
            else -> {
                val boxes = field1 as FloatArray
                val indexRef = field2 as kotlin.jvm.internal.a0_2
                val offsetRef = field3 as kotlin.jvm.internal.z_2
                val info = p1 as v2.g_2
                val startIndex = info.b
                val paragraph: Paragraph = info.a
                val endIndex = info.c
                val range = field4
                // start is the larger of info.b and v2.z_2.f(range), and end is the smaller of
                // info.c and v2.z_2.e(range). With info.b 10, info.c 30 and those calls giving 15
                // and 40, start is 15 and end is 30.
                val start = if (startIndex > v2.z_2.f(range)) info.b else v2.z_2.f(range)
                val end = if (endIndex >= v2.z_2.e(range)) v2.z_2.e(range) else endIndex
                val localRange = p8.h0_2.c(info.d(start), info.d(end))
                paragraph.q(localRange, boxes, indexRef.a)
                val first = indexRef.a
                // Each box takes four floats. With first 8 and v2.z_2.d(localRange) 2, last is 16,
                // and the loop adjusts indices 9, 11, 13 and 15.
                val last = v2.z_2.d(localRange) * 4 + first
                // shift the top and bottom of each written box by the accumulated height
                for (index in indexRef.a until last step 4) {
                    val topIndex = index + 1
                    val top = boxes[topIndex]
                    val offset = offsetRef.a
                    boxes[topIndex] = top + offset
                    boxes[index + 3] += offset
                }
                // indexRef moves past this paragraph's boxes first, and only then is this
                // paragraph's height added, so each paragraph is shifted by the heights of those
                // before it. With heights 20 and 30, the first paragraph gets 0, the second gets
                // 20, and offsetRef ends at 50.
                indexRef.a = last
                val height = offsetRef.a
                offsetRef.a = paragraph.height + height
                return Unit
            }
        }
    }
}
