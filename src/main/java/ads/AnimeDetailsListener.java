/*
 * Single listener that serves the anime details screen for three events: Cast state changes,
 * dismissal of the Cast introductory overlay, and arrival of an AdMob native ad. The native ad
 * path keeps at most one ad in activity.admobNativeAd, destroying the previous one before storing
 * the new one. It then inflates an ad layout, binds each asset, hiding the views whose asset is
 * missing, and swaps the result into the activity's ad container. onCastStateChanged asks the
 * activity to show the overlay, and onOverlayDismissed clears the activity's stored overlay.
 */
package ads;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.IntroductoryOverlay;
import com.pluszplayerevo.R;
import com.pluszplayerevo.ui.animes.AnimeDetailsActivity;

import java.util.Objects;

public final class AnimeDetailsListener implements com.google.android.gms.cast.framework.CastStateListener,
        IntroductoryOverlay.OnOverlayDismissedListener, NativeAd.OnNativeAdLoadedListener {

    public final AnimeDetailsActivity activity;

    @Override
    public void onCastStateChanged(int state) {
        AnimeDetailsActivity activity = this.activity;
        Objects.requireNonNull(activity);
        // Every state other than NO_DEVICES_AVAILABLE, such as NOT_CONNECTED or CONNECTED, asks
        // the activity to show the overlay, so this runs again on each such state change.
        if (state != CastState.NO_DEVICES_AVAILABLE) {
            activity.showIntroductoryOverlay();
        }
    }

    @Override
    public void onNativeAdLoaded(final NativeAd nativeAd) {
        final AnimeDetailsActivity activity = this.activity;
        if (activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()) {
            // If this callback occurs after the activity is destroyed, you must call
            // destroy and return or you may get a memory leak.
            nativeAd.destroy();
            return;
        }


        // Destroy the ad currently held before replacing it, so the activity never keeps two
        // native ads alive.
        if (activity.admobNativeAd != null) {
            activity.admobNativeAd.destroy();
        }
        activity.admobNativeAd = nativeAd;
        // Inflated with a null parent because the view is attached to the container only at the
        // end, after every asset is bound.
        NativeAdView adView =
                (NativeAdView) activity.getLayoutInflater()
                        .inflate(R.layout.ad_unified, null);
        // Registering each child view with the NativeAdView tells it which view shows which asset.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        // 添加文本视图。
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        // Headline and media are set without a null check; only the assets below are tested for
        // null.
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        // The remaining assets are optional and may be null.
        if (nativeAd.getBody() == null) {
            // INVISIBLE keeps the view's space in the layout, so a missing body does not shift the
            // other assets.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            // Unlike the other optional assets, a missing icon uses GONE and gives up its space.
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Linked only after all assets are bound, so the ad is tied to a fully filled view.
        adView.setNativeAd(nativeAd);
        // Clearing the container first leaves the new ad view as its only child.
        activity.binding.adViewContainer.removeAllViews();
        activity.binding.adViewContainer.addView(adView);
    }


    @Override
    public void onOverlayDismissed() {
        // Clears the activity's overlay reference once the user dismisses the overlay.
        activity.introductoryOverlay = null;
    }

    public AnimeDetailsListener(AnimeDetailsActivity activity, int i) {
        this.activity = activity;
    }
}
