/*
 * Keeps one shared v2.m_2, built with false, as a static default.
 */
package ui.slider.drag;

public abstract class DefaultStates {

    public static final v2.m_2 notDraggable = new v2.m_2(false);
}
