package uk.org.lannevan.math;

import uk.org.lannevan.util.Equatable;

/**
 * Arithmetic abstracts all the fundamental arithmetic operations:
 * +ve,-ve,*,/,+,-.
 * 
 * {@literal E extends Arithmetic<E>}
 **/
public interface Arithmetic<E extends Arithmetic<E>> extends Equatable<E> {
    /** 
     * The result of multiplying this value by v.
     * @param v 
     */
    public E multiply(E v);
    
    /** 
     * The result of dividing this value by v.
     * @param v 
     */
    public E divide(E v);

    /** 
     * The result of adding this value by v.
     * @param v 
     */
    public E add(E v);

    /** 
     * The result of subtracting this value by v.
     * @param v 
     */
    public E subtract(E v);

    /** 
     * The result of negating this value (0-this).
     */
    public E negate();
}
