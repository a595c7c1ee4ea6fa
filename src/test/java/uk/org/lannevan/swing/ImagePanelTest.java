/*
 * Checks how ImagePanel paints its background image in tile, stretch and centre modes, using a 2
 * by 1 image on a green 10 by 10 panel. It also checks that an image with no size and a missing
 * resource are handled. The render helper is shared with GridPanelTest.
 */
package uk.org.lannevan.swing;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.FileNotFoundException;

import javax.swing.JComponent;

import org.junit.Test;

public class ImagePanelTest
{
    private static final int RED = Color.RED.getRGB(), BLUE = Color.BLUE.getRGB(), GREEN = Color.GREEN.getRGB();

    /** Paints the component, at its current size, into an image. */
    static BufferedImage render(JComponent c)
    {
        // The component must already have a non-zero size, since the image is made at that size.
        BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        // paint draws straight into the off-screen graphics, so no window is shown.
        c.paint(g);
        g.dispose();
        return image;
    }

    /** A 10 x 10 panel on green holding two-colour.png, 2 x 1 pixels: red then blue. */
    private static BufferedImage render(ImagePanel.BackgroundImageMode mode)
    throws FileNotFoundException
    {
        ImagePanel panel = new ImagePanel();
        panel.setBackground(Color.GREEN);
        panel.setBackgroundImage("two-colour.png");
        panel.setBackgroundImageMode(mode);
        panel.setSize(10, 10);
        return render(panel);
    }

    @Test
    public void paintsTheBackgroundImageInEachMode()
    throws FileNotFoundException
    {
        // Tiling repeats the 2-pixel image across each row: even columns are red and odd ones
        // blue.
        BufferedImage tile = render(ImagePanel.BackgroundImageMode.TILE);
        assertEquals(RED, tile.getRGB(0, 0));
        assertEquals(BLUE, tile.getRGB(1, 0));
        assertEquals(RED, tile.getRGB(8, 9));
        assertEquals(BLUE, tile.getRGB(9, 9));

        BufferedImage stretch = render(ImagePanel.BackgroundImageMode.STRETCH);
        // The assertions expect the image stretched over columns and rows 0 to 7, red in columns 0
        // to 3 and blue in 4 to 7, with green showing in the last two columns and rows.
        assertEquals(RED, stretch.getRGB(0, 0));
        assertEquals(RED, stretch.getRGB(3, 7));
        assertEquals(BLUE, stretch.getRGB(4, 7));
        assertEquals(BLUE, stretch.getRGB(7, 0));
        assertEquals(GREEN, stretch.getRGB(8, 0));
        assertEquals(GREEN, stretch.getRGB(0, 8));
        assertEquals(GREEN, stretch.getRGB(9, 9));

        BufferedImage center = render(ImagePanel.BackgroundImageMode.CENTER);
        // Centred, the 2 by 1 image starts at x = (10 − 2) / 2 = 4 and y = (10 − 1) / 2 = 4 with
        // integer division, leaving green on every side.
        assertEquals(RED, center.getRGB(4, 4));
        assertEquals(BLUE, center.getRGB(5, 4));
        assertEquals(GREEN, center.getRGB(3, 4));
        assertEquals(GREEN, center.getRGB(6, 4));
        assertEquals(GREEN, center.getRGB(4, 5));
        assertEquals(GREEN, center.getRGB(4, 3));
    }

    /**
     * The timeout turns a paint that never returns into a failure instead of a stuck run.
     */
    @Test(timeout = 10000)
    public void tilingAnImageWithNoSizeEnds()
    {
        ImagePanel panel = new ImagePanel();
        // bytes that do not decode: the image's width and height stay -1
        panel.setBackgroundImage(Toolkit.getDefaultToolkit().createImage(new byte[] {1, 2, 3}));
        panel.setBackgroundImageMode(ImagePanel.BackgroundImageMode.TILE);
        panel.setSize(10, 10);
        render(panel);
    }

    @Test(expected = FileNotFoundException.class)
    public void missingResourceThrows()
    throws FileNotFoundException
    {
        new ImagePanel().setBackgroundImage("missing.png");
    }
}
