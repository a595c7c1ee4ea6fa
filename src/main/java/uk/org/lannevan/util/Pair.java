/*
 * Bundles two values into one object whose equality and hash depend only on both element values,
 * with the hash computed on first request and cached.
 */
package uk.org.lannevan.util;

import java.util.Objects;

public class Pair<S,T>
{
  private static final String saltHash = "uk.org.lannevan.util.Pair";

  public final S firstElement;
  public final T secondElement;
  /**
   * Stays null until hashCode first runs, so the boxed type marks "not yet computed".
   */
  private Integer hashCache;

  public Pair (S first, T second)
  {
    this.firstElement = first;
    this.secondElement = second;
    this.hashCache = null;
  }

  @Override
  public int hashCode ()
  {
    if ( hashCache == null )
      hashCache = Objects.hash(saltHash, firstElement, secondElement);

    return hashCache;
  }

  @Override
  public boolean equals (Object o)
  {
    if ( !(o instanceof Pair<?,?>) )
      return false;
    Pair<?,?> p = (Pair<?,?>)o;
    // Objects.equals counts two nulls as equal, and type arguments are not checked, so only the
    // element values decide.
    if ( Objects.equals(firstElement, p.firstElement) && Objects.equals(secondElement, p.secondElement) )
      return true;
    else
      return false;
  }

  @Override
  public String toString()
  {
    return String.format("Pair:[%s,%s]", firstElement, secondElement);
  }
}
