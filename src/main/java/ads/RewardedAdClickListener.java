/*
 * Shows a rewarded ad from whichever network the settings name, for either an anime episode row or
 * a series episode row, and then dismisses the dialog that offered the ad. The constructor that
 * was called fixes the kind, and onClick casts the untyped owner back to that holder type, so kind
 * and owner must stay matched. Each branch compares the configured name with a string resource or
 * a literal, and creates or reuses the network's ad object on the holder's controller. It then
 * registers a listener that carries the reward flag, the episode and the position, so it can act
 * once the ad ends. For AdMob, an ad must already be held in the controller's rewardedAd field;
 * while it is null, a toast is shown instead. A name that matches no branch shows nothing but
 * still closes the dialog.
 */
package ads;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.appnext.ads.fullscreen.RewardedVideo;
import com.appodeal.ads.Appodeal;
import com.ironsource.mediationsdk.IronSource;
import com.pluszplayerevo.R;
import com.pluszplayerevo.ui.animes.AnimeDetailsActivity;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.vungle.warren.AdConfig;
import com.vungle.warren.Vungle;

import app.callbacks.AdLoadedHandler;
import app.callbacks.AdOpenedHandler;
import episodes.EpisodeItem;
import series.TvShowDetailsActivity;

public final class RewardedAdClickListener implements View.OnClickListener {
    /**
     * Holds 0 for the anime stream holder and 1 for the series view holder; only the constructors
     * set it.
     */
    public final int kind;
    public final Object owner; // StreamLinkController.MovieStreamHolder or TvShowDetailsActivity.SeriesViewHolder
    public final EpisodeItem media;
    public final int position;
    /**
     * Passed unchanged into each network's listener; this class never reads it itself.
     */
    public final boolean withReward;
    public final Dialog dialog;

    public RewardedAdClickListener(StreamLinkController.MovieStreamHolder holder, EpisodeItem episode, int position, boolean withReward, Dialog dialog) {
        this.kind = 0; this.owner = holder; this.media = episode; this.position = position; this.withReward = withReward; this.dialog = dialog;
    }
    public RewardedAdClickListener(TvShowDetailsActivity.SeriesViewHolder holder, EpisodeItem episode, int position, boolean withReward, Dialog dialog) {
        this.kind = 1; this.owner = holder; this.media = episode; this.position = position; this.withReward = withReward; this.dialog = dialog;
    }

