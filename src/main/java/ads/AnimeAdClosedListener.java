/*
 * Appnext ad-closed callback, shared through one static instance, whose onAdClosed only reads the
 * anime details activity's status field.
 */
package ads;

import com.appnext.core.callbacks.OnAdClosed;
import com.pluszplayerevo.ui.animes.AnimeDetailsActivity;

public final class AnimeAdClosedListener implements OnAdClosed {
    public static final AnimeAdClosedListener instance = new AnimeAdClosedListener();

    public AnimeAdClosedListener() {
    }

    @Override
    public final void onAdClosed() {
        int i = AnimeDetailsActivity.STATUS;
    }
}
