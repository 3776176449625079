/*
 * Holds one measured item of a staggered lazy grid and its placement. The init block finds the
 * largest main-axis and cross-axis extents among the placeables and packs them into size according
 * to orientation. place, reached directly or through j, records the cross-axis size and packs the
 * given offsets into packedOffset, which the interface getters then return. Every read of an axis
 * from a packed value depends on the vertical flag.
 */
package app.lazygrid

import androidx.compose.foundation.lazy.layout.LazyLayoutMeasuredItem
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemInfo
import androidx.compose.ui.layout.Placeable

import lazylayout.ItemProvider

class StaggeredGridItem(
    override val index: Int,
    override val key: Any,
    val placeables: List<Placeable>,
    val vertical: Boolean,
    spacing: Int,
    val span: Int,
    val lane: Int,
    val beforePadding: Int,
    val afterPadding: Int,
    val contentType: Any?,
    val itemProvider: ItemProvider,
    val constraints: Long,
) : LazyStaggeredGridItemInfo, LazyLayoutMeasuredItem {
    // width in the upper 32 bits, height in the lower 32 bits
    val size: Long

    // set by place()
    var mainAxisOffset = 0
    var crossAxisOffset = 0
    var placed = false
    var visible = true
    /**
     * Largest height (vertical) or width (horizontal) among the placeables, or 0 when there are
     * none.
     */
    val maxMainAxisSize: Int
    /**
     * Main-axis extent plus spacing, never below 0. Example: max 120 and spacing 8 give 128; max 0
     * and spacing -4 give 0.
     */
    val totalSize: Int

    /**
     * Stays Int.MIN_VALUE until place runs; the init block sets it to the same value again.
     */
    var crossAxisSize = Int.MIN_VALUE

    // x in the upper 32 bits, y in the lower 32 bits; set by place()
    var packedOffset: Long

    init {
        var maxMainAxis = 0
        if (placeables.isNotEmpty()) {
            maxMainAxis = if (vertical) {
                placeables[0].height
            } else {
                placeables[0].width
            }
            for (i in 1 until placeables.size) {
                val mainAxis = if (vertical) {
                    placeables[i].height
                } else {
                    placeables[i].width
                }
                if (mainAxis > maxMainAxis) {
                    maxMainAxis = mainAxis
                }
            }
        }
        this.maxMainAxisSize = maxMainAxis
        this.totalSize = if (this.maxMainAxisSize + spacing < 0) 0 else this.maxMainAxisSize + spacing
        var maxCrossAxis = 0
        if (placeables.isNotEmpty()) {
            maxCrossAxis = if (vertical) {
                placeables[0].width
            } else {
                placeables[0].height
            }
            for (i in 1 until placeables.size) {
                val crossAxis = if (vertical) {
                    placeables[i].width
                } else {
                    placeables[i].height
                }
                if (crossAxis > maxCrossAxis) {
                    maxCrossAxis = crossAxis
                }
            }
        }
        this.crossAxisSize = Int.MIN_VALUE
        // Width goes in the upper half and height in the lower half, whatever the orientation.
        // Example: a vertical item 300 wide and 120 tall packs to (300 shl 32) or 120. The mask
        // stops a negative low value from spreading its sign bits into the upper half.
        this.size = if (vertical) {
            (maxCrossAxis.toLong() shl 32) or (maxMainAxisSize.toLong() and 0xffffffffL)
        } else {
            (maxMainAxisSize.toLong() shl 32) or (maxCrossAxis.toLong() and 0xffffffffL)
        }
        this.packedOffset = 0L
    }

    /**
     * The index is ignored, so every placeable reports the one packedOffset.
     */
    override fun n(index: Int): Long = packedOffset

    override fun a(): Long = size

    override fun b() = placeables.size

    override fun c(): Long = constraints

    override fun d(): Int = span

    override fun e(): Long = packedOffset

    override fun f(): Int {
        return lane
    }

    // main-axis component of a packed offset
    fun unpackOffset(p: Long) = if (vertical) (p and 0xffffffffL).toInt() else (p shr 32).toInt()

    override fun h() = vertical

    /**
     * Reads the main-axis offset from packedOffset the same way unpackOffset does. Example: a
     * vertical item packed as (40 shl 32) or 250 yields 250.
     */
    val packedPosition: Int
        get() = if (vertical) {
            (packedOffset and 0xffffffffL).toInt()
        } else {
            (packedOffset shr 32).toInt()
        }

    override fun j(
        mainAxisOffset: Int,
        crossAxisOffset: Int,
        rawOffset: Int,
        totalSize: Int,
    ) {
        // The last argument of place becomes crossAxisSize: totalSize for vertical items,
        // rawOffset otherwise.
        place(
            mainAxisOffset,
            crossAxisOffset,
            if (vertical) totalSize else rawOffset
        )
    }

    override fun k(): Int = totalSize

    override fun l(index: Int): Any? = placeables[index].parentData

    override fun m() {
        placed = true
    }

    /**
     * The mainAxisOffset and crossAxisOffset fields take values derived from padding and
     * crossAxisSize, not from the arguments. Example: beforePadding 16, afterPadding 24 and size
     * 500 give -16 and 524. The offsets passed in are kept only in packedOffset.
     */
    fun place(mainAxisOffset: Int, crossAxisOffset: Int, crossAxisSize: Int) {
        this.crossAxisSize = crossAxisSize
        this.mainAxisOffset = -beforePadding
        this.crossAxisOffset = crossAxisSize + afterPadding
        val mainAxis = mainAxisOffset
        val crossAxis = crossAxisOffset
        // For vertical items the cross offset becomes x and the main offset y; for horizontal
        // items it is the other way round, matching the x-high, y-low layout.
        this.packedOffset = if (vertical) {
            val intOffset = mainAxis
            (crossAxis.toLong() shl 32) or (intOffset.toLong() and 0xffffffffL)
        } else {
            (mainAxis.toLong() shl 32) or (crossAxis.toLong() and 0xffffffffL)
        }
    }
}
