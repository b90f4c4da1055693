/*
 * A Serializable Room entity of the favorites table that also travels between screens as the
 * "movie" intent extra. Room stores the scalar fields. genres, videos and seasons are @Ignore, so
 * a row read back from the table carries them only as the empty lists they start with. Both title
 * and name are kept; callers pick one and fall back to the other.
 */
package com.pluszplayerevo.data.local.entity;

// A movie, serie, anime or live stream; stored as a favourite row.

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.pluszplayerevo.data.model.genres.Genre;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import episodes.EpisodeItem2;
import series.ServerItem;

@Entity(tableName = "favorites")
public class Media implements Serializable {
    @PrimaryKey
    @NonNull
    public String id = "";
    public String title;
    public String name;
    public String overview;
    public String description;
    public String posterPath;
    public String backdropPath;
    public int premium;
    public int mediaType;
    public int type;
    public int status;
    public int highlighted;
    public int isNew;
    public String voteAverage;
    public String imdbExternalId;
    public String externalId;
    public String runtime;
    public String subtitle;
    public float rating;
    public String releaseDate;
    public String language;
    public String remoteId;
    public String downloadLink;
    public String downloadName;
    public String image;
    public String bitrate;
    public String trailerUrl;
    /**
     * Not stored by Room. Because the object is Serializable, every element type in these lists
     * must be Serializable too, or putting the media into an intent fails at runtime.
     */
    @Ignore
    public List<Genre> genres = new ArrayList<>();
    @Ignore
    public List<EpisodeItem2> videos = new ArrayList<>();
    @Ignore
    public List<ServerItem> seasons = new ArrayList<>();

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getName() { return name; }
    public String getOverview() { return overview; }
    public String getDescription() { return description; }
    public String getPosterPath() { return posterPath; }
    public String getBackdropPath() { return backdropPath; }
    public List<Genre> getGenres() { return genres; }
    public int getPremium() { return premium; }
    public int getMediaType() { return mediaType; }
    public int getType() { return type; }
    public int getStatus() { return status; }
    public int getHighlighted() { return highlighted; }
    public int isNew() { return isNew; }
    public String getVoteAverage() { return voteAverage; }
    public String getImdbExternalId() { return imdbExternalId; }
    public String getExternalId() { return externalId; }
    public String getRuntime() { return runtime; }
    public String getSubtitle() { return subtitle; }
    public float getRating() { return rating; }
    public String getReleaseDate() { return releaseDate; }
    public String getLanguage() { return language; }
    public String getRemoteId() { return remoteId; }
    public String getDownloadLink() { return downloadLink; }
    public String getDownloadName() { return downloadName; }
    public String getImage() { return image; }
    public String getBitrate() { return bitrate; }
    public String getTrailerUrl() { return trailerUrl; }
    public List<EpisodeItem2> getVideos() { return videos; }
    public List<ServerItem> getSeasons() { return seasons; }
}
