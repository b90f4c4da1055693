/*
 * Appodeal rewarded video callbacks for a movie stream holder; only onRewardedVideoFinished acts,
 * and the others are left empty. The rewarded flag only chooses how playback continues: opening
 * the stream chooser at position, or playing the first stream through the holder's controller.
 */
package ads;

import com.appodeal.ads.RewardedVideoCallbacks;
import episodes.EpisodeItem;

public class RewardedVideoCallback implements RewardedVideoCallbacks {
    public final StreamLinkController.MovieStreamHolder owner;
    public final boolean rewarded;
    public final EpisodeItem ad;
    public final int position;

    public RewardedVideoCallback(StreamLinkController.MovieStreamHolder owner, boolean rewarded, EpisodeItem ad, int position) {
        this.owner = owner;
        this.rewarded = rewarded;
        this.ad = ad;
        this.position = position;
    }

    @Override
    public void onRewardedVideoLoaded(boolean precache) {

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
    public void onRewardedVideoFinished(double amount, String name) {
        // The amount and name from the SDK are not checked; finishing the video is enough to
        // continue.
        if (rewarded){
            owner.openStreamChooser(ad,position);
        }else {
            StreamLinkController.playFirstStream(owner.controller, ad, position);
        }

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
