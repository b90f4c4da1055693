/*
 * Serves the player's data requests. Each load method pairs a repository call with a consumer that
 * writes one LiveData. subscribe then runs the call on io and delivers results on the main thread.
 * Errors go to a ViewModelConsumer tagged with the same kind number. Every observer is kept in
 * compositeDisposable until onCleared. Genre loads fetch a whole list and filter it on the client
 * with byGenre.
 */
package com.pluszplayerevo.ui.viewmodels;

import ads.PlayerMovieConsumerFactory;
import ads.GenreListConsumerFactory;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.data.model.genres.Genre;

import consumers.LiveDataConsumer;
import consumers.ViewModelConsumer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import repository.ContentRepository;
import responses.EpisodeResponse;
import subtitles.StreamInfo;

/** View model of the player: details, genre lists, subtitles and season episodes. */
public class PlayerViewModel extends ViewModel {

    public final ContentRepository repository;
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();
    public final MutableLiveData<Media> mediaData = new MutableLiveData<>();
    public final MutableLiveData<Media> showData = new MutableLiveData<>();
    public final MutableLiveData<List<Media>> genreMedia = new MutableLiveData<>();
    public final MutableLiveData<List<Media>> genreStreams = new MutableLiveData<>();
    public final MutableLiveData<List<StreamInfo>> subtitles = new MutableLiveData<>();
    public final MutableLiveData<EpisodeResponse> episodes = new MutableLiveData<>();

    public PlayerViewModel(ContentRepository repository) {
        this.repository = repository;
    }

    public void loadMovie(String movieId, String apiKey) {
        // The kind numbers 0 to 4 only tell the requests apart in the error log.
        subscribe(repository.apiService.getMovieById(movieId, apiKey),
                PlayerMovieConsumerFactory.createLiveDataConsumer(mediaData, mediaData, 0), 0);
    }

    public void loadGenreMedia(Genre genre) {
        // The full "movies" list is fetched and then filtered in map. map sits upstream of
        // observeOn, so the filtering runs on the io thread.
        subscribe(repository.apiService.getMediaList("movies").map(list -> byGenre(list, genre)),
                GenreListConsumerFactory.createLiveDataConsumer(genreMedia, genreMedia, 1), 1);
    }

    public void loadGenreStreams(Genre genre) {
        subscribe(repository.apiService.getMediaList("streams").map(list -> byGenre(list, genre)),
                GenreListConsumerFactory.createLiveDataConsumer(genreStreams, genreStreams, 2), 2);
    }

    public void loadSubtitles(String imdbId) {
        subscribe(repository.apiService.getSubtitles(imdbId), new LiveDataConsumer(subtitles, 3), 3);
    }

    public void loadEpisodes(String seasonId) {
        subscribe(repository.apiService.getSeasonEpisodes(seasonId), new LiveDataConsumer(episodes, 4), 4);
    }

    /**
     * LambdaObserver takes onNext, onError, onComplete and onSubscribe in that order. Completion
     * and subscription do nothing, so only values and errors have effects.
     */
    private void subscribe(Observable<?> request, Consumer<Object> onNext, int kind) {
        LambdaObserver<Object> observer = new LambdaObserver<>(onNext, new ViewModelConsumer(this, kind),
                Functions.EMPTY_ACTION, Functions.emptyConsumer());
        request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        // Added after subscribing. A container that was already disposed would dispose this
        // observer at once.
        compositeDisposable.add(observer);
    }

    /**
     * Keeps, in their original order, the media that have at least one genre with the requested
     * id. break stops at the first match, so duplicate genre entries never add a media twice. Ids
     * are compared as strings: ids 7 and 7 both become "7" and match, and two null ids both become
     * "null" and also match.
     */
    private static List<Media> byGenre(List<Media> list, Genre genre) {
        List<Media> out = new ArrayList<>();
        for (Media m : list) {
            for (Genre mediaGenre : m.getGenres()) {
                if (String.valueOf(mediaGenre.getId()).equals(String.valueOf(genre.getId()))) {
                    out.add(m);
                    break;
                }
            }
        }
        return out;
    }

    @Override
    protected void onCleared() {
        compositeDisposable.clear();
    }
}
