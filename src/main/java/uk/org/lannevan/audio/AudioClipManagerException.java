package uk.org.lannevan.audio;

/**
 * Thrown when an audio clip cannot be created or found.
 */
public class AudioClipManagerException
extends Exception
{
    /**
     * The constructors are package-private, so only this package can create it.
     */
    AudioClipManagerException(String msg)
    {
        super(msg);
    }
    
    AudioClipManagerException(String msg, Exception ex)
    {
        super(msg, ex);
    }
}
