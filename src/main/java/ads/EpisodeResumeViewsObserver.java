/*
 * Keeps one episode row's resume views in step with the Resume values that an androidx Observer
 * receives through onChanged. The two constructors differ only in which row holder they store, and
 * type picks the branch of onChanged that reads the device id from that holder. A resume that
 * matches the episode id and this device makes the progress bar, the remaining-time text and both
 * layouts visible, with the percent watched set on the bar. Any other value, including null, sets
 * progress to 0 and hides all four views. The view references are fixed at construction, so one
 * instance always drives the same set of views.
 */
package ads;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.pluszplayerevo.data.model.media.Resume;

import episodes.EpisodeItem;
import series.TvShowDetailsActivity;
import util.ImageLoader;

/**
 * Shows or hides resume progress for one episode row. type records which constructor built the
 * object and decides how holder is cast in onChanged.
 */
public final class EpisodeResumeViewsObserver implements Observer {
    /**
     * Only 0 selects the MovieStreamHolder branch; every other value, in practice 1, runs the
     * default branch as a SeriesViewHolder.
     */
    public final int type;
    /**
     * Stored as Object so one field serves both holder kinds; it is read only to reach a Context
     * for ImageLoader.getDeviceId.
     */
    public final Object holder;
    /**
     * Shown and hidden together with the progress bar.
     */
    public final LinearLayout progressLayout;
    /**
     * Its id, converted with String.valueOf, is compared with the resume's media id, e.g. id 42
     * must match the string "42".
     */
    public final EpisodeItem media;
    public final TextView remainingText;
    public final ProgressBar progressBar;
    /**
     * Shown and hidden together with remainingText.
     */
    public final LinearLayout timeLayout;

    /**
     * type 0: holder is a MovieStreamHolder, and the device id comes from its controller context.
     */
    public EpisodeResumeViewsObserver(StreamLinkController.MovieStreamHolder holder, EpisodeItem episodeItem, ProgressBar progressBar, LinearLayout linearLayout, TextView textView, LinearLayout linearLayout2) {
        this.type = 0;
        this.holder = holder;
        this.media = episodeItem;
        this.progressBar = progressBar;
        this.progressLayout = linearLayout;
        this.remainingText = textView;
        this.timeLayout = linearLayout2;
    }

    /**
     * type 1: holder is a SeriesViewHolder, and the device id comes from its activity context.
     */
    public EpisodeResumeViewsObserver(TvShowDetailsActivity.SeriesViewHolder holder, EpisodeItem episodeItem, ProgressBar progressBar, LinearLayout linearLayout, TextView textView, LinearLayout linearLayout2) {
        this.type = 1;
        this.holder = holder;
        this.media = episodeItem;
        this.progressBar = progressBar;
        this.progressLayout = linearLayout;
        this.remainingText = textView;
        this.timeLayout = linearLayout2;
    }

