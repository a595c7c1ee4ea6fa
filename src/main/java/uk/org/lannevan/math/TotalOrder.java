package uk.org.lannevan.math;

import uk.org.lannevan.util.Equatable;

/**
 * A type which has a total order.
 */
public interface TotalOrder<T extends TotalOrder<T>> extends Equatable<T>, Comparable<T> {
}
