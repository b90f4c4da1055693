/*
 * Builds episode labels by appending title, season prefix, season, episode prefix and episode
 * number to a caller's StringBuilder.
 */
package app.callbacks;

import com.pluszplayerevo.data.model.episode.LatestEpisodes;

public final class EpisodeTextFormatter {
    public static String formatEpisode(LatestEpisodes episode, StringBuilder builder, String seasonPrefix, String episodePrefix) {
        // Text already in the builder stays in front.
        builder.append(episode.getTitle());
        builder.append(seasonPrefix);
        builder.append(episode.getSeason());
        builder.append(episodePrefix);
        builder.append(episode.getEpisode());
        return builder.toString();
    }
}
