/*
 * Returns the repository's LiveData resume record for an episode, looked up by that episode's id.
 */
package ads;

import androidx.lifecycle.LiveData;

import episodes.EpisodeItem;
import repository.ContentRepository;

public final class LiveDataUtils {
  public static LiveData getEpisodeLiveData(EpisodeItem episode, ContentRepository repository) {
     return repository.getResumeById(episode.getId());
  }
}
