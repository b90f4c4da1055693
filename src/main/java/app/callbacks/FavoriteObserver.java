/*
 * Shows a watchlist lookup result on a featured item. Status 1 marks the media as a favorite on
 * the shared adapter and shows the in-favorite icon. Any other status clears the flag and shows
 * the add icon.
 */
package app.callbacks;

import com.pluszplayerevo.R;

import org.jetbrains.annotations.NotNull;

import model.WatchlistResponse;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class FavoriteObserver implements Observer {
    public final FeaturedAdapter.FeaturedViewHolder owner;

    public FavoriteObserver(FeaturedAdapter.FeaturedViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(@NotNull Disposable subscription) {

    }

    @Override
    public void onNext(@NotNull Object favorite) {
        // The observer is raw-typed, so this cast assumes the stream emits WatchlistResponse; any
        // other type throws ClassCastException here.
        WatchlistResponse responseBody = (WatchlistResponse) favorite;

        if(responseBody.getStatus() == 1)
        {
            owner.outer.isFavorite = true;
            owner.binding.favoriteButton.setImageResource(R.drawable.ic_in_favorite);
        }
        else
        {
            owner.outer.isFavorite = false;
            owner.binding.favoriteButton.setImageResource(R.drawable.add_from_queue);
        }
    }

    @Override
    public void onError(@NotNull Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
