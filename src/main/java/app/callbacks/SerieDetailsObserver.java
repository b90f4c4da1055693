package app.callbacks;

import android.content.Intent;

import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.ui.seriedetails.SerieDetailsActivity;

import org.jetbrains.annotations.NotNull;

import xi.j_2;
import yi.b_2;

/**
 * Opens SerieDetailsActivity with the emitted Media under the "movie" extra.
 */
public class SerieDetailsObserver implements j_2 {

    public final LatestEpisodesNavigator.EpisodeViewHolder owner;

    public SerieDetailsObserver(LatestEpisodesNavigator.EpisodeViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void a(@NotNull b_2 subscription) {

    }

    @Override
    public void onNext(@NotNull Object episodedetails) {

        Media media=(Media) episodedetails;
        Intent intent = new Intent(owner.outer.context, SerieDetailsActivity.class);
        intent.putExtra("movie", media);
        owner.outer.context.startActivity(intent);
    }

    /**
     * Errors are swallowed, so a failed fetch opens nothing and shows nothing.
     */
    @Override
    public void onError(@NotNull Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
