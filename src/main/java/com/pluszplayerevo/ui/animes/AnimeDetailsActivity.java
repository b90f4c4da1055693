/*
 * onCreate takes the Media from the "movie" extra and fills the title, the server spinner and the
 * share, download and resume buttons. It then watches the local history entry of that media and
 * fetches the saved position from the API each time a non-null entry arrives. It also starts every
 * ad network's ad at once and keeps an AdMob rewarded ad once one loads. Resume waits for a
 * history entry, then plays at once or first shows the configured network's rewarded ad. Playing
 * from history fetches the stored episode, and StreamDialogHandler resolves its first stream,
 * offers a player sheet or starts the player directly.
 */
package com.pluszplayerevo.ui.animes;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.ads.MaxAdView;
import com.appnext.ads.fullscreen.RewardedVideo;
import com.appodeal.ads.Appodeal;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.IntroductoryOverlay;
import com.pluszplayerevo.R;
import com.pluszplayerevo.data.local.entity.History;
import com.pluszplayerevo.data.local.entity.Media;
import com.startapp.sdk.adsbase.StartAppAd;
import com.vungle.warren.AdConfig;
import com.vungle.warren.Vungle;

import ads.AdClickedListener;
import ads.AdLoadedListener;
import ads.AdOpenedListener;
import ads.AnimeAdClosedListener;
import ads.AnimeAdErrorListener;
import ads.AnimeDetailsListener;
import ads.AnimeNativeAdListener;
import ads.AnimeRewardedVideoListener;
import ads.DialogActionClickListener;
import ads.EpisodeLauncher;
import ads.ExternalPlayerClickListener;
import ads.ItemSelectionListener;
import ads.MaxAdViewNoOpListener;
import ads.NoOpAdListener;
import ads.NoOpVideoAdListener;
import ads.AnimeDetailsResumeObserver;
import ads.AnimeResumeRewardListener;
import ads.ShareDownloadClickListener;
import ads.StreamLinkController;
import app.player.handlers.DialogDismissListener;
import databinding.ActivityAnimeDetailsBinding;
import episodes.EpisodeItem;
import episodes.EpisodeItem2;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import repository.ContentRepository;
import responses.EpisodeResponse;
import session.Settings;
import session.UserSession;

