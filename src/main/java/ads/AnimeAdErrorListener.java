/*
 * A single shared error callback that drops the error text and only reads the anime screen's
 * static initMarker.
 */
package ads;

import com.appnext.core.callbacks.OnAdError;
import com.pluszplayerevo.ui.animes.AnimeDetailsActivity;

public final class AnimeAdErrorListener implements OnAdError {
    public static final AnimeAdErrorListener INSTANCE = new AnimeAdErrorListener();

    public final void adError(String error) {
        int i = AnimeDetailsActivity.initMarker;
    }
}
