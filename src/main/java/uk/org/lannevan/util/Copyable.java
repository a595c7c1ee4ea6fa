package uk.org.lannevan.util;

/**
 * Mark an object as being copyable.
 */
public interface Copyable<T> {
  /**
   * Returns a value of type T, which the implementer chooses.
   */
  public T copy();
}
