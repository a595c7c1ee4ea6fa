package uk.org.lannevan.math;

import static org.junit.Assert.*;

import org.junit.Test;

/**
 * Checks that greatestCommonDivisor gives a non-negative result whatever the signs, the other
 * value's size when one is zero, and 0 for two zeros.
 */
public class MathTest {
	@Test public void greatestCommonDivisorIgnoresSigns() {
		assertEquals(6, Math.greatestCommonDivisor(-12, 18));
		assertEquals(6, Math.greatestCommonDivisor(12, -18));
		assertEquals(2, Math.greatestCommonDivisor(-4, -6));
		assertEquals(5, Math.greatestCommonDivisor(0, -5));
		assertEquals(1, Math.greatestCommonDivisor(7, 3));
		assertEquals(0, Math.greatestCommonDivisor(0, 0));
	}
}
