/*
 * As a reactive Action it runs on whatever scheduler the caller's Completable picks. Its run
 * method walks owner.owner.outer to the favourites DAO and deletes the given media row.
 */
package app.actions;

import com.pluszplayerevo.data.local.entity.Media;

import app.callbacks.WatchlistToggleObserver;
import io.reactivex.functions.Action;

// Removes a media from the local favourites.
public class RemoveFavoriteAction implements Action {
    private final WatchlistToggleObserver owner;
    private final Media media;

    public RemoveFavoriteAction(WatchlistToggleObserver owner, Media media) {
        this.owner = owner;
        this.media = media;
    }

    @Override
    public void run() {
        owner.owner.outer.mediaRepository.favoritesDao.delete(media);
    }
}
