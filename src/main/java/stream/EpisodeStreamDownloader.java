/*
 * Receives the links resolved for an episode chosen in the player's panel. It shows a quality
 * dialog on the given context when asked, otherwise starts the first link through the row holder's
 * startStream; failures show a short "Error" toast.
 */
package stream;

import android.content.Context;
import android.widget.Toast;

import java.util.ArrayList;

import ads.EpisodeLauncher;
import ads.EpisodeQualityDialogListener;
import episodes.EpisodeItem;
import extractor.StreamLoader;
import links.StreamLink;

// Resolver callback of a stream picked in the player's episode panel.
public class EpisodeStreamDownloader implements StreamLoader.QualityCallback {
    public final EpisodeStreamController.EpisodeStreamItemHolder holder;
    public final Context context;
    public final EpisodeItem ep;
    public final int position;

    public EpisodeStreamDownloader(EpisodeStreamController.EpisodeStreamItemHolder holder, Context context, EpisodeItem ep, int position) {
        this.holder = holder;
        this.context = context;
        this.ep = ep;
        this.position = position;
    }

    @Override
    public void onLinksLoaded(ArrayList<StreamLink> links, boolean showDialog) {
        if (showDialog) {
            // Unlike EpisodeStreamAdapterHolder, the dialog is shown on the stored context rather
            // than on the player.
            EpisodeLauncher.qualityDialog(context, links, new EpisodeQualityDialogListener(this, ep, links, position));
        } else {
            holder.startStream(ep, links.get(0).url, position);
        }
    }

    @Override
    public void onError() {
        Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show();
    }
}
