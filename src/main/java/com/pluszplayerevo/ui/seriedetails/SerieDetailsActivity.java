/*
 * Builds the series screen from the Media in the "movie" extra: the title, the first season's
 * episodes and a watch on this media's stored history entry. The history field is the shared
 * state: onCreate's observer fills it and resume reads it. For gated premium media with the
 * "AppNext" network, resume shows a rewarded ad and its close handler continues. Ungated media
 * goes to playFromHistory, which fetches the episode on an io thread. StreamDialogHandler then
 * offers a player chooser dialog or starts the built-in player directly.
 */
package com.pluszplayerevo.ui.seriedetails;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appnext.ads.fullscreen.RewardedVideo;
import com.pluszplayerevo.R;
import com.pluszplayerevo.data.local.entity.History;
import com.pluszplayerevo.data.local.entity.Media;

import java.util.ArrayList;
import java.util.List;

import ads.AdClickedListener2;
import ads.DialogActionClickListener;
import ads.EpisodeLauncher;
import app.callbacks.AdClosedHandler;
import app.player.handlers.DialogDismissListener;
import episodes.EpisodeItem;
import episodes.EpisodeItem2;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import repository.ContentRepository;
import responses.EpisodeResponse;
import series.TvShowDetailsActivity;
import session.UserSession;

// The series screen: title, first season's episodes, resume from history.
public class SerieDetailsActivity extends AppCompatActivity {
    public static int initMarker;
    public UserSession settingsManager;
    public UserSession authManager;
    public ContentRepository mediaRepository;
    /**
     * Latest history entry from the repository's LiveData. It is null until the first emission,
     * and resume does nothing while it is null.
     */
    private History history;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Media media = (Media) getIntent().getSerializableExtra("movie");
        setContentView(R.layout.activity_serie_details);
        // One session object is both the settings source and the auth state passed to gated.
        settingsManager = authManager = new UserSession(this);
        mediaRepository = new ContentRepository(this);
        ((TextView) findViewById(R.id.title)).setText(media.getTitle() != null ? media.getTitle() : media.getName());
        // Null or empty seasons give the adapter an empty list. Otherwise only season 0's episodes
        // are listed.
        List<EpisodeItem> episodes = media.getSeasons() == null || media.getSeasons().isEmpty()
                ? new ArrayList<>() : media.getSeasons().get(0).getEpisodes();
        RecyclerView list = findViewById(R.id.recyclerViewEpisodes);
        list.setLayoutManager(new LinearLayoutManager(this));
        // TvShowDetailsActivity is passed to setAdapter, so here it serves as the list's adapter
        // for the chosen episodes.
        list.setAdapter(new TvShowDetailsActivity(this, media, episodes));
        // Observed with this activity as lifecycle owner, so updates stop once the screen is
        // destroyed and the field always holds the newest entry.
        mediaRepository.getHistory(media.getId()).observe(this, h -> history = h);
        findViewById(R.id.resumeButton).setOnClickListener(v -> resume(media));
    }

    private void resume(Media media) {
        if (history == null) {
            return;
        }
        // There are three outcomes. Gated with the rewarded network "AppNext" shows an ad. Not
        // gated plays at once. Gated with any other network does nothing.
        if (EpisodeLauncher.gated(media.getPremium(), authManager) && "AppNext".equals(settingsManager.getSettings().getRewardedNetwork())) {
            RewardedVideo ad = new RewardedVideo(this, settingsManager.getSettings().getAppNextPlacementId());
            // The close handler receives the history and the media, so playback after the ad is
            // its job.
            ad.setOnAdClosedCallback(new AdClosedHandler(this, history, media));
            ad.setOnAdClickedCallback(AdClickedListener2.SERIE_DETAILS);
            ad.loadAd();
            ad.showAd();
        } else if (!EpisodeLauncher.gated(media.getPremium(), authManager)) {
            playFromHistory(history, media);
        }
    }

    public void playFromHistory(History history, Media media) {
        // The episode is fetched by the history's episodeId on an io thread and delivered on the
        // main thread, because the handler builds dialogs and starts activities.
        mediaRepository.apiService.getEpisodeById(history.episodeId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new StreamDialogHandler(this, history, media));
    }

    /**
     * Always plays the first episode of the response and that episode's first stream. An empty
     * episode or stream list throws IndexOutOfBoundsException.
     */
    public static void playFromHistory(SerieDetailsActivity activity, History history, EpisodeResponse response, Media media) {
        EpisodeItem ep = response.getEpisodes().get(0);
        EpisodeItem2 video = ep.getStreams().get(0);
        EpisodeLauncher.startPlayer(activity, media, EpisodeLauncher.episodeParams(media, ep, 0, "1", null, video.getLink(), video));
    }

    // Receives the episode of a history entry and offers the built-in player.
    public static class StreamDialogHandler implements Observer<EpisodeResponse> {
        /**
         * The activity that made the request; it supplies settings, the dialog context and the
         * playback target.
         */
        public final SerieDetailsActivity this$0;
        public final History history;
        public final Media media;

        public StreamDialogHandler(SerieDetailsActivity this$0, History history, Media media) {
            this.this$0 = this$0;
            this.history = history;
            this.media = media;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(EpisodeResponse response) {
            // A player chooser value of 1 opens a bottom dialog with external players and the
            // built-in player. Any other value goes straight to the built-in player through the
            // static playFromHistory.
            if (this$0.settingsManager.getSettings().getPlayerChooser() == 1) {
                Dialog dialog = EpisodeLauncher.bottomDialog(this$0);
                EpisodeItem ep = response.getEpisodes().get(0);
                String link = ep.getStreams().get(0).getLink();
                EpisodeLauncher.externalPlayers(dialog, this$0, link, ep, this$0.settingsManager);
                // The built-in player button gets this handler together with the response, so it
                // plays the same episode the dialog was built for.
                dialog.findViewById(R.id.easyplexPlayer).setOnClickListener(new DialogActionClickListener(this, history, response, media, dialog));
                dialog.findViewById(R.id.bt_close).setOnClickListener(new DialogDismissListener(dialog, 29));
                EpisodeLauncher.showBottom(dialog);
            } else {
                SerieDetailsActivity.playFromHistory(this$0, history, response, media);
            }
        }

        /**
         * Fetch errors are ignored: the screen stays as it was and no message is shown.
         */
        @Override
        public void onError(Throwable e) {
        }

        @Override
        public void onComplete() {
        }
    }
}
