/*
 * A StreamLoader callback for one episode row of the owner controller. The owner provides the
 * context for dialogs and toasts, and playEpisodeVideo for direct play. The dialog path builds a
 * cancelable picker of quality labels and hands the pick to StreamChoiceClickListener with the new
 * links and the original list and index. The direct path plays the first link with the
 * EpisodeItem2 at index.
 */
package ads;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.pluszplayerevo.R;

import extractor.StreamLoader;
import links.StreamLink;
import episodes.EpisodeItem;
import episodes.EpisodeItem2;

import java.util.ArrayList;
import java.util.List;

/**
 * Same flow as AnimeChooserQualityCallback, except that the direct path goes through
 * openResolvedLinkAlternate.
 */
public class AnimeDirectPlayQualityCallback implements StreamLoader.QualityCallback {

    public final StreamLinkController owner;

    public final EpisodeItem media;

    /**
     * Raw caller list; the direct path casts its element at index to EpisodeItem2.
     */
    public final List links;

    public final int index;

    public AnimeDirectPlayQualityCallback(StreamLinkController owner, EpisodeItem media, List links, int index) {
        this.owner = owner;
        this.media = media;
        this.links = links;
        this.index = index;
    }

    @Override
    public void onLinksLoaded(ArrayList<StreamLink> newLinks, boolean showDialog) {


        // Without the dialog, the first link is used. With it, a null list only shows a toast.
        if (showDialog) {

            if (newLinks != null) {
                // An empty non-null list gives a zero-length array, so the dialog opens with no
                // rows.
                CharSequence[] sources = new CharSequence[newLinks.size()];

                for (int i = 0; i < newLinks.size(); i++) {
                    // Row i shows the quality label of link i.
                    sources[i] = newLinks.get(i).quality;
                }

                AlertDialog.Builder dialog = new AlertDialog.Builder(owner.context, R.style.MyAlertDialogTheme);
                dialog.setTitle(owner.context.getString(R.string.select_qualities));
                dialog.setCancelable(true);

                // Row order matches newLinks, so the chosen row indexes the same link.
                dialog.setItems(sources, new StreamChoiceClickListener(this, media, newLinks, links, index));

                dialog.show();
            } else {
                Toast.makeText(owner.context, "NULL", Toast.LENGTH_SHORT).show();
            }

        } else if (newLinks == null || newLinks.isEmpty()) {
            // Null and empty lists both end in the error toast when no dialog is wanted.
            onError();
        } else {
            // The element at index must be an EpisodeItem2, or the cast throws.
            owner.playEpisodeVideo(this.media, newLinks.get(0).url, (EpisodeItem2) this.links.get(this.index));
        }
    }

    @Override
    public void onError() {
        // A failure only shows a short toast; no retry.
        Toast.makeText(owner.context, "Error", Toast.LENGTH_SHORT).show();
    }


}
