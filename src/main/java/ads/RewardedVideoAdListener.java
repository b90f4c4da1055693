/*
 * IronSource rewarded video listener that continues to playback for a movie stream holder only
 * once the reward is granted; opening, closing, show failures and clicks are left empty. The
 * rewarded flag, fixed at construction with the item and position, picks between opening the
 * stream chooser and playing the first stream through the holder's controller, the same choice
 * AdEndListener and RewardedVideoCallback make.
 */
package ads;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import episodes.EpisodeItem;

public class RewardedVideoAdListener implements RewardedVideoListener {
    public final StreamLinkController.MovieStreamHolder owner;
    public final boolean rewarded;
    public final EpisodeItem ad;
    public final int position;

    public RewardedVideoAdListener(StreamLinkController.MovieStreamHolder owner, boolean rewarded, EpisodeItem ad, int position) {
        this.owner = owner;
        this.rewarded = rewarded;
        this.ad = ad;
        this.position = position;
    }

    @Override
    public void onRewardedVideoAdStarted() {

    }

    @Override
    public void onRewardedVideoAdEnded() {

    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {
        // If the reward callback never arrives, for example after a show failure, neither branch
        // runs and playback does not start from this listener.
        if (rewarded){
            owner.openStreamChooser(ad,position);
        }else {
            StreamLinkController.playFirstStream(owner.controller, ad, position);
        }

    }

    @Override
    public void onRewardedVideoAdShowFailed(IronSourceError error) {

    }

    @Override
    public void onRewardedVideoAdClicked(Placement placement) {

    }

    @Override
    public void onRewardedVideoAdClosed() {

    }

    @Override
    public void onRewardedVideoAvailabilityChanged(boolean available) {
    }
    @Override
    public void onRewardedVideoAdOpened() {}


}
