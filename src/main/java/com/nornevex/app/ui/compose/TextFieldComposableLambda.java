/*
 * Serves two composables through one two-argument function. Kind 0 draws a channel list row from a
 * channel, a flag and five callbacks. Kind 1 builds the selection layout for a text field. Each
 * constructor fixes the kind and spreads its values over shared untyped slots, and invoke casts
 * them back.
 */
package com.nornevex.app.ui.compose;

import androidx.compose.foundation.text.selection.t1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.unit.Density;

import com.nornevex.app.data.model.Channel;

import textfield.HandleType;
import textfield.SelectionHandles;
import textfield.SelectionLayoutArgs;
import textfield.SelectionState;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import layoutnode.NodeFactory;

import result.UnitResult;

import composeutil.ComposableWrapper;
import composeutil.ComposeFlags;

import textlayout.TextLayoutResultHolder;

public final class TextFieldComposableLambda implements Function2 {
    public final int k;
    // Channel for kind 0, t1_2 for kind 1.
    public final Object first;
    // Function0 for kind 0, SelectionState for kind 1.
    public final Object second;
    public final boolean readOnly;
    public final Function callback;
    /**
     * third to fifth hold three callbacks for kind 0, and the layout result holder, offset mapping
     * and density for kind 1.
     */
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    /**
     * Passed on unchanged: to the channel row for kind 0, and into SelectionLayoutArgs for kind 1.
     */
    public final int dirty;

    /**
     * The readOnly flag here controls both the toolbar and the cursor handle in
     * drawSelectionHandles; it is stored exactly as given.
     */
    public TextFieldComposableLambda(t1_2 textFieldSelectionState, SelectionState texfieldSelectionState, boolean readOnly, Function1 onValueChange, TextLayoutResultHolder state, OffsetMapping offsetMapping, Density density, int j) {
        this.k = 1;
        this.first = textFieldSelectionState;
        this.second = texfieldSelectionState;
        this.readOnly = readOnly;
        this.callback = onValueChange;
        this.third = state;
        this.fourth = offsetMapping;
        this.fifth = density;
        this.dirty = j;
    }

    /**
     * onFavoriteChange is stored in callback, typed as Function, and cast back to Function0 in
     * invoke. The other four callbacks go into second to fifth.
     */
    public TextFieldComposableLambda(Channel channel, boolean readOnly, Function0 onHighlightsCategoryClick, Function0 onFavoriteChange, Function0 onWatchHistoryAddition, Function0 onNoticeAddition, Function0 onCountryRefresh, int dirty) {
        this.k = 0;
        this.first = channel;
        this.readOnly = readOnly;
        this.second = onHighlightsCategoryClick;
        this.callback = onFavoriteChange;
        this.third = onWatchHistoryAddition;
        this.fourth = onNoticeAddition;
        this.fifth = onCountryRefresh;
        this.dirty = dirty;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Only 0 builds the channel row. Any other kind takes the selection path and expects the
        // first constructor's types in every slot.
        switch(this.k){
            case 0:
                return ChannelsScreenKt.channelListItem((Channel) this.first,this.readOnly,(Function0) this.second,(Function0) this.callback, (Function0) this.third, (Function0) this.fourth, (Function0) this.fifth, this.dirty, (Composer) composer, ((Integer) changed).intValue());
            default:
                return drawSelectionHandles((Composer) composer, ((Integer) changed).intValue());
        }

    }

