/*
 * Only onUserRewarded acts, handing the stored media and type string unchanged to the holder's
 * onResourceRewarded. Every other event is left empty, including load and display failures. An ad
 * that never loads or shows therefore opens nothing and tells the user nothing. Closing the ad
 * before the reward also opens nothing.
 */
package app.callbacks;

// AppLovin rewarded-ad listener of the resource menu: the reward opens the resource.

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.pluszplayerevo.data.local.entity.Media;

public class StreamEasyPlexListener implements MaxRewardedAdListener {
    public final FeaturedAdapter.FeaturedViewHolder owner;
    /**
     * This field is not read here; it is only forwarded to onResourceRewarded.
     */
    public final String type;
    public final Media media;

    public StreamEasyPlexListener(FeaturedAdapter.FeaturedViewHolder owner, String type, Media media) {
        this.owner = owner;
        this.type = type;
        this.media = media;
    }

    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        owner.onResourceRewarded(media, type);
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
    }

    @Override
    public void onAdHidden(MaxAd ad) {
    }

    @Override
    public void onAdClicked(MaxAd ad) {
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {
    }
}
