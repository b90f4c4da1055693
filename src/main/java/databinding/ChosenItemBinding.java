/*
 * Binds one chosen-item row: the row view itself serves as the card, and its title, premium badge
 * and poster are looked up once on inflate.
 */
package databinding;

// Hand-written view binding of layout row_item_choosed.

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pluszplayerevo.R;

public final class ChosenItemBinding {
    public final View itemCard;
    public final TextView title;
    public final TextView premiumBadge;
    public final ImageView poster;

    private ChosenItemBinding(View root) {
        itemCard = root;
        title = root.findViewById(R.id.title);
        premiumBadge = root.findViewById(R.id.premiumBadge);
        poster = root.findViewById(R.id.poster);
    }

    public static ChosenItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // parent and attach go straight to LayoutInflater; with attach true the returned view is
        // the parent, so getRoot would then be the parent rather than the card.
        return new ChosenItemBinding(inflater.inflate(R.layout.row_item_choosed, parent, attach));
    }

    public View getRoot() {
        return itemCard;
    }
}
