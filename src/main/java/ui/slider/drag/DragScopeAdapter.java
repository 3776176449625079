/*
 * Turns each relative drag delta into a target through the owner's offsetFor and passes that
 * target, with 0 as the second argument, to dragTarget.
 */
package ui.slider.drag;

import androidx.compose.foundation.gestures.DragScope;

public final class DragScopeAdapter implements DragScope {

    public final DragOffsetState owner;

    public DragScopeAdapter(DragOffsetState state) {
        this.owner = state;
    }

    @Override
    public final void dragBy(float delta) {
        DragOffsetState state = this.owner;
        float target = state.offsetFor(delta);
        state.dragTarget.a(target, 0.0F);
    }
}
