package uk.org.lannevan.util;

/**
 * An equality check for comparing an object to another static typed object.
 */
public interface Equatable<T extends Equatable<T>> {
  /**
   * This overloads rather than overrides Object.equals, so implementers also override
   * equals(Object) to match.
   */
  public boolean equals(T other);
}
