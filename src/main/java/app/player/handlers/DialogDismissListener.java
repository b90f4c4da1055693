/*
 * Click listener that closes one dialog. The type number chosen by the creator only picks which
 * owning class has its initMarker read just before the dismiss. Every branch, default included,
 * ends in the same dialog.dismiss() call, so a click has the same visible effect whatever the
 * type. The constructor only stores its two arguments.
 */
package app.player.handlers;

import stream.EpisodeStreamController;
import app.callbacks.FeaturedAdapter;
import adapters.MediaActions;
import adapters.ServerListAdapter;
import adapters.StreamPlayerController;

import android.app.Dialog;
import android.view.View;

import cast.CastChooser;

import com.pluszplayerevo.ui.player.activities.EasyPlexMainPlayer;
import com.pluszplayerevo.ui.seriedetails.EpisodeDetailsActivity;
import com.pluszplayerevo.ui.seriedetails.SerieDetailsActivity;

import series.TvShowDetailsActivity;

public final class DialogDismissListener implements View.OnClickListener {

    /**
     * Branch selector for onClick: values 0 to 28 have their own case, and any other value,
     * negative ones included, falls to the default branch that reads
     * SerieDetailsActivity.initMarker.
     */
    public final int type;
    /**
     * The one dialog this listener closes; it is final, and every onClick branch calls dismiss on
     * it, so it must be non-null when a click arrives.
     */
    public final Dialog dialog;

    /**
     * The switch has only a default branch, so the dialog is assigned for every type value and the
     * constructor does nothing else.
     */
    public DialogDismissListener(Dialog dialog, int type) {
        this.type = type;
        switch (type) {
            default:
                this.dialog = dialog;
                break;
        }
    }

    @Override
    public final void onClick(View v) {
        // The unused initMarker reads make sure the owning class is initialized.
        switch (type) {
            // Cases 0 and 1 behave identically: both read EasyPlexMainPlayer.initMarker and then
            // dismiss.
            case 0: {
                int marker = EasyPlexMainPlayer.initMarker;
                dialog.dismiss();
                break;
            }

            case 1: {
                int marker = EasyPlexMainPlayer.initMarker;
                dialog.dismiss();
                break;
            }

            case 2: {
                int marker = ServerListAdapter.ServerViewHolder.initMarker;
                dialog.dismiss();
                break;
            }

            // Case 3 reads the same FeaturedViewHolder marker as case 7, so the two are
            // interchangeable.
            case 3: {
                int marker = FeaturedAdapter.FeaturedViewHolder.initMarker;
                dialog.dismiss();
                break;
            }

            case 4: {
                int marker = EpisodeStreamController.EpisodeStreamItemHolder.initMarker;
                dialog.dismiss();
                break;
            }

            case 5: {
                int marker = StreamPlayerController.StreamHolder.initMarker;
                dialog.dismiss();
                break;
            }

            case 6: {
                int marker = MediaActions.ActionHolder.initMarker;
                dialog.dismiss();
                break;
            }

            case 7: {
                int marker = FeaturedAdapter.FeaturedViewHolder.initMarker;
                dialog.dismiss();
                break;
            }

            // Cases 8 through 12 all read CastChooser.Chooser.initMarker before dismissing, so
            // they differ only in their number.
            case 8: {
                int marker = CastChooser.Chooser.initMarker;
                dialog.dismiss();
                break;
            }

            case 9: {
                int marker = CastChooser.Chooser.initMarker;
                dialog.dismiss();
                break;
            }

            case 10: {
                int marker = CastChooser.Chooser.initMarker;
                dialog.dismiss();
                break;
            }
            case 11: {
                int marker = CastChooser.Chooser.initMarker;
                dialog.dismiss();
                break;
            }
            case 12: {
                int marker = CastChooser.Chooser.initMarker;
                dialog.dismiss();
                break;
            }
            // Cases 13 to 19 read no marker and only dismiss the dialog; cases 24, 25 and 28
            // further down do the same.
            case 13:
                dialog.dismiss();
                break;
            case 14:
                dialog.dismiss();
                break;
            case 15:
                dialog.dismiss();
                break;
            case 16:
                dialog.dismiss();
                break;
            case 17:
                dialog.dismiss();
                break;
            case 18:
                dialog.dismiss();
                break;
            case 19:
                dialog.dismiss();
                break;
            // Cases 20 to 23 all share TvShowDetailsActivity.SeriesViewHolder's marker.
            case 20: {
                int marker = TvShowDetailsActivity.SeriesViewHolder.initMarker;
                dialog.dismiss();
                break;
            }
            case 21: {
                int marker = TvShowDetailsActivity.SeriesViewHolder.initMarker;
                dialog.dismiss();
                break;
            }
            case 22: {
                int marker = TvShowDetailsActivity.SeriesViewHolder.initMarker;
                dialog.dismiss();
                break;
            }
            case 23: {
                int marker = TvShowDetailsActivity.SeriesViewHolder.initMarker;
                dialog.dismiss();
                break;
            }
            case 24:
                dialog.dismiss();
                break;
            case 25:
                dialog.dismiss();
                break;
            // Cases 26 and 27 both read EpisodeDetailsActivity's marker.
            case 26: {
                int marker = EpisodeDetailsActivity.initMarker;
                dialog.dismiss();
                break;
            }
            case 27: {
                int marker = EpisodeDetailsActivity.initMarker;
                dialog.dismiss();
                break;
            }
            case 28:
                dialog.dismiss();
                break;
            // Reached for any type outside 0 to 28, for example 29 or -1.
            default: {
                int marker = SerieDetailsActivity.initMarker;
                dialog.dismiss();
                break;
            }
        }
    }
}
