/*
 * Checks the point helpers in Geom. collinear is tried for three points and for an array, which
 * must hold at least three. checkAdjacent accepts only the four orthogonal neighbours one step
 * away.
 */
package uk.org.lannevan.math;

import static org.junit.Assert.*;

import java.awt.Point;

import org.junit.Test;

public class GeomTest
{
    @Test
    public void collinear()
    {
        assertTrue(Geom.collinear(new Point(0, 0), new Point(1, 1), new Point(2, 2)));
        assertFalse(Geom.collinear(new Point(0, 0), new Point(1, 1), new Point(2, 3)));
        // A vertical line, where x never changes, is covered as well as a sloped one; the next
        // case moves one point off it by one column.
        assertTrue(Geom.collinear(new Point(3, 0), new Point(3, 5), new Point(3, -2)));
        assertFalse(Geom.collinear(new Point(3, 0), new Point(3, 5), new Point(4, -2)));

        assertTrue(Geom.collinear(new Point[] {
            new Point(0, 0), new Point(1, 2), new Point(2, 4), new Point(3, 6)
        }));
        assertFalse(Geom.collinear(new Point[] {
            new Point(0, 0), new Point(1, 2), new Point(2, 4), new Point(3, 7)
        }));
    }

    @Test(expected = IllegalArgumentException.class)
    public void collinearNeedsThreePoints()
    {
        Geom.collinear(new Point[] { new Point(0, 0), new Point(1, 1) });
    }

    @Test
    public void checkAdjacentOnlyForOrthogonalNeighbours()
    {
        Point p = new Point(2, 2);
        assertTrue(Geom.checkAdjacent(p, new Point(2, 1)));
        assertTrue(Geom.checkAdjacent(p, new Point(2, 3)));
        assertTrue(Geom.checkAdjacent(p, new Point(1, 2)));
        assertTrue(Geom.checkAdjacent(p, new Point(3, 2)));
        // A diagonal neighbour, the same point and points two steps away all count as not
        // adjacent.
        assertFalse(Geom.checkAdjacent(p, new Point(3, 3)));
        assertFalse(Geom.checkAdjacent(p, new Point(2, 2)));
        assertFalse(Geom.checkAdjacent(p, new Point(2, 4)));
        assertFalse(Geom.checkAdjacent(p, new Point(4, 2)));
    }
}
