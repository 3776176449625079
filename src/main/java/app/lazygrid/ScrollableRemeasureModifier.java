package app.lazygrid;

import androidx.compose.foundation.gestures.ScrollableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.RemeasurementModifier;

import com.nornevex.app.following.ComposeHelpersKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import lazyitems.SelectionNode;
import lazylist.SelectionModel;

/**
 * One modifier type serves three state owners. id selects which owner receives the remeasurement
 * handle, so the state passed in must match the id.
 */
public final class ScrollableRemeasureModifier implements RemeasurementModifier {

    public final int id;
    public final ScrollableState state;

    public ScrollableRemeasureModifier(ScrollableState state, int key) {
        this.id = key;
        this.state = state;
    }

    @Override
    public final Modifier then(Modifier other) {
        return ComposeHelpersKt.elementThen(this, other);
    }

    @Override
    public final boolean all(Function1 predicate) {
        return ComposeHelpersKt.elementAll(this, predicate);
    }

    @Override
    public final Object foldIn(Object initial, Function2 operation) {
        // All three branches call operation with initial and this, so the result of foldIn doesn't
        // depend on id.
        switch (this.id) {
            case 0:
                return operation.invoke(initial, this);
            case 1:
                return operation.invoke(initial, this);
            default:
                return operation.invoke(initial, this);
        }
    }

    @Override
    public final void c(androidx.compose.ui.node.g_2 remeasurement) {
        // state is cast according to id: 0 means SpanHolder, 1 means SelectionModel, and anything
        // else means SelectionNode. A mismatch throws ClassCastException. Each call overwrites the
        // handle stored earlier.
        switch (this.id) {
            case 0:
                ((SpanHolder) this.state).remeasurement = remeasurement;
                return;
            case 1:
                ((SelectionModel) this.state).remeasurement = remeasurement;
                return;
            default:
                ((SelectionNode) this.state).remeasurement = remeasurement;
                return;
        }
    }
}
