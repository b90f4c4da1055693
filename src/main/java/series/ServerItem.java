/*
 * Serializable group of episodes whose id, name, number, video server and mirror link are all kept
 * as strings. The episode list starts empty, and toString returns only the name.
 */
package series;

// A season / server: a named group of episodes.

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import episodes.EpisodeItem;

public class ServerItem implements Serializable {
    private String id;
    private String name;
    private String number;
    private String videoServer;
    private String mirrorLink;
    /**
     * Writing an instance through Java serialization also requires each EpisodeItem to be
     * serializable.
     */
    private List<EpisodeItem> episodes = new ArrayList<>();

    public String getId() { return id; }
    public String getName() { return name; }
    public String getNumber() { return number; }
    public String getVideoServer() { return videoServer; }
    public String getMirrorLink() { return mirrorLink; }
    public List<EpisodeItem> getEpisodes() { return episodes; }

    @Override
    public String toString() { return name; }
}
