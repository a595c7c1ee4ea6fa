package uk.org.lannevan.math;

import java.awt.Point;

/**
 * General geometric functions.
 */
public final class Geom
{
    private Geom()
    {
    	// We override the default contructor, so no one can make one
    }

    
    
    
    /**
     * Checks to see if three point are colinear.
     * 
     * @param p1
     * A point which represent an x,y (column,row)
     * 
     * @param p2
     * A point which represent an x,y (column,row)
     * 
     * @param p3
     * A point which represent an x,y (column,row)
     * 
     * @return
     * True if the three points are colinear, false otherwise.
     */
    public static boolean collinear(Point p1, Point p2, Point p3)
    {
        // Slopes are compared by cross-multiplying, with no division, so vertical lines and
        // repeated points work. (0,0),(1,1),(2,2): 2 == 2.
        if ((p1.y - p2.y) * (p1.x - p3.x) == (p1.y - p3.y) * (p1.x - p2.x))
        {
            return true;
        }
        return false;
    }
    

    /**
     * Checks to see if a series of points are collinear or not.
     * 
     * @param coords
     * An array of Points to check
     * 
     * @return
     * True if they are all collinear, false otherwise.
     */
    public static boolean collinear(Point[] coords)
    {
        if (coords == null || coords.length < 3)
        {
            throw new IllegalArgumentException("You need at least three points for collinearity");
        }
		Point p = coords[0];
		// Each neighbouring pair is tested together with the first point. Three points is the
		// minimum.
		for (int i=1; i<coords.length-1; i++)
		{
			if (collinear(p, coords[i], coords[i+1]) == false)
			{
				return false;
			}
		}
		return true;
    }
    
    

    /**
     * True if the given points are adjacent.
     * 
     * @param p
     * @param q
     * 
     * @return
     * True if the points are adjacent, false otherwise.
     */
    public static boolean checkAdjacent(Point p, Point q)
    {
        // Only the four orthogonal neighbours count. Diagonal cells and the point itself are not
        // adjacent.
        if ((p.x == q.x && (p.y == q.y - 1 || p.y == q.y + 1))
        ||  (p.y == q.y && (p.x == q.x - 1 || p.x == q.x + 1)))
        {
            return true;
        }
        return false;
    }
}
