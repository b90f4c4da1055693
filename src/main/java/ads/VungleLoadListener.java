/*
 * Ignores the load event and keeps nothing from the holder it is given, so a finished load starts
 * no further step.
 */
package ads;

import com.vungle.warren.LoadAdCallback;

// Vungle load callback of an episode row (anime or series); the click plays the ad itself.
public class VungleLoadListener implements LoadAdCallback {
    public VungleLoadListener(Object holder) {
    }

    @Override
    public void onAdLoad(String placementId) {}
}
