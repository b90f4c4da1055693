/*
 * Compares a string id with the episode id rendered through String.valueOf.
 */
package ads;

import episodes.EpisodeItem;

public final class MediaIdMatcher {
    public static boolean matchesId(EpisodeItem media, String targetId) {
        return targetId.equals(String.valueOf(media.getId()));
    }
}
