package app.callbacks;

import com.pluszplayerevo.R;

import models.WatchlistResponse;
import reactive.StreamObserver;
import subscriptions.SubscriptionHandle;

import org.jetbrains.annotations.NotNull;

public class FavoriteSubscriber implements StreamObserver<WatchlistResponse> {
    public final MediaListFragment.FeaturedViewHolder owner;

    public FavoriteSubscriber(MediaListFragment.FeaturedViewHolder featuredViewHolder) {
        this.owner = featuredViewHolder;
    }

    @Override
    public void onSubscribe(@NotNull SubscriptionHandle handle) {
    }

    @Override
    public void onNext(@NotNull WatchlistResponse watchlistResponse) {
        // Status 1 marks the title as a favorite and every other status clears the flag. The flag
        // and the button icon always change together.
        if (watchlistResponse.getStatus() == 1) {
            this.owner.outer.isFavorite = true;
            this.owner.binding.favoriteButton.setImageResource(R.drawable.ic_in_favorite);
            return;
        }
        this.owner.outer.isFavorite = false;
        this.owner.binding.favoriteButton.setImageResource(R.drawable.add_from_queue);
    }

    /**
     * On error neither the flag nor the icon changes.
     */
    @Override
    public void onError(@NotNull Throwable throwable) {
    }

    @Override
    public void onComplete() {
    }
}
