/*
 * Takes the links resolved for a latest episode and routes them through at most two dialogs: a
 * quality list, then a sheet of players. onLinksLoaded stores the list in links and onClick reads
 * it later, so onClick only works after onLinksLoaded has run. Once a quality is known, or when no
 * list is wanted, the player-chooser setting decides between the player sheet and starting the
 * built-in player at once. A load failure shows only a short toast.
 */
package app.callbacks;

// Resolved links of a latest episode: a quality dialog, the player chooser, or the built-in player.

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.pluszplayerevo.R;
import com.pluszplayerevo.data.model.episode.LatestEpisodes;

import java.util.ArrayList;

import app.player.handlers.DialogDismissListener;
import extractor.StreamLoader;
import links.StreamLink;

public class EpisodeQualityDialogListener implements StreamLoader.QualityCallback, DialogInterface.OnClickListener {
    public final LatestEpisodesNavigator.EpisodeViewHolder holder;
    public final LatestEpisodes episode;
    public ArrayList<StreamLink> links;

    public EpisodeQualityDialogListener(LatestEpisodesNavigator.EpisodeViewHolder holder, LatestEpisodes episode) {
        this.holder = holder;
        this.episode = episode;
    }

    @Override
    public void onLinksLoaded(ArrayList<StreamLink> links, boolean showDialog) {
        this.links = links;
        // With showDialog set, each row shows one link's quality label in list order, and a tap
        // comes back to onClick with that row as which.
        if (showDialog) {
            new AlertDialog.Builder(holder.outer.context, R.style.MyAlertDialogTheme)
                    .setTitle(R.string.select_qualities).setItems(FeaturedAdapter.labels(links), this).show();
        } else if (holder.outer.settingsManager.getSettings().getPlayerChooser() == 1) {
            Dialog dialog = FeaturedAdapter.sheet(holder.outer.context, R.layout.dialog_bottom_stream);
            // The three external rows differ only in the last argument (0, 1 and 2); the built-in
            // row uses the constructor that has no such index.
            dialog.findViewById(R.id.vlc).setOnClickListener(new QualityOptionClickListener(this, links, 0, episode, dialog, 0));
            dialog.findViewById(R.id.mxPlayer).setOnClickListener(new QualityOptionClickListener(this, links, 0, episode, dialog, 1));
            dialog.findViewById(R.id.webCast).setOnClickListener(new QualityOptionClickListener(this, links, 0, episode, dialog, 2));
            dialog.findViewById(R.id.easyplexPlayer).setOnClickListener(new QualityOptionClickListener(this, episode, links, 0, dialog));
            show(dialog);
        } else {
            LatestEpisodesNavigator.EpisodeViewHolder.startPlayer(holder, episode, 0, links.get(0).url);
        }
    }

    @Override
    public void onClick(DialogInterface d, int which) {
        // which is the tapped row of the quality list, so it indexes links directly and takes the
        // place of the 0 used in onLinksLoaded; for example, tapping the third label plays
        // links.get(2).
        if (holder.outer.settingsManager.getSettings().getPlayerChooser() == 1) {
            Dialog dialog = FeaturedAdapter.sheet(holder.outer.context, R.layout.dialog_bottom_stream);
            dialog.findViewById(R.id.vlc).setOnClickListener(new EpisodeChoiceClickListener(this, links, which, episode, dialog, 0));
            dialog.findViewById(R.id.mxPlayer).setOnClickListener(new EpisodeChoiceClickListener(this, links, which, episode, dialog, 1));
            dialog.findViewById(R.id.webCast).setOnClickListener(new EpisodeChoiceClickListener(this, links, which, episode, dialog, 2));
            dialog.findViewById(R.id.easyplexPlayer).setOnClickListener(new EpisodeChoiceClickListener(this, episode, links, which, dialog));
            show(dialog);
        } else {
            LatestEpisodesNavigator.EpisodeViewHolder.startPlayer(holder, episode, 0, links.get(which).url);
        }
    }

    private void show(Dialog dialog) {
        // The close button dismisses the dialog through DialogDismissListener, and the bottom,
        // full-size layout from FeaturedAdapter.params is applied only after the dialog is shown.
        WindowManager.LayoutParams lp = FeaturedAdapter.params(dialog);
        dialog.findViewById(R.id.bt_close).setOnClickListener(new DialogDismissListener(dialog, 28));
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    @Override
    public void onError() {
        Toast.makeText(holder.outer.context, "Error", Toast.LENGTH_SHORT).show();
    }
}
