/*
 * Binds Media entries into item cards with a title, a poster, highlight and premium badges, a
 * rating badge, a genre icon and a genre text label. A short click goes to ItemClickListener and a
 * long press goes to ToastLongClickListener, both built from the holder and its Media. The list
 * and context are public fields set from outside, and a null list counts as zero items.
 * onCreateViewHolder inflates an ItemMediaBinding, and onBindViewHolder overwrites every view on
 * each bind.
 */
package app.callbacks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ads.BadgeBinder;
import ads.GenreBinder;
import ads.ItemClickListener;
import databinding.ItemMediaBinding;
import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.data.model.genres.Genre;
import util.ImageLoader;

import java.util.List;

public class MediaListAdapter3 extends RecyclerView.Adapter {

    public List<Media> mediaList;
    public Context context;


    @Override
    public int getItemCount() {
        if (mediaList != null) {
            return mediaList.size();
        } else {
            return 0;
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MediaViewHolder viewHolder = (MediaViewHolder) holder;
        Media media = mediaList.get(position);
        String imageUrl = media.getPosterPath();

        // Only the value 1 shows a badge. Each badge is set both ways because a recycled holder
        // keeps the last entry's badge state.
        if (media.getHighlighted() == 1){
            viewHolder.binding.highlightBadge.setVisibility(View.VISIBLE);
        } else {
            viewHolder.binding.highlightBadge.setVisibility(View.GONE);
        }
        if(media.getPremium() == 1) {
            viewHolder.binding.premiumBadge.setVisibility(View.VISIBLE);
        } else {
            viewHolder.binding.premiumBadge.setVisibility(View.GONE);
        }


        viewHolder.binding.title.setText(media.getTitle());


        // Both listeners are replaced on every bind so that a recycled card never acts on an
        // earlier entry.
        viewHolder.binding.clickArea.setOnLongClickListener(new ToastLongClickListener(viewHolder, media));

        viewHolder.binding.clickArea.setOnClickListener(new ItemClickListener(viewHolder, media));


        if(media.getPremium() == 1) {
            viewHolder.binding.premiumBadge.setVisibility(View.VISIBLE);
        } else {
            viewHolder.binding.premiumBadge.setVisibility(View.GONE);
        }

        // The rating view and genre icon are filled from the same media by helpers; the rating
        // call also receives the float 2.0F.
        BadgeBinder.bind(media, 2.0F, viewHolder.binding.ratingView);
        GenreBinder.bind(media, viewHolder.binding.genreIcon);

        // Poster loading uses the context field, so that field must be set before any bind.
        ImageLoader.loadImage(context, viewHolder.binding.posterView, imageUrl);


        // the label ends up showing the last genre of the list, or nothing for an empty one
        viewHolder.binding.genreText.setText("");
        for (Genre genre : media.getGenres()) {
            viewHolder.binding.genreText.setText(genre.getName());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflation uses the parent's context rather than the context field.
        ItemMediaBinding itemView = ItemMediaBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MediaViewHolder(itemView);
    }

    public class MediaViewHolder extends RecyclerView.ViewHolder {

        public final ItemMediaBinding binding;
        /**
         * Lets code that holds only the view holder reach this adapter and its list and context.
         */
        public final MediaListAdapter3 outer = MediaListAdapter3.this;
        public static final int viewType = 0x00;

        public MediaViewHolder(@NonNull ItemMediaBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
    
}
