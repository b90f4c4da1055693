package app.callbacks;

import android.widget.Toast;

import com.pluszplayerevo.R;

import org.jetbrains.annotations.NotNull;

import model.WatchlistResponse;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import util.Navigator;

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
        // toast shows for any response status; an error shows the error message.
        Toast.makeText(this.owner.owner.outer.context, "Removed From Watchlist", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(@NotNull Throwable throwable) {
        // The item was not removed: the button goes back to its former state.
        this.owner.owner.favorite = true;
        this.owner.owner.binding.favoriteButton.setImageResource(R.drawable.ic_in_favorite);
        Navigator.showError(this.owner.owner.outer.context);
    }

    @Override
    public void onComplete() {
    }
}
