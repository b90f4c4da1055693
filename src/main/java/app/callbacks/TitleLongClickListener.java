/*
 * Long-press handler for genre tiles that toasts the media description. The empty-string prefix
 * turns a null description into the text null instead of throwing.
 */
package app.callbacks;

import android.view.View;
import android.widget.Toast;

import com.pluszplayerevo.data.local.entity.Media;

public class TitleLongClickListener implements View.OnLongClickListener {

    public final GenreAdapter owner;
    public final Media itemData;

    public TitleLongClickListener(GenreAdapter owner, Media media) {
        this.owner = owner;
        this.itemData = media;
    }

    @Override
    public boolean onLongClick(View v) {
        Toast.makeText(owner.context, "" + itemData.getDescription(), Toast.LENGTH_SHORT).show();
        // Returning false leaves the long press unconsumed, so the view's other long-click
        // handling still runs.
        return false;
    }

}
