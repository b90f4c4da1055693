/*
 * Opens the series details screen for a Media emitted by the stream. It uses the context of the
 * adapter behind the latest-episodes holder and sends the media under the key movie. Subscription,
 * errors and completion are ignored, so a failed load opens nothing.
 */
package app.callbacks;

import android.content.Intent;

import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.ui.seriedetails.SerieDetailsActivity;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SerieDetailsObserver implements Observer {

    public final LatestEpisodesNavigator.EpisodeViewHolder owner;

    public SerieDetailsObserver(LatestEpisodesNavigator.EpisodeViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(@NotNull Disposable subscription) {

    }

    @Override
    public void onNext(@NotNull Object episodedetails) {

        Media media=(Media) episodedetails;
        Intent intent = new Intent(owner.outer.context, SerieDetailsActivity.class);
        intent.putExtra("movie", media);
        owner.outer.context.startActivity(intent);
    }

    @Override
    public void onError(@NotNull Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
