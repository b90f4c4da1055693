/*
 * Stores the size reported by a file-size request on the adapter that owns the episode row.
 */
package app.callbacks;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Observer;
import responses.FileSizeResponse;
import io.reactivex.disposables.Disposable;

public class FileSizeSubscriber implements Observer<FileSizeResponse> {
    public final LatestEpisodesNavigator.EpisodeViewHolder owner;

    public FileSizeSubscriber(LatestEpisodesNavigator.EpisodeViewHolder sourceListItem) {
        this.owner = sourceListItem;
    }

    @Override
    public void onSubscribe(@NotNull Disposable handle) {
    }

    @Override
    public void onNext(@NotNull FileSizeResponse fileSizeResponse) {
        // Each response overwrites the adapter-wide fileSize, so a later response replaces an
        // earlier one; on error the old value stays.
        this.owner.outer.fileSize = fileSizeResponse.getSize();
    }

    @Override
    public void onError(@NotNull Throwable throwable) {
    }

    @Override
    public void onComplete() {
    }
}
