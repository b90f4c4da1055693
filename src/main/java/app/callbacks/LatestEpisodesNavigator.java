/*
 * Binds latest episodes to cards with a title, a play icon and an info icon, and puts an ad step
 * in front of every play. Taps go to gate, which picks one path from the settings: a timed
 * web-view dialog, a rewarded-ad SDK, or no ad. Each path ends in onEpisodeRewarded, which
 * requests the episode by id and lets LatestEpisodesItemHolder offer a server chooser. Timers and
 * listeners reach the adapter's shared fields through the holder. context, settingsManager,
 * session, contentRepository, applovinAd and items are never assigned in this class and must be
 * set before use.
 */
package app.callbacks;

// Latest-episodes row of the home screen; each card plays its episode behind the configured ad.

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.appnext.ads.fullscreen.RewardedVideo;
import com.appodeal.ads.Appodeal;
import com.google.android.gms.cast.framework.CastSession;
import com.pluszplayerevo.R;
import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.data.model.episode.LatestEpisodes;
import com.startapp.sdk.adsbase.StartAppAd;

import java.util.List;

import ads.AdClickedListener2;
import ads.DialogShower;
import ads.EpisodeLauncher;
import episodes.EpisodeItem2;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import playback.PlaybackParams;
import repository.ContentRepository;
import responses.EpisodeResponse;
import session.Settings;
import session.UserSession;

public class LatestEpisodesNavigator extends RecyclerView.Adapter<LatestEpisodesNavigator.EpisodeViewHolder> {
    public Context context;
    public String genreName;
    /**
     * Set by a countdown's first tick and cleared in its onFinish. It is one flag for the whole
     * adapter, shared by the card and play timers.
     */
    public boolean webViewLoaded;
    /**
     * gate assigns the newly started countdown here; the timers' onFinish cancel it and set it
     * back to null.
     */
    public CountDownTimer countDownTimer;
    public UserSession session;
    /**
     * A separate field of the same type as session. gate and the play timer read settingsManager,
     * while the card timer and the info icon read session.
     */
    public UserSession settingsManager;
    public String fileSize;
    public ContentRepository contentRepository;
    public MaxRewardedAd applovinAd;
    public List<LatestEpisodes> items;

