/*
 * Wraps one Retrofit ApiService and the DAOs of the shared AppDatabase, and adds a few calls on
 * top: movie and anime lookups that attach the session's API key, a resume lookup delivered as
 * LiveData, direct DAO reads and writes, and a paged list of the movies in a genre. Construct it
 * with any Context; the database is taken per application context.
 */
package repository;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.paging.PositionalDataSource;

import com.pluszplayerevo.data.local.entity.History;
import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.data.local.entity.Series;
import com.pluszplayerevo.data.model.genres.Genre;
import com.pluszplayerevo.data.model.media.Resume;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import session.UserSession;
import util.AppConstants;

// The one data access object: the HTTP API and the local database.
public class ContentRepository {
    public final ApiService apiService;
    public final HistoryDao historyDao;
    public final AnimesDao animesDao;
    public final SeriesDao seriesDao;
    public final FavoritesDao favoritesDao;
    private final UserSession session;

    public ContentRepository(Context context) {
        apiService = new Retrofit.Builder().baseUrl(AppConstants.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(ApiService.class);
        AppDatabase db = AppDatabase.get(context);
        historyDao = db.historyDao();
        animesDao = db.animesDao();
        seriesDao = db.seriesDao();
        favoritesDao = db.favoritesDao();
        session = new UserSession(context);
    }

    public Observable<Media> getMovieById(String id) {
        // The key is read from the session when this method runs, not when the Observable is
        // subscribed.
        return apiService.getMovieById(id, session.getSettings().apiKey);
    }

    public Observable<Media> getAnimeById(String id) {
        return apiService.getAnimeById(id, session.getSettings().apiKey);
    }

    public LiveData<Resume> getResumeById(Integer id) {
        // Returns at once with empty LiveData; the io-thread result is posted later, or null on
        // any error, so observers must accept null.
        MutableLiveData<Resume> data = new MutableLiveData<>();
        apiService.getResumeById(String.valueOf(id)).subscribeOn(Schedulers.io())
                .subscribe(data::postValue, e -> data.postValue(null));
        return data;
    }

    public LiveData<History> getHistory(String mediaId) {
        return historyDao.getByMediaId(mediaId);
    }

    public boolean isFavorite(int mediaId) {
        // Runs the query synchronously on the calling thread.
        return favoritesDao.isFavorite(mediaId);
    }

    public void insertSerie(Series serie) {
        seriesDao.insert(serie);
    }

    public LiveData<PagedList<Media>> getGenreMedia(final String genreName) {
        // Each invalidation makes the factory create a fresh GenreSource, which fetches again;
        // pages hold 20 items.
        return new LivePagedListBuilder<>(new DataSource.Factory<Integer, Media>() {
            @NonNull
            @Override
            public DataSource<Integer, Media> create() {
                return new GenreSource(genreName);
            }
        }, 20).build();
    }

    private class GenreSource extends PositionalDataSource<Media> {
        private final String genreName;
        private List<Media> items;

        GenreSource(String genreName) {
            this.genreName = genreName;
        }

        /**
         * Fetched once per source and cached: blockingFirst waits for the full movies list on the
         * paging thread, then keeps the media whose genre names include genreName exactly; break
         * adds a media once even if it lists the genre twice.
         */
        private List<Media> items() {
            if (items == null) {
                items = new ArrayList<>();
                for (Media media : apiService.getMediaList("movies").blockingFirst()) {
                    for (Genre genre : media.getGenres()) {
                        if (genreName.equals(genre.getName())) {
                            items.add(media);
                            break;
                        }
                    }
                }
            }
            return items;
        }

        @Override
        public void loadInitial(@NonNull LoadInitialParams params, @NonNull LoadInitialCallback<Media> callback) {
            List<Media> all = items();
            // Paging's helpers clamp the request to the list, e.g. 45 matches with the default
            // initial size of 60 give start 0 and size 45.
            int start = computeInitialLoadPosition(params, all.size());
            int size = computeInitialLoadSize(params, start, all.size());
            callback.onResult(all.subList(start, start + size), start, all.size());
        }

        @Override
        public void loadRange(@NonNull LoadRangeParams params, @NonNull LoadRangeCallback<Media> callback) {
            List<Media> all = items();
            // The end is clamped to the list size, e.g. start 40 and load size 20 over 45 items
            // return items 40 to 44.
            callback.onResult(all.subList(params.startPosition, Math.min(all.size(), params.startPosition + params.loadSize)));
        }
    }
}
