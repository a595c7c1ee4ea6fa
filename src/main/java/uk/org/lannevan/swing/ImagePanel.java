package uk.org.lannevan.swing;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.LayoutManager;
import java.io.FileNotFoundException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Extends JPanel enabling it to support full colour images as backgrounds and
 * more precise background tiling.
 * 
 * <p>Backgrounds can be placed using BackgroundImageMode which can tile and
 * stretch images.</p>
 */
public class ImagePanel
extends JPanel
{
    /**
     * Selects how paintComponent places the background image inside the panel.
     */
    public enum BackgroundImageMode
    {
        TILE,
        STRETCH,
        CENTER;
    };
    
    private Image background = null;
    private BackgroundImageMode bim = BackgroundImageMode.CENTER;

    
    
    
    /**
     * Creates a new {@link ImagePanel}
     * 
     * @param layout
     * The layout manager to use.
     * 
     * @param isDoubleBuffered
     * Whether the panel uses double buffering.
     */
    public ImagePanel(LayoutManager layout, boolean isDoubleBuffered)
    {
        super(layout, isDoubleBuffered);
    }
    
    
    
    /**
     * Creates a new {@link ImagePanel} using default settings.
     */
    public ImagePanel()
    {
    }
    

    /**
     * Sets an image that will be placed in the background of the panel.
     * 
     * @param url
     * A Url/Uri that will state where the image exists.
     * 
     * @throws FileNotFoundException
     * If the URL can't be resolved to a real image file.
     */
    public void setBackgroundImage(String url)
    throws FileNotFoundException
    {
        // Resolved against ImagePanel's package unless the path starts with "/". A missing
        // resource is reported as FileNotFoundException rather than as null.
        URL resource = ImagePanel.class.getResource(url);
        if (resource == null)
        {
            throw new FileNotFoundException("Could not locate the resource: \"" + url + "\"");
        }
        // ImageIcon waits for the image to load, so its width and height are known by paint time.
        setBackgroundImage( new ImageIcon(resource).getImage() );
    }
    
    
    /**
     * Sets the current background image.
     * 
     * @param bg
     * An image that will be placed in the background of the panel.
     */
    public void setBackgroundImage(Image bg)
    {
        this.background = bg;
    }

    
    /**
     * Gets the current background image.
     * 
     * @return The current background image or null, if one has not been set.
     */
    public Image getBackgroundImage()
    {
        return background;
    }
    
    
    /**
     * Sets the BackgroundImageMode.
     * 
     * @param bim
     * How the backgound image and the panel should interact.
     */
    public void setBackgroundImageMode(BackgroundImageMode bim)
    {
        this.bim = bim;
    }
    
    
    /**
     * Gets the current BackgroundImageMode
     * 
     * @return
     * The current BackgroundImageMode, CENTER unless another has been set.
     */
    public BackgroundImageMode getBackgroundImageMode()
    {
        return bim;
    }


    /**
     * Renders the background of the panel.
     * 
     * @param g
     Graphics context which will paint the panel.
     */
    @Override
    public void paintComponent(Graphics g)
    {
        // The superclass fills the background colour first, and the image is drawn over it.
        super.paintComponent(g);
        Dimension d = getSize();
        
        // Paint a background image
        if (background != null)
        {
            // Measured with no observer. Images loaded through ImageIcon already report their real
            // size.
            int bgw = background.getWidth(null);
            int bgh = background.getHeight(null);
            
            switch (bim)
            {
                case TILE:
                    // Tiles start at the top-left corner. The last column and row are clipped by
                    // the panel edge. An image with no size yet (-1) or none at all has no tiles.
                    if (bgw <= 0 || bgh <= 0) break;
                    for (int x=0; x<d.width; x+=bgw)
                    {
                        for (int y=0; y<d.height; y+=bgh)
                        {
                            g.drawImage(background, x, y, bgw, bgh, null);
                        }
                    }
                    break;
                    
                case STRETCH:
                    // Stretch to just within the panel's edges
                    g.drawImage(background, 0, 0, d.width - 2, d.height - 2, null);
                    break;
                    
                case CENTER:
                    // An image larger than the panel gets a negative offset and is cropped equally
                    // on both sides. A 140 px image in a 100 px panel starts at x = -20.
                    g.drawImage(background, (d.width - bgw)/2, (d.height - bgh)/2, bgw, bgh, null);
                    break;
            }
        }
    }
    
}
