/*
 * Launcher activity that builds the home screen only after the server settings response has been
 * saved into the session, because later steps read the rewarded ad unit id from those saved
 * settings. Each RecyclerView is bound to an empty adapter first and filled when its own request
 * returns, so lists appear in whatever order the responses arrive. Every request runs on the io
 * scheduler, delivers on the main thread and has its errors logged by Timber. The movies and
 * series responses both append to one shared mixed list.
 */
package com.pluszplayerevo.ui.base;

// The launcher: fetches the server settings, then fills the home lists from the API.

import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.pluszplayerevo.R;

import java.util.ArrayList;

import ads.AdManager;
import app.callbacks.CastAdapter;
import app.callbacks.ChosenItemAdapter;
import app.callbacks.FeaturedAdapter;
import app.callbacks.GenreAdapter;
import app.callbacks.LatestEpisodesNavigator;
import app.callbacks.MediaGridAdapter;
import app.callbacks.MediaListAdapter;
import app.callbacks.MediaListAdapter2;
import app.callbacks.MediaListAdapter3;
import cast.CastChooser;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import repository.ContentRepository;
import session.UserSession;
import timber.log.Timber;

public class BaseActivity extends AppCompatActivity {
    /**
     * One session object serves as session, settings manager and auth manager for several
     * adapters.
     */
    public UserSession userSession;
    public ContentRepository repository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        userSession = new UserSession(this);
        repository = new ContentRepository(this);
        // If the settings request fails the error is only logged, and showLists never runs, so
        // every home list stays unset.
        fill(repository.apiService.getSettings(), settings -> {
            userSession.saveSettings(settings);
            showLists();
        });
    }

    /**
     * Shared request helper: work on Schedulers.io(), results and errors on the main thread; a
     * failure reaches Timber.e instead of result.
     */
    private <T> void fill(Observable<T> request, Consumer<T> result) {
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result, Timber::e);
    }

    /**
     * grid gives a three-column grid; otherwise a horizontal, non-reversed row.
     */
    private void list(int id, RecyclerView.Adapter adapter, boolean grid) {
        RecyclerView view = findViewById(id);
        view.setLayoutManager(grid ? new GridLayoutManager(this, 3) : new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        view.setAdapter(adapter);
    }

    private void showLists() {
        final FeaturedAdapter featured = new FeaturedAdapter();
        featured.context = this;
        featured.activity = this;
        featured.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Chained assignment: all three roles point at the same UserSession, and the next lines do
        // the same with the one repository.
        featured.userSession = featured.settingsManager = featured.authManager = userSession;
        featured.adManager = new AdManager();
        featured.contentRepository = featured.animeRepository = featured.repository = repository;
        featured.mediaRepository = featured.watchlistRepository = repository;
        // Reads the unit id saved in onCreate and starts loading the rewarded ad now, before the
        // adapter is shown.
        featured.applovinAd = MaxRewardedAd.getInstance(userSession.getSettings().getApplovinRewardUnitId(), this);
        featured.applovinAd.loadAd();
        list(R.id.featuredList, featured, false);
        fill(repository.apiService.getFeatured(), items -> {
            featured.items = items;
            featured.notifyDataSetChanged();
        });

        final LatestEpisodesNavigator latest = new LatestEpisodesNavigator();
        latest.context = this;
        latest.session = latest.settingsManager = userSession;
        latest.contentRepository = repository;
        // Requests the same ad unit id as featured and starts its own load.
        latest.applovinAd = MaxRewardedAd.getInstance(userSession.getSettings().getApplovinRewardUnitId(), this);
        latest.applovinAd.loadAd();
        list(R.id.latestEpisodesList, latest, false);
        fill(repository.apiService.getLatestEpisodes(), items -> {
            latest.items = items;
            latest.notifyDataSetChanged();
        });

        final MediaListAdapter movies = new MediaListAdapter();
        movies.context = this;
        list(R.id.moviesList, movies, false);
        final ChosenItemAdapter chosen = new ChosenItemAdapter();
        chosen.context = this;
        list(R.id.recommendedList, chosen, false);
        final MediaListAdapter2 mixed = new MediaListAdapter2();
        mixed.context = this;
        // Starts empty so both the movies and series callbacks can addAll, whichever arrives
        // first; items then appear in arrival order.
        mixed.medias = new ArrayList<>();
        list(R.id.mixedList, mixed, false);
        fill(repository.apiService.getMediaList("movies"), items -> {
            movies.medias = items;
            movies.notifyDataSetChanged();
            // movies.medias and chosen.chosenList receive the same list reference from one
            // response.
            chosen.chosenList = items;
            chosen.notifyDataSetChanged();
            mixed.medias.addAll(items);
            mixed.notifyDataSetChanged();
        });

        final MediaGridAdapter series = new MediaGridAdapter();
        series.context = this;
        list(R.id.seriesList, series, true);
        fill(repository.apiService.getMediaList("series"), items -> {
            series.medias = items;
            series.notifyDataSetChanged();
            mixed.medias.addAll(items);
            mixed.notifyDataSetChanged();
        });

        final MediaListAdapter3 animes = new MediaListAdapter3();
        animes.context = this;
        list(R.id.animesList, animes, false);
        fill(repository.apiService.getMediaList("animes"), items -> {
            animes.mediaList = items;
            animes.notifyDataSetChanged();
        });

        final CastAdapter casters = new CastAdapter();
        casters.context = this;
        list(R.id.castersList, casters, false);
        fill(repository.apiService.getCasters(), items -> {
            casters.casts = items;
            casters.notifyDataSetChanged();
        });

        final CastChooser streaming = new CastChooser();
        streaming.context = this;
        streaming.settingsManager = streaming.userSession = userSession;
        list(R.id.streamingList, streaming, false);
        fill(repository.apiService.getMediaList("streams"), items -> {
            streaming.items = items;
            streaming.notifyDataSetChanged();
        });

        final GenreAdapter genres = new GenreAdapter(this, 1);
        list(R.id.genresList, genres, true);
        // Only the first genre's media is loaded; an empty genre list leaves the genres grid
        // empty. The LiveData observer is tied to this activity's lifecycle and feeds submitList.
        fill(repository.apiService.getGenres(), byId -> {
            if (!byId.getGenres().isEmpty()) {
                repository.getGenreMedia(byId.getGenres().get(0).getName()).observe(this, genres::submitList);
            }
        });
    }
}
