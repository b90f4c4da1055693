/*
 * RxJava observer that opens the series details screen for each emitted Media, starting it from
 * the activity held by the featured holder's fragment. Only onNext does work; subscription, errors
 * and completion are ignored.
 */
package app.callbacks;

import android.content.Intent;

import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.ui.seriedetails.SerieDetailsActivity;

import org.jetbrains.annotations.NotNull;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

public class SerieDetailsOpener implements Observer {
    public final FeaturedAdapter.FeaturedViewHolder holder;

    public SerieDetailsOpener(FeaturedAdapter.FeaturedViewHolder holder) {
        this.holder = holder;
    }


    @Override
    public void onSubscribe(@NotNull Disposable d) {

    }

    @Override
    public void onNext(@NotNull Object o) {
        // Each emission must be a Media, or the cast throws ClassCastException.
        Media movie = (Media) o;
        Intent intent = new Intent(holder.fragment.activity, SerieDetailsActivity.class);
        // The Media goes to the new screen under the "movie" extra key.
        intent.putExtra("movie", movie);
        holder.fragment.activity.startActivity(intent);
    }

    @Override
    public void onError(@NotNull Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
