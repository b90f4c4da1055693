/*
 * Binds a cast member card: the root is the click area, and the name, role and image views are
 * found once when it is inflated.
 */
package databinding;

// Hand-written view binding of layout item_popular_casters.

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pluszplayerevo.R;

public final class ItemPopularCastersBinding {
    public final View clickArea;
    public final TextView nameText;
    public final TextView roleText;
    public final ImageView imageView;

    private ItemPopularCastersBinding(View root) {
        clickArea = root;
        nameText = root.findViewById(R.id.nameText);
        roleText = root.findViewById(R.id.roleText);
        imageView = root.findViewById(R.id.imageView);
    }

    public static ItemPopularCastersBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // As in the other row bindings, attach true makes the parent the root and the click area.
        return new ItemPopularCastersBinding(inflater.inflate(R.layout.item_popular_casters, parent, attach));
    }

    public View getRoot() {
        return clickArea;
    }
}
