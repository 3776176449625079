/*
 * A no-argument callback whose behaviour is chosen by kind: kind 0 reports whether the owner is
 * attached, and any other kind resolves a value for the owner's focus target through v1, or
 * returns null.
 */
package app.compose;

import androidx.compose.ui.focus.FocusTargetModifierNode;
import androidx.compose.ui.focus.e;

import focus.FocusStatus;

import kotlin.jvm.functions.Function0;

import nodes.NodeUtils;

public final class FocusedNodeProvider implements Function0 {
    public final int kind;
    public final FocusableNode owner;

    public FocusedNodeProvider(FocusableNode owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return owner.isAttached();
            default:
                FocusTargetModifierNode focusTargetModifierNode = owner.focusTarget;
                // A detached target, or one whose state reports no focus, yields null before the
                // focus owner is consulted.
                if (!focusTargetModifierNode.getNode().isAttached()) {
                    return null;
                }
                FocusStatus focusState = focusTargetModifierNode.B();
                if (!focusState.hasFocus()) {
                    return null;
                }
                // If isFocused, v1 runs on the target itself with null; otherwise the node from
                // the focus owner's i() gets the target's coordinates, and a missing node gives
                // null.
                if (focusState.isFocused()) {
                    return ((e) focusTargetModifierNode).v1(null);
                }
                e focusableChild = NodeUtils.ownerOf(focusTargetModifierNode).getFocusOwner().i();
                if (focusableChild == null) {
                    return null;
                }
                return focusableChild.v1(NodeUtils.coordinatesOf(focusTargetModifierNode));
        }
    }
}
