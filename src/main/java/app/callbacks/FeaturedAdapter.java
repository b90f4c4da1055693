/*
 * Binds each Featured item to a card whose buttons start per-type flows: play and info go to
 * FeaturedClickListener with an action code, the watchlist button toggles either the server list
 * or local DAO rows, and trailer and download first fetch the full Media through load. Playback
 * starts from the first video, or from the first stream of the first season's first episode. The
 * link is resolved through EpisodeLauncher when needsResolve is 1, then the flow casts, offers a
 * player sheet or starts the built-in player. Holders keep shared results on the adapter (serie,
 * anime, playbackParams, isFavorite), where each new flow overwrites the last value.
 */
package app.callbacks;

// Featured banners of the home screen; each holder wires the featured play, info, trailer, watchlist and link actions.

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.appnext.ads.fullscreen.RewardedVideo;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.ironsource.mediationsdk.IronSource;
import com.pluszplayerevo.R;
import com.pluszplayerevo.data.local.entity.Animes;
import com.pluszplayerevo.data.local.entity.History;
import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.data.local.entity.Series;
import com.pluszplayerevo.data.model.featureds.Featured;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.UnityAds;
import com.vungle.warren.AdConfig;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import java.util.ArrayList;
import java.util.List;

import ads.AdManager;
import ads.DialogUtils;
import ads.EpisodeLauncher;
import databinding.ItemFeaturedBinding;
import episodes.EpisodeItem;
import episodes.EpisodeItem2;
import extractor.StreamLoader;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import links.StreamLink;
import playback.PlaybackParams;
import repository.ContentRepository;
import series.ServerItem;
import session.UserSession;
import util.ImageLoader;

public class FeaturedAdapter extends RecyclerView.Adapter<FeaturedAdapter.FeaturedViewHolder> {
    public Context context;
    public Activity activity;
    public SharedPreferences preferences;
    public UserSession userSession;
    public UserSession settingsManager;
    public UserSession authManager;
    public AdManager adManager;
    public ContentRepository contentRepository;
    public ContentRepository animeRepository;
    public ContentRepository repository;
    public ContentRepository mediaRepository;
    public ContentRepository watchlistRepository;
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * countDownTimer and webViewLoaded are read and reset by the ad countdown through a holder's
     * fragment field, which in FeaturedViewHolder is this adapter.
     */
    public CountDownTimer countDownTimer;
    public boolean webViewLoaded;
    /**
     * bind copies isFavorite into the holder's own favorite after each online watchlist response
     * has reached its subscriber.
     */
    public boolean isFavorite;
    /**
     * Holds the parameters built by the latest playStream call; each call replaces them.
     */
    public PlaybackParams playbackParams;
    public String mediaGenre;
    /**
     * serie and anime hold the row built by the latest offline watchlist toggle; each toggle
     * replaces it before RemoveMediaTask is scheduled.
     */
    public History history;
    public Animes anime;
    public Series serie;
    public MaxRewardedAd applovinAd;
    public List<Featured> items;