    /**
     * Every call sets the visibility of all four views, so nothing left by an earlier value
     * carries over to the next one.
     */
    @Override
    public final void onChanged(Object obj) {
        // Each constructor pairs its type with its holder class, so the casts below always match.
        switch (this.type) {
            case 0:
                StreamLinkController.MovieStreamHolder movieStreamHolder = (StreamLinkController.MovieStreamHolder) this.holder;
                EpisodeItem episodeItem = this.media;
                ProgressBar progressBar = this.progressBar;
                LinearLayout linearLayout = this.progressLayout;
                TextView textView = this.remainingText;
                LinearLayout linearLayout2 = this.timeLayout;
                // The cast expects the observed source to emit Resume objects; any other type
                // throws ClassCastException here.
                Resume resume = (Resume) obj;
                // A null resume hides everything, exactly like a resume that belongs elsewhere.
                if (resume != null) {
                    // Progress is shown only for a resume entry of this media on this device
                    if (resume.getMediaId() == null || resume.getPosition() == null || !resume.getMediaId().equals(String.valueOf(episodeItem.getId())) || !ImageLoader.getDeviceId(movieStreamHolder.controller.context).equals(resume.getDeviceId())) {
                        // 8 is View.GONE. Bar, text and both layouts are removed, and progress is
                        // reset to 0.
                        progressBar.setProgress(0);
                        progressBar.setVisibility(View.GONE);
                        textView.setVisibility(View.GONE);
                        linearLayout.setVisibility(View.GONE);
                        linearLayout2.setVisibility(View.GONE);
                        return;
                    }
                    // Percent watched, e.g. position 300 of duration 1200 gives 25.0, and the int
                    // cast below truncates it to 25.
                    double intValue = (((double) resume.getPosition().intValue()) * 100.0d) / ((double) resume.getDuration().intValue());
                    // 0 is View.VISIBLE.
                    progressBar.setVisibility(View.VISIBLE);
                    linearLayout.setVisibility(View.VISIBLE);
                    progressBar.setProgress((int) intValue);
                    // Remaining time is duration minus position, e.g. 1200 - 300 = 900, formatted
                    // by ImageLoader.formatDuration.
                    textView.setText(ImageLoader.formatDuration(resume.getDuration().intValue() - resume.getPosition().intValue(), true));
                    textView.setVisibility(View.VISIBLE);
                    linearLayout2.setVisibility(View.VISIBLE);
                    return;
                }
                // Null path: the end state is the same as for a resume that does not match.
                progressBar.setProgress(0);
                progressBar.setVisibility(View.GONE);
                linearLayout.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
                linearLayout2.setVisibility(View.GONE);
                return;
            default:
                // Same rules as case 0: matching media id, non-null position and the same device
                // id, with the device id read via the series activity.
                TvShowDetailsActivity.SeriesViewHolder seriesViewHolder = (TvShowDetailsActivity.SeriesViewHolder) this.holder;
                EpisodeItem episodeItem2 = this.media;
                ProgressBar progressBar2 = this.progressBar;
                LinearLayout linearLayout3 = this.progressLayout;
                TextView textView2 = this.remainingText;
                LinearLayout linearLayout4 = this.timeLayout;
                // Same cast as case 0, so this branch also expects Resume values.
                Resume resume2 = (Resume) obj;
                int i2 = TvShowDetailsActivity.SeriesViewHolder.initMarker;
                if (resume2 != null) {
                    if (resume2.getMediaId() == null || resume2.getPosition() == null || !resume2.getMediaId().equals(String.valueOf(episodeItem2.getId())) || !ImageLoader.getDeviceId(seriesViewHolder.activity.context).equals(resume2.getDeviceId())) {
                        progressBar2.setProgress(0);
                        progressBar2.setVisibility(View.GONE);
                        textView2.setVisibility(View.GONE);
                        linearLayout3.setVisibility(View.GONE);
                        linearLayout4.setVisibility(View.GONE);
                        return;
                    }
                    // Same percent as case 0, e.g. position 450 of duration 900 gives 50.0, which
                    // is stored as 50.
                    double intValue2 = (((double) resume2.getPosition().intValue()) * 100.0d) / ((double) resume2.getDuration().intValue());
                    progressBar2.setVisibility(View.VISIBLE);
                    linearLayout3.setVisibility(View.VISIBLE);
                    progressBar2.setProgress((int) intValue2);
                    // Remaining time uses the same subtraction as case 0, e.g. 900 - 450 = 450 is
                    // passed with true to formatDuration.
                    textView2.setText(ImageLoader.formatDuration(resume2.getDuration().intValue() - resume2.getPosition().intValue(), true));
                    textView2.setVisibility(View.VISIBLE);
                    linearLayout4.setVisibility(View.VISIBLE);
                    return;
                }
                // Null path of the series branch, with the same end state as a mismatch.
                progressBar2.setProgress(0);
                progressBar2.setVisibility(View.GONE);
                linearLayout3.setVisibility(View.GONE);
                textView2.setVisibility(View.GONE);
                linearLayout4.setVisibility(View.GONE);
                return;
        }
    }
}