    // Emits the selection layout node, then the toolbar and handles, and the cursor handle when in cursor mode.
    private Object drawSelectionHandles(Composer composer, int changed) {
        t1_2 textFieldSelectionState = (t1_2) this.first;
        SelectionState texfieldSelectionState = (SelectionState) this.second;
        Function1 onValueChange = (Function1) this.callback;
        TextLayoutResultHolder state = (TextLayoutResultHolder) this.third;
        OffsetMapping offsetMapping = (OffsetMapping) this.fourth;
        Density density = (Density) this.fifth;
        // Starts as true and is cleared by any failed check below. The toolbar shows only when the
        // handle state is not None, the coordinates are non-null, layoutCoordinates.e() returns
        // true and readOnly is true.
        boolean shouldShowTextToolbar = true;
        // Example: changed = 2 has low bits 2 and goes to the else branch; changed = 0, 1 or 3
        // enters this branch. The low bit, changed & 1, is passed as well.
        if (composer.p(changed & 1, (changed & 3) != 2)) {
            ComposableWrapper local = androidx.compose.runtime.a_2.a;
            // Groups the state, callback, layout holder, mapping, density and dirty value so they
            // are written into the node as one value further down.
            SelectionLayoutArgs selectionLayoutArgs = new SelectionLayoutArgs(texfieldSelectionState, onValueChange, state, offsetMapping, density, this.dirty);
            long keyHash = composer.l();
            // Folds the 64-bit value into 32 bits by XORing its high and low halves. For example,
            // 0x0000000100000002 gives 1 ^ 2 = 3.
            int compoundKeyHash = (int) (keyHash ^ keyHash >>> 32);
            PersistentCompositionLocalMap oldValue = composer.n();
            Modifier modifier = com.google.common.util.concurrent.q_2.Y(composer, androidx.compose.ui.j_2.a);
            NodeFactory factory = androidx.compose.ui.node.c_2.b;
            // When composer.k() is null this path ends in a throw, so the node steps below run
            // only when it is non-null.
            if (composer.k() == null) {
                ComposeFlags.requireApplier();
                throw null;
            }
            composer.C();
            // composer.f() decides whether the node factory is passed to composer.D or composer.o
            // is called instead.
            if (composer.f()) {
                composer.D(factory);
            } else {
                composer.o();
            }
            // Between composer.C and composer.r the node receives the layout arguments, the local
            // map read earlier, the folded key hash, a reconcile step and the modifier, in that
            // order.
            ComposeFlags.setValue(composer, selectionLayoutArgs, androidx.compose.ui.node.c_2.e_2);
            ComposeFlags.setValue(composer, oldValue, androidx.compose.ui.node.c_2.d);
            ComposeFlags.setInt(composer, compoundKeyHash, androidx.compose.ui.node.c_2.f);
            ComposeFlags.reconcile(composer, androidx.compose.ui.node.c_2.g);
            ComposeFlags.setValue(composer, modifier, androidx.compose.ui.node.c_2.c);
            composer.r();
            HandleType handleState = texfieldSelectionState.getHandleState();
            HandleType none = HandleType.None;
            boolean readOnly = this.readOnly;
            // Example: for any state other than None, with coordinates present and readOnly true,
            // the toolbar stays only if layoutCoordinates.e() is true. A None state clears it
            // without reading the coordinates.
            if (handleState != none && texfieldSelectionState.getLayoutCoordinates() != null) {
                LayoutCoordinates layoutCoordinates = texfieldSelectionState.getLayoutCoordinates();
                if (!layoutCoordinates.e() || !readOnly) {
                    shouldShowTextToolbar = false;
                }
            } else {
                shouldShowTextToolbar = false;
            }
            SelectionHandles.selectionToolbarAndHandles(textFieldSelectionState, shouldShowTextToolbar, composer, 0);
            // The handle state is read again here instead of reusing handleState. The cursor
            // handle is drawn only for the Cursor state with readOnly true, and each branch passes
            // its own constant to composer.M.
            if (texfieldSelectionState.getHandleState() == HandleType.Cursor && readOnly) {
                composer.M(-714666198);
                SelectionHandles.textFieldCursorHandle(textFieldSelectionState, composer, 0);
            } else {
                composer.M(-747377894);
            }
            composer.G();
        } else {
            // composer.E() runs in place of everything above when the low bits of changed are 2.
            composer.E();
        }
        return UnitResult.INSTANCE;
    }
}
