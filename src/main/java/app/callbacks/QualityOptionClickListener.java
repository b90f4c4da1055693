/*
 * Click handler for one option of the player-choice dialog shown for a latest episode. It holds
 * the link list, a fixed index into it and the dialog. On click, it plays the URL of the link at
 * that index with the player chosen by mode, then hides the dialog.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

import links.StreamLink;
import util.ImageLoader;

import com.pluszplayerevo.data.model.episode.LatestEpisodes;

import java.util.ArrayList;

public final class QualityOptionClickListener implements View.OnClickListener {
    public final int mode;
    public final EpisodeQualityDialogListener owner;
    public final Dialog dialog;
    public final ArrayList qualities;
    public final LatestEpisodes episode;
    public final int index;

    @Override
    public final void onClick(final View view) {
        // Modes 0, 1 and 2 go to the ImageLoader helpers named for VLC, MX Player and web cast.
        // Any other value, including 3, starts the in-app player through
        // EpisodeViewHolder.startPlayer. The dialog is hidden only after playback has been
        // started.
        switch (this.mode) {
            case 0:
                ImageLoader.playLatestInVlc(this.owner.holder.parent.context, ((StreamLink) this.qualities.get(this.index)).url, this.episode, this.owner.holder.parent.settingsManager);
                this.dialog.hide();
                return;
            case 1:
                ImageLoader.playLatestInMxPlayer(this.owner.holder.parent.context, ((StreamLink) this.qualities.get(this.index)).url, this.episode, this.owner.holder.parent.settingsManager);
                this.dialog.hide();
                return;
            case 2:
                ImageLoader.playLatestInWebCast(this.owner.holder.parent.context, ((StreamLink) this.qualities.get(this.index)).url, this.episode, this.owner.holder.parent.settingsManager);
                this.dialog.hide();
                return;
            default:
                LatestEpisodesNavigator.EpisodeViewHolder.startPlayer(this.owner.holder, this.episode, 0, ((StreamLink) this.qualities.get(this.index)).url);
                this.dialog.hide();
                return;
        }
    }

    public QualityOptionClickListener(final EpisodeQualityDialogListener owner, final LatestEpisodes episode, final ArrayList qualities, final int index, final Dialog dialog) {
        // This constructor always produces the in-app player case. The six-argument constructor
        // below takes its arguments in a different order, so callers must match the right
        // signature.
        this.mode = 3;
        this.owner = owner;
        this.episode = episode;
        this.qualities = qualities;
        this.index = index;
        this.dialog = dialog;
    }

    public QualityOptionClickListener(final EpisodeQualityDialogListener owner, final ArrayList qualities, final int index, final LatestEpisodes episode, final Dialog dialog, final int mode) {
        this.mode = mode;
        this.owner = owner;
        this.qualities = qualities;
        this.index = index;
        this.episode = episode;
        this.dialog = dialog;
    }
}
