/*
 * Mirrors the load listener for the ad-opened event: a shared instance per detail screen whose
 * adOpened reads that screen's static initMarker and does nothing else.
 */
package ads;

import com.appnext.core.callbacks.OnAdOpened;
import com.pluszplayerevo.ui.animes.AnimeDetailsActivity;
import com.pluszplayerevo.ui.seriedetails.EpisodeDetailsActivity;

public final class AdOpenedListener implements OnAdOpened {
    public static final AdOpenedListener ANIME_DETAILS = new AdOpenedListener(0);
    public static final AdOpenedListener EPISODE_DETAILS = new AdOpenedListener(1);
    public final int type;

    public AdOpenedListener(int id) {
        this.type = id;
    }

    public final void adOpened() {
        switch (this.type) {
            case 0:
                int i = AnimeDetailsActivity.initMarker;
                return;
            // Every type other than 0 ends here, not only 1.
            default:
                int i2 = EpisodeDetailsActivity.initMarker;
                return;
        }
    }
}
