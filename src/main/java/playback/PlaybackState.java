/*
 * Copies a PlaybackParams into named fields and ObservableFields that the player UI can observe,
 * and keeps the params so reload can hand them back to the player to start again. Call update
 * before any getter or reload: until then every value is null and the position 0. The public
 * fields below the observables are set by other code, not by update.
 */
package playback;

// The player's view of what is playing, copied from the last PlaybackParams.

import androidx.databinding.ObservableField;

import com.pluszplayerevo.ui.player.activities.EasyPlexMainPlayer;

public class PlaybackState {
    public final ObservableField<String> mediaNameField = new ObservableField<>();
    public final ObservableField<String> drmLicenseField = new ObservableField<>();
    public final ObservableField<String> drmUuidField = new ObservableField<>();
    public final ObservableField<String> headerField = new ObservableField<>();
    public final ObservableField<Integer> episodeCountField = new ObservableField<>();
    public final ObservableField<String> rating = new ObservableField<>();
    public final ObservableField<String> releaseDate = new ObservableField<>();
    public final ObservableField<String> currentType = new ObservableField<>();
    public final ObservableField<String> currentSource = new ObservableField<>();
    public final CurrentEpisode currentEpisode = new CurrentEpisode();
    public EasyPlexMainPlayer playerCallback;
    public String seasonName;
    public String externalId;
    public String episodePath;
    public Integer premiumFlag;
    public Integer streamFlag;
    public Integer hlsFlag;
    private PlaybackParams params;
    private String mediaId;
    private String serieId;
    private String mediaType;
    private String serverName;
    private String posterPath;
    private String backdropPath;
    private String seasonId;
    private String serieName;
    private String episodeName;
    private String mediaGenre;
    private String imdbId;

    public static class CurrentEpisode {
        public int position;
    }

    public void update(PlaybackParams p) {
        params = p;
        mediaId = text(p.get(0));
        // serieId always equals mediaId after update; slot 0 serves for both.
        serieId = mediaId;
        serverName = text(p.get(2));
        mediaType = text(p.get(3));
        mediaNameField.set(text(p.get(4)));
        posterPath = text(p.get(6));
        seasonId = text(p.get(8));
        episodeName = text(p.get(12));
        Object position = p.get(14);
        // Slot 14 may be any object; it is parsed from its text, so 3 or "3" give 3, null gives 0,
        // and non-numeric text throws NumberFormatException.
        currentEpisode.position = position == null ? 0 : Integer.parseInt(String.valueOf(position));
        // The episode count field gets the same value as the position, e.g. 3.
        episodeCountField.set(currentEpisode.position);
        serieName = text(p.get(16));
        backdropPath = text(p.get(19));
        rating.set(text(p.get(21)));
        currentType.set(text(p.get(21)));
        releaseDate.set(text(p.get(22)));
        currentSource.set(text(p.get(22)));
        mediaGenre = text(p.get(23));
        imdbId = text(p.get(24));
    }

    public void reload() {
        // Restarts with the params from the last update; needs update called and playerCallback
        // set first, as a null playerCallback throws NullPointerException.
        playerCallback.startPlayback(params);
    }

    private static String text(Object value) {
        // Null stays null; anything else becomes its text, e.g. Integer 12 becomes "12".
        return value == null ? null : String.valueOf(value);
    }

    public String getMediaId() { return mediaId; }
    public String getSerieId() { return serieId; }
    /**
     * Name and rating are read from their observable fields, so they return whatever the last set
     * put there.
     */
    public String getMediaName() { return mediaNameField.get(); }
    public String getMediaType() { return mediaType; }
    public String getServerName() { return serverName; }
    public String getPosterPath() { return posterPath; }
    public String getBackdropPath() { return backdropPath; }
    public String getSeasonId() { return seasonId; }
    public String getSerieName() { return serieName; }
    public String getEpisodeName() { return episodeName; }
    public String getMediaGenre() { return mediaGenre; }
    public String getImdbId() { return imdbId; }
    public String getRating() { return rating.get(); }
    public String getSeasonName() { return seasonName; }
    public String getExternalId() { return externalId; }
    public String getEpisodePath() { return episodePath; }
    public Integer getPremiumFlag() { return premiumFlag; }
    public Integer getStreamFlag() { return streamFlag; }
    public Integer getHlsFlag() { return hlsFlag; }
}
