/*
 * Receives a watchlist status for a featured item and mirrors it in the adapter's favorite flag
 * and the row's button icon.
 */
package app.callbacks;

import com.pluszplayerevo.R;

import model.WatchlistResponse;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

public class FavoriteSubscriber implements Observer<WatchlistResponse> {
    public final FeaturedAdapter.FeaturedViewHolder owner;

    public FavoriteSubscriber(FeaturedAdapter.FeaturedViewHolder featuredViewHolder) {
        this.owner = featuredViewHolder;
    }

    @Override
    public void onSubscribe(@NotNull Disposable handle) {
    }

    @Override
    public void onNext(@NotNull WatchlistResponse watchlistResponse) {
        // Status 1 marks the item as a favorite; any other status, such as 0, clears the flag and
        // shows the add icon. Errors are ignored, so flag and icon keep their last state.
        if (watchlistResponse.getStatus() == 1) {
            this.owner.outer.isFavorite = true;
            this.owner.binding.favoriteButton.setImageResource(R.drawable.ic_in_favorite);
            return;
        }
        this.owner.outer.isFavorite = false;
        this.owner.binding.favoriteButton.setImageResource(R.drawable.add_from_queue);
    }

    @Override
    public void onError(@NotNull Throwable throwable) {
    }

    @Override
    public void onComplete() {
    }
}
