/*
 * Opens an 8 by 8 grid window in which a click highlights the clicked cell and plays a short
 * sound. The clip cache is filled on the calling thread before any Swing work starts. The grid,
 * its click listener and the frame are then all built on the event dispatch thread. Each click
 * turns the pixel point into a cell and plays the shared cached clip.
 */
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import uk.org.lannevan.audio.AudioClipManager;
import uk.org.lannevan.audio.AudioResource;
import uk.org.lannevan.swing.GridPanel;

/**
 * Opens a window with an 8 x 8 GridPanel. A click highlights the clicked cell and plays a clip.
 */
public class GridExample
{
    public static void main(String[] args)
    throws Exception
    {
        final AudioClipManager clips = new AudioClipManager();
        clips.addResourceSet(new AudioResource[] { new AudioResource("click", "/click.wav") });

        SwingUtilities.invokeLater(() ->
        {
            final GridPanel grid = new GridPanel(new Dimension(8, 8), new Dimension(40, 40), "/board.png");
            grid.addComponentAt(new Point(0, 0), new JLabel("start", SwingConstants.CENTER));
            grid.addMouseListener(new MouseAdapter()
            {
                @Override
                public void mouseClicked(MouseEvent e)
                {
                    grid.activateCellHighlight(grid.convertFromPhysical(e.getPoint()));
                    // getClip hands back the one shared cached instance, so the name must match
                    // the one registered above; an unknown name gives null.
                    clips.getClip("click").play();
                }
            });

            JFrame frame = new JFrame("GridPanel example");
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.add(grid);
            frame.pack();
            frame.setResizable(false);
            frame.setVisible(true);
        });
    }
}
