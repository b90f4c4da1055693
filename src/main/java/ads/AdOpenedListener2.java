/*
 * Appnext ad-opened callback offered as six shared instances, FIRST_OPENED through SIXTH_OPENED,
 * built with kind 0 to 5. adOpened takes no arguments and does nothing, so these instances only
 * fill the callback slot when an ad opens.
 */
package ads;

import com.appnext.core.callbacks.OnAdOpened;

public final class AdOpenedListener2 implements OnAdOpened {
    public static final AdOpenedListener2 FIRST_OPENED = new AdOpenedListener2(0);
    public static final AdOpenedListener2 SECOND_OPENED = new AdOpenedListener2(1);
    public static final AdOpenedListener2 THIRD_OPENED = new AdOpenedListener2(2);
    public static final AdOpenedListener2 FOURTH_OPENED = new AdOpenedListener2(3);
    public static final AdOpenedListener2 FIFTH_OPENED = new AdOpenedListener2(4);
    public static final AdOpenedListener2 SIXTH_OPENED = new AdOpenedListener2(5);
    public final int kind;

    public AdOpenedListener2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void adOpened() {
        // None of the shared instances reacts to an opened ad.
    }
}
