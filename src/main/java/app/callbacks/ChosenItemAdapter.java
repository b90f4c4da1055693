/*
 * Binds a list of Media entries into cards that show a title, a poster and a premium badge when
 * the entry is premium. A click on a card goes to an ItemClickListener built from the card's
 * holder and its Media. The list and context are public fields that are set from outside and read
 * on every bind. onCreateViewHolder inflates a ChosenItemBinding, and onBindViewHolder fills it
 * from the entry at that position.
 */
package app.callbacks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ads.ItemClickListener;
import databinding.ChosenItemBinding;
import com.pluszplayerevo.R;
import com.pluszplayerevo.data.local.entity.Media;
import util.ImageLoader;

import java.util.List;

public class ChosenItemAdapter extends RecyclerView.Adapter {

    /**
     * getItemCount treats a null list as zero items, so onBindViewHolder never runs against it.
     */
    public List<Media> chosenList;
    /**
     * Used only for poster loading; inflation takes its context from the parent view.
     */
    public Context context;


    @Override
    public int getItemCount() {
        if (chosenList != null) {
            return chosenList.size();
        } else {
            return 0;
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ChosenItemViewHolder viewHolder = (ChosenItemViewHolder) holder;
        Media media = chosenList.get(position);
        String imageUrl = media.getPosterPath();

        // Type 1 always shows getTitle, even when it is null. Other types fall back to getName
        // only when getTitle is null, so a type-2 entry with no title but a name shows that name.
        if (media.getType() == 1) {
            viewHolder.binding.title.setText(media.getTitle());
        } else if (media.getTitle() != null) {
            viewHolder.binding.title.setText(media.getTitle());
        } else {
            viewHolder.binding.title.setText(media.getName());
        }


        viewHolder.binding.itemCard.setOnClickListener(new ItemClickListener(viewHolder, media));

        // Both branches set the visibility because a recycled holder keeps whatever badge state
        // the previous entry left.
        if(media.getPremium() == 1) {
            viewHolder.binding.premiumBadge.setVisibility(View.VISIBLE);
        } else {
            viewHolder.binding.premiumBadge.setVisibility(View.GONE);
        }


        ImageLoader.loadImage(context, viewHolder.binding.poster, imageUrl);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ChosenItemBinding itemView = ChosenItemBinding.inflate(layoutInflater, parent, false);
        return new ChosenItemViewHolder(itemView);
    }


    public class ChosenItemViewHolder extends RecyclerView.ViewHolder {

        public final ChosenItemBinding binding;
        public static final int viewType = 0x00;
        public ChosenItemViewHolder(@NonNull ChosenItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
}
