/*
 * Gives ad-load callbacks for two detail screens, chosen by an integer type fixed at construction.
 * adLoaded ignores its placement id and creative type and only reads the chosen screen's static
 * initMarker.
 */
package ads;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdLoaded;
import com.pluszplayerevo.ui.animes.AnimeDetailsActivity;
import com.pluszplayerevo.ui.seriedetails.EpisodeDetailsActivity;

public final class AdLoadedListener implements OnAdLoaded {
    public static final AdLoadedListener ANIME_DETAILS = new AdLoadedListener(0);
    public static final AdLoadedListener EPISODE_DETAILS = new AdLoadedListener(1);
    public final int type;

    public AdLoadedListener(int id) {
        this.type = id;
    }

    public final void adLoaded(String placementId, AppnextAdCreativeType creativeType) {
        switch (this.type) {
            case 0:
                int i = AnimeDetailsActivity.initMarker;
                return;
            // Type 1 and every other value except 0 take this branch.
            default:
                int i2 = EpisodeDetailsActivity.initMarker;
                return;
        }
    }
}
