/*
 * Appnext ad-click callback whose only action is reading a status field from a details activity.
 * Which activity depends on kind. Two shared instances are kept, for kinds 0 and 1.
 */
package ads;

import com.appnext.core.callbacks.OnAdClicked;
import com.pluszplayerevo.ui.animes.AnimeDetailsActivity;
import com.pluszplayerevo.ui.seriedetails.EpisodeDetailsActivity;

public final class AdClickedListener implements OnAdClicked {

    public final int kind;
    public static final AdClickedListener animeDetailsClick = new AdClickedListener(0);

    public static final AdClickedListener episodeDetailsClick = new AdClickedListener(1);

    public AdClickedListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void adClicked() {

        // Kind 0 reads AnimeDetailsActivity.STATUS. Any other kind goes to the default branch, so
        // episodeDetailsClick's 1 reads EpisodeDetailsActivity.status.
        switch (kind) {
            case 0: {
                int y = AnimeDetailsActivity.STATUS;
                break;
            }

            default: {
                int y = EpisodeDetailsActivity.status;
                break;
            }
        }


    }
}
