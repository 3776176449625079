/*
 * Holds a static array of twelve int values, set once at class load; being abstract, the class
 * cannot itself be instantiated.
 */
package app.theme;

public abstract class ThemeAttrs {
  public static final int[] themeAttrs;

  static {
    themeAttrs = new int[] {16842948, 16842987, 16842993, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969347, 2130969693, 2130969780, 2130969801};
  }
}
