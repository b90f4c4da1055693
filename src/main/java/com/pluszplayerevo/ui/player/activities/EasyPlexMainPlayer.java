/*
 * Built-in player activity. onCreate wires views, an options dialog and numbered click and
 * LiveData bindings. It then either plays PlaybackParams from the intent or, when none are given,
 * passes an ad gate and resolves the first video of the "movie" media. startPlayback is the core
 * step: it updates the one PlaybackState, starts the VideoRenderer, fills the season and episode
 * spinners and inserts a History row. When series or anime playback ends, a ten-second countdown
 * fetches the season's episodes for NextEpisodeObserver; playNextEpisode then resolves an
 * episode's first stream, and StreamLinksCallback hands the links to StreamSelectListener. The
 * static helpers resolve, showLinks and adGate are shared by these flows.
 */
package com.pluszplayerevo.ui.player.activities;

import adapters.ServerListAdapter;

import ads.AdClickedListener2;
import ads.EpisodeLauncher;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.callbacks.FeaturedAdapter;
import app.player.handlers.AdClosedAction;
import app.player.handlers.DialogDismissListener;
import app.player.handlers.GenresErrorObserver;
import app.player.handlers.GenresObserver;
import app.player.handlers.MediaStreamController;
import app.player.handlers.NextEpisodeObserver;
import app.player.handlers.PlayerClickBinder;
import app.player.handlers.PlayerObserverBinder;
import app.player.handlers.ServerSelectedListener;
import app.player.handlers.StreamSelectListener;

import com.appnext.ads.fullscreen.RewardedVideo;
import com.appnext.core.callbacks.OnAdClosed;
import com.pluszplayerevo.R;
import com.pluszplayerevo.data.local.entity.History;
import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.ui.viewmodels.PlayerViewModel;

import databinding.ActivityPlayerBinding;

import episodes.EpisodeItem;
import episodes.EpisodeItem2;

import extractor.StreamLoader;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import links.StreamLink;

import playback.PlaybackParams;
import playback.PlaybackState;

import renderer.VideoRenderer;

import repository.ContentRepository;

import responses.EpisodeResponse;

import series.ServerItem;

import session.UserSession;

/** The built-in player: plays PlaybackParams, with its panels, pickers and next-episode flow. */
public class EasyPlexMainPlayer extends AppCompatActivity {

    public static int initMarker;

    public ActivityPlayerBinding binding;
    public PlayerViewModel viewModel;
    /**
     * settingsManager, authManager and tokenManager are the same UserSession, assigned together in
     * onCreate.
     */
    public UserSession settingsManager;
    public UserSession authManager;
    public UserSession tokenManager;
    public ContentRepository mediaRepository;
    public DownloadManager downloadsManager;
    public Object itemClickListener;
    public int selectedPosition;
    public ServerListAdapter serverListAdapter;
    public Dialog optionsMenu;
    public VideoRenderer videoPlayer;
    public CountDownTimer countDownTimer;
    public PlaybackParams playbackParams;
    public String category;
    public Media media;
    /**
     * The single PlaybackState for this player; getPlaybackState and playerController both return
     * it, and startPlayback refreshes it.
     */
    private PlaybackState state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        settingsManager = authManager = tokenManager = new UserSession(this);
        mediaRepository = new ContentRepository(this);
        downloadsManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        itemClickListener = this;
        viewModel = new PlayerViewModel(mediaRepository);
        state = new PlaybackState();
        // Gives the state a reference back to this player.
        state.playerCallback = this;
        videoPlayer = new VideoRenderer();
        // Renderer end events drive the next-episode countdown in onPlaybackEnded.
        videoPlayer.setOnEndedListener(this::onPlaybackEnded);

        optionsMenu = new Dialog(this);
        optionsMenu.setContentView(R.layout.dialog_player_options);
        optionsMenu.findViewById(R.id.bt_close).setOnClickListener(new DialogDismissListener(optionsMenu, 0));
        binding.optionsButton.setOnClickListener(v -> optionsMenu.show());
        binding.panelsButton.setOnClickListener(v -> showPanels());

