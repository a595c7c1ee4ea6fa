package uk.org.lannevan.util;

import java.util.Arrays;
import java.util.Objects;

/**
 * A class to efficiently represent an ordered set of integers
 */
public final class OSetInt implements Equatable<OSetInt>
{
  /**
   * An interface for mapping functions that can be applied to the elements of a set.
   */
  public static interface IntMap
  {
    public int map(int i);
  }

  /**
   The empty set.
  */
  public static final OSetInt EMPTY_SET = new OSetInt( new int[0] );

  /**
   * Hash salt.
   */
  private final static String SALT_HASH = "uk.org.lannevan.util.OSetInt";

  /**
   * Check that the argument is an ordered set.
   */
  public static boolean isOrderedSet (int[] set)
  {
    // Strict comparison, so an array holding a repeated value is rejected, while empty and
    // one-element arrays pass.
    for ( int i = 1; i < set.length; i++ )
      if ( set[i-1] >= set[i] )
        return false;
    return true;
  }

  /**
   * Make an ordered set out of an arbitrary list of values.
   */
  public static OSetInt makeOrderedSet (int[] elements)
  {
    // Sorts the caller's array in place, and removeDuplicates may then overwrite it. The resulting
    // set may share that array, so the caller must not modify it afterwards.
    Arrays.sort(elements);
    return new OSetInt(ArrayUtils.removeDuplicates(elements), 0);
  }

  /**
  The underlying representation of this OSet.
  */
  private final int[] elements;
  /**
   * Lazily built by toString and never invalidated, which relies on elements never changing.
   */
  private String stringRep;

  /**
  Create an ordered set from an already sorted array of integers.
  */
  public OSetInt (int[] elements)
  {
    stringRep = null;
    if ( elements == null )
      throw new NullPointerException("Null arguments");
    if ( !OSetInt.isOrderedSet(elements) )
      throw new IllegalArgumentException("The given elements are not an ordered set");
    // Copied so later changes by the caller cannot break the ordering invariant.
    this.elements = Arrays.copyOf(elements, elements.length);
  }

  /**
   * Create an ordered set from an already sorted array of integers. Do not copy
   * the given array, unsafe - does not copy input array do not modify.
   *
   * NOTE: Use with extreme caution, modification would
   * break all sorts of assumptions.
   */
  private OSetInt (int[] elements, int nul)
  {
    stringRep = null;
    // Shares the array without checking order; callers pass arrays that are sorted, free of
    // duplicates and not referenced elsewhere.
    this.elements = elements;
  }

  /**
   * Return the number of elements in an OSetInt.
   */
  public int size() { return elements.length; }

  /**
   * Return the <code>i</code>th element of a set. This will raise an exception if the index is not valid.
   */
  public int elementAt (final int i)
  { return elements[i]; }

  /**
  * Check that an integer is in a set.
  */
  public boolean contains (final int e)
  {  
    // Stops early once elements pass e, since the array is ascending; the search is linear, not
    // binary.
    for ( int i = 0; i < elements.length && elements[i] <= e; i++ ) {    
      if ( elements[i] == e ) {
        return true; 
      } 
    }   
    return false; 
  }

  /**
   * Check whether a set is a subset of another set.
   */
  public boolean isSubsetOf (OSetInt set)
  {
    // A larger set cannot fit inside a smaller one, so this skips the merge walk.
    if ( this.elements.length > set.elements.length )
      return false;

    for ( int i = 0, j = 0; i < this.elements.length; ) {
      // Advances j past smaller elements of set; the inner loop exits by break only on a match.
      for (;; j++ ) {
        if ( j >= set.elements.length )
          return false;

        if ( this.elements[i] == set.elements[j] )
          break;

        // set has moved past this element without a match, so it is absent.
        if ( this.elements[i] < set.elements[j] )
          return false;
      }

      i++;
      j++;
    }

    return true;
  }

  /**
   * Check whether a set is a proper subset of another set.
   */
  public boolean isProperSubsetOf (OSetInt set)
  {
    // With the subset check, a smaller size means at least one element of set is missing here.
    if ( this.elements.length < set.elements.length && this.isSubsetOf(set) )
      return true;
    else
      return false;
  }

  /**
   * Return whether a set is equal to another set.
   */
  @Override
  public boolean equals (OSetInt set)
  {
    return Arrays.equals(elements, set.elements);
  }

  /**
   * Return the elements of this set that are not in another set.
   */
  public OSetInt relativeComplementWith (OSetInt set)
  {
    // The result cannot exceed this set's size.
    int list[] = new int[this.elements.length];
    int n = 0;

    int i = 0, j = 0;
    while ( i < this.elements.length && j < set.elements.length ) {
      if ( this.elements[i] == set.elements[j] ) {
        i++;
        j++;
      }
      else if ( this.elements[i] < set.elements[j] )
        list[n++] = this.elements[i++];
      else
        j++;
    }

    // Elements left once set is exhausted are all larger than anything in set, so all of them are
    // kept.
    while ( i < this.elements.length )
      list[n++] = this.elements[i++];

    return new OSetInt( Arrays.copyOf( list, n ), 0 );
  }

