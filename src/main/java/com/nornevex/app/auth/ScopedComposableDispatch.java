/*
 * Serves as the three-argument lambda for several scopes, including column, lazy item and padding
 * scopes, plus a modifier-transforming branch and a labelled-scope branch. Four captured Object
 * inputs are cast per variant. Cases 0 to 4 only forward to screen composables. Case 5 builds and
 * caches helper objects through the composer before deciding whether to wrap the incoming
 * modifier. The default case checks the change mask, computes a label and passes everything to
 * state.a.c.
 */
package com.nornevex.app.auth;

import app.lazygrid.n0_2;

import android.content.Context;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.WindowInfo;
import androidx.compose.ui.platform.b2_2;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.input.OffsetMapping;

import com.nornevex.app.ui.compose.ComposeDispatchLambda;
import com.nornevex.app.ui.compose.HighlightsScreenKt;
import com.nornevex.app.ui.main.MainActivityKt;
import com.nornevex.app.ui.search.SearchActivityKt;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.text.x_2;

import s.c_2;

import t1.j1_2;

import v2.z_2;

import x7.i0_2;

import y0.c0_2;
import y0.d1_2;

import z2.h0_2;

/** Three-argument lambdas (scope or modifier, composer, change flags); the variant selects what is called. */
public final class ScopedComposableDispatch implements Function3 {
    public final Object inputA;
    public final Object inputB;
    public final Object inputC;
    public final Object inputD;
    public final int variant;

    /**
     * The variant decides how every input slot is read; the other two constructors fix variants 4
     * and 1.
     */
    public ScopedComposableDispatch(Object inputA, Object inputB, Object inputC, Object inputD, int variant) {
        this.variant = variant;
        this.inputA = inputA;
        this.inputB = inputB;
        this.inputC = inputC;
        this.inputD = inputD;
    }

    /**
     * Parameters arrive in the order (B, A, C, D) but are stored by name, so inputA is the
     * Context, as case 4 expects.
     */
    public ScopedComposableDispatch(
        MutableState inputB,
        Context inputA,
        MutableState inputC,
        MutableState inputD
    ) { this(inputA, inputB, inputC, inputD, 4); }

