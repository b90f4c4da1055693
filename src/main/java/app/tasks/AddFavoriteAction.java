/*
 * run inserts the stored media through the favorites DAO, reached through the watchlist observer's
 * owner chain. As an RxJava Action it returns nothing, and a failed insert surfaces as an
 * exception thrown from run.
 */
package app.tasks;

import com.pluszplayerevo.data.local.entity.Media;

import app.callbacks.WatchlistToggleObserver;
import io.reactivex.functions.Action;

// Adds a media to the local favourites.
public class AddFavoriteAction implements Action {
    private final WatchlistToggleObserver owner;
    private final Media media;

    public AddFavoriteAction(WatchlistToggleObserver owner, Media media) {
        this.owner = owner;
        this.media = media;
    }

    @Override
    public void run() {
        owner.owner.outer.mediaRepository.favoritesDao.insert(media);
    }
}
