/*
 * Handles one of three text-substitution events for a TextState, picked by kind. Kind 0 builds a
 * full text layout from the state's stored layout input and appends it to the caller's list. Kind
 * 1 creates or updates a snapshot that pairs the original text with a substituted one, together
 * with its own layout input. Any other kind flips the snapshot's dirty flag. Kinds 1 and 2 then
 * invalidate the node's measure, layout and draw, in that order, so the change shows on screen.
 */
package app.text

import androidx.compose.ui.text.AnnotatedString
import graphics.ColorValue
import nodes.invalidateDraw
import nodes.requireNode
import textlayout.TextLayoutResult

/**
 * Kind 0 lays out the current text into the given list, kind 1 sets a substituted text,
 * any other kind shows or hides the substitution.
 */
class TextLayoutAction(val state: TextState, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any = when (kind) {
        0 -> {
            val list = p as MutableList<Any?>
            val input = state.layoutInput()
            val style = state.style
            val colorProducer = state.color
            // The colour producer, if present, overrides the style's colour; otherwise Unspecified
            // is passed to copy.
            val textStyle = style.copy(if (colorProducer != null) colorProducer() else ColorValue.Unspecified)
            val layoutDirection = input.layoutDirection
            val density = input.density
            // A layout is only produced when direction, density, paragraph and intrinsics are all
            // present; otherwise nothing is added and the action returns false.
            val result = if (
                layoutDirection != null &&
                density != null &&
                input.paragraph != null &&
                input.intrinsics != null
            ) {
                val annotatedString = AnnotatedString(input.text)
                // clears bits 2..32 of the stored constraints
                val constraints = input.constraints and 0x1fffffffcL.inv()
                val placeholders = emptyList<Any?>()
                val layoutInput = androidx.compose.ui.text.o_2(
                    annotatedString,
                    textStyle,
                    placeholders,
                    input.maxLines,
                    input.softWrap,
                    input.overflow,
                    density,
                    layoutDirection,
                    input.fontFamilyResolver,
                    constraints,
                )
                val paragraphIntrinsics = androidx.compose.ui.text.f_2(
                    annotatedString,
                    textStyle,
                    placeholders,
                    density,
                    input.fontFamilyResolver,
                )
                val multiParagraph =
                    androidx.compose.ui.text.e(paragraphIntrinsics, constraints, input.maxLines, input.overflow)
                TextLayoutResult(
                    layoutInput,
                    multiParagraph,
                    input.layoutSize,
                )
            } else {
                null
            }
            // The return value tells the caller whether the list grew by one result.
            if (result != null) {
                list.add(result)
            }
            result != null
        }
        1 -> {
            val text = (p as AnnotatedString).text
            val snapshot = state.snapshot
            // The first substitution records both the original and the substituted text and builds
            // a fresh layout input bound to the current density.
            if (snapshot == null) {
                val textStateSnapshot = TextState.TextStateSnapshot(
                    state.text,
                    text,
                )
                val textLayoutInput = TextLayoutInput(
                    text,
                    state.style,
                    state.fontFamilyResolver,
                    state.overflow,
                    state.softWrap,
                    state.maxLines,
                    state.minLines,
                )
                textLayoutInput.bind(state.layoutInput().density)
                textStateSnapshot.layoutInput = textLayoutInput
                state.snapshot = textStateSnapshot
            } else {
                // A repeated substitution with the same text changes nothing in the snapshot, but
                // the invalidation below still runs.
                if (text != snapshot.text) {
                    snapshot.text = text
                    val textLayoutInput = snapshot.layoutInput
                    // Every style field is copied again from the state, so the snapshot's layout
                    // uses current settings, not those captured when it was created.
                    if (textLayoutInput != null) {
                        val style = state.style
                        val fontFamilyResolver = state.fontFamilyResolver
                        val overflow = state.overflow
                        val softWrap = state.softWrap
                        val maxLines = state.maxLines
                        val minLines = state.minLines
                        textLayoutInput.text = text
                        textLayoutInput.style = style
                        textLayoutInput.fontFamilyResolver = fontFamilyResolver
                        textLayoutInput.overflow = overflow
                        textLayoutInput.softWrap = softWrap
                        textLayoutInput.maxLines = maxLines
                        textLayoutInput.minLines = minLines
                        // The previous flags move up two bits and Changed is ORed into the low
                        // bits before update() runs.
                        textLayoutInput.flags =
                            LayoutFlags.Changed or (textLayoutInput.flags shl 2)
                        textLayoutInput.update()
                    }
                }
            }
            // Invalidation runs whether or not the text changed, and kind 1 always reports true.
            requireNode(state).invalidate()
            requireNode(state).invalidateLayout()
            invalidateDraw(state)
            true
        }
        else -> {
            val value = p as Boolean
            var handled: Boolean
            val snapshot = state.snapshot
            // Without a snapshot there is nothing to show or hide, so no invalidation happens and
            // false is returned.
            if (snapshot != null) {
                snapshot.dirty = value
                requireNode(state).invalidate()
                requireNode(state).invalidateLayout()
                invalidateDraw(state)
                handled = true
            } else {
                handled = false
            }
            handled
        }
    }
}
