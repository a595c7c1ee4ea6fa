package uk.org.lannevan.audio;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

import uk.org.lannevan.util.Copyable;

/**
 * Wraps a {@link javax.sound.sampled.Clip} and provides
 * a {@link uk.org.lannevan.util.Copyable} interface for ease of use.
 */
public class ManagedClip
implements Copyable<ManagedClip>
{
    private byte[] rawData;
    private Clip audioClip;
    
    private boolean isLooped;

    
    
    
    /**
     * Creates an AudioClip Object
     * 
     * @param rawData
     * The audio raw data
     * 
     * @throws AudioClipManagerException
     * Thrown if any problem occurs.
     */
    public ManagedClip(byte[] rawData)
    throws AudioClipManagerException
    {
        // The bytes are kept so that copy() can decode a fresh Clip. The array is held, not
        // copied.
        this.rawData = rawData;
        try
        {
            // Each instance opens its own line. This fails with LineUnavailableException when the
            // mixer has no line left to give.
            audioClip = AudioSystem.getClip();
            AudioInputStream ais = AudioSystem.getAudioInputStream(new ByteArrayInputStream(rawData));
            audioClip.open(ais);
        }
        catch (UnsupportedAudioFileException ex)
        {
            throw new AudioClipManagerException("Unsuppoted audio format", ex);
        }
        catch (IOException ex)
        {
            throw new AudioClipManagerException("IO problem", ex);
        }
        catch (LineUnavailableException ex)
        {
            throw new AudioClipManagerException("Line unavailable", ex);
        }
        // A new clip, including a copy, never starts out looped.
        isLooped = false;
    }
    

    /**
     * Determines whether the clip is looped or not.
     * 
     * @return
     * True if the clip is looping, false otherwise.
     */
    public boolean isLooped()
    {
        return isLooped;
    }
    
    
    /**
     * Determines whether the clip is being played or not.
     * 
     * @return
     * True if the clip is playing, false otherwise.
     */
    public boolean isPlaying()
    {
        return audioClip.isRunning();
    }
    
    
    /**
     * Sets whether the clip is looping or not.
     * 
     * @param loop
     * If true, it will loop once the track stops playing
     */
    public void setLoopingState(boolean loop)
    {
        isLooped = loop;
        // loop(0) lets the pass that is running finish and then stop, so turning looping off does
        // not cut the sound.
        if (loop == false && audioClip.isRunning() == true)
        {
            audioClip.loop(0);
        }
    }
    

    /**
     * Starts the clip playing. If looping is activated it will loop
     * once the track stops playing.
     */
    public void play()
    {
        // The loop state is read at play time. Changing it while stopped affects the next play().
        if (isLooped)
        {
            // An end point of -1 means the last frame, so the loop covers the whole clip.
            audioClip.setLoopPoints(0, -1);
            audioClip.loop(Clip.LOOP_CONTINUOUSLY);
        }
        else
        {
            // The clip is rewound so that a non-looped play always starts from the beginning, even
            // after an earlier stop().
            audioClip.setFramePosition(0);
            audioClip.start();
        }
    }

    
    /**
     * Stops the clip playing.
     */
    public void stop()
    {
        if (audioClip.isRunning())
        {
            audioClip.stop();
        }
    }

    
    /**
     * Closes the clip's line. A closed clip no longer plays.
     */
    void close()
    {
        audioClip.close();
    }

    
    /* (non-Javadoc)
     * @see uk.org.lannevan.util.Copyable#copy()
     */
    @Override
    public ManagedClip copy()
    {
        try
        {
            return new ManagedClip(rawData);
        }
        catch (AudioClipManagerException e)
        {
            // copy() cannot throw the checked exception, so a decode or line failure is rethrown
            // unchecked.
            throw new RuntimeException(e);
        }
    }
}
