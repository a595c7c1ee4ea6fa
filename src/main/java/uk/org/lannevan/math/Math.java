package uk.org.lannevan.math;

/**
 * General mathematical functions.
 */
public final class Math
{
    private Math()
    {
    	// We override the default contructor, so no one can make one
    }
    
    

	/**
	 * Finds the greatest common sub-divisor of two integers using Euclid's
	 * algorithm.
	 * @param a First integer
	 * @param b Second integer
	 * @return The GCD. Will be 0 if both arguments are 0 and will
	 * otherwise be a +ve number.
	 */
	public static long greatestCommonDivisor(final long a, final long b) {
		// Absolute values keep the result non-negative. gcd(-12, 18) = 6 and gcd(0, b) = |b|.
		long x = java.lang.Math.abs(a), y = java.lang.Math.abs(b);
		while (y!=0) {
			long t = x % y; x=y; y=t;
		}

		return x;
	}
}
