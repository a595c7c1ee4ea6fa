/*
 * Checks that Rational keeps fractions reduced, with a positive denominator, after arithmetic and
 * parsing. It also checks that fractions print, compare and split correctly, and that bad text and
 * zero divisors are rejected.
 */
package uk.org.lannevan.math;

import static org.junit.Assert.*;

import org.junit.Test;

public class RationalTest {
	/**
	 * Reads the fields directly, so the stored reduced form is checked, not just the value.
	 */
	private static void assertFraction(long n, long d, Rational r) {
		assertEquals(n, r.numerator);
		assertEquals(d, r.denominator);
	}

	@Test public void arithmeticIsReducedWithPositiveDenominator() {
		Rational a = new Rational(3, 4), b = new Rational(-5, 6);
		// 3/4 + -5/6 = 9/12 - 10/12 = -1/12.
		assertFraction(-1, 12, a.add(b));
		assertFraction(19, 12, a.subtract(b));
		assertFraction(-5, 8, a.multiply(b));
		// 3/4 divided by -5/6 is 18/-20, which must come out as -9/10 with the sign on the
		// numerator.
		assertFraction(-9, 10, a.divide(b));
		assertFraction(5, 6, b.negate());
		// same denominators take a shorter path, which must reduce too
		assertFraction(1, 3, new Rational(1, 6).add(new Rational(1, 6)));
		assertFraction(0, 1, new Rational(1, 6).subtract(new Rational(1, 6)));
	}

	@Test(expected = ArithmeticException.class)
	public void divisionByZeroThrows() {
		Rational.ONE.divide(new Rational(0, 5));
	}

	@Test public void readsPrintsAndOrders() {
		// 6/-4 reduces to 3/-2, and then the sign moves up to give -3/2.
		assertFraction(-3, 2, Rational.parseRational("6/-4"));
		assertEquals("7", Rational.parseRational("7").toString());
		assertEquals("2", new Rational(6, 3).toString());
		assertEquals("-3/2", new Rational(3, -2).toString());

		Rational half = new Rational(1, 2), alsoHalf = Rational.parseRational("-2/-4");
		assertTrue(half.equals(alsoHalf));
		assertTrue(half.equals((Object) alsoHalf));
		assertFalse(half.equals((Object) "1/2"));
		assertEquals(half.hashCode(), alsoHalf.hashCode());
		assertEquals(0, half.compareTo(alsoHalf));
		assertEquals(-1, new Rational(-1, 2).compareTo(new Rational(-1, 3)));
		assertEquals(1, new Rational(-1, 3).compareTo(new Rational(-1, 2)));
		assertEquals(-1, new Rational(-5, 3).compareTo(new Rational(-4, 3)));
		// cross products and differences beyond a long
		assertEquals(1, Rational.MAX_VALUE.compareTo(Rational.MIN_VALUE));
		assertEquals(-1, Rational.MAX_VALUE.negate().compareTo(Rational.MAX_VALUE));
	}

	@Test public void rejectsMalformedText() {
		// Two slashes, or a leading space, are refused rather than trimmed or ignored.
		for (String bad : new String[] {"1/2/3", " 3"})
			assertThrows(bad, NumberFormatException.class, () -> Rational.parseRational(bad));
		assertThrows(ArithmeticException.class, () -> Rational.parseRational("3/0"));
	}

	@Test public void partsAndConversions() {
		Rational r = new Rational(-7, 2);
		// The whole part truncates toward zero: -7/2 is -3.5, so the whole part is -3 and the
		// fractional part is -1/2, and the two add back to the value.
		assertEquals(-3, r.getWholePart());
		assertFraction(-1, 2, r.getFractionalPart());
		assertFraction(2, 3, new Rational(2, 3).getFractionalPart());
		assertEquals(-3, r.intValue());
		assertEquals(-3L, r.longValue());
		assertEquals(-3.5f, r.floatValue(), 0f);
		assertEquals(-3.5, r.doubleValue(), 0.0);
	}
}
