/*
 * Public enum with two scaling modes, FILL and FIT.
 */
package coil.size

public enum class Scale {
  FILL,
  FIT,
}
