package app.callbacks;

import android.widget.Toast;

import com.pluszplayerevo.R;

import io.reactivex.disposables.Disposable;
import model.WatchlistResponse;
import io.reactivex.Observer;

import org.jetbrains.annotations.NotNull;

import util.Navigator;

/**
 * Handles the reply to an add-to-watchlist request made by WatchlistToggleObserver; a failed
 * request sets the button back.
 */
public class WatchlistAddObserver implements Observer {
    public final WatchlistToggleObserver owner;

    public WatchlistAddObserver(final WatchlistToggleObserver owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onNext(@NotNull final Object o) {
        final WatchlistResponse watchlistResponse = (WatchlistResponse) o;
        // The response body is not read; the toast names the featured item held by the owning
        // toggle observer. Completion is ignored.
        final Toast makeText = Toast.makeText(this.owner.owner.parent.context, new StringBuilder("Added ").append(this.owner.featured.getTitle()).append(" To Watchlist").toString(), Toast.LENGTH_SHORT);
        makeText.show();
    }

    @Override
    public void onError(@NotNull final Throwable t) {
        // The item was not added: the button goes back to its former state.
        this.owner.owner.favorite = false;
        this.owner.owner.binding.favoriteButton.setImageResource(R.drawable.add_from_queue);
        Navigator.showError(this.owner.owner.parent.context);
    }

    @Override
    public void onSubscribe(@NotNull final Disposable subscription) {
    }

    @Override
    public void onComplete() {
    }
}
