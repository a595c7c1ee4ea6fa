/*
 * Checks GridPanel's fixed sizing and line drawing, the mapping between cell and pixel
 * coordinates, and placing components in cells. It also checks the cell highlight: where it is
 * drawn, how it fades or is cleared, and its rectangle and ellipse shapes. Each check paints the
 * panel off screen at its preferred size and inspects single pixels.
 */
package uk.org.lannevan.swing;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Set;

import javax.swing.JLabel;

import org.junit.Test;

public class GridPanelTest
{
    /**
     * Colour of a grid line pixel once no highlight covers it.
     */
    private static final int BLACK = Color.BLACK.getRGB();

    private static BufferedImage render(GridPanel grid)
    {
        // A panel never laid out has zero size, and an image of zero width or height cannot be
        // made, so the size is set first.
        grid.setSize(grid.getPreferredSize());
        return ImagePanelTest.render(grid);
    }

    /** Whether the pixel shows the magenta highlight rather than black, white or grey. */
    private static boolean highlighted(BufferedImage image, int x, int y)
    {
        Color c = new Color(image.getRGB(x, y));
        // Magenta has red and blue well above green; black, white and grey have equal channels and
        // fail both tests.
        return c.getRed() - c.getGreen() > 100 && c.getBlue() - c.getGreen() > 100;
    }

    /** The box around the highlighted pixels. */
    private static Rectangle highlightBox(BufferedImage image)
    {
        // Stays null when no pixel is highlighted.
        Rectangle box = null;
        for (int x = 0; x < image.getWidth(); x++)
        {
            for (int y = 0; y < image.getHeight(); y++)
            {
                if (highlighted(image, x, y))
                {
                    if (box == null) box = new Rectangle(x, y, 1, 1);
                    else box.add(new Rectangle(x, y, 1, 1));
                }
            }
        }
        return box;
    }

    @Test
    public void sizeIsFixedAndGridLinesAreDrawn()
    {
        GridPanel grid = new GridPanel(new Dimension(3, 2), new Dimension(10, 8), "two-colour.png");
        // Cells of 10 by 8 have a one-pixel line on every side, so the panel is 3 × 10 + 4 = 34
        // wide and 2 × 8 + 3 = 19 high.
        assertEquals(new Dimension(34, 19), grid.getPreferredSize());
        grid.setGridLineColor(Color.GREEN);
        BufferedImage image = render(grid);
        // Vertical lines sit every 11 pixels, one cell plus its line, and horizontal ones every 9.
        for (int x : new int[] {0, 11, 22, 33})
        {
            assertEquals("x " + x, Color.GREEN.getRGB(), image.getRGB(x, 5));
        }
        for (int y : new int[] {0, 9, 18})
        {
            assertEquals("y " + y, Color.GREEN.getRGB(), image.getRGB(5, y));
        }
        // the background image is stretched under the lines: red on the left, blue on the right
        assertEquals(Color.RED.getRGB(), image.getRGB(5, 5));
        assertEquals(Color.BLUE.getRGB(), image.getRGB(28, 14));

        for (Runnable refused : new Runnable[] {
            () -> grid.setPreferredSize(new Dimension(50, 50)),
            () -> grid.setMinimumSize(new Dimension(50, 50)),
            () -> grid.setMaximumSize(new Dimension(50, 50)),
            () -> grid.setLayout(new FlowLayout())
        })
        {
            assertThrows(UnsupportedOperationException.class, refused::run);
        }
        // None of the refused calls changed the size.
        assertEquals(new Dimension(34, 19), grid.getPreferredSize());
    }

    @Test
    public void convertsCellsAndPlacesComponents()
    {
        GridPanel grid = new GridPanel(4, 10);
        // With 10-pixel cells, a cell's top-left pixel is its index times 11 plus 1: (2 × 11 + 1,
        // 1 × 11 + 1) = (23, 12).
        assertEquals(new Point(23, 12), grid.convertFromLogical(new Point(2, 1)));
        assertEquals(new Point(2, 1), grid.convertFromPhysical(new Point(23, 12)));
        // (32, 21) is the last pixel of the same cell, 23 + 9 and 12 + 9; a point past the grid
        // maps to the last cell rather than failing.
        assertEquals(new Point(2, 1), grid.convertFromPhysical(new Point(32, 21)));
        assertEquals(new Point(3, 3), grid.convertFromPhysical(new Point(100, 100)));
        for (Point outside : new Point[] {new Point(4, 0), new Point(0, 4), new Point(-1, 0), new Point(0, -1)})
        {
            assertNull(grid.convertFromLogical(outside));
        }

        JLabel label = new JLabel("x");
        grid.addComponentAt(new Point(2, 1), label);
        assertSame(grid, label.getParent());
        assertEquals(new Rectangle(23, 12, 10, 10), label.getBounds());

        // Out-of-range and null cells and a null component are all refused, and none of them is
        // added, so only the first label stays.
        Object[][] refused = { {new Point(4, 0), new JLabel()}, {new Point(0, -1), new JLabel()}, {null, new JLabel()}, {new Point(0, 0), null} };
        for (Object[] args : refused)
        {
            assertThrows(args[0] + " " + args[1], IllegalArgumentException.class, () -> grid.addComponentAt((Point) args[0], (JLabel) args[1]));
        }
        assertEquals(1, grid.getComponentCount());
    }

    @Test
    public void highlightFadesOutOrIsCleared()
    throws Exception
    {
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        GridPanel grid = new GridPanel(3, 20);
        // the panel's timer thread must not keep the program from exiting
        for (Thread t : Thread.getAllStackTraces().keySet()) if (!before.contains(t)) assertTrue(t.getName(), t.isDaemon());
        grid.activateCellHighlight(new Point(1, 1));
        BufferedImage image = render(grid);
        // With 20-pixel cells, cell (1, 1) covers pixels 22 to 41. The highlight reaching x = 21,
        // x = 42 and y = 42 shows it also covers the lines around the cell, but not the lines
        // further out at x = 63 or x = 0.
        assertTrue(highlighted(image, 21, 30));
        assertTrue(highlighted(image, 42, 30));
        assertTrue(highlighted(image, 30, 42));
        assertFalse(highlighted(image, 63, 30));
        assertFalse(highlighted(image, 0, 30));
        // it fades in about 1.9 s; the bound is generous for a busy machine
        long end = System.currentTimeMillis() + 6000;
        while (render(grid).getRGB(21, 30) != BLACK && System.currentTimeMillis() < end) Thread.sleep(50);
        assertEquals(BLACK, render(grid).getRGB(21, 30));

        grid.activateCellHighlight(new Point(1, 1));
        // Clearing with null removes the highlight at once, without waiting for the fade.
        grid.activateCellHighlight(null);
        assertEquals(BLACK, render(grid).getRGB(21, 30));
    }

    @Test
    public void ellipseHasTheRectanglesBox()
    {
        GridPanel grid = new GridPanel(3, 20);
        grid.activateCellHighlight(new Point(1, 1));
        Rectangle rectangle = highlightBox(render(grid));
        grid.setCellHighlightShape(GridPanel.CellHighlightShape.ELLIPSE);
        Rectangle ellipse = highlightBox(render(grid));
        assertEquals(ellipse.width, ellipse.height);
        // The ellipse fits exactly in the rectangle's box, which is square because the cells are.
        assertEquals(rectangle, ellipse);
    }
}
