package app.callbacks;

import android.widget.Toast;

import org.jetbrains.annotations.NotNull;

import model.WatchlistResponse;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class WatchlistRemoveSubscriber implements Observer<WatchlistResponse> {
    public final WatchlistToggleObserver owner;

    public WatchlistRemoveSubscriber(WatchlistToggleObserver watchlistToggleObserver) {
        this.owner = watchlistToggleObserver;
    }

    @Override
    public void onSubscribe(@NotNull Disposable handle) {
    }

    @Override
    public void onNext(@NotNull WatchlistResponse watchlistResponse) {
        // The context is reached through two owners, and duration 0 is Toast.LENGTH_SHORT. The
        // toast shows for any response status, and an error shows nothing.
        Toast.makeText(this.owner.owner.outer.context, "Removed From Watchlist", 0).show();
    }

    @Override
    public void onError(@NotNull Throwable throwable) {
    }

    @Override
    public void onComplete() {
    }
}
