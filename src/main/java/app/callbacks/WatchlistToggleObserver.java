package app.callbacks;

import android.widget.Toast;

import app.actions.RemoveFavoriteAction;
import app.completables.ActionCompletable;
import app.disposables.Subscription;
import app.logging.AppLogger;
import app.mainthread.MainThreadSchedulers;
import app.reactive.LatestEpisodesViewHolder;
import app.schedulers.RxSchedulers;
import app.tasks.AddFavoriteAction;
import app.util.Navigator;

import com.pluszplayerevo.R;
import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.data.model.featureds.Featured;

import org.jetbrains.annotations.NotNull;

import ads.ValueRelay;

/**
 * Toggles the featured item in the watchlist once the matching Media arrives. It goes online
 * through the API when enabled and signed in, otherwise to local favourites.
 */
public class WatchlistToggleObserver implements LatestEpisodesViewHolder {
    public final Featured featured;
    public final MediaListFragment.FeaturedViewHolder owner;

    public WatchlistToggleObserver(final MediaListFragment.FeaturedViewHolder owner, final Featured featured) {
        super();
        this.owner = owner;
        this.featured = featured;
    }

    @Override
    public void onNext(@NotNull final Object o) {
        final Media entity = (Media) o;
        // Online mode needs the setting equal to 1 and a user token; getUser() must not return
        // null here.
        if (this.owner.parent.settingsManager.getSettings().getOnlineWatchlistEnabled() == 1 && this.owner.parent.authManager.getUser().getToken() != null) {
            // The current state comes from the parent's inWatchlist flag, which this method never
            // updates. The button icon changes at once, before the request returns.
            if (this.owner.parent.inWatchlist) {
                this.owner.parent.watchlistRepository.api.removeFromWatchlist(String.valueOf(this.featured.getMediaId())).subscribeOn(RxSchedulers.IO).observeOn(MainThreadSchedulers.mainThread()).subscribe(new MovieDetailsController(this));
                this.owner.binding.favoriteButton.setImageResource(com.pluszplayerevo.R.drawable.add_from_queue);
            } else {
                AppLogger.debug("Added To Watchlist");
                this.owner.parent.watchlistRepository.api.addToWatchlist(String.valueOf(this.featured.getMediaId())).subscribeOn(RxSchedulers.IO).observeOn(MainThreadSchedulers.mainThread()).subscribe(new WatchlistAddObserver(this));
                this.owner.binding.favoriteButton.setImageResource(com.pluszplayerevo.R.drawable.ic_in_favorite);
            }
        } else if (this.owner.parent.mediaRepository.isFavorite(Integer.parseInt(String.valueOf(this.featured.getMediaId())))) {
            AppLogger.debug("Removed From Watchlist");
            // The remove and add actions run on the computation scheduler and are registered with
            // the parent's disposables.
            ValueRelay.relay(new ActionCompletable(new RemoveFavoriteAction(this, entity)), RxSchedulers.COMPUTATION, this.owner.parent.disposables);
            this.owner.binding.favoriteButton.setImageResource(com.pluszplayerevo.R.drawable.add_from_queue);
            // Offline toasts show at once, before the action has finished.
            Toast.makeText(this.owner.parent.context, "Removed From Watchlist", 0).show();
        } else {
            AppLogger.debug("Added To Watchlist");
            ValueRelay.relay(new ActionCompletable(new AddFavoriteAction(this, entity)), RxSchedulers.COMPUTATION, this.owner.parent.disposables);
            this.owner.binding.favoriteButton.setImageResource(com.pluszplayerevo.R.drawable.ic_in_favorite);
            Toast.makeText(this.owner.parent.context, "Added To Watchlist", 0).show();
        }
    }

    /**
     * Errors from the Media source go to the shared error handler.
     */
    @Override
    public void onError(final Throwable t) {
        Navigator.handleError(this.owner.parent.context);
    }

    @Override
    public void onSubscribe(@NotNull final Subscription subscription) {
    }

    @Override
    public void onComplete() {
    }
}
