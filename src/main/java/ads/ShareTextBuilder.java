/*
 * Appends prefix, separator, episode number, suffix and episode name to the given builder in that
 * order. It then returns the builder's whole contents, including any text it already held.
 */
package ads;

import episodes.EpisodeItem;

public final class ShareTextBuilder {
  public static String build(StringBuilder builder, String prefix, String separator, EpisodeItem episode, String suffix) {
     builder.append(prefix);
     builder.append(separator);
     builder.append(episode.getEpisodeNumber());
     builder.append(suffix);
     builder.append(episode.getName());
     return builder.toString();
  }
}
