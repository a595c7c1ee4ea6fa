/*
 * Exercises the audio clip cache: adding, looking up, copying, removing and clearing named clips,
 * and what happens on bad input. Each test method gets its own manager, since JUnit builds a new
 * test instance per method. The clips come from tone.wav and not-audio.txt on the classpath.
 * Timing checks reuse ManagedClipTest.within and the clip length recorded there.
 */
package uk.org.lannevan.audio;

import static org.junit.Assert.*;

import org.junit.Test;

public class AudioClipManagerTest
{
    private final AudioClipManager manager = new AudioClipManager();

    @Test
    public void cachesRemovesAndClears()
    throws Exception
    {
        // Two names may point at the same file, and each gets its own entry, so removing one
        // leaves the other.
        manager.addResourceSet(new AudioResource[] {
            new AudioResource("a", "tone.wav"),
            new AudioResource("b", "tone.wav")
        });
        assertTrue(manager.containsResource("a"));
        assertTrue(manager.containsResource("b"));

        ManagedClip a = manager.getClip("a");
        manager.removeResource("a");
        assertFalse(manager.containsResource("a"));
        assertTrue(manager.containsResource("b"));
        // the removed clip's line is closed, so it no longer plays
        a.play();
        assertFalse(ManagedClipTest.within(ManagedClipTest.CLIP_MILLIS, a::isPlaying));

        manager.clear();
        assertFalse(manager.containsResource("b"));
    }

    @Test
    public void bytesThatAreNotAudioLeaveTheCacheAsItWas()
    throws Exception
    {
        manager.addResource("a", "tone.wav");
        ManagedClip a = manager.getClip("a");
        // One name already holds a clip and the other is new, so both replacing and first adding
        // are checked to fail.
        for (String name : new String[] {"a", "bad"})
        {
            assertThrows(name, AudioClipManagerException.class, () -> manager.addResource(name, "not-audio.txt"));
        }
        // The very same object is still cached, so the failed load neither replaced nor reloaded
        // it.
        assertSame(a, manager.getClip("a"));
        assertFalse(manager.containsResource("bad"));
    }

    @Test
    public void emptyNameOrUrlIsRefused()
    throws Exception
    {
        // Each pair has exactly one empty or null part.
        String[][] bad = { {"", "tone.wav"}, {null, "tone.wav"}, {"a", ""}, {"a", null} };
        for (String[] args : bad)
        {
            assertThrows(args[0] + " " + args[1], IllegalArgumentException.class, () -> manager.addResource(args[0], args[1]));
        }
        assertFalse(manager.containsResource("a"));
    }

    @Test
    public void sharedClipAndCopyPlayAlongside()
    throws Exception
    {
        manager.addResource("a", "tone.wav");
        ManagedClip shared = manager.getClip("a");
        // getClip returns the one cached instance every time, while getClipCopy below gives a
        // separate clip that can play at the same time.
        assertSame(shared, manager.getClip("a"));
        assertNull(manager.getClip("unknown"));

        ManagedClip copy = manager.getClipCopy("a");
        assertNotSame(shared, copy);
        shared.play();
        copy.play();
        assertTrue(ManagedClipTest.within(10 * ManagedClipTest.CLIP_MILLIS, () -> shared.isPlaying() && copy.isPlaying()));
        assertTrue(ManagedClipTest.within(10 * ManagedClipTest.CLIP_MILLIS, () -> !shared.isPlaying() && !copy.isPlaying()));
    }

    @Test(expected = AudioClipManagerException.class)
    public void copyOfUnknownNameThrows()
    throws Exception
    {
        manager.getClipCopy("unknown");
    }
}