    @Override public void onClick(View v) {
        // Kind 0 takes the anime branch; any other value takes the series branch.
        if (kind == 0) {
        StreamLinkController.MovieStreamHolder o = (StreamLinkController.MovieStreamHolder) owner;
        EpisodeItem episode = media;
        int pos = position;
        boolean reward = withReward;
        // The network name is read on every click, so a settings change takes effect on the next
        // tap without building a new listener.
        String ads_array = o.controller.settingsManager.getSettings().getRewardedNetwork();
        // Branches are tested in order. Some names come from string resources and others are the
        // literals Vungle, AppNext and Ironsource, and all matches use case-sensitive equals.
        if(o.controller.context.getString(R.string.applovin).equals(ads_array))
        {
            // The ad object is stored on the controller, replacing any earlier one, and the cast
            // requires the context to be an AnimeDetailsActivity. The ad is shown only if isReady
            // is true right after loadAd. The listener is attached after that check.
            o.controller.maxRewardedAd = MaxRewardedAd.getInstance( o.controller.settingsManager.getSettings().getApplovinRewardUnitId(), ((AnimeDetailsActivity) o.controller.context) );
            o.controller.maxRewardedAd.loadAd();
            if ( o.controller.maxRewardedAd.isReady() )
            {
                o.controller.maxRewardedAd.showAd();
            }
            o.controller.maxRewardedAd.setListener( new MaxRewardedListener(o, reward, episode, pos) );

        }
        else if ( "Vungle".equals(ads_array) )
        {

            // The load request and the play request are issued one after the other with the same
            // placement id. Only the play call carries the end listener that gets the episode and
            // the reward flag.
            Vungle.loadAd( o.controller.settingsManager.getSettings().getVungleRewardPlacementId(), new VungleLoadListener(o) );

            Vungle.playAd( o.controller.settingsManager.getSettings().getVungleRewardPlacementId(), new AdConfig(), new AdEndListener(o, reward, episode, pos) );


        }
        else if ("AppNext".equals(ads_array) )
        {


            // A new AppNext video is created on every tap, and its callbacks are registered after
            // loadAd and showAd. Only the closed callback carries episode data; the others are
            // shared constants or an empty video-ended handler.
            final RewardedVideo rewarded_video = new RewardedVideo( o.controller.context, o.controller.settingsManager.getSettings().getAppNextPlacementId() );
            rewarded_video.loadAd();
            rewarded_video.showAd();
            rewarded_video.setOnAdLoadedCallback( AdLoadedListener2.FIRST_LOADED );
            rewarded_video.setOnAdOpenedCallback( AdOpenedListener2.FIRST_OPENED );
            rewarded_video.setOnAdClickedCallback( AdClickedListener2.MOVIE_STREAM_HOLDER );
            rewarded_video.setOnAdClosedCallback(new AdClosedListener(o, reward, episode, pos));
            rewarded_video.setOnAdErrorCallback( AdErrorListener.FIRST );
            rewarded_video.setOnVideoEndedCallback( () -> { } );


        }
        else if ("Ironsource".equals(ads_array) )
        {
            // The show request goes out first, and the listener with the episode data is
            // registered afterwards through a static setter.
            IronSource.showRewardedVideo( o.controller.settingsManager.getSettings().getIronsourceRewardPlacementName() );
            IronSource.setRewardedVideoListener( new RewardedVideoAdListener(o, reward, episode, pos) );
        }
        else if ( o.controller.context.getString(R.string.startapp).equals(ads_array) )
        {

            // This is the only branch that attaches its completion listener before loading. The
            // listener gets 0 here and 1 from the AdMob branch.
            o.controller.startAppAd = new StartAppAd(o.controller.context);
            o.controller.startAppAd.setVideoListener( new AnimeEpisodeRewardCompletionListener(o, reward, episode, pos, 0) );
            o.controller.startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new StartAppLoadListener(o));

        }
        else if (o.controller.context.getString(R.string.unityads).equals(ads_array))
        {
            // Unity shows only when the SDK reports ready; otherwise this tap just closes the
            // dialog.
            if (UnityAdsImplementation.isReady()) {
                UnityAds.show(((AnimeDetailsActivity) o.controller.context), o.controller.settingsManager.getSettings().getUnityRewardPlacementId(), new UnityShowListener(o, reward, episode, pos));
            }
        }
        else if (o.controller.context.getString(R.string.admob).equals(ads_array)) { if (o.controller.rewardedAd == null) { Toast.makeText( o.controller.context, "The rewarded ad wasn't ready yet", Toast.LENGTH_SHORT).show(); } else { o.controller.rewardedAd.setFullScreenContentCallback( new AdmobContentCallback(o) ); o.controller.rewardedAd.show(
                ((AnimeDetailsActivity) o.controller.context),
                new AnimeEpisodeRewardCompletionListener(o, reward, episode, pos, 1));
        }
        } else if (o.controller.context.getString(R.string.appodeal).equals(ads_array))
        {
            // Appodeal is shown first and its callbacks are set afterwards, the same
            // show-then-listen order as the Ironsource branch.
            Appodeal.show(((AnimeDetailsActivity) o.controller.context), Appodeal.REWARDED_VIDEO);
            Appodeal.setRewardedVideoCallbacks( new RewardedVideoCallback(o, reward, episode, pos) );
        }
        else if (o.controller.context.getString(R.string.facebook).equals(ads_array))
        {
            // This branch uses an interstitial rather than a rewarded format, and its listener
            // gets the ad object itself. Loading starts with the listener attached, and no show
            // call is made here.
            final com.facebook.ads.InterstitialAd fad = new com.facebook.ads.InterstitialAd( o.controller.context, o.controller.settingsManager.getSettings().getFacebookAdUnitId() );
            final FacebookAdListener listener = new FacebookAdListener(o, fad, reward, episode, pos);
            fad.loadAd( fad.buildLoadAdConfig().withAdListener(listener).build() );
        }
        } else {
        // This branch repeats the anime branch network by network. It casts the context to
        // SerieDetailsActivity and uses series listeners for Vungle, Ironsource, StartApp, AdMob
        // and Appodeal.
        TvShowDetailsActivity.SeriesViewHolder o = (TvShowDetailsActivity.SeriesViewHolder) owner;
        EpisodeItem episode = media;
        int pos = position;
        boolean reward = withReward;
        String ads_array = o.controller.settingsManager.getSettings().getRewardedNetwork();
        if(o.controller.context.getString(R.string.applovin).equals(ads_array))
        {
            o.controller.maxRewardedAd = com.applovin.mediation.ads.MaxRewardedAd.getInstance( o.controller.settingsManager.getSettings().getApplovinRewardUnitId(), ((com.pluszplayerevo.ui.seriedetails.SerieDetailsActivity) o.controller.context) );
            o.controller.maxRewardedAd.loadAd();
            if ( o.controller.maxRewardedAd.isReady() )
            {
                o.controller.maxRewardedAd.showAd();
            }
            o.controller.maxRewardedAd.setListener( new MaxRewardedListener(o, reward, episode, pos) );

        }
        else if ( "Vungle".equals(ads_array) )
        {

            com.vungle.warren.Vungle.loadAd( o.controller.settingsManager.getSettings().getVungleRewardPlacementId(), new VungleLoadListener(o) );

            com.vungle.warren.Vungle.playAd( o.controller.settingsManager.getSettings().getVungleRewardPlacementId(), new com.vungle.warren.AdConfig(), new series.SeriesAdEndListener(o, reward, episode, pos) );


        }
        else if ("AppNext".equals(ads_array) )
        {


            final com.appnext.ads.fullscreen.RewardedVideo rewarded_video = new com.appnext.ads.fullscreen.RewardedVideo( o.controller.context, o.controller.settingsManager.getSettings().getAppNextPlacementId() );
            rewarded_video.loadAd();
            rewarded_video.showAd();
            // The AppNext load, open, click and error callbacks here are different shared
            // constants from those in the anime branch.
            rewarded_video.setOnAdLoadedCallback( AdLoadedHandler.THREE );
            rewarded_video.setOnAdOpenedCallback( AdOpenedHandler.THREE );
            rewarded_video.setOnAdClickedCallback( AdClickedListener2.SERIE_DETAILS );
            rewarded_video.setOnAdClosedCallback(new AdClosedListener(o, reward, episode, pos));
            rewarded_video.setOnAdErrorCallback( AdErrorListener.SECOND );
            rewarded_video.setOnVideoEndedCallback( () -> { } );


        }
        else if ("Ironsource".equals(ads_array) )
        {
            com.ironsource.mediationsdk.IronSource.showRewardedVideo( o.controller.settingsManager.getSettings().getIronsourceRewardPlacementName() );
            com.ironsource.mediationsdk.IronSource.setRewardedVideoListener( new series.SeriesRewardedVideoAdListener(o, reward, episode, pos) );
        }
        else if ( o.controller.context.getString(R.string.startapp).equals(ads_array) )
        {

            o.controller.startAppAd = new com.startapp.sdk.adsbase.StartAppAd(o.controller.context);
            o.controller.startAppAd.setVideoListener( new series.SeriesRewardCompletionListener(o, reward, episode, pos, 0) );
            o.controller.startAppAd.loadAd(com.startapp.sdk.adsbase.StartAppAd.AdMode.REWARDED_VIDEO, new StartAppLoadListener(o));

        }
        else if (o.controller.context.getString(R.string.unityads).equals(ads_array))
        {
            if (com.unity3d.services.ads.UnityAdsImplementation.isReady()) {
                com.unity3d.ads.UnityAds.show(((com.pluszplayerevo.ui.seriedetails.SerieDetailsActivity) o.controller.context), o.controller.settingsManager.getSettings().getUnityRewardPlacementId(), new UnityShowListener(o, reward, episode, pos));
            }
        }
        else if (o.controller.context.getString(R.string.admob).equals(ads_array)) { if (o.controller.rewardedAd == null) { Toast.makeText( o.controller.context, "The rewarded ad wasn't ready yet", Toast.LENGTH_SHORT).show(); } else { o.controller.rewardedAd.setFullScreenContentCallback( new AdmobContentCallback(o) ); o.controller.rewardedAd.show(
                ((com.pluszplayerevo.ui.seriedetails.SerieDetailsActivity) o.controller.context),
                new series.SeriesRewardCompletionListener(o, reward, episode, pos, 1));
        }
        } else if (o.controller.context.getString(R.string.appodeal).equals(ads_array))
        {
            com.appodeal.ads.Appodeal.show(((com.pluszplayerevo.ui.seriedetails.SerieDetailsActivity) o.controller.context), com.appodeal.ads.Appodeal.REWARDED_VIDEO);
            com.appodeal.ads.Appodeal.setRewardedVideoCallbacks( new series.SeriesRewardedVideoCallback(o, reward, episode, pos) );
        }
        else if (o.controller.context.getString(R.string.facebook).equals(ads_array))
        {
            final com.facebook.ads.InterstitialAd fad = new com.facebook.ads.InterstitialAd( o.controller.context, o.controller.settingsManager.getSettings().getFacebookAdUnitId() );
            final FacebookAdListener listener = new FacebookAdListener(o, fad, reward, episode, pos);
            fad.loadAd( fad.buildLoadAdConfig().withAdListener(listener).build() );
        }
        }
        // Dismissal runs for both kinds and every network, straight after the ad request is issued
        // and whatever its outcome.
        dialog.dismiss();
    }
}
