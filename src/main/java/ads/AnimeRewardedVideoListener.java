/*
 * Appodeal rewarded-video callback tied to one anime details activity, one history entry and one
 * media item. Only onRewardedVideoFinished acts: it reads the activity's status field and then
 * asks the activity to play from the stored history. Every other callback, including failures,
 * expiry and close, has an empty body.
 */
package ads;

import com.appodeal.ads.RewardedVideoCallbacks;
import com.pluszplayerevo.data.local.entity.History;
import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.ui.animes.AnimeDetailsActivity;

public class AnimeRewardedVideoListener implements RewardedVideoCallbacks {

    public final AnimeDetailsActivity activity;

    public final History history;

    public final Media media;

    public AnimeRewardedVideoListener(AnimeDetailsActivity activity, History history, Media media) {
        this.activity = activity;
        this.history = history;
        this.media = media;
    }

    @Override
    public void onRewardedVideoLoaded(boolean is_precache) {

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
        int status = AnimeDetailsActivity.STATUS;
        // This runs on finish only, so a failed or unfinished video never starts playback here;
        // amount and name are not used.
        activity.playFromHistory(history,media);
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
