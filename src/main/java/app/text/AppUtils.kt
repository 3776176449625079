/*
 * Top-level helpers: string and hash combiners, single-entry header maps, path and canvas
 * wrappers, lazy-list and JSON shortcuts, a resource releaser, and a depth-first node traversal.
 * The functions keep no shared state and need no call order, and most forward to a single call on
 * their receiver with fixed defaults. The traversal is the one routine with state: it keeps a node
 * cursor, a depth counter and an action code, and it keeps going when a visitor detaches the node
 * it is visiting.
 */
package app.text

import android.content.ContentProviderClient
import android.content.res.TypedArray
import android.drm.DrmManagerClient
import android.media.MediaDrm
import android.media.MediaMetadataRetriever
import androidx.compose.animation.core.Animation
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.focus.FocusTargetModifierNode
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.platform.n3_2
import checks.throwUnsupported
import com.grack.nanojson.JsonObject
import drawing.DrawState
import focus.FocusMove
import geometry.Bounds
import geometry.RoundedBounds
import graphics.AndroidPath
import graphics.PaintDefaults
import java.util.concurrent.ExecutorService
import kotlin.jvm.internal.e0_2
import kotlin.jvm.internal.o_2
import nodes.NodeElement
import nodes.NodeSetter
import org.jsoup.nodes.Node
import org.jsoup.select.NodeVisitor
import session.SearchSession
import session.setElement
import session.setValue
import units.Dimension
import vector.PathSteps

fun validateNotNull(message1: String, message2: String, message3: String, message4: String, message5: String) {
    // non-null parameters are checked on entry
}

/**
 * The target is validated before the skip, so if validation throws, no bytes are skipped.
 */
fun DrawState.skipAndValidate(byteCount: Long) {
    target().validate()
    skip(byteCount)
}

fun isNotNull(value: Any?): Boolean = value != null

fun validateNotNull(message1: String, message2: String, message3: String) {
    // non-null parameters are checked on entry
}

fun validateNotNull(message1: String, message2: String, message3: String, message4: String) {
    // non-null parameters are checked on entry
}

/**
 * Returns a one-entry map whose "Range" key holds the whole receiver list.
 */
fun List<String>.headersMapOf(): Map<String, List<String>> {
    return mapOf("Range" to this)
}

val FocusTargetModifierNode.isFocused: Boolean get() = e(FocusMove.Default)

/**
 * Maps a token type code to its name, for example 3 gives "EndTag"; any code outside 1..7 gives
 * the four-letter string "null", not a null reference.
 */
fun Int.tokenTypeName(): String = when (this) {
    1 -> "Doctype"
    2 -> "StartTag"
    3 -> "EndTag"
    4 -> "Comment"
    5 -> "Character"
    6 -> "XmlDecl"
    7 -> "EOF"
    else -> "null"
}

/**
 * Finished means the play time has reached the duration, so a time exactly equal to durationNanos
 * already counts as finished.
 */
fun Animation<*, *>.isFinished(playTimeNanos: Long): Boolean = playTimeNanos >= durationNanos

/**
 * Depth-first walk from [root] that stops at the root's next sibling.
 * Action 0 visits a node's head, 1 may descend into its children, 2 visits its tail.
 */
fun traverse(visitor: NodeVisitor?, root: Node?) {
    org.jsoup.helper.f_2.T(root)
    var node: Node = root!!
    // Captured before any visit, so the walk ends at the sibling that followed root at the start,
    // even if the visitor later changes root's siblings.
    val stop = node.z()
    var action = 0
    // Depth counts levels below root, and the stop checks only apply when it is back at 0.
    var depth = 0

    while (true) {
        if (action == 0) {
            val parent = node.a
            // Next sibling and index are read before the visitor runs, so the walk can recover if
            // the visitor removes or moves the node.
            val next = node.z()
            val index = if (parent != null) node.O() else 0
            visitor!!.a(depth, node)
            if (parent != null && node.a !== parent) {
                // the visitor detached the node: continue with whatever now sits at its index
                val replacement: Node? = if (index < parent.e.size) parent.j(index) else null
                // If nothing took the detached node's place, or the slot now holds the node that
                // was already next (the stop node at depth 0), that node is not visited again
                // here.
                if (replacement == null || replacement === (if (depth == 0) stop else next)) {
                    if (depth == 0) {
                        return
                    }
                    // The saved sibling is used only if it still belongs to the same parent;
                    // otherwise the walk climbs to the parent and visits its tail.
                    if (next != null && next.a === parent) {
                        node = next
                        continue
                    }
                    --depth
                    action = 2
                    node = parent
                    continue
                }
                // The node now in the slot becomes the cursor without a head visit of its own; the
                // walk continues into its children and then its tail.
                node = replacement
            }
            action = 1
            continue
        }
        // Action 1 on a node with children descends to the first child. A leaf, or a node reached
        // with action 2, gets its tail visit instead.
        if (action == 1 && node.k() > 0) {
            node = node.j(0)
            ++depth
        } else {
            visitor!!.b(depth, node)
            val next = node.z()
            // At root level the walk ends at a missing sibling or at the captured stop; traversing
            // the second of three siblings visits it and stops before the third.
            if (depth == 0) {
                if (next == null || next === stop) {
                    return
                }
            } else if (next == null) {
                // With the last child done, the walk climbs to the parent with action 2, so the
                // parent gets its tail visit and is not entered again.
                node = node.a
                --depth
                action = 2
                continue
            }
            node = next
        }
        // Any move to a sibling resets the cursor to a head visit.
        action = 0
    }
}

