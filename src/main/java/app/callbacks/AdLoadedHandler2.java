/*
 * Appnext load callback whose behaviour is picked by an integer kind fixed at construction. The
 * five shared instances cover kinds 0 to 4. On load, kinds 0, 1, 2 and 4 each read a static field
 * of one holder class, and kind 3 does nothing. If such a field is not a compile-time constant,
 * reading it makes the JVM initialize that holder class first.
 */
package app.callbacks;

import cast.CastChooser;
import stream.EpisodeStreamController;
import adapters.ServerListAdapter;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdLoaded;

public final class AdLoadedHandler2 implements OnAdLoaded {
    public final int kind;

    public AdLoadedHandler2(int kind) {
        this.kind = kind;
    }

    /**
     * Each constant carries nothing but its kind, so one instance can be handed to every ad of
     * that kind.
     */
    public static final AdLoadedHandler2 FEATURED = new AdLoadedHandler2(0);
    public static final AdLoadedHandler2 SERVER = new AdLoadedHandler2(1);
    public static final AdLoadedHandler2 EPISODE_STREAM = new AdLoadedHandler2(2);
    public static final AdLoadedHandler2 NOOP = new AdLoadedHandler2(3);
    public static final AdLoadedHandler2 CAST = new AdLoadedHandler2(4);

    @Override
    public final void adLoaded(String s, AppnextAdCreativeType appnextAdCreativeType) {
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
            // Kind 4 (CAST) lands here. So does any kind outside 0 to 3: a handler built with 7
            // would also read the cast chooser field.
            default:
                {
                    int token = CastChooser.Chooser.initMarker;
                    return;
                }
        }
    }
}
