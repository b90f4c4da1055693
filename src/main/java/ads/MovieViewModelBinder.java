/*
 * Subscribes to the given Observable with a LambdaObserver whose arguments run onNext, onError,
 * onComplete, onSubscribe in that order. So serializer receives each value, the ViewModelConsumer
 * built from the view model and movie id receives errors, and completion does nothing. Adding the
 * observer to disposables lets the caller cancel it with the rest.
 */
package ads;

import com.pluszplayerevo.ui.viewmodels.MovieDetailViewModel;

import java.util.Objects;

import io.reactivex.internal.functions.Functions;
import io.reactivex.disposables.CompositeDisposable;
import consumers.LiveDataConsumer;
import consumers.ViewModelConsumer;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.Observable;

public final class MovieViewModelBinder {
    public static void bindMovieDetails(MovieDetailViewModel viewModel, int movieId, Observable lifecycleOwner, LiveDataConsumer serializer, CompositeDisposable disposables) {
        ViewModelConsumer factory = new ViewModelConsumer(viewModel, movieId);
        Objects.requireNonNull(lifecycleOwner);
        LambdaObserver observer =
                new LambdaObserver<>(serializer, factory, Functions.EMPTY_ACTION, Functions.emptyConsumer());

        lifecycleOwner.subscribe(observer);
        disposables.add(observer);
    }
}
