/*
 * RecyclerView adapter that shows cast members, one inflated item binding per row, with a name, a
 * role label picked from gender, a profile image and a click listener. The caller assigns context
 * and casts directly, and getItemCount reports zero while casts is null. Each CastViewHolder keeps
 * a reference to this adapter, and binding reads the list and context through it.
 */
package app.callbacks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pluszplayerevo.R;
import com.pluszplayerevo.data.model.credits.Cast;

import java.util.List;

import databinding.ItemPopularCastersBinding;
import ads.ItemClickListener;
import util.ImageLoader;

public class CastAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<Cast> casts;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemPopularCastersBinding itemBinding = ItemPopularCastersBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CastViewHolder(itemBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CastViewHolder castViewHolder = (CastViewHolder) holder;
        // Reads through the holder's adapter reference, which is this same adapter instance.
        Cast cast = castViewHolder.adapter.casts.get(position);
        castViewHolder.binding.nameText.setText(cast.getName());
        // Gender 1 gives the actress label; any other value, such as 0 or 2, gives actor.
        if (cast.getGender() == 1) {
            castViewHolder.binding.roleText.setText(R.string.actress);
        } else {
            castViewHolder.binding.roleText.setText(R.string.actor);
        }
        ImageLoader.loadImage(castViewHolder.adapter.context,castViewHolder.binding.imageView,cast.getProfilePath());
        // A new listener is set on every bind, so a recycled row reports the cast entry it now
        // shows.
        castViewHolder.binding.clickArea.setOnClickListener(new ItemClickListener(castViewHolder,cast));
    }

    @Override
    public int getItemCount() {
        if (casts != null) {
            return casts.size();
        }
        return 0;
    }

    public class CastViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType = 0;
        public final ItemPopularCastersBinding binding;
        /**
         * Captures the enclosing adapter instance that created this holder.
         */
        final CastAdapter adapter = CastAdapter.this;

        public CastViewHolder(ItemPopularCastersBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