    /**
     * Parameters arrive as (A, D, B, C) and are stored by name; case 1 then reads inputA as the
     * List and inputD as the Map.
     */
    public ScopedComposableDispatch(
        List inputA,
        Map inputD,
        State inputB,
        MutableState inputC
    ) { this(inputA, inputB, inputC, inputD, 1); }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (variant) {
            case 0:
                return ProfileMenuKt.profileMenuColumn(
                    (AuthViewModel)inputA,
                    (State)inputB,
                    (MutableState)inputC,
                    (MutableState)inputD,
                    (ColumnScope) p1,
                    (Composer) p2,
                    (Integer) p3
                );
            case 1:
                return HighlightsScreenKt.highlightsListItem(
                    (List)inputA,
                    (Map)inputD,
                    (State)inputB,
                    (MutableState)inputC,
                    (LazyItemScope) p1,
                    (Composer) p2,
                    (Integer) p3
                );
            case 2:
                return MainActivityKt.mainDialogColumn(
                    (String)inputA,
                    (Function0)inputB,
                    (MutableState)inputC,
                    (MutableState)inputD,
                    (ColumnScope) p1,
                    (Composer) p2,
                    (Integer) p3
                );
            case 3:
                return MainActivityKt.mainActionsColumn(
                    (String)inputA,
                    (Function0)inputB,
                    (Function0)inputC,
                    (Function0)inputD,
                    (ColumnScope) p1,
                    (Composer) p2,
                    (Integer) p3
                );
            case 4:
                return SearchActivityKt.searchScaffoldContent(
                    (State)inputB,
                    (Context)inputA,
                    (MutableState)inputC,
                    (State)inputD,
                    (PaddingValues) p1,
                    (Composer) p2,
                    (Integer) p3
                );
            // Requires inputA to be a j1_2, inputB an e0.j1_2, inputC an h0_2 and inputD an
            // OffsetMapping, with p1 a Modifier.
            case 5: {
                final j1_2 style = (j1_2)inputA;
                final e0.j1_2 selectionState = (e0.j1_2)inputB;
                final h0_2 layoutResult = (h0_2)inputC;
                // Read before the branch, so it is fetched even when the wrapped modifier is not
                // built.
                final long selection = layoutResult.b;
                final OffsetMapping transformedText = (OffsetMapping)inputD;
                final Modifier modifier = (Modifier) p1;
                final Composer composer = (Composer) p2;
                // On every path through this case each M call is matched by exactly one G call
                // (404 with 445, 419 with 439, 441 with 442); keep them paired when changing
                // branches.
                composer.M(-84507373);
                final d1_2 composables = androidx.compose.runtime.a_2.a;
                final boolean localFlag = (Boolean) composer.i(b2_2.w);
                final boolean flagChanged = composer.a(localFlag);
                Object animationValue = composer.x();
                final y0.e empty = y0.j_2.a;
                // The object is rebuilt only when the read flag changed or the value from
                // composer.x() is still the sentinel in empty; otherwise the earlier instance is
                // reused.
                if (flagChanged || animationValue == empty) {
                    animationValue = new n0.g_2(localFlag);
                    composer.q(animationValue);
                }
                final n0.g_2 animation = (n0.g_2) animationValue;
                // 16L marks a colour value that is not specified
                final boolean brushSpecified = style.b != 16L;
                Modifier result;
                // All four checks must pass to build a new modifier; if any one fails, the else
                // branch runs.
                if (((WindowInfo) composer.i(b2_2.t)).a() && selectionState.b() && z_2.c(selection) && brushSpecified) {
                    composer.M(-707487962);
                    final AnnotatedString text = layoutResult.a;
                    final z_2 range = new z_2(selection);
                    final boolean animationChanged = composer.z(animation);
                    Object effect = composer.x();
                    // The effect depends only on animation, so it is rebuilt when animation
                    // changes or when nothing is stored yet.
                    if (animationChanged || effect == empty) {
                        effect = new n0_2(animation, null, 3);
                        composer.q(effect);
                    }
                    c0_2.g(text, range, (Function2) effect, composer);
                    // The single | evaluates every check with no short-circuit, so each composer.z
                    // or composer.L call runs even after an earlier one returns true.
                    final boolean inputsChanged = composer.z(animation) | composer.z(transformedText)
                            | composer.L(layoutResult) | composer.z(selectionState) | composer.L(style);
                    Object drawBlock = composer.x();
                    if (inputsChanged || drawBlock == empty) {
                        // Variant 2 of ComposeDispatchLambda takes these five captured values in
                        // this order.
                        final ComposeDispatchLambda drawLambda = new ComposeDispatchLambda(animation, transformedText,
                                layoutResult, selectionState, style, 2);
                        composer.q(drawLambda);
                        drawBlock = drawLambda;
                    }
                    result = q1.e.f(modifier, (Function1) drawBlock);
                    composer.G();
                } else {
                    composer.M(-705473241);
                    composer.G();
                    // Returns androidx.compose.ui.j_2.a rather than anything built from p1.
                    result = androidx.compose.ui.j_2.a;
                }
                composer.G();
                return result;
            }
            default: {
                // Requires inputA to be a Function2 returning a String, inputB an s.e, inputC a
                // Function3 and inputD a Function0.
                final Function2 tag = (Function2)inputA;
                final s.e state = (s.e)inputB;
                final Function3 onClose = (Function3)inputC;
                final Function0 onCloseRequest = (Function0)inputD;
                final c_2 scope = (c_2) p1;
                final Composer composer = (Composer) p2;
                int changed = (Integer) p3;
                // If bits 1 and 2 of changed are both clear, one of them is set from
                // composer.L(scope); for example changed 0 becomes 4 when it returns true and 2
                // when it returns false.
                if ((changed & 6) == 0) {
                    changed |= composer.L(scope) ? 4 : 2;
                }

                // The second argument is false only when changed & 19 equals 18: changed 18 gives
                // false, while changed 2 or 4 gives true.
                if (composer.p(changed & 1, (changed & 19) != 18)) {
                    final d1_2 composables = androidx.compose.runtime.a_2.a;
                    final String tagString = (String)tag.invoke(composer, 0);
                    // The label is produced by calling tag with the composer and 0, and v.d_2.c is
                    // called with the message when x_2.B reports it blank.
                    if (x_2.B(tagString)) v.d_2.c("Label must not be blank");
                    // changed << 9 & 7168 keeps bits 1 to 3 of changed, moved up nine places; for
                    // example changed 4 gives 2048.
                    state.a.c(
                        tagString,
                        true,
                        scope,
                        onClose,
                        onCloseRequest,
                        composer,
                        changed << 9 & 7168
                    );
                } else {
                    composer.E();
                }

                // Both branches return i0_2.a.
                return i0_2.a;
            }
        }
    }
}
