/*
 * Each emitted item is cast to Media and handed to the holder's playStreaming. Subscription,
 * errors and completion are ignored, so a failed load plays nothing and shows nothing.
 */
package app.callbacks;

// Plays a loaded featured live stream.

import com.pluszplayerevo.data.local.entity.Media;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class StreamObserver implements Observer {
    public final FeaturedAdapter.FeaturedViewHolder holder;

    public StreamObserver(FeaturedAdapter.FeaturedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object item) {
        holder.playStreaming((Media) item);
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
