package app.callbacks;

import android.widget.Toast;

import app.disposables.Subscription;
import app.models.WatchlistResponse;
import app.reactive.LatestEpisodesViewHolder;

import org.jetbrains.annotations.NotNull;

/**
 * Handles the reply to an add-to-watchlist request made by WatchlistToggleObserver; only a
 * successful reply gives feedback.
 */
public class WatchlistAddObserver implements LatestEpisodesViewHolder {
    public final WatchlistToggleObserver owner;

    public WatchlistAddObserver(final WatchlistToggleObserver owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onNext(@NotNull final Object o) {
        final WatchlistResponse watchlistResponse = (WatchlistResponse) o;
        // The response body is not read; the toast names the featured item held by the owning
        // toggle observer. Errors and completion are ignored.
        final Toast makeText = Toast.makeText(this.owner.owner.parent.context, android.support.v4.media.f_2.a("Added ").append(this.owner.featured.getTitle()).append(" To Watchlist").toString(), 0);
        makeText.show();
    }

    @Override
    public void onError(@NotNull final Throwable t) {
    }

    @Override
    public void onSubscribe(@NotNull final Subscription subscription) {
    }

    @Override
    public void onComplete() {
    }
}
