/*
 * For each Resume emitted, shows or hides the anime details screen's resume layout, progress bar
 * and remaining-time text through the activity's binding. A match needs the entry's media id to
 * equal the history's mediaId and its device id to equal this device's. onSubscribe, onError and
 * onComplete are empty, so the disposable is not kept and a stream error changes nothing on
 * screen.
 */
package ads;

import android.annotation.SuppressLint;
import android.view.View;

import com.pluszplayerevo.data.local.entity.History;
import com.pluszplayerevo.data.model.media.Resume;
import com.pluszplayerevo.ui.animes.AnimeDetailsActivity;

import org.jetbrains.annotations.NotNull;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import util.ImageLoader;

/**
 * Shows or hides the resume bar on the anime details screen for each emitted Resume.
 */
public class AnimeDetailsResumeObserver implements Observer {

    public final AnimeDetailsActivity activity;
    /**
     * Supplies the mediaId that a Resume must equal to be shown.
     */
    public final History history;

    public AnimeDetailsResumeObserver(AnimeDetailsActivity activity, History history) {
        this.activity = activity;
        this.history = history;
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {
    }

    @SuppressLint("TimberArgCount")
    @Override
    public void onNext(@NotNull Object o) {
        // Any emitted item that is not a Resume throws ClassCastException here.
        Resume resume = (Resume) o;

        // Progress is shown only when the entry has a media id and a position, belongs to this
        // history item, and was saved on this device. Otherwise every resume view is hidden.
        if( resume.getMediaId() != null && resume.getPosition() != null && resume.getMediaId().equals(history.mediaId) && ImageLoader.getDeviceId(activity).equals(resume.getDeviceId()) ){

            int total = resume.getDuration();
            int progress = resume.getPosition();

            // Percent watched. For example, position 1800 of duration 3600 gives 50.0. A zero
            // duration yields Infinity, or NaN when the position is also 0.
            double percentage = (progress * 100.0) / total;

            activity.binding.resumeLayout.setVisibility(View.VISIBLE);
            activity.binding.resumeProgressBar.setVisibility(View.VISIBLE);
            // The cast truncates, so 49.9 shows as 49.
            activity.binding.resumeProgressBar.setProgress((int) percentage);

            // Remaining time is computed by ResumeUtils from the resume and its duration, then
            // formatted by ImageLoader.
            activity.binding.timeRemainingText.setText(ImageLoader.formatDuration(ResumeUtils.remainingSeconds(resume, resume.getDuration()), true));
            activity.binding.timeRemainingText.setVisibility(View.VISIBLE);

        }else {

            // The bar is reset before being hidden, so a later visible state never starts from an
            // earlier entry's value.
            activity.binding.resumeProgressBar.setProgress(0);
            activity.binding.resumeProgressBar.setVisibility(View.GONE);
            activity.binding.timeRemainingText.setVisibility(View.GONE);
            // The whole resume layout is hidden too, not just the bar and text.
            activity.binding.resumeLayout.setVisibility(View.GONE);

        }

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onError(@NotNull Throwable e) {
    }

    @Override
    public void onComplete() {
    }

}
