/*
 * Fills the anime details screen's native ad layout once a Facebook ads SDK ad has loaded.
 * onAdLoaded works only through the activity's fields: it checks that the ad is still the
 * activity's current nativeAd, rebuilds the AdChoices icon, writes the ad text into the layout,
 * stores the media view back on the activity and registers the layout for clicks and impressions.
 * Errors, clicks, impressions and media downloads arrive here but are ignored.
 */
package ads;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.pluszplayerevo.R;
import com.pluszplayerevo.ui.animes.AnimeDetailsActivity;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

public class AnimeNativeAdListener implements NativeAdListener {

    public final AnimeDetailsActivity activity;


    public AnimeNativeAdListener(AnimeDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError error) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only handle the ad currently held by the activity
        if (activity.nativeAd == null || activity.nativeAd != ad) {
            return;
        }
        // Unregister last ad
        activity.nativeAd.unregisterView();

        // When the binding has no container, the AdChoices icon is skipped and the rest of the ad
        // still renders.
        if (activity.binding.adChoicesContainer != null) {
            activity.adOptionsView = new AdOptionsView(activity, activity.nativeAd, activity.binding.nativeAdLayout);

            // Emptying the container first leaves exactly one icon at index 0 when ads load
            // repeatedly.
            activity.binding.adChoicesContainer.removeAllViews();

            // Add the AdChoices icon
            activity.binding.adChoicesContainer.addView(activity.adOptionsView, 0);


        }

        NativeAd ad1 = activity.nativeAd;
        View recyclerView = activity.binding.nativeAdLayout;

        // Create native UI using the ad metadata.

        Timber.d("Aspect ratio of ad: %s", ad1.getAspectRatio());

        MediaView nativeAdIcon = recyclerView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = recyclerView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = recyclerView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = recyclerView.findViewById(R.id.native_ad_sponsored_label);
        TextView nativeAdSocialContext = recyclerView.findViewById(R.id.native_ad_social_context);
        Button nativeAdCallToAction = recyclerView.findViewById(R.id.native_ad_call_to_action);

        // Stored on the activity rather than in a local, so the same view stays reachable after
        // this callback; the attached logger only records its playback events.
        activity.nativeAdMedia = recyclerView.findViewById(R.id.native_ad_media);
        activity.nativeAdMedia.setListener(new MediaViewEventLogger());

        nativeAdSocialContext.setText(ad1.getAdSocialContext());
        nativeAdCallToAction.setText(ad1.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(
                ad1.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(ad1.getAdvertiserName());
        nativeAdBody.setText(ad1.getAdBodyText());
        sponsoredLabel.setText(R.string.sponsored);

        // Views that respond to clicks
        List<View> clickableViews = new ArrayList<>();
        // Title, body and social context stay out of this list, so only the icon, the media and
        // the button react to clicks.
        clickableViews.add(nativeAdIcon);
        clickableViews.add(activity.nativeAdMedia);
        clickableViews.add(nativeAdCallToAction);
        ad1.registerViewForInteraction(
                activity.binding.nativeAdLayout,
                activity.nativeAdMedia,
                nativeAdIcon,
                clickableViews);

        // Tag views
        NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
        NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
        NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
        NativeAdBase.NativeComponentTag.tagView(
                nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
        NativeAdBase.NativeComponentTag.tagView(
                nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
