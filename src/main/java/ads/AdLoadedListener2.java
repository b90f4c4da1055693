/*
 * Appnext ad-loaded callback offered as six shared instances, FIRST_LOADED through SIXTH_LOADED,
 * built with kind 0 to 5. adLoaded ignores both the ad id and the creative type, so handing any of
 * these instances to a loader only fills the callback slot without reacting to the load.
 */
package ads;

import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.callbacks.OnAdLoaded;

public final class AdLoadedListener2 implements OnAdLoaded {
    public static final AdLoadedListener2 FIRST_LOADED = new AdLoadedListener2(0);
    public static final AdLoadedListener2 SECOND_LOADED = new AdLoadedListener2(1);
    public static final AdLoadedListener2 THIRD_LOADED = new AdLoadedListener2(2);
    public static final AdLoadedListener2 FOURTH_LOADED = new AdLoadedListener2(3);
    public static final AdLoadedListener2 FIFTH_LOADED = new AdLoadedListener2(4);
    public static final AdLoadedListener2 SIXTH_LOADED = new AdLoadedListener2(5);
    public final int kind;

    public AdLoadedListener2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void adLoaded(String adId, AppnextAdCreativeType vast) {
        // None of the shared instances reacts to a loaded ad.
    }
}
