package uk.org.lannevan.util;

import java.util.Arrays;

/**
Various useful operations on arrays.
*/
public class ArrayUtils
{
  /**
  Remove duplicates from an array. This assumes the argument is
  sorted, that like elements are adjacent and hence that duplicates
  can be skipped. Note that the array is modified in place.
  */
  public static byte[] removeDuplicates (byte[] array)
  {
    // Arrays of length 0 or 1 come back as the same object rather than a copy, so callers may get
    // their own array back.
    if ( array.length < 2 )
      return array;

    // copyPos indexes the last kept element; everything at or before it is distinct and in order.
    int copyPos = 0;
    for ( int pos = 1; pos < array.length; pos++ ) {
      if ( array[pos] == array[copyPos] ) {
        continue;
      }

      // The write slot never overtakes the read slot, so unread elements are not overwritten.
      // Example: {1,1,2,3,3} becomes {1,2,3,3,3} in place, and copying 3 elements gives {1,2,3}.
      array[++copyPos] = array[pos];
    }

    // Only the first copyPos+1 slots hold the result; the tail of the argument keeps leftover
    // values.
    return Arrays.copyOf(array, copyPos+1);
  }

  /**
  Remove duplicates from an array. This assumes the argument is
  sorted, that like elements are adjacent and hence that duplicates
  can be skipped. Note that the array is modified in place.
  */
  public static char[] removeDuplicates (char[] array)
  {
    if ( array.length < 2 )
      return array;

    int copyPos = 0;
    for ( int pos = 1; pos < array.length; pos++ ) {
      if ( array[pos] == array[copyPos] ) {
        continue;
      }

      array[++copyPos] = array[pos];
    }

    return Arrays.copyOf(array, copyPos+1);
  }

  /**
  Remove duplicates from an array. This assumes the argument is
  sorted, that like elements are adjacent and hence that duplicates
  can be skipped. Note that the array is modified in place.
  */
  public static short[] removeDuplicates (short[] array)
  {
    if ( array.length < 2 )
      return array;

    int copyPos = 0;
    for ( int pos = 1; pos < array.length; pos++ ) {
      if ( array[pos] == array[copyPos] ) {
        continue;
      }

      array[++copyPos] = array[pos];
    }

    return Arrays.copyOf(array, copyPos+1);
  }

  /**
  Remove duplicates from an array. This assumes the argument is
  sorted, that like elements are adjacent and hence that duplicates
  can be skipped. Note that the array is modified in place.
  */
  public static int[] removeDuplicates (int[] array)
  {
    if ( array.length < 2 )
      return array;

    int copyPos = 0;
    for ( int pos = 1; pos < array.length; pos++ ) {
      if ( array[pos] == array[copyPos] ) {
        continue;
      }

      array[++copyPos] = array[pos];
    }

    return Arrays.copyOf(array, copyPos+1);
  }

  /**
  Remove duplicates from an array. This assumes the argument is
  sorted, that like elements are adjacent and hence that duplicates
  can be skipped. Note that the array is modified in place.
  */
  public static long[] removeDuplicates (long[] array)
  {
    if ( array.length < 2 )
      return array;

    int copyPos = 0;
    for ( int pos = 1; pos < array.length; pos++ ) {
      if ( array[pos] == array[copyPos] ) {
        continue;
      }

      array[++copyPos] = array[pos];
    }

    return Arrays.copyOf(array, copyPos+1);
  }

  /**
  Remove duplicates from an array. This assumes the argument is sorted.
  Note that the array is modified in place.
  */
  public static <T extends Comparable<T>> T[] removeDuplicates (T[] array)
  {
    if ( array.length < 2 )
      return array;

    int copyPos = 0;
    for ( int pos = 1; pos < array.length; pos++ ) {
      // Equality here means compareTo returning zero, not equals, and a null element throws a
      // NullPointerException.
      if ( array[pos].compareTo(array[copyPos]) == 0 ) {
        continue;
      }

      array[++copyPos] = array[pos];
    }

    return Arrays.copyOf(array, copyPos+1);
  }
}
