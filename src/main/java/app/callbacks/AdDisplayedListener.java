/*
 * Links a StartApp ad display back to one episode list item. It keeps the owning
 * EpisodeViewHolder, the episode and its position, and hands the episode and position to that
 * holder when the ad is shown.
 */
package app.callbacks;

import com.pluszplayerevo.data.model.episode.LatestEpisodes;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public class AdDisplayedListener implements AdDisplayListener {
    public final int position;
    public final LatestEpisodes episode;
    public final LatestEpisodesNavigator.EpisodeViewHolder owner;

    public AdDisplayedListener(final LatestEpisodesNavigator.EpisodeViewHolder owner, final LatestEpisodes episode, final int position) {
        super();
        this.owner = owner;
        this.episode = episode;
        this.position = position;
    }

    @Override
    public void adDisplayed(final Ad ad) {
        // The reward is granted when the ad is displayed, not when it is hidden or clicked, so
        // this runs while the ad is still on screen.
        this.owner.onEpisodeRewarded(this.episode, this.position);
    }

    @Override
    public void adClicked(final Ad ad) {
    }

    @Override
    public void adNotDisplayed(final Ad ad) {
    }

    @Override
    public void adHidden(final Ad ad) {
    }
}
