package uk.org.lannevan.swing;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.RenderingHints;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.ImageIcon;

/**
 * Implement a grid that has highlighting features etc.
 */
public class GridPanel
extends ImagePanel
{
    public static final int DEFAULT_GRID_THICKNESS = 1;
    public static final Color DEFAULT_GRID_COLOR = Color.BLACK;
    public static final Color DEFAULT_BG_COLOR = Color.WHITE;
    public static final Color DEFAULT_HIGHLIGHT_COLOR = new Color(230, 0, 230, 220);
    
    /**
     * The alpha drops by 12 every 100 ms tick. From the default alpha of 220 it reaches zero on
     * the 19th tick, about 1.9 s after activation.
     */
    private static final int ALPHA_DEC = 12;
    private static final int TIMER_PAUSE = 100;
    
    
    public enum CellHighlightShape
    {
        RECTANGLE,
        ELLIPSE;
    };

    // Highlight cell
    private CellHighlightShape chs;
    /**
     * Holds the cell's pixel corner as returned by convertFromLogical, not grid coordinates. Null
     * means no highlight.
     */
    private Point highlightCell;
    private BasicStroke cellHighlightStroke;
    private Dimension gridSize;
    private Dimension cellSize;
    
    // Grid lines
    private BasicStroke gridLineStroke;
    private Color gridLineColor;
    
    // Animation stuff
    private final Color initialHighlightColor;
    private Color highlightColor;
    /**
     * One java.util.Timer thread serves every Fader. The tasks run on that thread, not on the
     * Swing event thread. It is a daemon thread, so it does not keep the program from exiting.
     */
    private Timer animate;
    /** The Fader that is fading the highlight now, if any. */
    private Fader fader;
    
    
    
    
    
    /**
     * Fades the cell highlight out step by step, removing it once it is
     * fully transparent.
     */
    private class Fader
    extends TimerTask
    {
        /**
         * Each tick fades the shared highlightColor. The task cancels itself once the colour is
         * transparent or the highlight has been cleared elsewhere.
         */
        @Override
        public void run()
        {
            if (highlightCell != null)
            {
                int alpha = highlightColor.getAlpha() - ALPHA_DEC;
                if (alpha <= 0)
                {
                    highlightCell = null;
                    cancel();
                }
                else
                {
                    highlightColor = new Color(
                        highlightColor.getRed(),
                        highlightColor.getGreen(),
                        highlightColor.getBlue(),
                        alpha
                    );
                    repaint();
                }
            }
            else
            {
                cancel();
            }
        }
        
    }
    
    
    
    
    /**
     * Create a square GridPanel with square cells.
     * 
     * @param gridSize
     * The number of cell in the grid (dimensions)
     * 
     * @param cellSize
     * The cell size (N pixels per cell)
     */
    public GridPanel(int gridSize, int cellSize)
    {
        // A null background gives a plain panel with a white background.
        this(
            new Dimension(gridSize, gridSize),
            new Dimension(cellSize, cellSize),
            (Image)null
        );
    }
    
    
    /**
     * Create a GridPanel with a background image loaded from a resource.
     * 
     * @param gridSize
     * @param cellSize
     * @param backgroundUrl
     */
    public GridPanel(
        Dimension gridSize,
        Dimension cellSize,
        String backgroundUrl
    )
    {
        // A null url means no background. Otherwise the url is resolved against GridPanel's
        // package.
        this(
            gridSize,
            cellSize,
            (backgroundUrl == null) ?
                null
            : new ImageIcon(
                GridPanel.class.getResource(backgroundUrl)
            ).getImage()                    
        );
    }
    
    
    /**
     * Create a GridPanel with the given background image.
     * 
     * @param gridSize
     * @param cellSize
     * @param background
     */
    public GridPanel(
        Dimension gridSize,
        Dimension cellSize,
        Image background
    )
    {
        // JPanel's constructor calls setLayout. The override below accepts only null, which this
        // constructor passes on purpose for absolute positioning.
        super(null, true);
        if (gridSize == null || cellSize == null)
        {
            throw new IllegalArgumentException("GridPanel dimensions cannot be null");
        }
        this.gridSize = gridSize;
        this.cellSize = cellSize;
        // Sets the fixed sizes through the superclass setters, because this class's public setters
        // always throw.
        setPhysicalSize();
        
        setBackgroundImage(background);
        setBackgroundImageMode(ImagePanel.BackgroundImageMode.STRETCH);
        
        gridLineStroke = new BasicStroke(DEFAULT_GRID_THICKNESS);
        gridLineColor = DEFAULT_GRID_COLOR;
        
        setBackground(DEFAULT_BG_COLOR);
        
        chs = CellHighlightShape.RECTANGLE;
        cellHighlightStroke = new BasicStroke(DEFAULT_GRID_THICKNESS * 2);
        highlightCell = null;
        
        this.initialHighlightColor = DEFAULT_HIGHLIGHT_COLOR;
        animate = new Timer(true);
    }
    
    

    /**
     * Sets the grid line colour.
     * 
     * @param c
     * The colour to use.
     */
    public void setGridLineColor(Color c)
    {
        gridLineColor = c;
    }
    
    
    /**
     * Gets the grid line colour.
     * 
     * @return The colour used.
     */
    public Color getGridLineColor()
    {
        return gridLineColor;
    }
    
    
    /**
     * Sets the thickness of the grid lines stroke.
     * 
     * @param s
     * The size of the stroke (more than zero).
     */
    public void setGridLineStroke(int s)
    {
        if (s < 1)
        {
            throw new IllegalArgumentException("Stroke thickness must be greater than 0");
        }
        gridLineStroke = new BasicStroke(s);
    }
    
    
    /**
     * Gets the thickness of the grid lines stroke.
     * 
     * @return The stroke thickness.
     */
    public int getGridLineStroke()
    {
        return (int) gridLineStroke.getLineWidth();
    }
    
    
    /**
     * Gets the grid size.
     * 
     * @return The number of cells in the grid.
     */
    public Dimension getGridSize()
    {
        // Returns a clone so that callers cannot resize the grid behind the panel's back.
        return (Dimension) gridSize.clone();
    }
    

    /**
     * Gets the size of each cell.
     * 
     * @return The size of the cell in pixels.
     */
    public Dimension getCellSize()
    {
        return (Dimension) cellSize.clone();
    }
    

    /**
     * Sets the shape of highlighted cells.
     * 
     * @param chs
     * The shape.
     */
    public void setCellHighlightShape(CellHighlightShape chs)
    {
        this.chs = chs;
    }
    

    /**
     * Gets the current configured cell highlighting shape.
     * 
     * @return The shape.
     */
    public CellHighlightShape getCellHighlightShape()
    {
        return chs;
    }
    

    /**
     * Sets the highlight stroke.
     * 
     * @param s
     * The stroke width (greater than 0).
     */
    public void setCellHighlightStroke(int s)
    {
        if (s < 1)
        {
            throw new IllegalArgumentException("Stroke thickness must be greater than 0");
        }
        cellHighlightStroke = new BasicStroke(s);
    }
    

    /**
     * Gets the highlight stroke.
     * 
     * @return The stroke size.
     */
    public int getCellHighlightStroke()
    {
        return (int) cellHighlightStroke.getLineWidth();
    }
    

    /**
     * When called animates or activates a selector for the cell.
     * 
     * @param p
     * The cell to highlight, if it is null it turns off any
     * highlighting already done
     */
    public void activateCellHighlight(Point p)
    {
        if (p == null)
        {
            // Tasks that are still running see the null on their next tick and cancel themselves.
            highlightCell = null;
            repaint();
        }
        else
        {
            // A point outside the grid yields null, so nothing is highlighted and no task is
            // scheduled.
            highlightCell = convertFromLogical(p);
            if (highlightCell != null)
            {
                // Restarts the fade at full opacity. The earlier Fader is cancelled, so only one
                // fades the shared colour.
                if (fader != null) fader.cancel();
                highlightColor = initialHighlightColor;
                fader = new Fader();
                animate.schedule(fader, TIMER_PAUSE, TIMER_PAUSE);
            }
        }
    }
    
    
    /**
     * Converts from a physical point to a logical point (grid).
     * 
     */
    public Point convertFromPhysical(Point p)
    {
        // Each cell takes its width plus one pixel for a grid line. With 20 px cells, x = 41 gives
        // 41 / 21 = 1. Only the upper bound is clamped.
        int x = p.x / (cellSize.width + 1);
        int y = p.y / (cellSize.height + 1);
        
        if (x >= gridSize.width)
        {
            x = gridSize.width - 1;
        }
        if (y >= gridSize.height)
        {
            y = gridSize.height - 1;
        }
        return new Point(x, y);
    }
    
    
    /**
     * Converts from a logical point to a physical one.
     * 
     * @return The physical co-ordinate of the cell's corner,
     * or null, if the parameter is out of range for the grid.
     */
    public Point convertFromLogical(Point p)
    {
        if (
            p.x >= 0 && p.x < gridSize.width
        &&  p.y >= 0 && p.y < gridSize.height)
        {
            // The +1 skips the leading grid line. With 20 px cells, cell 2 starts at 2 * 21 + 1 =
            // 43.
            int x = p.x * (cellSize.width + 1) + 1;
            int y = p.y * (cellSize.height + 1) + 1;
            return new Point(x, y);
        }
        return null;
    }
    
    
    /**
     * Wrapper for JPanel.add().
     * 
     * @param p
     * The location to place the component in grid coordinates
     * 
     * @param c
     * The component to add.
     * 
     * @throws IllegalArgumentException
     * If any of the arguments are null or the point is outside the grid
     * range.
     */
    public void addComponentAt(Point p, Component c)
    {
        if (p == null || c == null)
        {
            throw new IllegalArgumentException(
                "You must provide a point and a component"
            );
        }
        // Same range test as convertFromLogical, so the location set below is never null.
        if (p.x >= 0 && p.y >= 0 && p.x < gridSize.width && p.y < gridSize.height)
        {
            // The component fills only the cell's interior and leaves the grid lines visible.
            c.setSize(cellSize);
            c.setLocation(convertFromLogical(p));
            // Works because the layout is always null, so the size and location set above are
            // kept.
            add(c);
        }
        else
        {
            throw new IllegalArgumentException(
                String.format(
                    "Point (%d,%d) is outside of the grid",
                    p.x, p.y
                )
            );
        }
    }


    /**
     * Renders the {@link GridPanel} and any extra things that need to be
     * shown in the panel.
     * 
     * @param g
     * The graphics context which will paint the panel.
     */
    @Override
    public void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        Graphics2D g2 = (Graphics2D) g;
        // Antialiasing is meant for the highlight shapes, since the grid lines are axis-aligned.
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        g2.setStroke(gridLineStroke);        
        g2.setColor(gridLineColor);
        
        // Draw the grid
        Dimension d = getSize();
        // Lines are drawn every width + 1 pixels from 0. With the fixed panel size the last line
        // falls on the final pixel column.
        for (int x=0; x<d.width; x+=(cellSize.width + 1))
        {
            g2.drawLine(x, 0, x, d.height);
        }
        // draw the rows
        for (int y=0; y<d.height; y+=(cellSize.height + 1))
        {
            g2.drawLine(0, y, d.width, y);
        }
        
        // If needs be, draw the higlight. The Fader may clear the field on the timer thread, so
        // it is read once.
        Point cell = highlightCell;
        if (cell != null)
        {
            g2.setColor(highlightColor);
            g2.setStroke(cellHighlightStroke);
            switch (chs)
            {
                case RECTANGLE:
                    // Starting one pixel up and left, with size + 1, the rectangle traces the grid
                    // lines around the cell.
                    g2.drawRect(
                        cell.x - 1,
                        cell.y - 1,
                        cellSize.width + 1,
                        cellSize.height + 1
                    );
                    break;
                    
                case ELLIPSE:
                    g2.drawOval(
                        cell.x - 1,
                        cell.y - 1,
                        cellSize.width + 1,
                        cellSize.height + 1
                    );
                    break;
            }
        }                    
    }
    
    
    /**
     * Calculates the physical size of the panel and sets the pref, min
     * max sizes accordingly so that we cannot resize it.
     */
    private void setPhysicalSize()
    {
        // Each cell and its leading line take cellSize + 1 pixels, plus 1 for the closing line. An
        // 8 x 8 grid of 20 px cells is 169 x 169.
        Dimension physicalSize = new Dimension(
            (gridSize.width * (cellSize.width + 1)) + 1,
            (gridSize.height * (cellSize.height + 1)) + 1
        );
        super.setPreferredSize(physicalSize);
        super.setMaximumSize(physicalSize);
        super.setMinimumSize(physicalSize);
    }
    
    
    /* (non-Javadoc)
     * @see javax.swing.JPanel#setPreferredSize(java.awt.Dimension)
     * @throws UnsupportedOperationException
     * Always
     */
    @Override
    final public void setPreferredSize(Dimension d)
    {
        // The size is fixed by the grid and cell sizes, so outside resizing is refused.
        throw new UnsupportedOperationException("GridPanel does not support setPreferredSize");
    }
    
    
    /* (non-Javadoc)
     * @see javax.swing.JPanel#setMaximumSize(java.awt.Dimension)
     * @throws UnsupportedOperationException
     * Always
     */
    @Override
    final public void setMaximumSize(Dimension d)
    {
        throw new UnsupportedOperationException("GridPanel does not support setMaximumSize");
    }
    
    
    /* (non-Javadoc)
     * @see javax.swing.JPanel#setMinimumSize(java.awt.Dimension)
     * @throws UnsupportedOperationException
     * Always
     */
    @Override
    final public void setMinimumSize(Dimension d)
    {
        throw new UnsupportedOperationException("GridPanel does not support setMinimumSize");
    }
    
    
    /* (non-Javadoc)
     * @see java.awt.Container#setLayout(java.awt.LayoutManager)
     * @throws UnsupportedOperationException
     * If the layout is not null
     */
    @Override
    final public void setLayout(LayoutManager l)
    {
        if (l != null)
        {
            throw new UnsupportedOperationException("GridPanel only supports absolute layouts");
        }
        // Only null reaches here. All placement is done by addComponentAt.
        super.setLayout(null);
    }
    
}
