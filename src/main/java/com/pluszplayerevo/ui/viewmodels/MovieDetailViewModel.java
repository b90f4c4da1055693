/*
 * Fetches a movie by id on an io thread and observes it on the main thread. MovieViewModelBinder
 * receives the request, a consumer that fills movieDetail and the disposable container. onCleared
 * empties that container.
 */
package com.pluszplayerevo.ui.viewmodels;

import ads.MovieDetailConsumerFactory;
import ads.MovieViewModelBinder;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pluszplayerevo.data.local.entity.Media;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import repository.ContentRepository;

/** View model of the movie details screen: loads the movie into movieDetail. */
public class MovieDetailViewModel extends ViewModel {

    public final ContentRepository repository;
    public final MutableLiveData<Media> movieDetail = new MutableLiveData<>();
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public MovieDetailViewModel(ContentRepository repository) {
        this.repository = repository;
    }

    public void loadMovieDetails(String id) {
        // The id is parsed to an int before the request is built. A non-numeric id throws
        // NumberFormatException and no request is made.
        MovieViewModelBinder.bindMovieDetails(this, Integer.parseInt(id),
                repository.getMovieById(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()),
                MovieDetailConsumerFactory.createLiveDataConsumer(movieDetail, movieDetail, 0), compositeDisposable);
    }

    @Override
    protected void onCleared() {
        // clear disposes pending requests so no result reaches movieDetail after the view model is
        // gone, and it leaves the container reusable.
        compositeDisposable.clear();
    }
}
