package ads;

import com.pluszplayerevo.ui.viewmodels.MovieDetailViewModel;

import java.util.Objects;

import defaults.DefaultCallbacks;
import disposables.DisposableBag;
import factories.LiveDataConsumer;
import factories.MovieDetailFactory;
import observers.CallbackObserver;
import sources.DataStream;

public final class MovieViewModelBinder {
    /**
     * Loads details for movieId from the given stream and delivers them to serializer. Errors and
     * the subscribe event go to empty default callbacks.
     */
    public static void bindMovieDetails(MovieDetailViewModel viewModel, int movieId, DataStream lifecycleOwner, LiveDataConsumer serializer, DisposableBag disposables) {
        MovieDetailFactory factory = new MovieDetailFactory(viewModel, movieId);
        Objects.requireNonNull(lifecycleOwner);
        CallbackObserver observer =
                new CallbackObserver<>(serializer, factory, DefaultCallbacks.EMPTY_ACTION, DefaultCallbacks.EMPTY_SUBSCRIBE);

        lifecycleOwner.subscribe(observer);
        // The observer is added to the bag after subscribing, so the owner of disposables can
        // dispose it along with its other subscriptions.
        disposables.add(observer);
    }
}
