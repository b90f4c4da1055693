/*
 * Vungle play callback whose every method is empty, covering start, both onAdEnd forms, clicks,
 * rewards and errors. The constructor takes the anime details activity but keeps no reference to
 * it.
 */
package ads;

import com.pluszplayerevo.ui.animes.AnimeDetailsActivity;

import com.vungle.warren.error.VungleException;
import com.vungle.warren.PlayAdCallback;

public class NoOpVideoAdListener implements PlayAdCallback {
    public NoOpVideoAdListener(final AnimeDetailsActivity activity) {}

    @Override
    public void onAdStart(String s) {

    }

    @Override
    public void onAdEnd(String s) {

    }

    @Override
    public void onAdEnd(String s, boolean b, boolean b1) {

    }

    @Override
    public void onAdClick(String s) {

    }

    @Override
    public void onAdLeftApplication(String s) {

    }

    @Override
    public void onAdRewarded(String s) {

    }

    @Override
    public void onAdViewed(String s) {

    }

    @Override
    public void onError(String s, VungleException er) {

    }

    @Override
    public void creativeId(String creativeId) {

    }
}
