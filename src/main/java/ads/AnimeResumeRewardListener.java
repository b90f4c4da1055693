/*
 * One listener for two ad SDKs. Both callbacks resume the anime from the history entry captured at
 * construction by calling the activity's playFromHistory with the stored history and media.
 */
package ads;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.pluszplayerevo.data.local.entity.History;
import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.ui.animes.AnimeDetailsActivity;
import com.startapp.sdk.adsbase.adlisteners.VideoListener;

/**
 * Serves two ad SDKs with one action: earning the reward or finishing the video resumes playback
 * from history. The trailing int constructor argument is not stored.
 */
public final class AnimeResumeRewardListener implements OnUserEarnedRewardListener, VideoListener {
    public final AnimeDetailsActivity activity;
    public final History history;
    public final Media media;

    public AnimeResumeRewardListener(AnimeDetailsActivity animeDetailsActivity, History history, Media media, int i) {
        this.activity = animeDetailsActivity;
        this.history = history;
        this.media = media;
    }

    /**
     * Google rewarded-ad path; onVideoCompleted below is the video-listener path, and both behave
     * the same.
     */
    public final void onUserEarnedReward(RewardItem rewardItem) {
        int i = AnimeDetailsActivity.initMarker;
        // The history and media are the ones captured when the ad was requested, not read again
        // from the activity.
        this.activity.playFromHistory(this.history, this.media);
    }

    public final void onVideoCompleted() {
        int i = AnimeDetailsActivity.initMarker;
        this.activity.playFromHistory(this.history, this.media);
    }
}
