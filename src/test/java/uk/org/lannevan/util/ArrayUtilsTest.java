/*
 * Checks that removeDuplicates, for each primitive array type and for objects, drops repeats that
 * sit next to each other. Arrays of length 0 or 1 come back as the same instance.
 */
package uk.org.lannevan.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class ArrayUtilsTest
{
  @Test
  public void removesRunsOfRepeats ()
  {
    // The inputs are sorted, so every repeat here is in a run.
    assertArrayEquals(new int[] {1, 2, 3, 4}, ArrayUtils.removeDuplicates(new int[] {1, 1, 2, 3, 3, 3, 4}));
    assertArrayEquals(new byte[] {1, 2}, ArrayUtils.removeDuplicates(new byte[] {1, 2, 2}));
    assertArrayEquals(new char[] {'a', 'b'}, ArrayUtils.removeDuplicates(new char[] {'a', 'a', 'b'}));
    assertArrayEquals(new short[] {1, 2}, ArrayUtils.removeDuplicates(new short[] {1, 1, 2, 2}));
    assertArrayEquals(new long[] {1, 2}, ArrayUtils.removeDuplicates(new long[] {1, 2, 2}));
    assertArrayEquals(new String[] {"a", "b"}, ArrayUtils.removeDuplicates(new String[] {"a", "a", "b"}));
  }

  @Test
  public void shortArraysComeBackAsTheyAre ()
  {
    int[] empty = {}, one = {7};
    assertSame(empty, ArrayUtils.removeDuplicates(empty));
    assertSame(one, ArrayUtils.removeDuplicates(one));
  }
}
