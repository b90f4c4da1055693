/*
 * Pages Media items into poster tiles, binding each poster, a long-press toast of the description
 * and a click handler. DIFF_CALLBACK lets the paged list compare items by id and by contents. The
 * entry animation runs at most once per position as positions rise, tracked by
 * lastAnimatedPosition. The scroll listener added on attach stops the item position from being
 * passed to the animation after the first scroll state change.
 */
package app.callbacks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.pluszplayerevo.R;
import com.pluszplayerevo.data.local.entity.Media;

import org.jetbrains.annotations.NotNull;

import ads.ItemClickListener;
import util.AnimationHelper;
import util.ImageLoader;

public class GenreAdapter extends PagedListAdapter {

    public final Context context;
    /**
     * Highest position animated so far. Starting at -1 lets position 0 animate on its first bind,
     * and scrolling back to lower positions does not replay the animation.
     */
    public int lastAnimatedPosition = -1;

    public final int animationType;
    /**
     * Cleared by the first scroll state change and never set true again in this class, so every
     * later bind passes -1 as the animation position.
     */
    public boolean animateItems = true;

    public GenreAdapter(Context context, int animationType) {
        super(DIFF_CALLBACK);
        this.context = context;
        this.animationType = animationType;
    }

    public static final DiffUtil.ItemCallback<Media> DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {

            Media mediaOld= (Media) oldItem;
            Media mediaNew= (Media) newItem;

            // Identity is the id alone, so an item whose fields changed but whose id stayed the
            // same is treated as an update in place.
            return mediaOld.getId().equals(mediaNew.getId());
        }

        @SuppressLint("DiffUtilEquals")
        @Override
        public boolean areContentsTheSame(Object oldItem, @NotNull Object newItem) {
            Media mediaOld= (Media) oldItem;
            Media mediaNew= (Media) newItem;
            // Relies on Media.equals to decide whether a row with the same id must be rebound.
            return mediaOld.equals(mediaNew);
        }
    };

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                // Any state change, including the start of a drag, turns off position-based
                // animation.
                animateItems = false;
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        GenreViewHolder holder = (GenreViewHolder) viewHolder;
        Media itemData = (Media) getItem(position);

        // A paged list can return null for rows not yet loaded. Such rows are left as the recycled
        // holder had them, with no listeners replaced.
        if (itemData != null) {
            ImageLoader.loadImage(this.context, holder.image, itemData.getPosterPath());
            View viewToAnimate = holder.itemView;
            // For example, with lastAnimatedPosition at 4, binding 5 animates and records 5.
            // Rebinding 3 after scrolling up does nothing.
            if (position > lastAnimatedPosition) {
                int animationPosition = 0;
                if (this.animateItems) {
                    animationPosition = position;
                } else {
                    animationPosition = -1;
                }
                AnimationHelper.animate(viewToAnimate, animationPosition, this.animationType);
                lastAnimatedPosition = position;
            }


            // New listeners are made on every bind so they capture the item now shown in this
            // recycled row.
            holder.rootLayout.setOnLongClickListener(new TitleLongClickListener(this, itemData));
            // click listener
            holder.rootLayout.setOnClickListener(new ItemClickListener(this, itemData));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.item_genre, parent, false);
        return new GenreViewHolder(itemView);
    }

    public static class GenreViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout rootLayout;
        public final ImageView image;

        public GenreViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.item_movie_image);
            rootLayout = view.findViewById(R.id.rootLayout);
        }
    }
}
