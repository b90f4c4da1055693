/*
 * Closes a dialog when a view is clicked. The caller passes the dialog and an integer kind, and
 * onClick branches on that kind. In every branch, 0 to 28 and the default, the only effect on the
 * dialog is dismiss() followed by return, so the kind tags the creator without changing the
 * result. StreamChoiceClickListener, for one, wires its player chooser's close button with kind
 * 25.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

import com.pluszplayerevo.ui.moviedetails.MovieDetailsActivity;
import com.pluszplayerevo.ui.moviedetails.MovieNotificationLaunchActivity;


public final class DismissDialogClickListener implements View.OnClickListener {
    /**
     * The creator chooses this tag and any int is accepted; values outside 0 to 28 fall to the
     * default branch.
     */
    public final int kind;
    /**
     * The dialog to close is set once in the constructor and never replaced, so one listener
     * always closes the same dialog.
     */
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        // The kind picks the branch, but the same dialog is dismissed on each path and the method
        // then returns.
        switch (kind) {
            case 0: {
                // dismiss() removes the dialog rather than just hiding it, unlike the
                // player-choice listeners in this package, which call hide().
                dialog.dismiss();
                return;
            }
            case 1: {
                dialog.dismiss();
                return;
            }
            case 2: {
                dialog.dismiss();
                return;
            }
            case 3: {
                int viewType = FeaturedAdapter.FeaturedViewHolder.viewType;
                dialog.dismiss();
                return;
            }
            case 4: {
                // Kinds 4 to 8 read MovieDetailsActivity.REQUEST_CODE and kinds 9 and 10 read
                // MovieNotificationLaunchActivity.REQUEST_CODE; each of them still only dismisses.
                int requestCode = MovieDetailsActivity.REQUEST_CODE;
                dialog.dismiss();
                return;
            }
            case 5: {
                int requestCode = MovieDetailsActivity.REQUEST_CODE;
                dialog.dismiss();
                return;
            }
            case 6: {
                int requestCode = MovieDetailsActivity.REQUEST_CODE;
                dialog.dismiss();
                return;
            }
            case 7: {
                int requestCode = MovieDetailsActivity.REQUEST_CODE;
                dialog.dismiss();
                return;
            }
            case 8: {
                int requestCode = MovieDetailsActivity.REQUEST_CODE;
                dialog.dismiss();
                return;
            }
            case 9: {
                int requestCode = MovieNotificationLaunchActivity.REQUEST_CODE;
                dialog.dismiss();
                return;
            }
            case 10: {
                int requestCode = MovieNotificationLaunchActivity.REQUEST_CODE;
                dialog.dismiss();
                return;
            }
            case 11: {
                int viewType = FeaturedAdapter.FeaturedViewHolder.viewType;
                dialog.dismiss();
                return;
            }
            case 12: {
                int viewType = FeaturedAdapter.FeaturedViewHolder.viewType;
                dialog.dismiss();
                return;
            }
            case 13: {
                // Kinds 13 to 24 read the viewType of other adapters' holders, but the dialog is
                // handled the same way as in every other case.
                int viewType = MediaListAdapter.MediaViewHolder.viewType;
                dialog.dismiss();
                return;
            }
            case 14: {
                int viewType = MediaListAdapter.MediaViewHolder.viewType;
                dialog.dismiss();
                return;
            }
            case 15: {
                int viewType = MediaGridAdapter.GridViewHolder.viewType;
                dialog.dismiss();
                return;
            }
            case 16: {
                int viewType = MediaGridAdapter.GridViewHolder.viewType;
                dialog.dismiss();
                return;
            }
            case 17: {
                int viewType = MediaListAdapter3.MediaViewHolder.viewType;
                dialog.dismiss();
                return;
            }
            case 18: {
                int viewType = MediaListAdapter3.MediaViewHolder.viewType;
                dialog.dismiss();
                return;
            }
            case 19: {
                int viewType = MediaListAdapter3.MediaViewHolder.viewType;
                dialog.dismiss();
                return;
            }
            case 20: {
                int viewType = MediaListAdapter3.MediaViewHolder.viewType;
                dialog.dismiss();
                return;
            }
            case 21: {
                int viewType = CastAdapter.CastViewHolder.viewType;
                dialog.dismiss();
                return;
            }
            case 22: {
                int viewType = CastAdapter.CastViewHolder.viewType;
                dialog.dismiss();
                return;
            }
            case 23: {
                int viewType = ChosenItemAdapter.ChosenItemViewHolder.viewType;
                dialog.dismiss();
                return;
            }
            case 24: {
                int viewType = ChosenItemAdapter.ChosenItemViewHolder.viewType;
                dialog.dismiss();
                return;
            }
            // StreamChoiceClickListener gives kind 25 to the close button of its bottom player
            // chooser. Here it dismisses that chooser, which is a separate Dialog from the list
            // dialog whose row was clicked.
            case 25: {
                int viewType = FeaturedAdapter.FeaturedViewHolder.viewType;
                dialog.dismiss();
                return;
            }
            case 26: {
                int viewType = FeaturedAdapter.FeaturedViewHolder.viewType;
                dialog.dismiss();
                return;
            }
            case 27: {
                int viewType = FeaturedAdapter.FeaturedViewHolder.viewType;
                dialog.dismiss();
                return;
            }
            case 28: {
                int viewType = FeaturedAdapter.FeaturedViewHolder.viewType;
                dialog.dismiss();
                return;
            }
            // This branch handles any kind not listed, including negatives and values above 28, so
            // an unknown tag still closes the dialog.
            default: {
                int viewType = LatestEpisodesNavigator.EpisodeViewHolder.viewType;
                dialog.dismiss();
                return;
            }
        }
    }

    /**
     * The dialog comes first and the kind second, as in the call new
     * DismissDialogClickListener(ChoosePlayer, 25).
     */
    public DismissDialogClickListener(
            Dialog dialog,
            int kind
    ) {
        this.kind = kind;
        // The switch has only a default arm, so the final dialog field is assigned on every path,
        // as Java requires before the constructor returns. A null dialog is stored as given and
        // fails with NullPointerException only when clicked.
        switch (kind) {
            default: {
                this.dialog = dialog;
            }
        }
    }
}
