/*
 * Starts the episode on the owning view holder once the ad has been shown, so playback waits for
 * the display event.
 */
package app.callbacks;

import com.pluszplayerevo.data.model.episode.LatestEpisodes;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public class AdDisplayCallback implements AdDisplayListener {
    public final LatestEpisodesNavigator.EpisodeViewHolder owner;
    public final LatestEpisodes episode;


    public AdDisplayCallback(LatestEpisodesNavigator.EpisodeViewHolder owner, LatestEpisodes episode) {
        this.owner = owner;
        this.episode = episode;
    }

    @Override
    public void adDisplayed(Ad ad) {
        owner.startEpisode(episode);
    }

    @Override
    public void adClicked(Ad ad) {

    }

    @Override
    public void adNotDisplayed(Ad ad) {

    }

    @Override
    public void adHidden(Ad ad) {

    }
}
