/*
 * Static slot holding one ConfigHolder; it is null until some caller assigns it.
 */
package app.icons;

import vector.ConfigHolder;

public abstract class IconCacheSlotH {
    public static ConfigHolder icon;
}
