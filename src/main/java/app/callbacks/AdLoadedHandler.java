/*
 * Implements the ad-loaded callback with an empty body, tagged by a mode number.
 */
package app.callbacks;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdLoaded;

public final class AdLoadedHandler implements OnAdLoaded {
    /**
     * Shared instances for modes 0 through 5, so a caller can pass a constant; any other mode
     * value needs the public constructor.
     */
    public static final AdLoadedHandler ZERO = new AdLoadedHandler(0);
    public static final AdLoadedHandler ONE = new AdLoadedHandler(1);
    public static final AdLoadedHandler TWO = new AdLoadedHandler(2);
    public static final AdLoadedHandler THREE = new AdLoadedHandler(3);
    public static final AdLoadedHandler FOUR = new AdLoadedHandler(4);
    public static final AdLoadedHandler FIVE = new AdLoadedHandler(5);
    public final int mode;

    public AdLoadedHandler(int mode) {
        // The mode is kept as given, with no range check, so negative or large values are
        // accepted.
        this.mode = mode;
    }

    @Override
    public final void adLoaded(String adPlacementId, AppnextAdCreativeType adCreativeType) {
        // No placement reacts to a loaded ad.
    }
}
