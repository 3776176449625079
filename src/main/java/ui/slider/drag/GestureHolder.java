/*
 * Gathers the gesture state: an AtomicReference that starts out empty and holds one value at a
 * time, and a timer object taken from y8.b.a().
 */
package ui.slider.drag;

import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.Job;

import org.jetbrains.annotations.NotNull;

import r.y1_2;

public final class GestureHolder {

    public final AtomicReference pendingDrag = new AtomicReference(null);

    public final y8.a_2 timer = y8.b.a();

    /**
     * Pairs a y1_2 drag with a Job, and the constructor annotates both as non-null.
     */
    public static final class PendingDrag {
        public final y1_2 drag;
        public final Job job;

        public PendingDrag(@NotNull y1_2 drag, @NotNull Job job) {
            this.drag = drag;
            this.job = job;
        }
    }
}
