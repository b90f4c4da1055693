/*
 * One ad listener holding an episode row, a flag, the episode and its position. Either ad callback
 * runs the same branch. When rewarded is true, the row's openStreamChooser runs; when it is false,
 * StreamLinkController.playFirstStream runs on the row's controller. This is the same choice
 * EpisodeLauncher.proceed makes for kind 0.
 */
package ads;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.startapp.sdk.adsbase.adlisteners.VideoListener;
import episodes.EpisodeItem;

/**
 * Serves both the StartApp video-completion callback and the AdMob earned-reward callback. Either
 * one leads to the same playback branch, chosen by rewarded.
 */
public final class AnimeEpisodeRewardCompletionListener implements VideoListener,OnUserEarnedRewardListener {
   public final StreamLinkController.MovieStreamHolder owner;
   /**
    * True opens the stream chooser; false plays the first stream at once.
    */
   public final boolean rewarded;
   public final EpisodeItem ad;
   /**
    * Passed through unchanged to whichever playback branch runs.
    */
   public final int position;

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        StreamLinkController.MovieStreamHolder holder = owner;
        boolean rewardedAd = rewarded;
        EpisodeItem ad_ = ad;
        int position_ = position;
        if (rewardedAd) {
            holder.openStreamChooser(ad_, position_);
        } else {
            // playFirstStream is static and gets the row's controller explicitly.
            StreamLinkController.playFirstStream(holder.controller, ad_, position_);
        }
    }

    /**
     * The trailing int is not used.
     */
    public AnimeEpisodeRewardCompletionListener(StreamLinkController.MovieStreamHolder owner, boolean rewarded, EpisodeItem ad, int position, int i) {
       this.owner = owner;
       this.rewarded = rewarded;
       this.ad = ad;
       this.position = position;
   }

   /**
    * If this and onUserEarnedReward both fire for one ad, playback is started twice.
    */
   @Override
   public void onVideoCompleted() {
      StreamLinkController.MovieStreamHolder holder = owner;
       boolean rewarded_ = rewarded;
       EpisodeItem ad_ = ad;
       int position_ = position;
      if (rewarded_) {
          holder.openStreamChooser(ad_, position_);
      } else {
          StreamLinkController.playFirstStream(holder.controller, ad_, position_);
      }
   }
}
