/*
 * Wraps a single LinkedHashMap, which keeps its entries in insertion order.
 */
package ui.slider.drag;

import java.util.LinkedHashMap;

public final class KeyedCache {

    public final LinkedHashMap entries = new LinkedHashMap();
}
