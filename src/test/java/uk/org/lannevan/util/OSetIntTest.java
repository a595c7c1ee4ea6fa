/*
 * Checks the ordered int set: building from any array or from a strictly increasing one,
 * membership and printing. It also covers the set operations, the subset tests, and shifting or
 * mapping elements.
 */
package uk.org.lannevan.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class OSetIntTest
{
  private static OSetInt set (int... elements) { return new OSetInt(elements); }

  @Test
  public void makeOrderedSetSortsAndDropsRepeats ()
  {
    OSetInt s = OSetInt.makeOrderedSet(new int[] {5, 1, 3, 1, 5});
    assertEquals("{1, 3, 5}", s.toString());
    assertEquals(set(1, 3, 5), s);
    assertTrue(s.contains(3));
    assertFalse(s.contains(2));
    assertFalse(s.contains(9));
    assertEquals("{}", OSetInt.EMPTY_SET.toString());
  }

  @Test
  public void setOperations ()
  {
    OSetInt a = set(1, 3, 5, 7), b = set(3, 4, 5);
    assertEquals(set(1, 3, 4, 5, 7), a.unionWith(b));
    assertEquals(set(3, 5), a.intersectWith(b));
    assertEquals(set(1, 7), a.relativeComplementWith(b));
    assertEquals(set(4), b.relativeComplementWith(a));
    // differenceBetween is symmetric: {1, 7} from a plus {4} from b.
    assertEquals(set(1, 4, 7), a.differenceBetween(b));
    assertEquals(set(1, 4, 7), b.differenceBetween(a));
  }

  @Test
  public void subsets ()
  {
    OSetInt a = set(1, 3, 5, 7);
    assertTrue(set(3, 5).isSubsetOf(a));
    assertTrue(set(3, 5).isProperSubsetOf(a));
    assertTrue(a.isSubsetOf(a));
    assertFalse(a.isProperSubsetOf(a));
    assertFalse(set(3, 4, 5).isSubsetOf(a));
    assertFalse(set(1, 3, 9).isSubsetOf(a));
    assertFalse(set(1, 3, 5, 7, 9).isSubsetOf(a));
  }

  @Test
  public void normalizeTransposeAndMap ()
  {
    // normalize shifts every element so the smallest becomes 0: 3, 5 and 9 each minus 3.
    assertEquals(set(0, 2, 6), set(3, 5, 9).normalize());
    assertEquals(set(-1, 1, 5), set(1, 3, 7).transpose(-2));
    // The mapped values 0, 1, 1 lose their repeat, and negation's reversed order -1, -2, -3 comes
    // back sorted.
    assertEquals(set(0, 1), set(1, 2, 3).map(i -> i / 2));
    assertEquals(set(-3, -2, -1), set(1, 2, 3).map(i -> -i));
  }

  @Test
  public void unorderedArrayIsRefused ()
  {
    // A descending pair and a repeated element are both refused by the constructor.
    for (int[] bad : new int[][] { {2, 1}, {1, 1} })
      assertThrows(IllegalArgumentException.class, () -> new OSetInt(bad));
  }
}