    @Override
    public FeaturedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FeaturedViewHolder(this, ItemFeaturedBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(FeaturedViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before items are set.
        return items != null ? items.size() : 0;
    }

    // A bottom dialog filling the window with the given layout, not yet shown.
    public static Dialog sheet(Context context, int layout) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // The dialog is not cancelable, so back presses and outside taps leave it open; callers
        // wire bt_close to close it.
        dialog.setCancelable(false);
        // The transparent window background lets only the layout's own background show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }

    /**
     * Copies the window's current attributes and overrides only gravity and size, giving a bottom,
     * full-window layout. Nothing changes on screen until the result is passed to the window's
     * setAttributes.
     */
    public static WindowManager.LayoutParams params(Dialog dialog) {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        return lp;
    }

    public static CastSession currentSession(Context context) {
        // Yields null when no cast session is active, which is why callers test for null and
        // isConnected before casting.
        return CastContext.getSharedInstance(context).getSessionManager().getCurrentCastSession();
    }

    /**
     * Sends one movie-type item to the receiver, setting the subtitle key only for a non-null
     * subtitle. session must be non-null.
     */
    public static void cast(CastSession session, String url, String title, String subtitle) {
        MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        metadata.putString(MediaMetadata.KEY_TITLE, title);
        if (subtitle != null) {
            metadata.putString(MediaMetadata.KEY_SUBTITLE, subtitle);
        }
        session.getRemoteMediaClient().load(new MediaInfo.Builder(url).setMetadata(metadata).build());
    }

    /**
     * Wraps a direct URL in a one-element list so it follows the same path as resolved links. For
     * example, oneLink(u, "Server A") gives one StreamLink with url u and quality "Server A",
     * which becomes the only row label.
     */
    public static ArrayList<StreamLink> oneLink(String url, String label) {
        StreamLink link = new StreamLink();
        link.url = url;
        link.quality = label;
        ArrayList<StreamLink> links = new ArrayList<>();
        links.add(link);
        return links;
    }

    /**
     * The labels keep the list order, so a tapped row index is also the index into links.
     */
    public static CharSequence[] labels(ArrayList<StreamLink> links) {
        CharSequence[] labels = new CharSequence[links.size()];
        for (int i = 0; i < links.size(); i++) {
            labels[i] = links.get(i).quality;
        }
        return labels;
    }

    /**
     * A null title falls back to name, so items that carry only a name still get a caption.
     */
    public static String titleOf(Media m) {
        return m.getTitle() != null ? m.getTitle() : m.getName();
    }

    public static class FeaturedViewHolder extends RecyclerView.ViewHolder {
        public static final int initMarker = 0;
        public static final int viewType = 0;
        /**
         * outer, parent, fragment, chooser, this$0 and owner all reference the same adapter, set
         * together in the constructor.
         */
        public final FeaturedAdapter outer;
        public final FeaturedAdapter parent;
        public final FeaturedAdapter fragment;
        public final FeaturedAdapter chooser;
        public final FeaturedAdapter this$0;
        public final FeaturedAdapter owner;
        public final ItemFeaturedBinding binding;
        // The watchlist state of the item bound here.
        boolean favorite;

        public FeaturedViewHolder(FeaturedAdapter outer, ItemFeaturedBinding binding) {
            super(binding.getRoot());
            this.outer = this.parent = this.fragment = this.chooser = this.this$0 = this.owner = outer;
            this.binding = binding;
        }

        void bind(final Featured f) {
            final String type = f.getType();
            final String id = String.valueOf(f.getId());
            binding.title.setText(f.getTitle());
            // Action codes by type: movie plays with 0 and shows info with 1, serie uses 3 and 2,
            // anime uses 5 and 4, and any other type uses 7 for both. For example, a "serie"
            // card's play button gets 3.
            int play = "movie".equals(type) ? 0 : "serie".equals(type) ? 3 : "anime".equals(type) ? 5 : 7;
            int info = "movie".equals(type) ? 1 : "serie".equals(type) ? 2 : "anime".equals(type) ? 4 : 7;
            binding.playButton.setOnClickListener(new FeaturedClickListener(this, f, play));
            binding.infoButton.setOnClickListener(new FeaturedClickListener(this, f, info));
            // When the online watchlist is on and a token is present, the state comes from the
            // server asynchronously. Otherwise it is read from the local store on this thread and
            // the icon is set at once.
            if (online()) {
                // doAfterNext runs after the subscriber has handled each response, so favorite
                // takes whatever value isFavorite holds at that point.
                Observable state = outer.watchlistRepository.apiService.isInWatchlist(id)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doAfterNext(r -> favorite = outer.isFavorite);
                if ("movie".equals(type) || "serie".equals(type)) {
                    state.subscribe(new FavoriteSubscriber(this));
                } else {
                    state.subscribe(new FavoriteObserver(this));
                }
            } else {
                // Offline, series and anime are looked up in their DAOs by string id; every other
                // type is looked up in mediaRepository by the numeric id.
                favorite = "serie".equals(type) ? outer.repository.seriesDao.isStored(id)
                        : "anime".equals(type) ? outer.repository.animesDao.isStored(id) : outer.mediaRepository.isFavorite(f.getId());
                showFavorite();
            }
            // The lambdas capture f, and a recycled holder gets new listeners on each bind, so a
            // tap always acts on the item bound last.
            binding.favoriteButton.setOnClickListener(v -> toggleFavorite(f));
            binding.trailerButton.setOnClickListener(v -> {
                if ("movie".equals(type)) {
                    outer.contentRepository.getMovieById(id).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new TrailerOpener(this));
                } else {
                    load(f).subscribe(new TrailerObserver(this));
                }
            });
            // Download first loads the full Media by type, then opens the links sheet for it on
            // the main thread.
            binding.downloadButton.setOnClickListener(v -> load(f).subscribe(m -> showLinks(m)));
        }

        /**
         * Both checks must pass: the setting must equal 1 and a token must exist. Any other
         * setting value keeps the watchlist local.
         */
        boolean online() {
            return outer.settingsManager.getSettings().getOnlineWatchlistEnabled() == 1
                    && outer.authManager.getSettings().getToken() != null;
        }

        void showFavorite() {
            binding.favoriteButton.setImageResource(favorite ? R.drawable.ic_in_favorite : R.drawable.add_from_queue);
        }

        // The Media of a featured item, requested by its type.
        Observable<Media> load(Featured f) {
            String id = String.valueOf(f.getId());
            Observable<Media> request;
            // Movie and anime go through repository helpers; serie and every other type, including
            // "streaming", call the API with the session's apiKey or stream key.
            if ("movie".equals(f.getType())) {
                request = outer.contentRepository.getMovieById(id);
            } else if ("serie".equals(f.getType())) {
                request = outer.contentRepository.apiService.getSerieById(id, outer.userSession.getSettings().apiKey);
            } else if ("anime".equals(f.getType())) {
                request = outer.animeRepository.getAnimeById(id);
            } else {
                request = outer.contentRepository.apiService.getStreamById(id, outer.userSession.getSettings().getStreamKey());
            }
            // Requests run on the IO scheduler and deliver on the main thread, so subscribers may
            // touch views directly.
            return request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        void toggleFavorite(Featured f) {
            String type = f.getType();
            String id = String.valueOf(f.getId());
            // Movies and streams load the full Media and leave the change to
            // WatchlistToggleObserver; because the method returns here, it does not flip favorite
            // or the icon for them.
            if ("movie".equals(type) || "streaming".equals(type)) {
                load(f).subscribe(new WatchlistToggleObserver(this, f));
                return;
            }
            // The online route is chosen from the current favorite, which is flipped below without
            // waiting for the server to answer.
            if (online()) {
                if (favorite) {
                    Observable removal = outer.watchlistRepository.apiService.removeFromWatchlist(id)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    if ("serie".equals(type)) {
                        removal.subscribe(new WatchlistDeleteObserver(this));
                    } else {
                        removal.subscribe(new WatchlistRemoveObserver(this));
                    }
                } else {
                    // Adding has no per-type split; a success only shows a toast.
                    outer.watchlistRepository.apiService.addToWatchlist(id).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(r -> Toast.makeText(outer.context, "Added To Watchlist", Toast.LENGTH_SHORT).show());
                }
            } else {
                // The flag is copied before the flip below because the lambda runs after load
                // delivers and would otherwise read the new value.
                boolean stored = favorite;
                load(f).subscribe(m -> {
                    // RemoveMediaTask mode: serie gives 4 if stored, else 3; anime and any other
                    // type reaching here give 1 if stored, else 2. For example, an anime not yet
                    // stored gives 2.
                    int mode;
                    if ("serie".equals(type)) {
                        // The Series or Animes row is stored on the adapter, replacing any earlier
                        // one, before the task is scheduled; its name uses the title and falls
                        // back to name.
                        outer.serie = new Series();
                        outer.serie.id = id;
                        outer.serie.name = titleOf(m);
                        outer.serie.posterPath = m.getPosterPath();
                        mode = stored ? 4 : 3;
                    } else {
                        outer.anime = new Animes();
                        outer.anime.id = id;
                        outer.anime.name = titleOf(m);
                        outer.anime.posterPath = m.getPosterPath();
                        mode = stored ? 1 : 2;
                    }
                    // The DAO work runs on the IO scheduler with no result handler.
                    Completable.fromAction(new RemoveMediaTask(this, mode)).subscribeOn(Schedulers.io()).subscribe();
                });
            }
            // Both the online and offline routes reach this point, so the icon changes before any
            // request or DAO write has finished.
            favorite = !favorite;
            showFavorite();
        }

        // Links and resources of a media: play, open, download, share.
        void showLinks(Media m) {
            Dialog dialog = sheet(outer.context, R.layout.dialog_links);
            WindowManager.LayoutParams lp = params(dialog);
            // Only the first season, its first episode and that episode's first stream are used;
            // an empty list at any level leaves url null.
            ServerItem server = m.getSeasons().isEmpty() ? null : m.getSeasons().get(0);
            EpisodeItem episode = server == null || server.getEpisodes().isEmpty() ? null : server.getEpisodes().get(0);
            String url = episode == null || episode.getStreams().isEmpty() ? null : episode.getStreams().get(0).getLink();
            // The play row gets the first season's name as server and the first episode's name;
            // each is null when its level is missing.
            dialog.findViewById(R.id.linkPlay).setOnClickListener(new PlayerLaunchClickListener(this, m,
                    server == null ? null : server.getName(), "1", titleOf(m), 0, m.getPosterPath(), null, null, null, null,
                    episode == null ? null : episode.getName(), null, null, 0, url, null, null, 0f, dialog));
            // Open, download and share use one listener class, told apart by the last argument (0,
            // 1 and 2); the resource rows below use 6 to 9.
            dialog.findViewById(R.id.linkOpen).setOnClickListener(new DialogActionClickListener(this, m, 0, dialog, 0));
            dialog.findViewById(R.id.linkDownload).setOnClickListener(new DialogActionClickListener(this, m, 0, dialog, 1));
            dialog.findViewById(R.id.linkShare).setOnClickListener(new DialogActionClickListener(this, m, 0, dialog, 2));
            // Without a url the four link rows are removed, so only the resource rows remain.
            if (url == null) {
                for (int row : new int[] {R.id.linkPlay, R.id.linkOpen, R.id.linkDownload, R.id.linkShare}) {
                    dialog.findViewById(row).setVisibility(View.GONE);
                }
            }
            dialog.findViewById(R.id.resourceOpen).setOnClickListener(new DialogActionClickListener(this, m, 0, dialog, 6));
            dialog.findViewById(R.id.resourceDownload).setOnClickListener(new DialogActionClickListener(this, m, 0, dialog, 7));
            dialog.findViewById(R.id.resourceShare).setOnClickListener(new DialogActionClickListener(this, m, 0, dialog, 8));
            dialog.findViewById(R.id.resourceMore).setOnClickListener(new DialogActionClickListener(this, m, 0, dialog, 9));
            DialogUtils.showDialogWithListener(dialog, 25, dialog.findViewById(R.id.bt_close), lp);
        }

        public void showResourceMenu(Media m, int index, String name) {
            Dialog dialog = sheet(outer.context, R.layout.dialog_resource);
            WindowManager.LayoutParams lp = params(dialog);
            // The reward row uses the constructor without a mode; download and share pass modes 1
            // and 2, each with the resource name.
            dialog.findViewById(R.id.rewardButton).setOnClickListener(new RewardClickListener(this, m, name, dialog));
            dialog.findViewById(R.id.resourceDownload).setOnClickListener(new RewardClickListener(this, name, m, dialog, 1));
            dialog.findViewById(R.id.resourceShare).setOnClickListener(new RewardClickListener(this, name, m, dialog, 2));
            DialogUtils.showDialogWithListener(dialog, 25, dialog.findViewById(R.id.bt_close), lp);
        }

        public void playMovie(Media m) {
            // Only the first video is played; an empty video list throws here.
            EpisodeItem2 video = m.getVideos().get(0);
            CastSession session = currentSession(outer.context);
            // One QualitySelectionCallback serves every branch below: the resolver callback, the
            // direct path and the sheet's external rows.
            QualitySelectionCallback qsc = new QualitySelectionCallback(this, session, m, video.getServer(), titleOf(m), titleOf(m), 0,
                    m.getPosterPath(), null, m.getBackdropPath(), m.getReleaseDate(), null, m.getOverview(), m.getLanguage(),
                    m.getImdbExternalId(), 0, null, null, null, 0f);
            // A link that needs resolving goes to EpisodeLauncher.resolve, which reports back to
            // qsc, and the rest of the method is skipped.
            if (video.getNeedsResolve() == 1) {
                EpisodeLauncher.resolve(outer.context, video.getLink(), qsc);
                return;
            }
            ArrayList<StreamLink> links = oneLink(video.getLink(), video.getServer());
            // A connected cast session, or a chooser setting other than 1, skips the sheet and
            // gives qsc the single link with no quality dialog. For example, with no session and
            // chooser 1 the code falls through to the sheet.
            if ((session != null && session.isConnected()) || outer.settingsManager.getSettings().getPlayerChooser() != 1) {
                qsc.onLinksLoaded(links, false);
                return;
            }
            Dialog dialog = sheet(outer.context, R.layout.dialog_bottom_stream);
            WindowManager.LayoutParams lp = params(dialog);
            // The external rows pass 0, 1 and 2 as player, and this ExternalPlayerClick
            // constructor always opens link 0.
            dialog.findViewById(R.id.vlc).setOnClickListener(new ExternalPlayerClick(qsc, links, m, dialog, 0));
            dialog.findViewById(R.id.mxPlayer).setOnClickListener(new ExternalPlayerClick(qsc, links, m, dialog, 1));
            dialog.findViewById(R.id.webCast).setOnClickListener(new ExternalPlayerClick(qsc, links, m, dialog, 2));
            dialog.findViewById(R.id.easyplexPlayer).setOnClickListener(new PlayClickListener(qsc, m, video.getServer(), "0", titleOf(m),
                    links, 0, m.getPosterPath(), null, null, null, null, null, null, null, 0, null, null, null, 0f, dialog));
            DialogUtils.showDialogWithListener(dialog, 28, dialog.findViewById(R.id.bt_close), lp);
        }

        public void openStreams(Media m) {
            // Assumes a first season whose first episode has a stream; an empty list at any level
            // throws.
            EpisodeItem2 video = m.getSeasons().get(0).getEpisodes().get(0).getStreams().get(0);
            // The cast session is captured now, not when the links arrive, and position 0 is
            // passed.
            QualityDialogListener listener = new QualityDialogListener(this, currentSession(outer.context), m, 0);
            if (video.getNeedsResolve() == 1) {
                EpisodeLauncher.resolve(outer.context, video.getLink(), listener);
            } else {
                // A direct link is delivered synchronously as a one-element list with showDialog
                // false.
                listener.onLinksLoaded(oneLink(video.getLink(), video.getServer()), false);
            }
        }

        public void openAnime(Media m) {
            EpisodeItem2 video = m.getSeasons().get(0).getEpisodes().get(0).getStreams().get(0);
            // Option builds its play listener from the first season and that season's first
            // episode when the links arrive.
            Option option = new Option(this, m);
            if (video.getNeedsResolve() == 1) {
                EpisodeLauncher.resolve(outer.context, video.getLink(), option);
            } else {
                option.onLinksLoaded(oneLink(video.getLink(), video.getServer()), false);
            }
        }

        public void playStreaming(Media m) {
            EpisodeItem2 resource = m.getVideos().get(0);
            String link = resource.getLink();
            CastSession session = currentSession(outer.context);
            // The checks run in order: resolve first, then cast if connected, then the sheet when
            // the chooser setting is 1, else play directly. For example, a direct link with no
            // session and chooser 0 goes to playStream.
            if (resource.getNeedsResolve() == 1) {
                EpisodeLauncher.resolve(outer.context, link, new ChooserCallback(this, m, resource, 0));
            } else if (session != null && session.isConnected()) {
                loadCast(m, session, link);
            } else if (outer.settingsManager.getSettings().getPlayerChooser() == 1) {
                Dialog dialog = sheet(outer.context, R.layout.dialog_bottom_stream);
                WindowManager.LayoutParams lp = params(dialog);
                EpisodeLauncher.hideExternalPlayers(dialog);
                // Only the built-in row gets a listener on this sheet.
                dialog.findViewById(R.id.easyplexPlayer).setOnClickListener(new ads.DialogActionClickListener(this, link, m, resource, dialog));
                DialogUtils.showDialogWithListener(dialog, 25, dialog.findViewById(R.id.bt_close), lp);
            } else {
                playStream(this, m, link, null, 0);
            }
        }

        public static void showAdBeforePlay(FeaturedViewHolder holder, Media m, String type) {
            // Playback continues from the closed callback, not from a reward event, with the
            // stored type and media; loadAd and showAd are called back to back.
            RewardedVideo ad = new RewardedVideo(holder.outer.context, holder.outer.settingsManager.getSettings().getAppNextPlacementId());
            ad.setOnAdLoadedCallback(AdLoadedHandler2.FEATURED);
            ad.setOnAdOpenedCallback(AdOpenedListener.FEATURED);
            ad.setOnAdClosedCallback(new AdClosedHandler(holder, type, m));
            ad.loadAd();
            ad.showAd();
        }

        // item is an episode (its name becomes the subtitle) or a video entry.
        public void startCasting(Object item, CastSession session, String url, Media m) {
            cast(session, url, titleOf(m), item instanceof EpisodeItem ? ((EpisodeItem) item).getName() : null);
        }

        public void loadCast(Media m, CastSession session, String url) {
            // Casts the URL with the title and no subtitle.
            cast(session, url, titleOf(m), null);
        }

        public static void playStream(FeaturedViewHolder holder, Media m, String url, String label, int position) {
            // Builds fresh parameters with type "streaming", stores them on the adapter and starts
            // the player with them. label may be null, as it is when playStreaming calls this
            // method.
            holder.outer.playbackParams = PlaybackParams.create(m.getId(), null, label, "streaming", titleOf(m), url, m.getPosterPath(),
                    null, null, null, null, null, null, null, position, null, null, null, null, m.getBackdropPath(), null, null, null,
                    holder.outer.mediaGenre, m.getImdbExternalId(), null);
            EpisodeLauncher.startPlayer(holder.outer.context, m, holder.outer.playbackParams);
        }

        public void showVungleAd(Media m, String type) {
            // Only onAdRewarded acts; playAd is called right after the load request, without
            // waiting for the load callback.
            Vungle.loadAd(outer.settingsManager.getSettings().getVungleRewardPlacementId(), placementId -> { });
            Vungle.playAd(outer.settingsManager.getSettings().getVungleRewardPlacementId(), new AdConfig(), new PlayAdCallback() {
                @Override public void onAdRewarded(String placementId) { onResourceRewarded(m, type); }
                @Override public void onAdStart(String placementId) {}
                @Override public void onAdEnd(String placementId) {}
                @Override public void onAdEnd(String placementId, boolean completed, boolean clicked) {}
                @Override public void onAdClick(String placementId) {}
                @Override public void onAdLeftApplication(String placementId) {}
                @Override public void onAdViewed(String placementId) {}
                @Override public void creativeId(String creativeId) {}
                @Override public void onError(String placementId, VungleException error) {}
            });
        }

        public void showIronsourceAd(Media m, String type) {
            // The listener set here replaces any earlier one on IronSource before the show, and
            // only the rewarded event opens the resource.
            IronSource.setRewardedVideoListener(new com.ironsource.mediationsdk.sdk.RewardedVideoListener() {
                @Override public void onRewardedVideoAdRewarded(com.ironsource.mediationsdk.model.Placement placement) { onResourceRewarded(m, type); }
                @Override public void onRewardedVideoAdOpened() {}
                @Override public void onRewardedVideoAdStarted() {}
                @Override public void onRewardedVideoAdEnded() {}
                @Override public void onRewardedVideoAdShowFailed(com.ironsource.mediationsdk.logger.IronSourceError error) {}
                @Override public void onRewardedVideoAdClicked(com.ironsource.mediationsdk.model.Placement placement) {}
                @Override public void onRewardedVideoAdClosed() {}
                @Override public void onRewardedVideoAvailabilityChanged(boolean available) {}
            });
            IronSource.showRewardedVideo(outer.settingsManager.getSettings().getIronsourceRewardPlacementName());
        }

        public void showAppNextAd(Media m, String type) {
            RewardedVideo ad = new RewardedVideo(outer.context, outer.settingsManager.getSettings().getAppNextPlacementId());
            // The resource opens when the video ends, with no separate reward event.
            ad.setOnVideoEndedCallback(() -> onResourceRewarded(m, type));
            ad.loadAd();
            ad.showAd();
        }

        public void showStartAppAd(Media m, String type) {
            StartAppAd ad = new StartAppAd(outer.context);
            ad.setVideoListener(() -> onResourceRewarded(m, type));
            // The ad is shown from the load callback, and the video listener opens the resource.
            ad.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, loaded -> ad.showAd());
        }

        public void showUnityAd(Media m, String type) {
            // The ad shows only if readiness is true right after the load is requested; otherwise
            // this call shows nothing and opens nothing. Completion opens the resource whatever
            // the completion state.
            UnityAds.load(outer.settingsManager.getSettings().getUnityRewardPlacementId());
            if (com.unity3d.services.ads.UnityAdsImplementation.isReady()) {
                UnityAds.show(outer.activity, outer.settingsManager.getSettings().getUnityRewardPlacementId(), new com.unity3d.ads.IUnityAdsShowListener() {
                    @Override public void onUnityAdsShowStart(String placementId) {}
                    @Override public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) { onResourceRewarded(m, type); }
                });
            }
        }

