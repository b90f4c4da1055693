/*
 * Serializable data for one episode, with its stream entries as EpisodeItem2 objects that are
 * Serializable too, so the whole item can be written out as one object graph.
 */
package episodes;

// One episode and its stream entries.

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EpisodeItem implements Serializable {
    private Integer id;
    private String name;
    private int episodeNumber;
    private String overview;
    private String stillPath;
    private String poster;
    private String voteAverage;
    /**
     * Starts as an empty list, so getStreams gives an empty list, not null, when nothing assigns
     * the field.
     */
    private List<EpisodeItem2> streams = new ArrayList<>();

    public Integer getId() { return id; }
    public String getName() { return name; }
    public int getEpisodeNumber() { return episodeNumber; }
    public String getOverview() { return overview; }
    public String getStillPath() { return stillPath; }
    public String getPoster() { return poster; }
    public String getVoteAverage() { return voteAverage; }
    public List<EpisodeItem2> getStreams() { return streams; }
}
