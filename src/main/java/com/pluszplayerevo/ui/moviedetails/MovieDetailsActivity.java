/*
 * Shows a movie passed as the "movie" intent extra, binding title and poster at once and again
 * when the view model delivers fuller details. Play takes the first video: it is resolved through
 * EpisodeLauncher when marked for resolving, otherwise its link becomes the only link with no
 * dialog. The links reach the callback built by streamCallback, which subclasses override.
 * StreamCallback wraps them in a StreamChoiceClickListener together with the media, position and
 * resource. The chooser and playback methods here then use the activity's cast session and
 * streamType.
 */
package com.pluszplayerevo.ui.moviedetails;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.pluszplayerevo.R;
import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.ui.viewmodels.MovieDetailViewModel;

import java.util.ArrayList;

import ads.DialogUtils;
import app.callbacks.FeaturedAdapter;
import ads.EpisodeLauncher;
import ads.StreamChoiceClickListener;
import databinding.ActivityMovieDetailsBinding;
import episodes.EpisodeItem2;
import extractor.StreamLoader;
import links.StreamLink;
import repository.ContentRepository;
import session.UserSession;
import util.ImageLoader;

// Movie details screen: title, poster, play (resolve, pick quality, cast or player).
public class MovieDetailsActivity extends AppCompatActivity {
    public static final int REQUEST_CODE = 1;
    public ActivityMovieDetailsBinding binding;
    /**
     * Captured once in onCreate from the shared CastContext; it is null when no cast session is
     * active at that moment.
     */
    public CastSession castSession;
    public UserSession settingsManager;
    public UserSession prefs;
    /**
     * The media type as text, set in onCreate and used by showPlayerChooser instead of anything
     * from the clicked link.
     */
    public String streamType;
    public MovieDetailViewModel viewModel;
    /**
     * Starts as the intent's Media and is replaced whenever the view model delivers a non-null
     * detail.
     */
    protected Media media;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "movie" extra gives null here, and media.getType() below then throws.
        media = (Media) getIntent().getSerializableExtra("movie");
        binding = ActivityMovieDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        settingsManager = prefs = new UserSession(this);
        castSession = CastContext.getSharedInstance(this).getSessionManager().getCurrentCastSession();
        streamType = String.valueOf(media.getType());
        bind(media);
        viewModel = new MovieDetailViewModel(new ContentRepository(this));
        // Null results are ignored, so the intent's media stays bound until real details arrive.
        viewModel.movieDetail.observe(this, m -> {
            if (m != null) {
                media = m;
                bind(m);
            }
        });
        // The first bind above shows the intent data while this request is pending.
        viewModel.loadMovieDetails(media.getId());
        binding.playButton.setOnClickListener(v -> play());
    }

    private void bind(Media m) {
        binding.title.setText(m.getTitle());
        ImageLoader.loadImage(this, binding.mediaImage, m.getPosterPath());
    }

    /**
     * Always plays the first video; an empty video list makes get(0) throw.
     */
    private void play() {
        EpisodeItem2 resource = media.getVideos().get(0);
        StreamLoader.QualityCallback callback = streamCallback(media, 0, resource);
        // Only a needsResolve value of 1 triggers asynchronous resolving; any other value uses the
        // stored link as is.
        if (resource.getNeedsResolve() == 1) {
            EpisodeLauncher.resolve(this, resource.getLink(), callback);
        } else {
            // Wraps the link and server name as a single link; showDialog false skips the quality
            // dialog.
            callback.onLinksLoaded(FeaturedAdapter.oneLink(resource.getLink(), resource.getServer()), false);
        }
    }

    /**
     * Hook for the links callback; MovieNotificationLaunchActivity overrides it.
     */
    protected StreamLoader.QualityCallback streamCallback(Media media, int position, EpisodeItem2 resource) {
        return new StreamCallback(this, media, position, resource);
    }

    public void loadCast(Media media, int position, String url) {
        EpisodeLauncher.cast(castSession, url, media.getTitle());
    }

    /**
     * External players are hidden, so only the built-in player button starts playback. It passes
     * the streamType field along with the given url and resource, then dismisses the sheet.
     */
    public void showPlayerChooser(Media media, int position, String url, EpisodeItem2 resource) {
        Dialog dialog = EpisodeLauncher.bottomDialog(this);
        EpisodeLauncher.hideExternalPlayers(dialog);
        dialog.findViewById(R.id.easyplexPlayer).setOnClickListener(v -> {
            startPlayback(media, position, streamType, url, resource);
            dialog.dismiss();
        });
        DialogUtils.showDialogWithListener(dialog, 4, dialog.findViewById(R.id.bt_close), EpisodeLauncher.bottomParams(dialog));
    }

    public void startPlayback(Media media, int position, String streamType, String url, EpisodeItem2 resource) {
        EpisodeLauncher.startPlayer(this, media, EpisodeLauncher.mediaParams(media, streamType, url, resource));
    }

    // Resolved links of the movie's stream: picked in a quality dialog or used directly.
    public static class StreamCallback implements StreamLoader.QualityCallback {
        public final MovieDetailsActivity owner;
        final Media media;
        final int position;
        final EpisodeItem2 resource;

        public StreamCallback(MovieDetailsActivity owner, Media media, int position, EpisodeItem2 resource) {
            this.owner = owner;
            this.media = media;
            this.position = position;
            this.resource = resource;
        }

        @Override
        public void onLinksLoaded(ArrayList<StreamLink> links, boolean showDialog) {
            // One listener serves both paths: the dialog passes the tapped index, and the direct
            // path calls it with a null dialog and index 0, the first link.
            StreamChoiceClickListener listener = new StreamChoiceClickListener(this, media, position, links, resource);
            if (showDialog) {
                EpisodeLauncher.qualityDialog(owner, links, listener);
            } else {
                listener.onClick(null, 0);
            }
        }

        @Override
        public void onError() {
            Toast.makeText(owner, "Error", Toast.LENGTH_SHORT).show();
        }
    }
}
