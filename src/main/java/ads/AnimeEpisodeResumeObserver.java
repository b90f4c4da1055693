/*
 * Binds one episode row's resume bar and remaining time to each emitted Resume. The media id is
 * checked with MediaIdMatcher.matchesId against the row's EpisodeItem, not with equals. The device
 * id is read through the row holder's owner context. The subscribe, error and complete callbacks
 * are empty, so errors leave the row as the last emission set it.
 */
package ads;

import android.annotation.SuppressLint;
import android.view.View;

import com.pluszplayerevo.data.model.media.Resume;

import episodes.EpisodeItem;

import org.jetbrains.annotations.NotNull;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import util.ImageLoader;

/**
 * Shows or hides the resume bar and remaining time for one episode row whenever a Resume value
 * arrives.
 */
public class AnimeEpisodeResumeObserver implements Observer {
    /**
     * Gives the row's binding views and, through owner, the context used for the device id.
     */
    public final StreamLinkController.MovieStreamHolder holder;

    /**
     * The episode that a Resume must match through MediaIdMatcher.
     */
    public final EpisodeItem media;

    public AnimeEpisodeResumeObserver(StreamLinkController.MovieStreamHolder holder, EpisodeItem media) {
        this.holder = holder;
        this.media = media;
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {

    }

    @SuppressLint({"TimberArgCount", "SetTextI18n"})
    @Override
    public void onNext(@NotNull Object t) {
        // Every item is cast to Resume, so any other type throws ClassCastException here.
        Resume resume = ((Resume) t);
        // Only show the progress when the resume entry belongs to this media and this client
        if (resume.getMediaId() != null && resume.getPosition() != null && MediaIdMatcher.matchesId(this.media, resume.getMediaId()) && ImageLoader.getDeviceId(this.holder.owner.context).equals(resume.getDeviceId())) {
            // Percent watched. For example, position 300 of duration 1200 gives 25.0, and the int
            // cast below truncates any fraction.
            double resumePosition = (resume.getPosition() * 100.0) / resume.getDuration();
            // A zero duration makes the percentage Infinity, or NaN when the position is also 0;
            // the int cast then gives Integer.MAX_VALUE or 0.
            holder.binding.resumeProgress.setVisibility(View.VISIBLE);
            holder.binding.resumeProgress.setProgress((int) resumePosition);
            // The remaining seconds come from ResumeUtils and are formatted by ImageLoader.
            holder.binding.timeRemaining.setText(ImageLoader.formatDuration(ResumeUtils.remainingSeconds(resume, resume.getDuration()), true));
            holder.binding.timeRemaining.setVisibility(View.VISIBLE);
        } else {
            // Resetting to 0 as well as hiding keeps the bar from holding an earlier value if it
            // is shown again.
            holder.binding.resumeProgress.setProgress(0);
            holder.binding.resumeProgress.setVisibility(View.GONE);
            holder.binding.timeRemaining.setVisibility(View.GONE);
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
