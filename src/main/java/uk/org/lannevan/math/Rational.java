package uk.org.lannevan.math;

import java.math.BigInteger;
import java.util.Objects;

/**
 * A fraction.
 * 
 * <p>It can be constructed safely using and parsedcong a string represtation.
 * it is immutable and only permits fractions with integer (long) numerator
 * and denominator.</p>
 * 
 * <p>Horizontal fractions can be instantiated using "n/d".</p>
 * <p>Whole numbers can be instantiated using "W".</p>
 */
public final class Rational
extends Number
implements Arithmetic<Rational>, TotalOrder<Rational>
{
	/** The greatest possible rational. */
	public static final Rational MAX_VALUE = new Rational(Long.MAX_VALUE, 1L);
	/** The smallest possible positive rational. */
	public static final Rational MIN_VALUE = new Rational(1L, Long.MAX_VALUE);
	/** The whole number 0. */
	public static final Rational ZERO = new Rational(0L, 1L);
	/** the whole number 1. */
    public static final Rational ONE = new Rational(1L, 1L);

    // non-public vars produced to handle memo-isation (when needed and for
    // re-use). The values are only set when they are first requested and
    // are therefore nullable, they are
    // only invoked by methods which promise to return immutable results.
    private static final String saltHash = "uk.org.lannevan.math.Rational";
    /**
     * Filled lazily by hashCode and toString. Both are safe to memoise because the fields are
     * final.
     */
    private Integer hashCache;
    private String stringRep;
    
    /** The numerator. Can be any whole number. */
	public final long numerator;
	/** The denominator. Can be any whole non-zero number.*/
	public final long denominator;

	/**
	 * Creates a new rational number. The number is ensured to be in
	 * normalised/reduced form.
	 * @param n The numerator. Can be any whole number.
	 * @param d The denominator. Can be any non-zero whole number.
	 * @throws ArithmeticException Thrown when the denominator is 0.
	 */
	public Rational(final long n, final long d) {
		if (d == 0L) throw new ArithmeticException("Denominator cannot be zero.");
		// Get the sign
	    long num, denom;
		// The sign is tracked separately so the stored denominator always ends up positive.
		boolean neg=false;
		if (n<0L) {
			neg = true;
			num=-n;
		} else {
			num=n;
		}
		if (d<0L) {
			neg = !neg;
			denom = -d;
		} else {
			denom=d;
		}

		// normalise
		long g = uk.org.lannevan.math.Math.greatestCommonDivisor(num,denom);
		if (neg)
			numerator = -num/g;
		else
			numerator = num/g;
		
		denominator=denom/g;
		stringRep = null;
		hashCache = null;
	}

	/**
	 * Takes a string and returns a rational.
	 * "n/d","n"
	 * @param r The string to parse into a rational.
	 * @return A rational constructed from the string.
	 */
	public static Rational parseRational(final String r) {
	    Objects.requireNonNull(r, "Argument to parseRational cannot be null");
	    
	    // "3/4" splits into two parts and "7" into one. "1/2/3" gives three and is rejected.
	    // Whitespace is not trimmed, so Long.parseLong throws on " 3".
	    final String[] parts = r.split("/");
	    if (parts.length==2) {
	        // We have a numerator and denominator
	        long n = Long.parseLong(parts[0]);
	        long d = Long.parseLong(parts[1]);
	        return new Rational(n, d);	        
	    } else if (parts.length==1) {
	        // Just a whole number
	        long n = Long.parseLong(parts[0]);
	        return new Rational(n, 1L);
	    } else {
	        throw new NumberFormatException(
	                String.format("Badly formed Rational: \"%s\"", r)
	        );	        
	    }
	    
	}
	
	/**
	 * Returns the whole part of this number.
	 * @return {@code numerator / denominator}, truncated.
	 */
	public long getWholePart() { return numerator / denominator; }
	
    /**
     * Returns the fractional part of this number.
     * @return {@code this - getWholePart()}.
     */
    public Rational getFractionalPart() {
        // Values strictly between -1 and 1 are already fractional. Otherwise the remainder keeps
        // the numerator's sign: -7/2 gives -1/2.
        if (numerator < denominator && numerator > -denominator)
            return this;
        return new Rational(numerator % denominator, denominator);
    }

	/**
	 * Multiply this number by a number.
	 * @param r Rational to multiply by.
	 * @return {@code x/y * u/v}
	 */
	@Override public Rational multiply(final Rational r) {
		// a/b * c/d = ac/bd
	    return new Rational(this.numerator * r.numerator, this.denominator * r.denominator);
	}

	/**
	 * Divide this number by a number. The number can't divde by 0.
	 * @param r Rational to divide by.
	 * @return {@code (x/y) / (u/v)}
	 * @throws ArithmeticException Thrown when divding by 0.
	 */
	@Override public Rational divide(final Rational r) {
	    // Only the numerator is checked. A zero divisor would otherwise end up as the new
	    // denominator.
	    if (r.numerator == 0) throw new ArithmeticException("Attempt to divide by zero.");
		// a/b / c/d = ad/bc
	    return new Rational(this.numerator * r.denominator, this.denominator * r.numerator);		
	}

	/**
	 * Adds this number to another.
	 * @param r The rational to add.
	 * @return {@code x/y + u/v}
	 */
	@Override public Rational add(final Rational r) {
        // a/b + c/d = ad + cb/bd
		if (this.denominator == r.denominator)
			return new Rational(this.numerator + r.numerator, this.denominator);
		else
			return new Rational(
					this.numerator * r.denominator + r.numerator * this.denominator,
					this.denominator * r.denominator
			);
	}

	/**
	 * Subtracts another number from this one.
	 * @param r The rational to subtract.
	 * @return {@code x/y - u/v}
	 */
	@Override public Rational subtract(final Rational r) {
	    // a/b - c/d = ad - cb/bd
	    if (this.denominator == r.denominator)
	        return new Rational(this.numerator - r.numerator, this.denominator);
	    else
	        return new Rational(
	                this.numerator * r.denominator - r.numerator * this.denominator,
	                this.denominator * r.denominator
	        );
	    
	}
	
    /**
     * Equality in the rational numbers.
     * @param r A rational.
     * @return {@code this == r} - {@code true} if the two are equally reduced.
     */
    @Override public boolean equals(final Rational r) {
        // Equality uses the ordering rather than the fields. Because both values are reduced,
        // equal values also have equal fields.
        if (compareTo(r)==0)
            return true;
        else
            return false;
    }

	/**
	 * Negates this number/
	 * @return A number with the opposite sign.
	 */
	@Override public Rational negate() {
		return new Rational(-this.numerator, this.denominator);
	}

	/*
	 * Implementation of java.lang.* functions
	 */
	
	/** @return This rational converted to an int. */
	@Override public int intValue() { return (int)longValue(); }
	
	/** @return This rational converted to a long. */
	@Override public long longValue() { return numerator / denominator; }
	
	/** @return This rational converted to a float. */
	@Override public float floatValue() { return ((float)numerator)/denominator; }
	
	/** @return This rational converted to a double. */
	@Override public double doubleValue() { return ((double)numerator) / denominator; }

	/**
	 * Equality of any two numbers.
	 * @param r An object to check for equality.
	 * @return True if the object is a rational and it is equal to this one, false otherwise.
	 */
	@Override public boolean equals(final Object r) {
		if (r instanceof Rational)
			return equals((Rational)r);
		else
			return false;
	}

	@Override public int hashCode() {
	    if (hashCache==null) {
	        // Salted hash of the reduced fields, so equal values always hash alike, which
	        // equals(Object) requires.
	        hashCache = Objects.hash(saltHash, numerator, denominator);
	    }
	    return hashCache;
	}

	@Override public String toString() {
	    if (stringRep==null) {
    	    // Whole numbers print without "/1": 6/3 prints as "2".
    	    if (denominator!=1L)
    			stringRep = String.format("%d/%d", numerator, denominator);
    		else
    			stringRep = Long.toString(numerator);
	    }
        return stringRep;
	}

	@Override public int compareTo(final Rational r) {
	    long diff = 0L;
		// Denominators are positive, so cross-multiplying keeps the order: 1/3 against 1/2 gives 2
		// against 3, so -1. The products are taken exactly, so large values cannot overflow.
		if (r.denominator == this.denominator) {
			diff = Long.compare(this.numerator, r.numerator);
		} else {
			BigInteger n1 = BigInteger.valueOf(this.numerator).multiply(BigInteger.valueOf(r.denominator));
			BigInteger n2 = BigInteger.valueOf(r.numerator).multiply(BigInteger.valueOf(this.denominator));
			diff = n1.compareTo(n2);
		}
		if (diff<0L) return -1;
		else if (diff>0L) return 1;
		else return 0;
	}
}
