/*
 * Supplies either the blocked-region dialog content or a generic container body, chosen by kind,
 * as a function of composer and changed flags. Kind 0 forwards four strings and a context to
 * blockedRegionContent. Kind 1 builds one layout node whose modifier is the caller's modifier
 * extended with a cached callback over the MutableState. It then draws the content lambda,
 * followed by a clickable control bound to the stored Function0. Each constructor fixes its own
 * kind, and the five Object fields hold different types for each kind.
 */
package com.nornevex.app.ui.component;

import android.content.Context;

import androidx.compose.foundation.layout.o_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.f0_2;
import androidx.compose.ui.node.ComposeUiNode;

import com.google.common.util.concurrent.q_2;

import e0.StateCallbackLambda;

import f1.ContentLambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import l0.ClickableContent;

import l2.NodeFactory;

import x7.UnitResult;

import y0.ComposableWrapper;
import y0.ComposeFlags;
import y0.SlotMarker;

public final class RegionDialogLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Holds the Context for kind 0 and the Function0 click action for kind 1.
     */
    public final Object holder;
    public final Object fourth;

    public RegionDialogLambda(Context holder, String first, String second, String third, String fourth) {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.holder = holder;
        this.fourth = fourth;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Object holder = this.holder;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                return BlockedRegionDialogKt.blockedRegionContent((String) first, (String) second, (String) third, (Context) holder, (String) fourth, (Composer) composerArg, ((Integer) changedArg).intValue());
            default:
                Modifier modifier = (Modifier) first;
                MutableState state = (MutableState) second;
                ContentLambda content = (ContentLambda) third;
                ClickableContent button = (ClickableContent) fourth;
                Function0 function = (Function0) holder;
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                // Skip the body when the composer reports nothing to redraw
                if (composer.p(intValue & 1, (intValue & 3) != 2)) {
                    ComposableWrapper wrapper = androidx.compose.runtime.a_2.a;
                    // A new StateCallbackLambda is built only when the value read back is
                    // SlotMarker.EMPTY, and it is then handed to composer.q. On later passes, any
                    // non-empty value read back is used as it is.
                    Object cached = composer.x();
                    if (cached == SlotMarker.EMPTY) {
                        cached = new StateCallbackLambda(state, 2);
                        composer.q(cached);
                    }
                    Modifier lambdaModifier = f0_2.g(modifier, (Function1) cached);
                    Alignment.a.getClass();
                    MeasurePolicy policy = o_2.d(androidx.compose.ui.b.b, true);
                    long bits = composer.l();
                    // XORs the high 32 bits of the key into the low 32 before the int cast, so
                    // 0x0000000500000001 gives 4.
                    int hash = (int) (bits ^ bits >>> 32);
                    PersistentCompositionLocalMap map = composer.n();
                    Modifier contentModifier = q_2.Y(composer, lambdaModifier);
                    ComposeUiNode.l.getClass();
                    NodeFactory factory = androidx.compose.ui.node.c_2.b;
                    // A null result stops node creation: invalidApplier runs and, if it returns,
                    // throw null raises a NullPointerException.
                    if (composer.k() == null) {
                        ComposeFlags.invalidApplier();
                        throw null;
                    }
                    composer.C();
                    if (composer.f()) {
                        composer.D(factory);
                    } else {
                        composer.o();
                    }
                    // These properties are attached only after the node has been created or reused
                    // just above, and before any child is drawn.
                    ComposeFlags.set(composer, policy, androidx.compose.ui.node.c_2.e_2);
                    ComposeFlags.set(composer, map, androidx.compose.ui.node.c_2.d);
                    ComposeFlags.setCompositeKeyHash(composer, hash, androidx.compose.ui.node.c_2.f);
                    ComposeFlags.initNode(composer, androidx.compose.ui.node.c_2.g);
                    ComposeFlags.set(composer, contentModifier, androidx.compose.ui.node.c_2.c);
                    // The content is drawn before the button, so the button follows it among the
                    // node's children.
                    content.invoke(composer, 0);
                    button.render(function, composer, 6);
                    composer.r();
                } else {
                    composer.E();
                }
                return UnitResult.INSTANCE;
        }
    }

    public RegionDialogLambda(Modifier first, MutableState second, ContentLambda third, ClickableContent fourth, Function0 holder) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.holder = holder;
    }
}
