/*
 * Shows a short toast when a list row is long-pressed, for rows of two adapters. Kind 0 shows the
 * title and kind 1 the name, using a MediaListAdapter2 holder. The MediaListAdapter3 constructor
 * fixes kind 2, which shows the title using that holder's adapter context.
 */
package app.callbacks;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.pluszplayerevo.data.local.entity.Media;

public final class ToastLongClickListener implements View.OnLongClickListener {
    /**
     * Decides both the text shown and the holder type that owner is cast to. Kinds 0 and 1 need a
     * MediaListAdapter2 holder, and any other value needs a MediaListAdapter3 holder.
     */
    public final int kind;
    public final Object owner;
    public final Media media;

    public ToastLongClickListener(MediaListAdapter2.MediaViewHolder owner, Media media, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.media = media;
    }

    public ToastLongClickListener(MediaListAdapter3.MediaViewHolder owner, Media media) {
        this.kind = 2;
        this.owner = owner;
        this.media = media;
    }

    @Override
    public final boolean onLongClick(View v) {
        Media media;
        Context context;
        StringBuilder sb;
        switch (this.kind) {
            case 0:
                media = this.media;
                context = ((MediaListAdapter2.MediaViewHolder) this.owner).outer.context;
                sb = new StringBuilder();
                // Appending after an empty string makes a null title show as the text null rather
                // than throwing.
                sb.append("").append(media.getTitle());
                Toast.makeText(context, sb.toString(), Toast.LENGTH_SHORT).show();
                // Every branch returns false, leaving the long press unconsumed.
                return false;
            case 1:
                media = this.media;
                context = ((MediaListAdapter2.MediaViewHolder) this.owner).outer.context;
                sb = new StringBuilder();
                sb.append("").append(media.getName());
                Toast.makeText(context, sb.toString(), Toast.LENGTH_SHORT).show();
                return false;
            default:
                media = this.media;
                context = ((MediaListAdapter3.MediaViewHolder) this.owner).outer.context;
                sb = new StringBuilder();
                sb.append("").append(media.getTitle());
                Toast.makeText(context, sb.toString(), Toast.LENGTH_SHORT).show();
                return false;
        }
    }
}
