/*
 * Resolves the title and the play, info, trailer, favourite and download image buttons of a
 * featured item once when it is inflated.
 */
package databinding;

// Hand-written view binding of layout item_featured.

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pluszplayerevo.R;

public final class ItemFeaturedBinding {
    private final View root;
    public final TextView title;
    /**
     * The buttons are ImageViews, so callers can set icons on them directly.
     */
    public final ImageView playButton;
    public final ImageView infoButton;
    public final ImageView trailerButton;
    public final ImageView favoriteButton;
    public final ImageView downloadButton;

    private ItemFeaturedBinding(View root) {
        this.root = root;
        title = root.findViewById(R.id.title);
        playButton = root.findViewById(R.id.playButton);
        infoButton = root.findViewById(R.id.infoButton);
        trailerButton = root.findViewById(R.id.trailerButton);
        favoriteButton = root.findViewById(R.id.favoriteButton);
        downloadButton = root.findViewById(R.id.downloadButton);
    }

    public static ItemFeaturedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // parent and attach pass through; attach true makes the returned and bound root the
        // parent, not the item.
        return new ItemFeaturedBinding(inflater.inflate(R.layout.item_featured, parent, attach));
    }

    public View getRoot() {
        return root;
    }
}