        // The numeric argument selects the action PlayerClickBinder attaches to each view;
        // showPanels rebinds openGenres and closeGenres to different numbers depending on the
        // media type.
        PlayerClickBinder.bindClick(this, 0, binding.closeSeasons);
        PlayerClickBinder.bindClick(this, 1, binding.closeEpisodes);
        PlayerClickBinder.bindClick(this, 2, binding.openSeasons);
        PlayerClickBinder.bindClick(this, 3, binding.openEpisodes);
        PlayerClickBinder.bindClick(this, 4, binding.closeQualities);
        PlayerClickBinder.bindClick(this, 10, binding.openGenres);
        PlayerClickBinder.bindClick(this, 11, binding.closeGenres);
        PlayerClickBinder.bindClick(this, 12, binding.openSubtitles);
        PlayerClickBinder.bindClick(this, 13, binding.closeSubtitles);
        PlayerClickBinder.bindClick(this, 17, binding.closeNextEpisode);
        PlayerClickBinder.bindClick(this, 18, binding.cancelNextEpisode);
        PlayerClickBinder.bindClick(this, 5, optionsMenu.findViewById(R.id.optionDetails));
        PlayerClickBinder.bindClick(this, 6, optionsMenu.findViewById(R.id.optionQualities));
        PlayerClickBinder.bindClick(this, 7, optionsMenu.findViewById(R.id.optionExternal));
        PlayerClickBinder.bindClick(this, 8, optionsMenu.findViewById(R.id.optionRestart));
        PlayerClickBinder.bindClick(this, 9, optionsMenu.findViewById(R.id.optionReload));

        // Each view model LiveData is bound with its own index and observed for this activity's
        // lifecycle.
        PlayerObserverBinder.bindObserver(this, 0, viewModel.genreMedia, this);
        PlayerObserverBinder.bindObserver(this, 1, viewModel.genreStreams, this);
        PlayerObserverBinder.bindObserver(this, 2, viewModel.subtitles, this);
        PlayerObserverBinder.bindObserver(this, 3, viewModel.episodes, this);
        binding.genresList.setLayoutManager(new LinearLayoutManager(this));
        binding.subtitlesList.setLayoutManager(new LinearLayoutManager(this));
        binding.episodesList.setLayoutManager(new LinearLayoutManager(this));

