/*
 * Provides one shared default as p.u_2, built from 0.1, 0.1, 0.0 and 1.0.
 */
package ui.slider.drag;

public abstract class ThumbDefaults {

    public static final p.u_2 defaultThumbColor = new p.u_2(0.1f, 0.1f, 0.0f, 1.0f);
}
