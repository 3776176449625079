/*
 * Stateless class whose only member is a public no-argument constructor.
 */
package app.marker;

public class EmptyMarker {

  public EmptyMarker() {
  }
}