  /**
   * Return the set union of this set with another set.
   */
  public OSetInt unionWith (OSetInt set)
  {
    // Worst case, with disjoint sets, keeps every element of both; the result is trimmed to n.
    int list[] = new int[ this.elements.length + set.elements.length ];
    int n = 0;

    int i = 0, j = 0;
    while ( i < this.elements.length && j < set.elements.length ) {
      if ( this.elements[i] == set.elements[j] ) {
        list[n++] = this.elements[i];
        i++;
        j++;
      }
      else if ( this.elements[i] < set.elements[j] )
        list[n++] = this.elements[i++];
      else
        list[n++] = set.elements[j++];
    }

    while ( i < this.elements.length )
      list[n++] = this.elements[i++];

    while ( j < set.elements.length )
      list[n++] = set.elements[j++];

    return new OSetInt(Arrays.copyOf(list, n), 0);
  }

  /**
   * Return the set intersection of this set with another set.
   */
  public OSetInt intersectWith (OSetInt set)
  {
    // An intersection cannot be larger than the smaller set.
    int list[] = new int[Math.min( this.elements.length, set.elements.length )];
    int n = 0;

    int i = 0, j = 0;
    while ( i < this.elements.length && j < set.elements.length ) {
      if ( this.elements[i] == set.elements[j] ) {
        list[n++] = this.elements[i];
        i++;
        j++;
      }
      else if ( this.elements[i] < set.elements[j] )
        i++;
      else
        j++;
    }

    return new OSetInt(Arrays.copyOf(list, n), 0);
  }

  /**
   * Return the symmetic set difference.
   */
  public OSetInt differenceBetween (OSetInt set)
  {
    // Merge walk keeping elements found in exactly one of the two sets; the output stays
    // ascending.
    int list[] = new int[ this.elements.length + set.elements.length ];

    int iThis = 0, iSet = 0, iList = 0;
    while ( iThis < this.elements.length && iSet < set.elements.length ) {
      if ( this.elements[iThis] < set.elements[iSet] )
        list[iList++] = this.elements[iThis++];
      else if ( this.elements[iThis] > set.elements[iSet] )
        list[iList++] = set.elements[iSet++];
      else { // Skip duplicates.
        iThis++;
        iSet++;
      }
    }

    for ( ; iThis < this.elements.length; iThis++ )
      list[iList++] = this.elements[iThis];

    for ( ; iSet < set.elements.length; iSet++ )
      list[iList++] = set.elements[iSet];

    return new OSetInt( Arrays.copyOf( list, iList ), 0 );
  }

  /**
   * Return the set transposed so that its first element of the set is zero.
   */
  public OSetInt normalize ()
  {
    // Throws ArrayIndexOutOfBoundsException on the empty set. Example: {3,5,9} becomes {0,2,6}.
    return transpose(-elements[0]);
  }

  /**
  Return the set transposed so that all elements are shifted by the offset.
  */
  public OSetInt transpose (final int offset)
  {
    // Returns this rather than a copy, which is possible because sets are immutable.
    if ( offset == 0 )
      return this;

    int[] newSet = new int[this.elements.length];

    for ( int i = 0; i < newSet.length; i++ )
      newSet[i] = this.elements[i] + offset;

    return new OSetInt(newSet, 0);
  }

  /**
  * Return a new <code>OSetInt</code> instance made by applying the function <code>f</code> to each element of a set.
  * The results are sorted and duplicates are removed.
  */
  public OSetInt map (final IntMap f)
  {
    int[] newInts = new int[elements.length];

    for ( int i = 0; i < newInts.length; i++ )
      newInts[i] = f.map(elements[i]);

    // Sorting is needed because f need not preserve order; removeDuplicates covers values that f
    // maps together.
    Arrays.sort(newInts);
    return new OSetInt(ArrayUtils.removeDuplicates(newInts), 0);
  }

  @Override
  public String toString()
  {
    if (stringRep == null) {
      StringBuilder sb = new StringBuilder();
      sb.append('{');

      if (elements.length > 0) {
        sb.append(elements[0]);
        for (int i = 1; i < elements.length; i++) {
          sb.append(", ").append(elements[i]);
        }
      }

      sb.append('}');

      stringRep = sb.toString();
    }

    return stringRep;
  }

  @Override
  public boolean equals (Object o)
  {
    if (o instanceof OSetInt) {
      return this.equals((OSetInt)o);
    } else {
      return false;
    }
  }

  @Override
  public int hashCode ()
  {
    // The salt gives an OSetInt a different hash from a bare int array with the same contents.
    return Objects.hash(SALT_HASH, Arrays.hashCode(elements));
  }
}
