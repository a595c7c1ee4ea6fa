/*
 * Checks that Pair equality and hash codes depend on both fields and cope with nulls.
 */
package uk.org.lannevan.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class PairTest
{
  @Test
  public void equalAndHashedByBothFields ()
  {
    Pair<String, Integer> p = new Pair<>("a", 1);
    assertEquals(new Pair<>("a", 1), p);
    assertEquals(new Pair<>("a", 1).hashCode(), p.hashCode());
    assertEquals(new Pair<>(null, null), new Pair<>(null, null));
    assertEquals(new Pair<>(null, null).hashCode(), new Pair<>(null, null).hashCode());

    assertNotEquals(new Pair<>("b", 1), p);
    assertNotEquals(new Pair<>("a", 2), p);
    assertNotEquals(new Pair<>(null, 1), p);
    // p's own equals is called here against a null second field, and next against a value that is
    // not a Pair.
    assertNotEquals(p, new Pair<>("a", null));
    assertNotEquals(p, "a");
  }
}
