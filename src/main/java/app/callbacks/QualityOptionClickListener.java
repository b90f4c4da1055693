package app.callbacks;

import android.app.Dialog;
import android.view.View;

import app.links.StreamLink;
import app.util.AppDataManager;

import com.pluszplayerevo.data.model.episode.LatestEpisodes;

import java.util.ArrayList;

/**
 * One click handler for the options sheet. mode picks VLC (0), MX Player (1), web cast (2) or, for
 * any other value, the built-in stream.
 */
public final class QualityOptionClickListener implements View.OnClickListener {
    public final int mode;
    public final EpisodeOptionsListener owner;
    public final Dialog dialog;
    public final ArrayList qualities;
    public final LatestEpisodes episode;
    public final int index;

    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
            case 0:
                // Each branch plays the link at the index fixed at construction, not a click
                // position, then hides the dialog.
                AppDataManager.startVlc(this.owner.holder.parent.context, ((StreamLink) this.qualities.get(this.index)).url, this.episode, this.owner.holder.parent.settingsManager);
                // hide() leaves the dialog instance alive instead of dismissing it.
                this.dialog.hide();
                return;
            case 1:
                AppDataManager.startMxPlayer(this.owner.holder.parent.context, ((StreamLink) this.qualities.get(this.index)).url, this.episode, this.owner.holder.parent.settingsManager);
                this.dialog.hide();
                return;
            case 2:
                AppDataManager.startWebCast(this.owner.holder.parent.context, ((StreamLink) this.qualities.get(this.index)).url, this.episode, this.owner.holder.parent.settingsManager);
                this.dialog.hide();
                return;
            default:
                this.owner.holder.startStream(this.episode, ((StreamLink) this.qualities.get(this.index)).url, 0);
                this.dialog.hide();
                return;
        }
    }

    /**
     * This constructor always sets mode 3, the built-in player branch. Its parameter order differs
     * from the other constructor.
     */
    public QualityOptionClickListener(final EpisodeOptionsListener owner, final LatestEpisodes episode, final ArrayList qualities, final int index, final Dialog dialog) {
        this.mode = 3;
        this.owner = owner;
        this.episode = episode;
        this.qualities = qualities;
        this.index = index;
        this.dialog = dialog;
    }

    public QualityOptionClickListener(final EpisodeOptionsListener owner, final ArrayList qualities, final int index, final LatestEpisodes episode, final Dialog dialog, final int mode) {
        this.mode = mode;
        this.owner = owner;
        this.qualities = qualities;
        this.index = index;
        this.episode = episode;
        this.dialog = dialog;
    }
}
