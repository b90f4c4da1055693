/*
 * RecyclerView adapter that fills list rows for Media with title, a badge for media type 1, a
 * rating view, a genre icon, a poster and genre text. The caller assigns context and medias
 * directly, and a null list gives zero items. Clicks go to a MediaDetailsClickListener built from
 * the holder, the item and 1. Holders reach the list and context through their reference to this
 * adapter.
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
import util.ImageLoader;

public class MediaListAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<Media> medias;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemMediaBinding itemBinding = ItemMediaBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MediaViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MediaViewHolder mviewHolder = (MediaViewHolder) holder;
        // Reads through the holder's adapter reference, which is this same adapter instance.
        Media movie = mviewHolder.adapter.medias.get(position);
        // Only media type 1 shows the badge; any other type hides it, so a recycled row does not
        // keep it.
        if (movie.getMediaType() == 1) {
            mviewHolder.binding.badge.setVisibility(View.VISIBLE);
        } else {
            mviewHolder.binding.badge.setVisibility(View.GONE);
        }
        // Rows show getTitle, not getName.
        mviewHolder.binding.title.setText(movie.getTitle());
        if (movie.getMediaType() == 1) {
            mviewHolder.binding.badge.setVisibility(View.VISIBLE);
        } else {
            mviewHolder.binding.badge.setVisibility(View.GONE);
        }
        // A new listener on every bind ties the click to the Media now at this position.
        mviewHolder.binding.clickArea.setOnClickListener(new MediaDetailsClickListener(mviewHolder, movie, 1));
        BadgeBinder.bind(movie, 2.0F, mviewHolder.binding.ratingView);
        GenreBinder.bind(movie, mviewHolder.binding.genreIcon);
        ImageLoader.loadImage(mviewHolder.adapter.context, mviewHolder.binding.posterView, movie.getPosterPath());
        // Each genre overwrites the text, so the row ends up showing the last genre. An empty list
        // leaves the text empty.
        mviewHolder.binding.genreText.setText("");
        // getGenres must not return null, or the enhanced for loop throws NullPointerException.
        for (Genre genre : movie.getGenres()) {
            mviewHolder.binding.genreText.setText(genre.getName());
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
     * Holds one row's inflated binding and the adapter that created it.
     */
    public class MediaViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType = 0;
        public final ItemMediaBinding binding;
        final MediaListAdapter adapter = MediaListAdapter.this;

        public MediaViewHolder(ItemMediaBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
