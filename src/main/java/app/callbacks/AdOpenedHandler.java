/*
 * Implements the ad-opened callback with an empty body, tagged by a mode number.
 */
package app.callbacks;

import com.appnext.core.callbacks.OnAdOpened;

public final class AdOpenedHandler implements OnAdOpened {
    /**
     * Shared instances for modes 0 through 5; any other mode value needs the public constructor,
     * which takes it unchecked.
     */
    public static final AdOpenedHandler ZERO = new AdOpenedHandler(0);
    public static final AdOpenedHandler ONE = new AdOpenedHandler(1);
    public static final AdOpenedHandler TWO = new AdOpenedHandler(2);
    public static final AdOpenedHandler THREE = new AdOpenedHandler(3);
    public static final AdOpenedHandler FOUR = new AdOpenedHandler(4);
    public static final AdOpenedHandler FIVE = new AdOpenedHandler(5);
    public final int mode;

    public AdOpenedHandler(int mode) {
        this.mode = mode;
    }

    @Override
    public final void adOpened() {
        // No placement reacts to an opened ad.
    }
}
