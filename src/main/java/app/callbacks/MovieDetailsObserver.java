/*
 * Only onNext acts: the emitted item is cast to Media and sent as the "movie" extra to
 * MovieDetailsActivity, started from the featured adapter's context reached through the holder.
 * Subscription, errors and completion are ignored, so a failed load opens nothing and shows no
 * message.
 */
package app.callbacks;

// Opens the movie details screen for a loaded featured movie.

import android.content.Intent;

import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.ui.moviedetails.MovieDetailsActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MovieDetailsObserver implements Observer {
    public final FeaturedAdapter.FeaturedViewHolder holder;

    public MovieDetailsObserver(FeaturedAdapter.FeaturedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object item) {
        Intent intent = new Intent(holder.outer.context, MovieDetailsActivity.class);
        intent.putExtra("movie", (Media) item);
        holder.outer.context.startActivity(intent);
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
