/*
 * RecyclerView adapter that fills grid cells for a list of Media with name, a new badge, a badge
 * for media type 1, a rating view, a genre icon, a poster and genre text. The caller assigns
 * context and medias directly, and a null list gives zero items. Clicks go to an ItemClickListener
 * built from the holder and the bound item. Holders reach the list and context through their
 * reference to this adapter.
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

import databinding.ItemMediaBinding;
import ads.BadgeBinder;
import ads.GenreBinder;
import ads.ItemClickListener;
import util.ImageLoader;

public class MediaGridAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<Media> medias;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemMediaBinding itemBinding = ItemMediaBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new GridViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GridViewHolder gridViewHolder = (GridViewHolder) holder;
        // Reads through the holder's adapter reference, which is this same adapter instance.
        Media movie = gridViewHolder.adapter.medias.get(position);
        gridViewHolder.binding.title.setText(movie.getName());
        // Setting GONE otherwise keeps a recycled cell from carrying over an earlier new badge.
        if (movie.isNew() == 1) {
            gridViewHolder.binding.newBadge.setVisibility(View.VISIBLE);
        } else {
            gridViewHolder.binding.newBadge.setVisibility(View.GONE);
        }
        // Only media type 1 shows the badge; any other type hides it, so a recycled cell does not
        // keep it.
        if (movie.getMediaType() == 1) {
            gridViewHolder.binding.badge.setVisibility(View.VISIBLE);
        } else {
            gridViewHolder.binding.badge.setVisibility(View.GONE);
        }
        gridViewHolder.binding.title.setText(movie.getName());
        // A new listener on every bind ties the click to the Media now at this position.
        gridViewHolder.binding.clickArea.setOnClickListener(new ItemClickListener(gridViewHolder,movie));
        if (movie.getMediaType() == 1) {
            gridViewHolder.binding.badge.setVisibility(View.VISIBLE);
        } else {
            gridViewHolder.binding.badge.setVisibility(View.GONE);
        }
        // The rating view is bound by BadgeBinder with 2.0 passed as its second argument.
        BadgeBinder.bind(movie, 2.0F, gridViewHolder.binding.ratingView);
        GenreBinder.bind(movie, gridViewHolder.binding.genreIcon);
        ImageLoader.loadImage(gridViewHolder.adapter.context, gridViewHolder.binding.posterView, movie.getPosterPath());
        // Each genre overwrites the text, so the cell ends up showing the last genre. An empty
        // list leaves the text empty.
        gridViewHolder.binding.genreText.setText("");
        // getGenres must not return null, or the enhanced for loop throws NullPointerException.
        for (Genre genre : movie.getGenres()) {
            gridViewHolder.binding.genreText.setText(genre.getName());
        }

    }


    @Override
    public int getItemCount() {
        if (medias != null) {
            return medias.size();
        }
        return 0;
    }

    /**
     * Holds one cell's inflated binding and the adapter that created it.
     */
    public class GridViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType = 0;
        public final ItemMediaBinding binding;
        final MediaGridAdapter adapter = MediaGridAdapter.this;

        public GridViewHolder(ItemMediaBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
