/*
 * Opens a details screen for a Media item when its view is clicked. The item goes in as the
 * "movie" extra, and the activity is started from the owning adapter's context. The kind code
 * picks which screen opens.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.ui.moviedetails.MovieDetailsActivity;
import com.pluszplayerevo.ui.seriedetails.SerieDetailsActivity;

public final class MediaDetailsClickListener implements View.OnClickListener {

    public final int kind;
    public final MediaListAdapter.MediaViewHolder holder;
    public final Media media;

    public MediaDetailsClickListener(MediaListAdapter.MediaViewHolder holder, Media media, int kind) {

        this.kind = kind;

        // Both labels share one body, so the holder and media are stored for every kind.
        switch (kind) {
            case 0:
            default:
                this.holder = holder;
                this.media = media;
        }
    }

    @Override
    public final void onClick(View v) {

        switch (this.kind) {
            // Kind 0 opens the series screen and any other kind opens the movie screen. Both use
            // the same "movie" extra key.
            case 0: {
                Intent intent = new Intent(this.holder.adapter.context, SerieDetailsActivity.class);
                intent.putExtra("movie", this.media);
                this.holder.adapter.context.startActivity(intent);
                break;
            }
            default: {
                Intent intent = new Intent(this.holder.adapter.context, MovieDetailsActivity.class);
                intent.putExtra("movie", this.media);
                this.holder.adapter.context.startActivity(intent);
            }
        }
    }
}
