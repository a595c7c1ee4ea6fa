/*
 * Plays a cached tone through a shared clip to check single playback, stopping and looping. The
 * checks poll isPlaying rather than sleeping a fixed time, so a slow audio start does not fail
 * them.
 */
package uk.org.lannevan.audio;

import static org.junit.Assert.*;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;

public class ManagedClipTest
{
    /** tone.wav lasts 0.3 s. */
    static final long CLIP_MILLIS = 300;

    private ManagedClip clip;

    /** Waits until the condition holds or the bound passes, and says whether it held. */
    static boolean within(long millis, BooleanSupplier condition)
    throws InterruptedException
    {
        // The condition is tested before the deadline, so one that already holds returns true at
        // once, even for a bound of zero; polling every 10 ms sets how late a change can be seen.
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean())
        {
            if (System.currentTimeMillis() > end) return false;
            Thread.sleep(10);
        }
        return true;
    }

    @Before
    public void cacheTone()
    throws Exception
    {
        AudioClipManager manager = new AudioClipManager();
        manager.addResource("tone", "tone.wav");
        clip = manager.getClip("tone");
    }

    @Test
    public void playsOnceAndStops()
    throws Exception
    {
        clip.play();
        assertTrue(within(10 * CLIP_MILLIS, clip::isPlaying));
        assertTrue(within(10 * CLIP_MILLIS, () -> !clip.isPlaying()));

        clip.play();
        assertTrue(within(10 * CLIP_MILLIS, clip::isPlaying));
        clip.stop();
        // stop is expected to take effect at once, with no wait.
        assertFalse(clip.isPlaying());
    }

    @Test
    public void loopsUntilLoopingIsTurnedOff()
    throws Exception
    {
        clip.setLoopingState(true);
        assertTrue(clip.isLooped());
        clip.play();
        // After three clip lengths, a clip that did not loop would already have ended.
        Thread.sleep(3 * CLIP_MILLIS);
        assertTrue(clip.isPlaying());

        clip.setLoopingState(false);
        assertFalse(clip.isLooped());
        assertTrue(within(10 * CLIP_MILLIS, () -> !clip.isPlaying()));
    }
}
