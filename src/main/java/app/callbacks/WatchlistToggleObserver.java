/*
 * Toggles the watchlist state of a featured item once its Media entity arrives. In online mode it
 * sends an add or remove request to the watchlist API, whose reply goes to WatchlistAddObserver or
 * WatchlistRemoveSubscriber, and it flips the holder's favorite flag. Otherwise it checks the
 * local media repository and runs an add or remove action in the background. In both modes the
 * button icon changes at once.
 */
package app.callbacks;

import android.widget.Toast;

import app.actions.RemoveFavoriteAction;
import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;
import app.tasks.AddFavoriteAction;
import util.Navigator;

import com.pluszplayerevo.R;
import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.data.model.featureds.Featured;

import org.jetbrains.annotations.NotNull;

import ads.ValueRelay;

public class WatchlistToggleObserver implements Observer {
    public final Featured featured;
    public final FeaturedAdapter.FeaturedViewHolder owner;

    public WatchlistToggleObserver(final FeaturedAdapter.FeaturedViewHolder owner, final Featured featured) {
        super();
        this.owner = owner;
        this.featured = featured;
    }

    @Override
    public void onNext(@NotNull final Object o) {
        final Media entity = (Media) o;
        // Online mode needs the setting equal to 1 and a user token; getSettings() must not return
        // null here.
        if (this.owner.parent.settingsManager.getSettings().getOnlineWatchlistEnabled() == 1 && this.owner.parent.authManager.getSettings().getToken() != null) {
            // The current state comes from the holder's favorite flag, which this method flips.
            // The button icon changes at once, before the request returns.
            if (this.owner.favorite) {
                // The request runs on the io scheduler and its reply arrives on the main thread,
                // where the subscriber can touch views.
                this.owner.parent.watchlistRepository.apiService.removeFromWatchlist(String.valueOf(this.featured.getId())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new WatchlistRemoveSubscriber(this));
                this.owner.binding.favoriteButton.setImageResource(com.pluszplayerevo.R.drawable.add_from_queue);
            } else {
                Timber.d("Added To Watchlist");
                this.owner.parent.watchlistRepository.apiService.addToWatchlist(String.valueOf(this.featured.getId())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new WatchlistAddObserver(this));
                this.owner.binding.favoriteButton.setImageResource(com.pluszplayerevo.R.drawable.ic_in_favorite);
            }
            // Flipped in both branches without waiting for the reply; WatchlistAddObserver sets it
            // back to false if adding fails.
            this.owner.favorite = !this.owner.favorite;
        } else if (this.owner.parent.mediaRepository.isFavorite(Integer.parseInt(String.valueOf(this.featured.getId())))) {
            Timber.d("Removed From Watchlist");
            // The action gets this observer and the entity and runs on the computation scheduler.
            // The icon and toast below do not wait for it to finish.
            ValueRelay.relay(Completable.fromAction(new RemoveFavoriteAction(this, entity)), Schedulers.computation(), this.owner.parent.disposables);
            this.owner.binding.favoriteButton.setImageResource(com.pluszplayerevo.R.drawable.add_from_queue);
            Toast.makeText(this.owner.parent.context, "Removed From Watchlist", Toast.LENGTH_SHORT).show();
        } else {
            Timber.d("Added To Watchlist");
            ValueRelay.relay(Completable.fromAction(new AddFavoriteAction(this, entity)), Schedulers.computation(), this.owner.parent.disposables);
            this.owner.binding.favoriteButton.setImageResource(com.pluszplayerevo.R.drawable.ic_in_favorite);
            Toast.makeText(this.owner.parent.context, "Added To Watchlist", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(final Throwable t) {
        // Shows an error only; the button and flag stay as they were.
        Navigator.showError(this.owner.parent.context);
    }

    @Override
    public void onSubscribe(@NotNull final Disposable subscription) {
    }

    @Override
    public void onComplete() {
    }
}
