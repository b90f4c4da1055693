/*
 * Appodeal rewarded-video callbacks for one episode row. The holder, episode and position are
 * captured at construction and handed to the holder's onEpisodeRewarded when the video finishes.
 * Every other callback does nothing.
 */
package app.callbacks;

import com.appodeal.ads.RewardedVideoCallbacks;
import com.pluszplayerevo.data.model.episode.LatestEpisodes;

public class EpisodeRewardCallbacks implements RewardedVideoCallbacks {

    public final LatestEpisodesNavigator.EpisodeViewHolder holder;
    public final LatestEpisodes episode;
    public final int position;

    public EpisodeRewardCallbacks(LatestEpisodesNavigator.EpisodeViewHolder holder, LatestEpisodes episode, int position) {
        this.holder = holder;
        this.episode = episode;
        this.position = position;
    }

    @Override
    public void onRewardedVideoLoaded(boolean b) {

    }

    @Override
    public void onRewardedVideoFailedToLoad() {

    }

    @Override
    public void onRewardedVideoShown() {

    }

    @Override
    public void onRewardedVideoShowFailed() {

    }

    @Override
    public void onRewardedVideoFinished(double v, String s) {

        holder.onEpisodeRewarded(episode, position);
    }

    @Override
    public void onRewardedVideoClosed(boolean b) {

    }

    @Override
    public void onRewardedVideoExpired() {

    }

    @Override
    public void onRewardedVideoClicked() {

    }
}
