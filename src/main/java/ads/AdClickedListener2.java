/*
 * Supplies shared click callbacks for the ad SDK, one preset instance per screen or list item,
 * told apart only by an integer type. When a click is reported, adClicked picks a branch by that
 * type, reads the matching class's static initMarker into a local and returns with no further
 * effect.
 */
package ads;

import com.appnext.core.callbacks.OnAdClicked;
import com.pluszplayerevo.ui.moviedetails.MovieNotificationLaunchActivity;
import com.pluszplayerevo.ui.player.activities.EasyPlexMainPlayer;
import com.pluszplayerevo.ui.seriedetails.SerieDetailsActivity;
import com.pluszplayerevo.ui.streaming.StreamingetailsActivity;

import app.callbacks.LatestEpisodesNavigator;

public final class AdClickedListener2 implements OnAdClicked {
    /**
     * Types 0 to 5 follow declaration order, so code that builds its own instance must pass one of
     * these numbers to reach a named branch.
     */
    public static final AdClickedListener2 MOVIE_STREAM_HOLDER = new AdClickedListener2(0);
    public static final AdClickedListener2 SOURCE_LIST_ITEM = new AdClickedListener2(1);
    public static final AdClickedListener2 MOVIE_NOTIFICATION_LAUNCH = new AdClickedListener2(2);
    public static final AdClickedListener2 MAIN_PLAYER = new AdClickedListener2(3);
    public static final AdClickedListener2 SERIE_DETAILS = new AdClickedListener2(4);
    public static final AdClickedListener2 STREAMING_DETAILS = new AdClickedListener2(5);

    public final int type;

    public AdClickedListener2(int id) {
        this.type = id;
    }

    public final void adClicked() {
        switch (this.type) {
            case 0:
                int i = StreamLinkController.MovieStreamHolder.initMarker;
                return;
            case 1:
                int i2 = LatestEpisodesNavigator.EpisodeViewHolder.initMarker;
                return;
            case 2:
                int i3 = MovieNotificationLaunchActivity.initMarker;
                return;
            case 3:
                int i4 = EasyPlexMainPlayer.initMarker;
                return;
            case 4:
                int i5 = SerieDetailsActivity.initMarker;
                return;
            // Type 5 and any number outside 0 to 5 both land here.
            default:
                int i6 = StreamingetailsActivity.initMarker;
                return;
        }
    }
}
