/*
 * Observer that shows a short "Removed From Watchlist" toast on the fragment's context for each
 * emitted WatchlistResponse. The response content is never read, and errors and completion do
 * nothing.
 */
package app.callbacks;

import android.widget.Toast;

import org.jetbrains.annotations.NotNull;

import io.reactivex.disposables.Disposable;
import model.WatchlistResponse;
import io.reactivex.Observer;

public class WatchlistDeleteObserver implements Observer {
    public final FeaturedAdapter.FeaturedViewHolder host;

    public WatchlistDeleteObserver(FeaturedAdapter.FeaturedViewHolder host) {
        this.host = host;
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {

    }

    @Override
    public void onNext(@NotNull Object o) {
        // Emissions must be WatchlistResponse, or the cast throws ClassCastException.
        WatchlistResponse watchlistResponse = (WatchlistResponse) o;
        Toast.makeText(host.fragment.context, "Removed From Watchlist", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(@NotNull Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
