/*
 * Handles a click on a featured item by fetching its full record by id and passing the result to
 * an observer that acts on it. The action code chosen at construction decides which request runs.
 * Movies are fetched through the content repository, series and streams through its apiService
 * with a key from the session settings, and anime through the anime repository. Each request is
 * subscribed on the io scheduler and observed on the Android main thread, so the observer can
 * touch views. The numeric id is turned into a String because every lookup takes a string id.
 */
package app.callbacks;

import android.view.View;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.pluszplayerevo.data.model.featureds.Featured;

public final class FeaturedClickListener implements View.OnClickListener {

    /**
     * Codes 0 to 6 have their own branches; any other value falls through to the stream lookup.
     */
    public final int action;
    public final FeaturedAdapter.FeaturedViewHolder holder;
    public final Featured featured;

    public FeaturedClickListener(FeaturedAdapter.FeaturedViewHolder holder, Featured featured, int action) {
        this.action = action;
        // Both labels share one body, so every action value stores the holder and the featured
        // item, and no code is rejected here.
        switch (action) {
            case 0:
            default :
                this.holder = holder;
                this.featured = featured;
        }
    }

    // action picks which details request runs and which observer handles its result
    @Override
    public final void onClick(View v) {
        switch (this.action) {
            // Actions 0 and 1 send the same movie request. Action 0 gives the result to
            // MoviePlayObserver and action 1 gives it to MovieDetailsObserver.
            case 0:
                this.holder.chooser.contentRepository.getMovieById(String.valueOf(this.featured.getId()))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).cache().subscribe(new MoviePlayObserver(this.holder));
                break;
            case 1:
                this.holder.chooser.contentRepository.getMovieById(String.valueOf(this.featured.getId()))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).cache().subscribe(new MovieDetailsObserver(this.holder));
                break;
            case 2:
                // Series lookups call apiService directly and need the API key from the current
                // session settings. Action 3 hands the result to MediaLoadObserver
                // instead of the details observer.
                this.holder.chooser.contentRepository.apiService.getSerieById(String.valueOf(this.featured.getId()), this.holder.chooser.userSession.getSettings().apiKey)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).cache().subscribe(new SerieDetailsOpener(this.holder));
                break;
            case 3:
                this.holder.chooser.contentRepository.apiService.getSerieById(String.valueOf(this.featured.getId()), this.holder.chooser.userSession.getSettings().apiKey)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).cache().subscribe(new MediaLoadObserver(this.holder));
                break;
            // Actions 4 and 6 run the same request with AnimeDetailsOpener. Action 5 fetches the
            // same anime but hands it to MediaClickObserver.
            case 4:
                this.holder.chooser.animeRepository.getAnimeById(String.valueOf(this.featured.getId()))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).cache().subscribe(new AnimeDetailsOpener(this.holder));
                break;
            case 5:
                this.holder.chooser.animeRepository.getAnimeById(String.valueOf(this.featured.getId()))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).cache().subscribe(new MediaClickObserver(this.holder));
                break;
            case 6:
                this.holder.chooser.animeRepository.getAnimeById(String.valueOf(this.featured.getId()))
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).cache().subscribe(new AnimeDetailsOpener(this.holder));
                break;
            // The stream lookup takes its key from getStreamKey, not from the apiKey field that
            // series lookups read.
            default:
                this.holder.chooser.contentRepository.apiService.getStreamById(String.valueOf(this.featured.getId()), this.holder.chooser.userSession.getSettings().getStreamKey())
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).cache().subscribe(new StreamObserver(this.holder));
        }
    }
}
