package uk.org.lannevan.audio;

import uk.org.lannevan.util.Pair;

/**
 * Described an audio clip resource.
 */
public class AudioResource
extends Pair<String, String>
{
    /**
     * Creates an AudioResource.
     *
     * @param name
     * A reference name for the resource.
     * 
     * @param url
     * The audio resource to use.
     */
    public AudioResource(String name, String url)
    {
        // The checks below run after Pair's constructor has stored the values. getName and getUrl
        // read the pair's first and second elements.
        super(name, url);
        if (name == null || name.equals("")) throw new IllegalArgumentException("You must provide a valid name for the resource");
        if (url == null || url.equals("")) throw new IllegalArgumentException("You must provide a valid url for the resource: \"" + name + "\"");
    }
    

    public String getName()
    {
        return firstElement;
    }
    
    
    public String getUrl()
    {
        return secondElement;
    }

}
