/*
 * Appnext ad-opened callback that mirrors the load handler. An integer kind set at construction
 * picks which holder class has a static field read when an ad opens. Kind 3 returns at once. The
 * five shared constants give one instance per kind from 0 to 4.
 */
package app.callbacks;

import cast.CastChooser;
import stream.EpisodeStreamController;
import adapters.ServerListAdapter;

import com.appnext.core.callbacks.OnAdOpened;

public final class AdOpenedListener implements OnAdOpened {
    public final int kind;

    public AdOpenedListener(int kind) {
        this.kind = kind;
    }

    /**
     * Each constant carries nothing but its kind, so a single shared instance serves every ad of
     * that kind.
     */
    public static final AdOpenedListener FEATURED = new AdOpenedListener(0);
    public static final AdOpenedListener SERVER = new AdOpenedListener(1);
    public static final AdOpenedListener EPISODE_STREAM = new AdOpenedListener(2);
    public static final AdOpenedListener NOOP = new AdOpenedListener(3);
    public static final AdOpenedListener CAST = new AdOpenedListener(4);

    @Override
    public final void adOpened() {
        // each case only reads a static field of its holder class; the value is not used
        switch (kind) {
            case 0:
                {
                    int token = FeaturedAdapter.FeaturedViewHolder.initMarker;
                    return;
                }
            case 1:
                {
                    int token = ServerListAdapter.ServerViewHolder.initToken;
                    return;
                }
            case 2:
                {
                    int token = EpisodeStreamController.EpisodeStreamItemHolder.initToken;
                    return;
                }
            case 3:
                return;
            // CAST (4) and any value other than 0 to 3 end here and read the cast chooser's field.
            default:
                {
                    int token = CastChooser.Chooser.initMarker;
                    return;
                }
        }
    }
}
