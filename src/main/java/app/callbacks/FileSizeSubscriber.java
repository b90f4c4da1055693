package app.callbacks;

import org.jetbrains.annotations.NotNull;

import reactive.StreamObserver;
import responses.FileSizeResponse;
import subscriptions.SubscriptionHandle;

public class FileSizeSubscriber implements StreamObserver<FileSizeResponse> {
    public final SourceListAdapter.SourceListItem owner;

    public FileSizeSubscriber(SourceListAdapter.SourceListItem sourceListItem) {
        this.owner = sourceListItem;
    }

    @Override
    public void onSubscribe(@NotNull SubscriptionHandle handle) {
    }

    @Override
    public void onNext(@NotNull FileSizeResponse fileSizeResponse) {
        // Each emitted size replaces the outer's fileSize. On error nothing is written, so the
        // previous size stays.
        this.owner.outer.fileSize = fileSizeResponse.getSize();
    }

    @Override
    public void onError(@NotNull Throwable throwable) {
    }

    @Override
    public void onComplete() {
    }
}
