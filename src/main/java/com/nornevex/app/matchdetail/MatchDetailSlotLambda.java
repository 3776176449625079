/*
 * Bundles up to four captured values into one Function2 that Compose calls with a Composer and a
 * changed mask, and variant decides which composable receives them. Variants 0 to 5 cast first,
 * second, third and label back to the types their target expects. The generic constructor takes
 * variant from the caller, while the two typed constructors fix it at 3 and 4. The default branch
 * renders inline: it wraps the Modifier with a remembered Function1 built over the state, emits
 * one layout node, runs the content inside it, then gives the button a remembered action over the
 * same state.
 */
package com.nornevex.app.matchdetail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.a_2;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.f0_2;
import androidx.compose.ui.node.ComposeUiNode;

import com.nornevex.app.ui.component.StateReaderLambda;
import com.nornevex.app.ui.main.MainActivityKt;
import com.nornevex.app.ui.search.SearchActivityKt;
import com.nornevex.app.ui.search.SearchViewModel;

import e0.b2_2;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import y0.d1_2;

public final class MatchDetailSlotLambda implements Function2 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Despite its name, label carries a String only in some variants: a Function2 for 1, a
     * MutableState for 2, a Function0 for 5 and the button object in the default branch.
     */
    public final Object label;

    public MatchDetailSlotLambda(Object first, Object second, Object third, Object label, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
        this.label = label;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer;
        int changed;
        switch (this.variant) {
            case 0:
                composer = (Composer) composerArg;
                changed = (Integer) changedArg;
                return PreMatchCardsKt.benchPlayerCell((Modifier) this.first, (Function1) this.second, (LineupPlayer) this.third, (String) this.label, composer, changed);
            case 1:
                composer = (Composer) composerArg;
                changed = (Integer) changedArg;
                return PreMatchCardsKt.benchCard((TeamLineup) this.first, (TeamLineup) this.second, (Map) this.third, (Function2) this.label, composer, changed);
            case 2:
                composer = (Composer) composerArg;
                changed = (Integer) changedArg;
                return PreMatchCardsKt.coachesCardContent((CoachBasic) this.first, (CoachBasic) this.second, (MatchMeta) this.third, (MutableState) this.label, composer, changed);
            case 3:
                composer = (Composer) composerArg;
                changed = (Integer) changedArg;
                // webViewDialogBody receives label before third, so the argument order here
                // differs from the field order.
                return MainActivityKt.webViewDialogBody((Function0) this.first, (MutableState) this.second, (String) this.label, (MutableState) this.third, composer, changed);
            case 4:
                composer = (Composer) composerArg;
                changed = (Integer) changedArg;
                return MainActivityKt.telegramPromoSurface((String) this.label, (Function0) this.first, (Function0) this.second, (Function0) this.third, composer, changed);
            case 5:
                composer = (Composer) composerArg;
                changed = (Integer) changedArg;
                return SearchActivityKt.renderSearchBar((androidx.compose.ui.focus.d_2) this.first, (SearchViewModel) this.second, (MutableState) this.third, (Function0) this.label, composer, changed);
            default:
                Modifier modifier = (Modifier) this.first;
                MutableState state = (MutableState) this.second;
                f1.f_2 content = (f1.f_2) this.third;
                l0.b button = (l0.b) this.label;
                composer = (Composer) composerArg;
                changed = (Integer) changedArg;
                // When composer.p returns false, only composer.E runs and this branch emits
                // nothing else before returning.
                if (composer.p(changed & 1, (changed & 3) != 2)) {
                    d1_2 wrapper = a_2.a;
                    // If the object read by x() is the emptySlot value, a b2_2 over state is built
                    // and handed to q. Otherwise the object read back is reused, so the Function1
                    // is only built when the slot is empty.
                    Object rememberedValue = composer.x();
                    y0.e emptySlot = y0.j_2.a;
                    if (rememberedValue == emptySlot) {
                        rememberedValue = new b2_2(state, 3);
                        composer.q(rememberedValue);
                    }
                    Modifier wrappedModifier = f0_2.g(modifier, (Function1) rememberedValue);
                    Alignment.a.getClass();
                    MeasurePolicy policy = androidx.compose.foundation.layout.o_2.d(androidx.compose.ui.b.b, true);
                    long compositeKeyHash = composer.l();
                    // Folds the 64-bit hash into an int by XORing its upper half into its lower
                    // half. For example, 0x0000000100000002 becomes 1 ^ 2 = 3.
                    int keyHash = (int) (compositeKeyHash ^ compositeKeyHash >>> 32);
                    PersistentCompositionLocalMap locals = composer.n();
                    Modifier finalModifier = com.google.common.util.concurrent.q_2.Y(composer, wrappedModifier);
                    ComposeUiNode.l.getClass();
                    l2.y_2 nodeFactory = androidx.compose.ui.node.c_2.b;
                    // A null from composer.k() sends control to y0.n_2.n() and then to throw null,
                    // so none of the node emission below runs in that case.
                    if (composer.k() == null) {
                        y0.n_2.n();
                        throw null;
                    }
                    // Emits the layout node that hosts the content, then the action button.
                    composer.C();
                    // composer.f() chooses between calling D with nodeFactory and calling o. Both
                    // paths then run the same five property writes.
                    if (composer.f()) {
                        composer.D(nodeFactory);
                    } else {
                        composer.o();
                    }
                    // Policy, locals, key hash and final modifier are written onto the node
                    // through the c_2 setters before content is invoked inside it.
                    y0.n_2.s(composer, policy, androidx.compose.ui.node.c_2.e_2);
                    y0.n_2.s(composer, locals, androidx.compose.ui.node.c_2.d);
                    y0.n_2.m(composer, keyHash, androidx.compose.ui.node.c_2.f);
                    y0.n_2.p(composer, androidx.compose.ui.node.c_2.g);
                    y0.n_2.s(composer, finalModifier, androidx.compose.ui.node.c_2.c);
                    // content runs with changed 0 before the button is emitted, so the button
                    // always follows the content inside the same node.
                    content.invoke(composer, 0);
                    // Second remembered slot, using the same emptySlot test: a StateReaderLambda
                    // over state with variant 27 is only built when the slot is empty, then passed
                    // to button.b as its action with the value 6.
                    Object action = composer.x();
                    if (action == emptySlot) {
                        action = new StateReaderLambda(state, 27);
                        composer.q(action);
                    }
                    button.b((Function0) action, composer, 6);
                    composer.r();
                } else {
                    composer.E();
                }
                return x7.i0_2.a;
        }
    }

    /**
     * Fixes variant 3 and takes its parameters as first, second, label, third.
     */
    public MatchDetailSlotLambda(Function0 first, MutableState second, String label, MutableState third) {
        this.variant = 3;
        this.first = first;
        this.second = second;
        this.label = label;
        this.third = third;
    }

    /**
     * Fixes variant 4. The String label is the first argument its target receives, ahead of three
     * Function0 values.
     */
    public MatchDetailSlotLambda(String label, Function0 first, Function0 second, Function0 third) {
        this.variant = 4;
        this.label = label;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
