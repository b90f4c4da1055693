/*
 * Keeps the featured holder, resource name and media from the moment the rewarded video is
 * requested until it finishes. Only the finished event acts; the load, show, failure, close, click
 * and expiry handlers are empty, so a video that fails or is closed early opens nothing.
 */
package app.callbacks;

// Appodeal rewarded-video callbacks of the resource menu: the finished video opens the resource.

import com.appodeal.ads.RewardedVideoCallbacks;
import com.pluszplayerevo.data.local.entity.Media;

public class AppodealRewardCallback implements RewardedVideoCallbacks {
    public final FeaturedAdapter.FeaturedViewHolder owner;
    public final String type;
    public final Media media;

    public AppodealRewardCallback(FeaturedAdapter.FeaturedViewHolder owner, String type, Media media) {
        this.owner = owner;
        this.type = type;
        this.media = media;
    }

    /**
     * The reward amount and currency name are ignored; type is the resource name that
     * onResourceRewarded matches against the media's videos.
     */
    @Override
    public void onRewardedVideoFinished(double amount, String name) {
        owner.onResourceRewarded(media, type);
    }

    @Override
    public void onRewardedVideoLoaded(boolean isPrecache) {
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
    public void onRewardedVideoClosed(boolean finished) {
    }

    @Override
    public void onRewardedVideoExpired() {
    }

    @Override
    public void onRewardedVideoClicked() {
    }
}
