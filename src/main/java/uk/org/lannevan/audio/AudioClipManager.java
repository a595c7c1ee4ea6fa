package uk.org.lannevan.audio;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Caches one ManagedClip per name, each built once from the resource's raw bytes. Callers either
 * share the cached clip or take their own copy.
 */
public class AudioClipManager
{
    private Map<String, ManagedClip> clipCache;

    
    
    
    public AudioClipManager()
    {
        clipCache = new HashMap<>();
    }
    
    
    /**
     * Creates and cache {@link ManagedClip} objects for each of the supplied
     * {@link AudioResource}s.
     * 
     * @param resourceList
     * The resources to cache
     * 
     * @throws IOException
     * If an IO Exception occurs
     * 
     * @throws AudioClipManagerException
     * Thrown if a clip cannot be created from the resource.
     */
    public void addResourceSet(AudioResource[] resourceList)
    throws IOException, AudioClipManagerException
    {
        // Resources are added in array order. If one fails, the earlier ones stay cached and the
        // later ones are not added.
        for (AudioResource resource : resourceList)
        {
            addResource(resource.getName(), resource.getUrl());
        }
    }
    
    /**
     * Creates and cache a {@link ManagedClip} objects for the resource.
     * 
     * @param name
     * The reference name for the object
     * 
     * @param url
     * The resource that describes the clip
     * 
     * @throws IOException
     * If an IO Exception occurs
     * 
     * @throws AudioClipManagerException
     * Thrown if a clip cannot be created from the resource.
     */
    public void addResource(String name, String url)
    throws IOException, AudioClipManagerException
    {
        if (name == null || name.equals("")) throw new IllegalArgumentException("You must provide a valid name for the resource");
        if (url == null || url.equals("")) throw new IllegalArgumentException("You must provide a valid url for the resource: \"" + name + "\"");
        // The bytes are read and decoded before the put, so a failing resource leaves the cache as
        // it was. Reusing a name replaces the earlier clip and closes its line.
        ManagedClip old = clipCache.put(name, new ManagedClip(cacheAudioFile(url)));
        if (old != null) old.close();
    }
    
    
    /**
     * Removes a resource from the cache and closes its clip's line.
     * 
     * @param name
     * The resource to remove.
     */
    public void removeResource(String name)
    {
        if (name == null || name.equals("")) throw new IllegalArgumentException("You must provide a valid name for the resource");
        ManagedClip mc = clipCache.remove(name);
        if (mc != null) mc.close();
    }
    
    
    /**
     * Clears all the resources from the cache and closes their clips' lines.
     */
    public void clear()
    {
        for (ManagedClip mc : clipCache.values()) mc.close();
        clipCache.clear();
    }
    
    
    /**
     * Determines whether a resource exists in the cache.
     * 
     * @param name
     * The resource to check.
     * 
     * @return
     * True if the resource is found, false otherwise.
     */
    public boolean containsResource(String name)
    {
        if (name == null || name.equals("")) throw new IllegalArgumentException("You must provide a valid name for the resource");
        return clipCache.containsKey(name);
    }
    
    
    

    public ManagedClip getClip(String name)
    {
        // Returns the shared instance, or null for an unknown name. Unlike the other lookups, the
        // name is not validated here.
        return clipCache.get(name);
    }
    
    
    public ManagedClip getClipCopy(String name)
    throws AudioClipManagerException
    {
        // An unknown name throws instead of returning null as getClip does.
        ManagedClip mc = clipCache.get(name);
        if (mc == null) throw new AudioClipManagerException("No such resource: " + name);
        // The copy opens its own Clip from the same bytes, so it can play alongside the cached
        // one.
        return mc.copy();
    }
    
    
    
    
    
    

    /**
     * Pre-caches a raw audio resource.
     * 
     * @param url
     * A valid URL for an audio resource.
     * 
     * @return
     * The resource as raw bytes.
     * 
     * @throws IOException
     * Thrown if any IO problems occur.
     */
    private byte[] cacheAudioFile(String url)
    throws IOException
    {
        // The url is resolved against this class's package, or against the classpath root when it
        // starts with "/".
        URL resource = AudioClipManager.class.getResource(url);
        if (resource == null) throw new FileNotFoundException("Could not locate the resource: \"" + url + "\"");
        try (InputStream is = resource.openStream())
        {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            // The whole resource is read into memory, 0xffff bytes at a time.
            byte[] buffer = new byte[0xffff];

            int len;
            while ((len = is.read(buffer)) != -1)
            {    
                os.write(buffer, 0, len);
            }
            os.flush();
            return os.toByteArray();
        }
    }
}
