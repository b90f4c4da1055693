/*
 * Shows a list of Media rows through view binding. Each row gets a title or name, a badge when
 * status is 1, rating and genre views, a poster, and long-press and click handlers. medias and
 * context are public fields set from outside. Context is used for loading posters and is read by
 * the listeners through the holder's outer reference.
 */
package app.callbacks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.data.model.genres.Genre;

import java.util.List;

import ads.BadgeBinder;
import ads.GenreBinder;
import ads.ItemClickListener;
import databinding.ItemMediaBinding;
import util.ImageLoader;

public class MediaListAdapter2 extends RecyclerView.Adapter {

    /**
     * Null counts as zero rows. The list is read directly, so whoever replaces or changes it must
     * notify the adapter.
     */
    public List<Media> medias;
    public Context context;

    public class MediaViewHolder extends RecyclerView.ViewHolder {
        public final ItemMediaBinding binding;
        // the adapter owning this holder, read by the item listeners
        public final MediaListAdapter2 outer = MediaListAdapter2.this;

        public MediaViewHolder(ItemMediaBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }
    }

    @Override
    public int getItemCount() {
        return this.medias != null ? this.medias.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
        Media item = this.medias.get(position);

        // When the title is null the row falls back to getName, and long-press kind 1 toasts the
        // name instead of the title.
        if (item.getTitle() != null) {
            mediaViewHolder.binding.title.setText(item.getTitle());
            mediaViewHolder.binding.clickArea.setOnLongClickListener(new ToastLongClickListener(mediaViewHolder, item, 0));
            mediaViewHolder.binding.clickArea.setOnClickListener(new ItemClickListener(mediaViewHolder, item));
        } else {
            mediaViewHolder.binding.clickArea.setOnLongClickListener(new ToastLongClickListener(mediaViewHolder, item, 1));
            mediaViewHolder.binding.clickArea.setOnClickListener(new ItemClickListener(mediaViewHolder, item));
            mediaViewHolder.binding.title.setText(item.getName());
        }



        // Visibility is set in both branches because a recycled holder keeps the state of its
        // previous item.
        if (item.getStatus() == 1) {
            mediaViewHolder.binding.badge.setVisibility(View.VISIBLE);
        } else {
            mediaViewHolder.binding.badge.setVisibility(View.GONE);
        }

        BadgeBinder.bind(item, 2.0f, mediaViewHolder.binding.ratingView);
        GenreBinder.bind(item, mediaViewHolder.binding.genreIcon);

        ImageLoader.loadImage(this.context, mediaViewHolder.binding.posterView, item.getPosterPath());

        // Cleared first because the holder is recycled. The loop then overwrites the text on each
        // pass, so the row ends up showing only the last genre's name, or stays empty when there
        // are no genres.
        mediaViewHolder.binding.genreText.setText("");
        for (Genre genre : item.getGenres()) {
            mediaViewHolder.binding.genreText.setText(genre.getName());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MediaViewHolder(ItemMediaBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }
}