// Anime details screen: servers, episode rows, resume, share/download, ads and cast hint.
public class AnimeDetailsActivity extends AppCompatActivity {
    public static int STATUS;
    public static int initMarker;
    public static int CLASS_INIT;
    public ActivityAnimeDetailsBinding binding;
    public boolean verified = true;
    public StreamLinkController streamLinkController;
    public SharedPreferences preferences;
    /**
     * All three session fields hold the one UserSession created in onCreate, so settings read
     * through any of them agree.
     */
    public UserSession authManager;
    public UserSession settingsManager;
    public UserSession tokenManager;
    /**
     * Both repository fields hold the same ContentRepository, whose API service and history query
     * this screen uses.
     */
    public ContentRepository mediaRepository;
    public ContentRepository mediaGenerator;
    public com.facebook.ads.NativeAd nativeAd;
    public com.google.android.gms.ads.nativead.NativeAd admobNativeAd;
    public AdOptionsView adOptionsView;
    public MediaView nativeAdMedia;
    /**
     * Created on the first showIntroductoryOverlay call and never cleared, so the cast hint
     * appears at most once per activity instance.
     */
    public IntroductoryOverlay introductoryOverlay;
    /**
     * Null until the AdMob load callback fires; while it is null, resume skips the AdMob branch
     * and does nothing for that network.
     */
    private RewardedAd rewardedAd;
    /**
     * The latest non-null history entry for this media; while it is null, the resume button does
     * nothing.
     */
    private History history;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry a Media under "movie"; without it the title line below throws
        // NullPointerException.
        Media media = (Media) getIntent().getSerializableExtra("movie");
        binding = ActivityAnimeDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        settingsManager = authManager = tokenManager = new UserSession(this);
        mediaRepository = mediaGenerator = new ContentRepository(this);
        Settings settings = settingsManager.getSettings();
        // Falls back to the name only when the title is null; an empty title is still shown as it
        // is.
        binding.title.setText(media.getTitle() != null ? media.getTitle() : media.getName());
        // The spinner lists the seasons through each item's toString.
        binding.serversSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, media.getSeasons()));
        binding.serversSpinner.setOnItemSelectedListener(new ItemSelectionListener(this, media));
        // One listener class serves both buttons; the last argument, 0 for share and 1 for
        // download, tells them apart.
        binding.shareButton.setOnClickListener(new ShareDownloadClickListener(this, media, 0));
        binding.downloadButton.setOnClickListener(new ShareDownloadClickListener(this, media, 1));
        binding.resumePlayButton.setOnClickListener(v -> resume(media));
        // Observed with this activity as lifecycle owner. Every non-null change replaces the
        // stored entry and requests its resume data again; a null change leaves the last entry in
        // place.
        mediaRepository.getHistory(media.getId()).observe(this, h -> {
            if (h != null) {
                history = h;
                // The API call runs on the io scheduler, and its result arrives on the main
                // thread, where the observer may touch views.
                mediaRepository.apiService.getResumeById(h.mediaId).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new AnimeDetailsResumeObserver(this, h));
            }
        });

        // These ad calls run on every creation of the screen, whatever rewarded network the
        // settings name for resume.
        RewardedVideo appnext = new RewardedVideo(this, settings.getAppNextPlacementId());
        appnext.setOnAdLoadedCallback(AdLoadedListener.ANIME_DETAILS);
        appnext.setOnAdOpenedCallback(AdOpenedListener.ANIME_DETAILS);
        appnext.setOnAdClickedCallback(AdClickedListener.animeDetailsClick);
        appnext.setOnAdClosedCallback(AnimeAdClosedListener.instance);
        appnext.setOnAdErrorCallback(AnimeAdErrorListener.INSTANCE);
        appnext.loadAd();
        appnext.showAd();
        Vungle.playAd(settings.getVungleRewardPlacementId(), new AdConfig(), new NoOpAdListener(this));
        MaxAdView banner = new MaxAdView(settings.getApplovinBannerUnitId(), this);
        banner.setListener(new MaxAdViewNoOpListener(this));
        binding.bannerContainer.addView(banner);
        banner.loadAd();
        // AnimeDetailsListener serves three roles chosen by its code: 2 here for the native ad, 0
        // below for cast-state changes and 1 for the overlay dismissal.
        new AdLoader.Builder(this, settings.getAdUnitIdNative()).forNativeAd(new AnimeDetailsListener(this, 2)).build()
                .loadAd(new AdRequest.Builder().build());
        nativeAd = new com.facebook.ads.NativeAd(this, settings.getFacebookAdUnitId());
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new AnimeNativeAdListener(this)).build());
        CastContext.getSharedInstance(this).addCastStateListener(new AnimeDetailsListener(this, 0));
        // Only a successful load is kept; a failed one leaves rewardedAd null.
        RewardedAd.load(this, settings.getAdUnitIdRewarded(), new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
            }
        });
    }

    /**
     * Checks run in order: free media plays at once. Otherwise the rewarded-network setting picks
     * Appodeal, StartApp or AdMob, each compared with a string resource, or the literal "Vungle".
     * No match does nothing, and neither does AdMob before its ad has loaded.
     */
    private void resume(Media media) {
        if (history == null) {
            return;
        }
        String network = settingsManager.getSettings().getRewardedNetwork();
        // gated receives the premium flag and the session; false means no ad comes before
        // playback.
        if (!EpisodeLauncher.gated(media.getPremium(), authManager)) {
            playFromHistory(history, media);
        } else if (getString(R.string.appodeal).equals(network)) {
            // The callbacks are set before show so they receive this ad's events, with the history
            // and media passed along.
            Appodeal.setRewardedVideoCallbacks(new AnimeRewardedVideoListener(this, history, media));
            Appodeal.show(this, Appodeal.REWARDED_VIDEO);
        } else if (getString(R.string.startapp).equals(network)) {
            StartAppAd ad = new StartAppAd(this);
            ad.setVideoListener(new AnimeResumeRewardListener(this, history, media, 0));
            // showAd runs from the load callback, so the ad is shown only after loading reports
            // back.
            ad.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, loaded -> ad.showAd());
        } else if (getString(R.string.admob).equals(network) && rewardedAd != null) {
            // Code 1 here and 0 in the StartApp branch let one listener class serve both networks.
            rewardedAd.show(this, new AnimeResumeRewardListener(this, history, media, 1));
        } else if ("Vungle".equals(network)) {
            // Vungle does not wait for a reward: the ad is started and playback from history
            // begins right after.
            Vungle.playAd(settingsManager.getSettings().getVungleRewardPlacementId(), new AdConfig(), new NoOpVideoAdListener(this));
            playFromHistory(history, media);
        }
    }

    public void showIntroductoryOverlay() {
        if (introductoryOverlay == null) {
            // Dismissal of the hint is reported to AnimeDetailsListener in role 1.
            introductoryOverlay = new IntroductoryOverlay.Builder(this, binding.castButton)
                    .setOnOverlayDismissedListener(new AnimeDetailsListener(this, 1)).build();
            introductoryOverlay.show();
        }
    }

    public void playFromHistory(History history, Media media) {
        // The stored episode id is fetched on the io scheduler, and the response reaches
        // StreamDialogHandler on the main thread.
        mediaRepository.apiService.getEpisodeById(history.episodeId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new StreamDialogHandler(this, history, media));
    }

    /**
     * Plays the first stream of the first returned episode as type "anime" with index 0; empty
     * episode or stream lists throw IndexOutOfBoundsException.
     */
    public static void playFromHistory(AnimeDetailsActivity activity, History history, EpisodeResponse response, Media media) {
        EpisodeItem ep = response.getEpisodes().get(0);
        EpisodeItem2 video = ep.getStreams().get(0);
        EpisodeLauncher.startPlayer(activity, media, EpisodeLauncher.episodeParams(media, ep, 0, "anime", null, video.getLink(), video));
    }

    // Receives the episode of a history entry and offers its players.
    public static class StreamDialogHandler implements Observer<EpisodeResponse> {
        /**
         * Both fields hold the same activity.
         */
        public final AnimeDetailsActivity this$0;
        public final AnimeDetailsActivity owner;
        public final History history;
        public final Media media;

        public StreamDialogHandler(AnimeDetailsActivity this$0, History history, Media media) {
            this.this$0 = this$0;
            this.owner = this$0;
            this.history = history;
            this.media = media;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(EpisodeResponse response) {
            // The first stream of the first episode decides the branch; it is the same stream the
            // direct path plays.
            EpisodeItem2 video = response.getEpisodes().get(0).getStreams().get(0);
            if (video.getNeedsResolve() == 1) {
                // Links marked for resolving go to AnimeEpisodeAdapter with the whole response
                // before any player is offered.
                EpisodeLauncher.resolve(this$0, video.getLink(), new AnimeEpisodeAdapter(this, response));
            } else if (this$0.settingsManager.getSettings().getPlayerChooser() == 1) {
                Dialog dialog = EpisodeLauncher.bottomDialog(this$0);
                dialog.findViewById(R.id.vlc).setOnClickListener(new ExternalPlayerClickListener(this, response, 0, dialog, 0));
                dialog.findViewById(R.id.mxPlayer).setOnClickListener(new ExternalPlayerClickListener(this, response, 0, dialog, 1));
                dialog.findViewById(R.id.webCast).setVisibility(View.GONE);
                dialog.findViewById(R.id.easyplexPlayer).setOnClickListener(new DialogActionClickListener(this, history, response, media, dialog));
                dialog.findViewById(R.id.bt_close).setOnClickListener(new DialogDismissListener(dialog, 28));
                EpisodeLauncher.showBottom(dialog);
            } else {
                AnimeDetailsActivity.playFromHistory(this$0, history, response, media);
            }
        }

        /**
         * A failed episode fetch is ignored, so pressing resume then shows nothing.
         */
        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onComplete() {
        }
    }
}