        // The "movie" extra is needed even when params are given, because its seasons are read
        // here and in startPlayback.
        media = (Media) getIntent().getSerializableExtra("movie");
        if (!media.getSeasons().isEmpty()) {
            // The servers spinner is set up only for media that has seasons.
            binding.serversSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, media.getSeasons()));
            binding.serversSpinner.setOnItemSelectedListener(new ServerSelectedListener(this, media));
        }
        // Direct params play at once; without them the ad gate runs first and the media is
        // resolved afterwards.
        PlaybackParams params = (PlaybackParams) getIntent().getSerializableExtra("easyplex_media_key");
        if (params != null) {
            startPlayback(params);
        } else {
            gateAndLoad();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling prevents onFinish from starting a next-episode request after the activity is
        // gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        videoPlayer.release();
        viewModel.compositeDisposable.clear();
        super.onDestroy();
    }

    public PlaybackState getPlaybackState() {
        return state;
    }

    public PlaybackState playerController() {
        return getPlaybackState();
    }

    /**
     * state.update must run first, because the genre, name, season and poster read below all come
     * from the state.
     */
    public void startPlayback(PlaybackParams params) {
        playbackParams = params;
        state.update(params);
        category = state.getMediaGenre();
        videoPlayer.play(params.getUrl());
        // Objects.toString with a null default passes null when entry 7 of params is absent.
        videoPlayer.setSubtitle(Objects.toString(params.get(7), null));
        binding.mediaTitle.setText(state.getMediaName());
        // Takes the name of the season whose id matches the state's season id; with no match or no
        // season id, seasonName keeps its previous value.
        for (ServerItem season : media.getSeasons()) {
            if (state.getSeasonId() != null && state.getSeasonId().equals(season.getId())) {
                state.seasonName = season.getName();
            }
        }
        // oneItem turns a null name into an empty list, so each spinner shows one entry or none.
        binding.seasonsSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, oneItem(state.getSeasonName())));
        binding.episodesSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, oneItem(state.getEpisodeName())));
        History history = new History();
        history.mediaId = state.getMediaId();
        history.title = state.getMediaName();
        history.poster = state.getPosterPath();
        // An episode id from entry 15 of params is stored only when a season id exists; otherwise
        // the history row has none.
        history.episodeId = state.getSeasonId() == null ? null : Objects.toString(params.get(15), null);
        mediaRepository.historyDao.insert(history);
    }

    /**
     * Example: oneItem(null) gives an empty list and oneItem("S1") gives ["S1"].
     */
    private static List<String> oneItem(String name) {
        return name == null ? Collections.<String>emptyList() : Collections.singletonList(name);
    }

    public void loadMedia(PlaybackParams params) {
        startPlayback(params);
    }

    /**
     * Replaces the current media, then resolves its first video; MediaStreamController receives
     * the links with position 0.
     */
    public void loadMedia(Media media) {
        this.media = media;
        resolve(this, media.getVideos().get(0), new MediaStreamController(this, media, 0));
    }

    /**
     * Only swaps the subtitle; playback and state are left unchanged.
     */
    public void playMedia(PlaybackParams params) {
        videoPlayer.setSubtitle(String.valueOf(params.get(7)));
    }

    public void setSubtitleActive(boolean active) {
        binding.subtitleIndicator.setVisibility(active ? View.VISIBLE : View.GONE);
    }

    /**
     * Media with seasons opens the qualities panel; other media goes through the ad gate and
     * reloads.
     */
    public void handleOptionsAction() {
        if (!media.getSeasons().isEmpty()) {
            binding.qualitiesPanel.setVisibility(View.VISIBLE);
        } else {
            gateAndLoad();
        }
    }

    /**
     * If an ad is shown, loading waits for AdClosedAction when the ad closes; with no ad, the
     * media loads immediately.
     */
    private void gateAndLoad() {
        RewardedVideo ad = adGate(this, settingsManager, media, new AdClosedAction(this, media));
        if (ad != null) {
            ad.setOnAdClickedCallback(AdClickedListener2.MAIN_PLAYER);
        } else {
            loadMedia(media);
        }
    }

    /**
     * Types "1" and "anime" open seasons and episodes and load the season's episodes. "0" and
     * "streaming" open genres with different click actions and observers: for example, "streaming"
     * binds openGenres to 14 and closeGenres to 15. Any other type opens no extra panel, and the
     * subtitles panel is always shown.
     */
    void showPanels() {
        String type = state.getMediaType();
        if ("1".equals(type) || "anime".equals(type)) {
            binding.seasonsPanel.setVisibility(View.VISIBLE);
            binding.episodesPanel.setVisibility(View.VISIBLE);
            viewModel.loadEpisodes(state.getSeasonId());
        } else if ("0".equals(type)) {
            binding.genresPanel.setVisibility(View.VISIBLE);
            PlayerClickBinder.bindClick(this, 10, binding.openGenres);
            PlayerClickBinder.bindClick(this, 11, binding.closeGenres);
            mediaRepository.apiService.getGenres().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new GenresObserver(this));
        } else if ("streaming".equals(type)) {
            binding.genresPanel.setVisibility(View.VISIBLE);
            PlayerClickBinder.bindClick(this, 14, binding.openGenres);
            PlayerClickBinder.bindClick(this, 15, binding.closeGenres);
            mediaRepository.apiService.getGenres().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new GenresErrorObserver(this));
        }
        binding.subtitlesPanel.setVisibility(View.VISIBLE);
        viewModel.loadSubtitles(state.getImdbId());
    }

    void onPlaybackEnded() {
        // Only types "1" and "anime" have a next episode; every other type just stops at the end.
        String type = state.getMediaType();
        if (!"1".equals(type) && !"anime".equals(type)) {
            return;
        }
        binding.nextEpisodePanel.setVisibility(View.VISIBLE);
        // A 10000 ms countdown with 1000 ms ticks; each tick shows the whole seconds left, so 7400
        // ms left shows 7.
        countDownTimer = new CountDownTimer(10000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.nextEpisodeCountdown.setText(String.valueOf(millisUntilFinished / 1000L));
            }

            @Override
            public void onFinish() {
                binding.nextEpisodePanel.setVisibility(View.GONE);
                // Cleared once finished, so onDestroy only cancels a countdown that is still
                // running.
                countDownTimer = null;
                mediaRepository.apiService.getSeasonEpisodes(state.getSeasonId()).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new NextEpisodeObserver(EasyPlexMainPlayer.this));
            }
        }.start();
    }

    /**
     * position must be a valid index into episodes and that episode needs at least one stream; its
     * first stream is resolved.
     */
    public static void playNextEpisode(EasyPlexMainPlayer player, EpisodeResponse episodes, int position) {
        resolve(player, episodes.getEpisodes().get(position).getStreams().get(0),
                new StreamLinksCallback(player, episodes, position));
    }

    /** Resolves the entry's page with StreamLoader, or hands its link on as the one quality. */
    public static void resolve(Context ctx, EpisodeItem2 video, StreamLoader.QualityCallback callback) {
        // Only a needsResolve value of 1 resolves asynchronously. Otherwise the link is passed on
        // as one link with a null server name and no dialog.
        if (video.getNeedsResolve() == 1) {
            EpisodeLauncher.resolve(ctx, video.getLink(), callback);
        } else {
            callback.onLinksLoaded(FeaturedAdapter.oneLink(video.getLink(), null), false);
        }
    }

    /**
     * The pick listener must accept a null dialog, since the direct path calls it with null and
     * index 0, the first link.
     */
    public static void showLinks(Context ctx, ArrayList<StreamLink> links, boolean showDialog, DialogInterface.OnClickListener pick) {
        if (showDialog) {
            EpisodeLauncher.qualityDialog(ctx, links, pick);
        } else {
            pick.onClick(null, 0);
        }
    }

    /** Shows an Appnext ad when ads are on for this media and user; null means go on at once. */
    public static RewardedVideo adGate(Context ctx, UserSession settings, Media media, OnAdClosed next) {
        // All three must hold: ads enabled equals 1, the media's premium is not 1 and the user's
        // premium is 0. For example, a user whose premium is 1 gets null, and the caller continues
        // at once.
        if (settings.getSettings().getAdsEnabled() == 1 && media.getPremium() != 1
                && settings.getSettings().getPremium() == 0) {
            RewardedVideo ad = new RewardedVideo(ctx, settings.getSettings().getAppNextPlacementId());
            // The close callback is set before loading and showing, so the caller's next step runs
            // when the ad closes.
            ad.setOnAdClosedCallback(next);
            ad.loadAd();
            ad.showAd();
            return ad;
        }
        return null;
    }

    /** Links of the next episode: picked in a dialog or directly, then played by StreamSelectListener. */
    public static class StreamLinksCallback implements StreamLoader.QualityCallback {

        public final EasyPlexMainPlayer player;
        public final EpisodeResponse episodes;
        public final int episodeIndex;

        public StreamLinksCallback(EasyPlexMainPlayer player, EpisodeResponse episodes, int episodeIndex) {
            this.player = player;
            this.episodes = episodes;
            this.episodeIndex = episodeIndex;
        }

        @Override
        public void onLinksLoaded(ArrayList<StreamLink> links, boolean showDialog) {
            // Reads the episode at episodeIndex and the player's current state; the season id must
            // be a numeric string, or Integer.valueOf throws.
            EpisodeItem episode = episodes.getEpisodes().get(episodeIndex);
            PlaybackState state = player.getPlaybackState();
            showLinks(player, links, showDialog, new StreamSelectListener(this, episode.getStreams().get(0).getServer(),
                    state.getMediaType(), episode.getName(), links, state.getPosterPath(), Integer.valueOf(state.getSeasonId()),
                    episodes, episodeIndex, 0, 0, 0));
        }

        @Override
        public void onError() {
            Toast.makeText(player, "Error", Toast.LENGTH_SHORT).show();
        }
    }
}