    @Override
    public EpisodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EpisodeViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_latest_episode, parent, false));
    }

    @Override
    public void onBindViewHolder(EpisodeViewHolder holder, int position) {
        // The position is captured by the click lambdas in bind, so a later tap carries the
        // position from bind time.
        holder.bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        // Null items gives zero rows, so the adapter can be attached before its list is assigned.
        return items != null ? items.size() : 0;
    }

    public static class EpisodeViewHolder extends RecyclerView.ViewHolder {
        public static final int initMarker = 0;
        public static final int viewType = 0;
        public final LatestEpisodesNavigator outer;
        public final LatestEpisodesNavigator parent;
        public final LatestEpisodesNavigator controller;
        public final LatestEpisodesNavigator this$0;
        public final TextView title;
        public final ImageView play;
        public final ImageView info;

        public EpisodeViewHolder(LatestEpisodesNavigator outer, View view) {
            super(view);
            // All four references hold the same adapter. Whichever name a timer or listener uses,
            // outer.webViewLoaded and parent.webViewLoaded are one field.
            this.outer = this.parent = this.controller = this.this$0 = outer;
            title = view.findViewById(R.id.latestTitle);
            play = view.findViewById(R.id.latestPlay);
            info = view.findViewById(R.id.latestInfo);
        }

        void bind(final LatestEpisodes ep, final int position) {
            title.setText(EpisodeTextFormatter.formatEpisode(ep, new StringBuilder(), " S", " E"));
            // Card taps and play-icon taps share gate and differ only in the card flag.
            itemView.setOnClickListener(v -> gate(ep, position, true));
            play.setOnClickListener(v -> gate(ep, position, false));
            // The info icon skips the ad step. It fetches the series by id with the session's API
            // key on the io scheduler and delivers the result to SerieDetailsObserver on the main
            // thread.
            info.setOnClickListener(v -> outer.contentRepository.apiService.getSerieById(ep.getSerieId(), outer.session.getSettings().apiKey)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SerieDetailsObserver(this)));
        }

        // Shows the configured ad, then plays; the card keeps the position, the play icon does not.
        void gate(final LatestEpisodes ep, final int position, boolean card) {
            Settings settings = outer.settingsManager.getSettings();
            String network = settings.getRewardedNetwork();
            // A webviewEnabled value of 1 wins over any rewarded network name; other values fall
            // through to the network checks.
            if (settings.getWebviewEnabled() == 1) {
                Dialog dialog = FeaturedAdapter.sheet(outer.context, R.layout.episode_webview);
                WindowManager.LayoutParams lp = FeaturedAdapter.params(dialog);
                // CountDownTimer posts its ticks through a Handler. The first onTick, which loads
                // the page, therefore runs only after this method has shown the dialog.
                outer.countDownTimer = card ? new LatestEpisodeCardAdCountdownTimer(this, 10000, 1000, dialog, ep, position).start()
                        : new LatestEpisodePlayAdCountdownTimer(this, 10000, 1000, dialog, ep).start();
                DialogShower.showDialogWithParams(dialog, lp);
            } else if ("StartApp".equals(network)) {
                if (card) {
                    new StartAppAd(outer.context).showAd(new AdDisplayedListener(this, ep, position));
                } else {
                    new StartAppAd(outer.context).showAd(new AdDisplayCallback(this, ep));
                }
            } else if (outer.context.getString(R.string.applovin).equals(network)) {
                if (card) {
                    // The listener replaces any earlier one on the single applovinAd, so the most
                    // recent tap decides which episode a reward opens.
                    outer.applovinAd.setListener(new EpisodeRewardAdListener(this, ep, position));
                } else {
                    outer.applovinAd.setListener(new AdRewardListener(this, ep));
                }
                // When the ad is not ready, nothing is shown and this call opens no episode.
                if (outer.applovinAd.isReady()) {
                    outer.applovinAd.showAd();
                }
            } else if ("Appodeal".equals(network)) {
                // For a play-icon tap the position is read from getAdapterPosition at tap time
                // instead of from bind.
                Appodeal.setRewardedVideoCallbacks(new EpisodeRewardCallbacks(this, ep, card ? position : getAdapterPosition()));
                // The cast requires context to be an Activity; any other Context throws
                // ClassCastException.
                Appodeal.show((Activity) outer.context, Appodeal.REWARDED_VIDEO);
            } else if (card && "AppNext".equals(network)) {
                RewardedVideo ad = new RewardedVideo(outer.context, settings.getAppNextPlacementId());
                ad.setOnAdClickedCallback(AdClickedListener2.SOURCE_LIST_ITEM);
                // The episode opens when the ad is closed.
                ad.setOnAdClosedCallback(() -> onEpisodeRewarded(ep, position));
                ad.loadAd();
                ad.showAd();
            } else if (card) {
                // An unrecognised or empty network name means no ad, and the card opens the
                // episode at once.
                onEpisodeRewarded(ep, position);
            } else {
                startEpisode(ep);
            }
        }

        public void onEpisodeRewarded(LatestEpisodes ep, int position) {
            // The episode request runs on the io scheduler. The response reaches
            // LatestEpisodesItemHolder on the main thread together with the position, which the
            // player later receives.
            outer.contentRepository.apiService.getEpisodeById(ep.getId()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new LatestEpisodesItemHolder(this, ep, position));
        }

        public void startEpisode(LatestEpisodes ep) {
            onEpisodeRewarded(ep, getAdapterPosition());
        }

        public static void openEmbed(EpisodeViewHolder holder, String link) {
            EpisodeLauncher.openEmbed(holder.outer.context, link);
        }

        public static void resolveLink(EpisodeViewHolder holder, LatestEpisodes ep, String link) {
            EpisodeLauncher.resolve(holder.outer.context, link, new EpisodeQualityDialogListener(holder, ep));
        }

        public static void startPlayer(EpisodeViewHolder holder, LatestEpisodes ep, int position, String url) {
            // Arguments are positional. The episode title fills three slots, the position and
            // episode id are passed through, and the genre comes from the adapter's genreName.
            PlaybackParams params = PlaybackParams.create(ep.getSerieId(), null, null, "1", ep.getTitle(), url, null, null,
                    ep.getSeason(), null, null, null, ep.getTitle(), null, position, ep.getId(), ep.getTitle(), null, null, null,
                    null, null, null, holder.outer.genreName, null, null);
            // The player receives a Media with only id and name set, both taken from the episode.
            Media serie = new Media();
            serie.id = ep.getSerieId();
            serie.name = ep.getTitle();
            EpisodeLauncher.startPlayer(holder.outer.context, serie, params);
        }

        public static void startCast(EpisodeViewHolder holder, LatestEpisodes ep, CastSession session, String url) {
            FeaturedAdapter.cast(session, url, ep.getTitle(), null);
        }

        // Streams of a latest episode arrive: pick a server.
        public static class LatestEpisodesItemHolder implements Observer<EpisodeResponse> {
            public final EpisodeViewHolder parent;
            public final LatestEpisodes episode;
            public final int position;

            public LatestEpisodesItemHolder(EpisodeViewHolder parent, LatestEpisodes episode, int position) {
                this.parent = parent;
                this.episode = episode;
                this.position = position;
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(EpisodeResponse response) {
                // Only the first entry of getEpisodes is read. An empty episode list throws here,
                // and an empty stream list throws at streams.get(0) below.
                List<EpisodeItem2> streams = response.getEpisodes().get(0).getStreams();
                // labels[i] comes from streams index i, so the index the chooser reports selects
                // the matching stream.
                CharSequence[] labels = new CharSequence[streams.size()];
                for (int i = 0; i < streams.size(); i++) {
                    labels[i] = streams.get(i).getServer();
                }
                new AlertDialog.Builder(parent.outer.context, R.style.MyAlertDialogTheme)
                        .setItems(labels, new ads.EpisodeQualityDialogListener(this, response, episode, position)).show();
                // The size lookup starts alongside the chooser, keyed by the last path segment of
                // the first stream's link. For example, a link ending in /files/abc.mp4 gives
                // abc.mp4.
                parent.outer.contentRepository.apiService.getFileSize(Uri.parse(streams.get(0).getLink()).getLastPathSegment())
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FileSizeSubscriber(parent));
            }

            /**
             * A failed episode request ends here with no chooser shown.
             */
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        }
    }
}
