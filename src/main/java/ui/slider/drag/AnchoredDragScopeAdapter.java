/*
 * Forwards each anchored-drag step to its DragOffsetState, writing the offset into offsetState and
 * then the velocity into velocityState.
 */
package ui.slider.drag;

import androidx.compose.material3.internal.AnchoredDragScope;

public final class AnchoredDragScopeAdapter implements AnchoredDragScope {

    public final DragOffsetState owner;

    public AnchoredDragScopeAdapter(DragOffsetState state) {
        this.owner = state;
    }

    @Override
    public final void dragTo(float offset, float velocity) {
        int flag = DragOffsetState.INIT_FLAG;
        DragOffsetState state = this.owner;
        state.offsetState.h(offset);
        state.velocityState.h(velocity);
    }
}
