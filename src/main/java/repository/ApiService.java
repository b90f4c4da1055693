/*
 * Declares the server endpoints as Retrofit methods returning RxJava Observables; each call sends
 * its request only when subscribed. ContentRepository builds the implementation and supplies the
 * key argument of the movie and anime lookups from the session settings.
 */
package repository;

import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.data.model.credits.Cast;
import com.pluszplayerevo.data.model.episode.LatestEpisodes;
import com.pluszplayerevo.data.model.featureds.Featured;
import com.pluszplayerevo.data.model.genres.GenresByID;
import com.pluszplayerevo.data.model.media.Resume;

import java.util.List;

import io.reactivex.Observable;
import model.WatchlistResponse;
import responses.EpisodeResponse;
import responses.FileSizeResponse;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import session.Settings;
import subtitles.StreamInfo;

// The app's HTTP API (Retrofit, base AppConstants.BASE_URL).
public interface ApiService {
    @GET("settings")
    Observable<Settings> getSettings();

    /**
     * The key goes as a query parameter, e.g. movies/42?key=abc.
     */
    @GET("movies/{id}")
    Observable<Media> getMovieById(@Path("id") String id, @Query("key") String apiKey);

    @GET("series/{id}")
    Observable<Media> getSerieById(@Path("id") String id, @Query("key") String apiKey);

    @GET("animes/{id}")
    Observable<Media> getAnimeById(@Path("id") String id, @Query("key") String apiKey);

    @GET("streams/{id}")
    Observable<Media> getStreamById(@Path("id") String id, @Query("key") String key);

    /**
     * collection fills the whole path, so getMediaList("movies") requests movies;
     * ContentRepository's genre paging uses exactly that.
     */
    @GET("{collection}")
    Observable<List<Media>> getMediaList(@Path("collection") String collection);

    @GET("featured")
    Observable<List<Featured>> getFeatured();

    @GET("latest")
    Observable<List<LatestEpisodes>> getLatestEpisodes();

    @GET("casters")
    Observable<List<Cast>> getCasters();

    @GET("genres")
    Observable<GenresByID> getGenres();

    /**
     * Season and episode lookups share EpisodeResponse; seasons are keyed by season id, episodes
     * by episode id.
     */
    @GET("seasons/{id}")
    Observable<EpisodeResponse> getSeasonEpisodes(@Path("id") String seasonId);

    @GET("episodes/{id}")
    Observable<EpisodeResponse> getEpisodeById(@Path("id") String episodeId);

    @GET("resumes/{id}")
    Observable<Resume> getResumeById(@Path("id") String mediaId);

    /**
     * Subtitles are looked up by IMDb id rather than by the media id.
     */
    @GET("subtitles/{id}")
    Observable<List<StreamInfo>> getSubtitles(@Path("id") String imdbId);

    @GET("filesize/{name}")
    Observable<FileSizeResponse> getFileSize(@Path("name") String name);

    /**
     * The three watchlist calls share one path and differ only by HTTP method: GET checks, POST
     * adds, DELETE removes, each answering with a status.
     */
    @GET("watchlist/{id}")
    Observable<WatchlistResponse> isInWatchlist(@Path("id") String mediaId);

    @POST("watchlist/{id}")
    Observable<WatchlistResponse> addToWatchlist(@Path("id") String mediaId);

    @DELETE("watchlist/{id}")
    Observable<WatchlistResponse> removeFromWatchlist(@Path("id") String mediaId);
}
