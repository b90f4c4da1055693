/*
 * Holds an episode list that starts empty rather than null; the getter returns that same list, not
 * a copy.
 */
package responses;

// Episodes of a season, or of one episode request.

import java.util.ArrayList;
import java.util.List;

import episodes.EpisodeItem;

public class EpisodeResponse {
    private List<EpisodeItem> episodes = new ArrayList<>();

    public List<EpisodeItem> getEpisodes() { return episodes; }
}