        public void showAdmobAd(Media m, String type) {
            // The ad is shown as soon as it loads, and the earned-reward callback opens the
            // resource; a failed load shows nothing and opens nothing.
            RewardedAd.load(outer.context, outer.settingsManager.getSettings().getAdUnitIdRewarded(), new com.google.android.gms.ads.AdRequest.Builder().build(),
                    new com.google.android.gms.ads.rewarded.RewardedAdLoadCallback() {
                @Override
                public void onAdLoaded(RewardedAd ad) {
                    ad.show(outer.activity, reward -> onResourceRewarded(m, type));
                }
            });
        }

        public void showFacebookAd(Media m, String type) {
            InterstitialAd ad = new InterstitialAd(outer.context, outer.settingsManager.getSettings().getFacebookAdUnitId());
            // This is an interstitial, shown on load: the resource opens when it is dismissed,
            // with no reward event involved.
            ad.loadAd(ad.buildLoadAdConfig().withAdListener(new com.facebook.ads.InterstitialAdListener() {
                @Override public void onAdLoaded(com.facebook.ads.Ad loaded) { ad.show(); }
                @Override public void onInterstitialDisplayed(com.facebook.ads.Ad shown) {}
                @Override public void onInterstitialDismissed(com.facebook.ads.Ad dismissed) { onResourceRewarded(m, type); }
            }).build());
        }

