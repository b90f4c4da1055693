/*
 * AppLovin MAX ad view listener whose every callback is empty, so loads, load failures, display
 * failures and clicks pass without any reaction. The constructor takes the anime details activity
 * but keeps no reference to it, so the listener holds no state.
 */
package ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.pluszplayerevo.ui.animes.AnimeDetailsActivity;

    public class MaxAdViewNoOpListener implements MaxAdViewAdListener {

        public MaxAdViewNoOpListener(final AnimeDetailsActivity activity) {}

        @Override
        public void onAdExpanded(final MaxAd ad) {
        }

        @Override
        public void onAdCollapsed(final MaxAd ad) {
        }

        @Override
        public void onAdLoaded(final MaxAd ad) {
        }

        @Override
        public void onAdDisplayed(final MaxAd ad) {
        }

        @Override
        public void onAdHidden(final MaxAd ad) {
        }

        @Override
        public void onAdClicked(final MaxAd ad) {
        }

        @Override
        public void onAdLoadFailed(final String adUnitId, final MaxError error) {
        }

        @Override
        public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {
        }


    }
