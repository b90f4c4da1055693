/*
 * Inflates the player screen layout and resolves every control it needs in one pass: text labels,
 * open and close buttons, the panels they toggle, spinners and lists. All lookups happen in the
 * private constructor, so inflate is the only way in and the fields stay fixed for the life of the
 * binding; getRoot returns the view to attach.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pluszplayerevo.R;

import widgets.ItemSpinner;

/** Views of R.layout.activity_player. */
public class ActivityPlayerBinding {

    private final View root;
    /**
     * Labels for the playing title, subtitle state, server, details panel and next-episode
     * countdown; findViewById leaves a field null when the layout has no view with that id.
     */
    public final TextView mediaTitle, subtitleIndicator, serverTitle, detailsTitle, detailsOverview, nextEpisodeCountdown;
    /**
     * Each field is found by the id of the same name, so renaming an id in the layout means
     * renaming the lookup here as well.
     */
    public final ImageView optionsButton, panelsButton, closeSeasons, openSeasons, closeEpisodes, openEpisodes,
            closeQualities, openGenres, closeGenres, openSubtitles, closeSubtitles, closeMediaDetails,
            closeNextEpisode, cancelNextEpisode;
    /**
     * Panels are typed as plain View, so callers can only change generic properties such as
     * visibility without a cast.
     */
    public final View seasonsPanel, episodesPanel, qualitiesPanel, genresPanel, subtitlesPanel, mediaDetailsPanel,
            nextEpisodePanel;
    public final Spinner seasonsSpinner, episodesSpinner, subtitlesSpinner, serversSpinner;
    /**
     * Typed as the app's ItemSpinner; findViewById casts to the field type, so the layout's
     * genresSpinner must be that class or a ClassCastException is thrown here.
     */
    public final ItemSpinner genresSpinner;
    /**
     * These lists are only located here; a RecyclerView shows no rows until the caller gives it an
     * adapter and a layout manager.
     */
    public final RecyclerView serversList, genresList, subtitlesList, episodesList;

    private ActivityPlayerBinding(View root) {
        this.root = root;
        mediaTitle = root.findViewById(R.id.mediaTitle);
        subtitleIndicator = root.findViewById(R.id.subtitleIndicator);
        serverTitle = root.findViewById(R.id.serverTitle);
        detailsTitle = root.findViewById(R.id.detailsTitle);
        detailsOverview = root.findViewById(R.id.detailsOverview);
        nextEpisodeCountdown = root.findViewById(R.id.nextEpisodeCountdown);
        optionsButton = root.findViewById(R.id.optionsButton);
        panelsButton = root.findViewById(R.id.panelsButton);
        closeSeasons = root.findViewById(R.id.closeSeasons);
        openSeasons = root.findViewById(R.id.openSeasons);
        closeEpisodes = root.findViewById(R.id.closeEpisodes);
        openEpisodes = root.findViewById(R.id.openEpisodes);
        closeQualities = root.findViewById(R.id.closeQualities);
        openGenres = root.findViewById(R.id.openGenres);
        closeGenres = root.findViewById(R.id.closeGenres);
        openSubtitles = root.findViewById(R.id.openSubtitles);
        closeSubtitles = root.findViewById(R.id.closeSubtitles);
        closeMediaDetails = root.findViewById(R.id.closeMediaDetails);
        closeNextEpisode = root.findViewById(R.id.closeNextEpisode);
        cancelNextEpisode = root.findViewById(R.id.cancelNextEpisode);
        seasonsPanel = root.findViewById(R.id.seasonsPanel);
        episodesPanel = root.findViewById(R.id.episodesPanel);
        qualitiesPanel = root.findViewById(R.id.qualitiesPanel);
        genresPanel = root.findViewById(R.id.genresPanel);
        subtitlesPanel = root.findViewById(R.id.subtitlesPanel);
        mediaDetailsPanel = root.findViewById(R.id.mediaDetailsPanel);
        nextEpisodePanel = root.findViewById(R.id.nextEpisodePanel);
        seasonsSpinner = root.findViewById(R.id.seasonsSpinner);
        episodesSpinner = root.findViewById(R.id.episodesSpinner);
        subtitlesSpinner = root.findViewById(R.id.subtitlesSpinner);
        serversSpinner = root.findViewById(R.id.serversSpinner);
        genresSpinner = root.findViewById(R.id.genresSpinner);
        serversList = root.findViewById(R.id.serversList);
        genresList = root.findViewById(R.id.genresList);
        subtitlesList = root.findViewById(R.id.subtitlesList);
        episodesList = root.findViewById(R.id.episodesList);
    }

    public static ActivityPlayerBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent or attaching; the caller attaches getRoot itself.
        return new ActivityPlayerBinding(inflater.inflate(R.layout.activity_player, null, false));
    }

    public View getRoot() {
        return root;
    }
}