        public void onResourceRewarded(Media m, String name) {
            // Opens the first video whose name equals name, then stops; a null name or no match
            // does nothing. For example, name "Part 2" with videos "Part 1" and "Part 2" opens the
            // second.
            for (EpisodeItem2 resource : m.getVideos()) {
                if (name != null && name.equals(resource.getName())) {
                    ImageLoader.openResource(outer.context, name, m, resource);
                    return;
                }
            }
        }

        // Anime link callback: a quality dialog, or the one link played at once.
        public static class Option implements StreamLoader.QualityCallback {
            public final FeaturedViewHolder this$1;
            public final Media media;

            public Option(FeaturedViewHolder holder, Media media) {
                this.this$1 = holder;
                this.media = media;
            }

            @Override
            public void onLinksLoaded(ArrayList<StreamLink> links, boolean showDialog) {
                // Uses the first season as server and its first episode's name; a media with no
                // seasons or episodes throws here.
                ServerItem server = media.getSeasons().get(0);
                StreamChoiceClickListener listener = new StreamChoiceClickListener(this, media, server.getName(), "anime",
                        titleOf(media), links, media.getPosterPath(), null, null, null, null,
                        server.getEpisodes().get(0).getName(), null, null, 0, null, null, null, 0f);
                if (showDialog) {
                    new AlertDialog.Builder(this$1.outer.context, R.style.MyAlertDialogTheme)
                            .setTitle(R.string.select_qualities).setItems(labels(links), listener).show();
                } else {
                    // Without a dialog, the first link is chosen by calling the listener as if row
                    // 0 were tapped, with a null dialog interface.
                    listener.onClick(null, 0);
                }
            }

