/*
 * Handles clicks on an episode row's controls and inside the mini-play dialog that one of them
 * opens. The action code chooses between playing, a download guarded by the enable-download
 * setting, building the dialog, or an unguarded download. The dialog routes its own download and
 * play buttons back through this class and DialogActionClickListener2. While it is open, the
 * dialog watches the episode's resume record and detaches that observer when it is dismissed.
 */
package ads;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.pluszplayerevo.R;
import com.pluszplayerevo.data.model.media.Resume;
import com.pluszplayerevo.ui.animes.AnimeDetailsActivity;

import util.ImageLoader;
import episodes.EpisodeItem;
import util.Navigator;

public final class PlaybackOptionsClickListener implements View.OnClickListener {
    public final int action;
    public final StreamLinkController.MovieStreamHolder owner;
    public final EpisodeItem media;
    public final int position;

    public PlaybackOptionsClickListener(StreamLinkController.MovieStreamHolder owner, EpisodeItem media, int position, int action) {
        this.action = action; this.owner = owner; this.media = media; this.position = position;
    }

    @Override public void onClick(View v) {
        switch (action) {
            case 0:
                owner.playEpisode(media, position);
                break;
            case 1:
                // Only a setting value of exactly 1 allows the download; any other value shows the
                // disabled message instead.
                if (owner.controller.settingsManager.getSettings().getEnableDownload() == 1) {
                    owner.downloadEpisode(media, position);
                } else {
                    Navigator.showMessage(owner.controller.context,
                            owner.controller.context.getString(R.string.download_disabled));
                }
                break;
            case 2:
                // A new dialog is built on every click. It cannot be cancelled by back or by an
                // outside touch, so it closes only through the close button or the play button.
                final Dialog dialog = new Dialog(owner.controller.context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_mini_play);
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawable((new ColorDrawable(Color.TRANSPARENT)));

                // The parameters copy the window's current attributes and are changed to full
                // width and height, anchored at the bottom. They are applied only after show(), so
                // they override whatever the window has once it is displayed.
                WindowManager.LayoutParams windowLayoutParams = new WindowManager.LayoutParams();
                windowLayoutParams.copyFrom(dialog.getWindow().getAttributes());
                windowLayoutParams.gravity = Gravity.BOTTOM;
                windowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                windowLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

                TextView mediaReleaseDate = dialog.findViewById(R.id.text_view_video_next_release_date);
                TextView mediaOverviewLabel = dialog.findViewById(R.id.text_overview_label);
                RatingBar mediaDetailRating = dialog.findViewById(R.id.rating_bar);
                TextView mediaDetailRatingView = dialog.findViewById(R.id.view_movie_rating);
                ImageView mediaCover = dialog.findViewById(R.id.next_cover_media);
                ProgressBar resumeProgress = dialog.findViewById(R.id.resume_progress_bar);
                TextView epResumeTitle = dialog.findViewById(R.id.epResumeTitle);
                TextView timeRemaning = dialog.findViewById(R.id.timeRemaning);
                LinearLayout resumePlayProgress = dialog.findViewById(R.id.resumePlayProgress);
                LinearLayout resumeLinear = dialog.findViewById(R.id.resumeLinear);
                Button PlayButtonIcon = dialog.findViewById(R.id.PlayButtonIcon);
                ImageView download = dialog.findViewById(R.id.episodeDownload);

                // Action 1, like the row's download button, downloads only when the setting allows it.
                download.setOnClickListener(new PlaybackOptionsClickListener(owner, media, position, 1));
                PlayButtonIcon.setOnClickListener(new DialogActionClickListener2(owner, media, position, dialog, 0));

                // Resume updates follow the activity lifecycle until the dialog is dismissed. The
                // context must be an AnimeDetailsActivity.
                LiveData<Resume> resumeData = owner.controller.mediaRepository.getResumeById(media.getId());
                // The observer gets the progress views so it can refresh the resume bar and the
                // remaining time whenever the stored resume record changes.
                EpisodeResumeViewsObserver resumeObserver = new EpisodeResumeViewsObserver(owner, media, resumeProgress, resumePlayProgress, timeRemaning, resumeLinear);
                resumeData.observe( (AnimeDetailsActivity) owner.controller.context, resumeObserver );
                // Removing the observer on dismissal stops it from updating this dialog's views
                // for the rest of the activity's lifetime.
                dialog.setOnDismissListener(d -> resumeData.removeObserver(resumeObserver));
                mediaReleaseDate.setText(media.getName());
                // The vote average string is parsed and halved to fit the rating bar, so "7.8"
                // gives 3.9 stars. A value that is not a number throws NumberFormatException
                // before the dialog is shown.
                mediaDetailRating.setRating(Float.parseFloat(media.getVoteAverage()) / 2);
                mediaDetailRatingView.setText(String.valueOf(media.getVoteAverage()));
                epResumeTitle.setText(media.getName());
                mediaReleaseDate.setText(media.getName());
                mediaOverviewLabel.setText(media.getOverview());

                // The cover uses the episode's still image path rather than a poster.
                ImageLoader.loadImage(owner.controller.context, mediaCover, media.getStillPath());

                // The close button gets its own dismiss listener; code 7 is passed through
                // unchanged.
                dialog.findViewById(R.id.bt_close).setOnClickListener(new app.callbacks.DismissDialogClickListener(dialog, 7));
                dialog.show();
                dialog.getWindow().setAttributes(windowLayoutParams);
                break;
            // Any code other than 0 to 2 downloads without checking the enable-download setting.
            default:
                owner.downloadEpisode(media, position);
                break;
        }
    }
}
