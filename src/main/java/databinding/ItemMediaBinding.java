/*
 * Binds a media card: the inflated root doubles as the click area, and the title, poster, rating
 * bar, genre icon and text and four badge labels are found once on inflate.
 */
package databinding;

// Hand-written view binding of layout item_media.

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.pluszplayerevo.R;

public final class ItemMediaBinding {
    public final View clickArea;
    public final TextView title;
    public final ImageView posterView;
    public final RatingBar ratingView;
    public final TextView genreIcon;
    public final TextView genreText;
    public final TextView badge;
    public final TextView newBadge;
    public final TextView highlightBadge;
    public final TextView premiumBadge;

    private ItemMediaBinding(View root) {
        // clickArea is the root itself, so getRoot and clickArea are the same view and a click
        // listener on either covers the whole card.
        clickArea = root;
        title = root.findViewById(R.id.title);
        posterView = root.findViewById(R.id.posterView);
        ratingView = root.findViewById(R.id.ratingView);
        genreIcon = root.findViewById(R.id.genreIcon);
        genreText = root.findViewById(R.id.genreText);
        badge = root.findViewById(R.id.badge);
        newBadge = root.findViewById(R.id.newBadge);
        highlightBadge = root.findViewById(R.id.highlightBadge);
        premiumBadge = root.findViewById(R.id.premiumBadge);
    }

    public static ItemMediaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // With attach true the parent would become the click area; false keeps the card as its own
        // root.
        return new ItemMediaBinding(inflater.inflate(R.layout.item_media, parent, attach));
    }

    public View getRoot() {
        return clickArea;
    }
}