            @Override
            public void onError() {
                Toast.makeText(this$1.outer.context, "Error", Toast.LENGTH_SHORT).show();
            }
        }

        // Live-stream link callback.
        public static class ChooserCallback implements StreamLoader.QualityCallback {
            public final FeaturedViewHolder chooser;
            public final FeaturedViewHolder this$1;
            public final Media media;
            public final EpisodeItem2 resource;
            public final int position;

            public ChooserCallback(FeaturedViewHolder holder, Media media, EpisodeItem2 resource, int position) {
                // chooser and this$1 are the same holder.
                this.chooser = this.this$1 = holder;
                this.media = media;
                this.resource = resource;
                this.position = position;
            }

            @Override
            public void onLinksLoaded(ArrayList<StreamLink> links, boolean showDialog) {
                // The quality list is shown only when asked for; the tapped row goes to
                // StreamChoiceClickListener together with the stored resource and position.
                if (showDialog) {
                    DialogInterface.OnClickListener listener = new ads.StreamChoiceClickListener(this, media, links, resource, position);
                    new AlertDialog.Builder(chooser.outer.context, R.style.MyAlertDialogTheme)
                            .setTitle(R.string.select_qualities).setItems(labels(links), listener).show();
                    return;
                }
                // Otherwise a sheet offers the built-in player and three external players, each
                // starting from link 0.
                Dialog dialog = sheet(chooser.outer.context, R.layout.dialog_bottom_stream);
                WindowManager.LayoutParams lp = params(dialog);
                dialog.findViewById(R.id.easyplexPlayer).setOnClickListener(new ads.DialogActionClickListener(this, links, media, resource, dialog));
                // The vlc row uses the resource constructor, which fixes player 0; the mxPlayer
                // and webCast rows pass kind 0 and 1, which ExternalPlayerClick shifts to players
                // 1 and 2.
                dialog.findViewById(R.id.vlc).setOnClickListener(new ExternalPlayerClick(this, links, 0, media, resource, dialog));
                dialog.findViewById(R.id.mxPlayer).setOnClickListener(new ExternalPlayerClick(this, links, 0, media, dialog, 0));
                dialog.findViewById(R.id.webCast).setOnClickListener(new ExternalPlayerClick(this, links, 0, media, dialog, 1));
                DialogUtils.showDialogWithListener(dialog, 26, dialog.findViewById(R.id.bt_close), lp);
            }

            @Override
            public void onError() {
                Toast.makeText(chooser.outer.context, "Error", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