fun AndroidPath.addPathContent(path: Path) {
    val target = this.internalPath
    // Only an AndroidPath exposes an internal path; its contents are appended at zero offset, and
    // any other Path type goes to throwUnsupported.
    if (path is AndroidPath) {
        target.addPath(path.internalPath, 0f, 0f)
    } else {
        throwUnsupported("Unable to obtain android.graphics.Path")
    }
}

fun Path.applyPathEffect(pathEffect: RoundedBounds): Unit = j(pathEffect)

fun Canvas.drawPath(path: Path): Unit {
    g(path, PaintDefaults.Standard)
}

fun Canvas.drawWithPaint(paint: Bounds): Unit {
    e(paint, PaintDefaults.Standard)
}

fun LazyListScope.addItem(key: String? = null, content: Function3<*, *, *, *>): Unit =
    c(key, content)

/**
 * The key provider returns null for every index, and the second argument is passed as null.
 */
fun LazyListScope.addItems(count: Int, content: Function4<*, *, *, *, *>): Unit =
    d(count, null, { _: Int -> null }, content)

/**
 * Adds the receiver to the string's hash and then multiplies; seed 1, multiplier 31 and "a" (hash
 * 97) give (97 + 1) * 31 = 3038.
 */
fun Int.hashCombine(multiplier: Int, value: String): Int {
    return (value.hashCode() + this) * multiplier
}

fun List<*>.hashListCombine(seed: Int, multiplier: Int): Int {
    return (hashCode() + seed) * multiplier
}

fun JsonObject.getNestedObject(key1: String, key2: String, key3: String, key4: String): JsonObject {
    return getObject(key1).getObject(key2).getObject(key3).getObject(key4)
}

/**
 * StringBuilder.append(Object) writes a null receiver as the text "null" after the prefix.
 */
fun Any?.prefixWith(prefix: String): String {
    val sb = StringBuilder(prefix)
    sb.append(this)
    return sb.toString()
}

fun String.appendChar(char: Char): String {
    val sb = StringBuilder(this)
    sb.append(char)
    return sb.toString()
}

fun String.appendLong(long: Long): String {
    val sb = StringBuilder(this)
    sb.append(long)
    return sb.toString()
}

fun String.concat4(s1: String, s2: String, s3: String): String {
    return this + s1 + s2 + s3
}

/**
 * The receiver itself is changed, and the whole builder content is returned, not only the appended
 * part.
 */
fun StringBuilder.appendIntAndString(int: Int, s: String): String {
    append(int)
    append(s)
    return toString()
}

fun StringBuilder.appendStringAndChar(v: String, c: Char): String {
    append(v)
    append(c)
    return toString()
}

fun appendPath(path: okio.Path?, prefix: String): String {
    val sb = StringBuilder(prefix)
    sb.append(path)
    return sb.toString()
}

fun List<String>.userAgentHeadersOf(): Map<String, List<String>> {
    return mapOf("User-Agent" to this)
}

/** [data] is only checked for null. */
fun createFunctionReference(jClass: Class<*>, name: String, signature: String, flags: Int, data: e0_2): o_2 =
    o_2(jClass, name, signature, flags)

/**
 * The new PathSteps starts with a single moveTo at the given point.
 */
fun createPoint(x: Float, y: Float): PathSteps {
    return PathSteps().apply { moveTo(x, y) }
}

fun setDimension(value: Float, info: n3_2, v: String) {
    info.b(v, Dimension(value))
}

/**
 * The value is set on the session before the element is set on the target.
 */
fun setupBinding(value: Int, session: SearchSession, setter: NodeSetter, target: SearchSession, element: NodeElement) {
    setValue(session, value, setter)
    setElement(target, element)
}

@Throws(Exception::class)
fun AutoCloseable?.releaseResource() {
    when (this) {
        is AutoCloseable -> close()
        is ExecutorService -> androidx.compose.foundation.text.selection.q_2.n(this)
        is TypedArray -> recycle()
        is MediaMetadataRetriever -> release()
        is MediaDrm -> release()
        is DrmManagerClient -> release()
        is ContentProviderClient -> release()
        else -> okio.a_2.b()
    }
}
