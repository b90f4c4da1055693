package ads;

import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;

import logging.AppLogger;

/**
 * Logs each MediaView playback event at info level. No event changes any state, so this can be
 * attached to any ad media view.
 */
public class MediaViewEventLogger implements MediaViewListener {
    public void onComplete(MediaView mediaView) {
        AppLogger.info("MediaViewEvent: Completed");
    }

    public void onPause(MediaView mediaView) {
        AppLogger.info("MediaViewEvent: Paused");
    }

    public void onPlay(MediaView mediaView) {
        AppLogger.info("MediaViewEvent: Play");
    }

    /**
     * The volume is boxed to a Float for the %s format argument.
     */
    public void onVolumeChange(MediaView mediaView, float volume) {
        AppLogger.info("MediaViewEvent: Volume %s", Float.valueOf(volume));
    }

    public void onEnterFullscreen(MediaView mediaView) {
        AppLogger.info("MediaViewEvent: EnterFullscreen");
    }

    public void onFullscreenBackground(MediaView mediaView) {
        AppLogger.info("MediaViewEvent: FullscreenBackground");
    }

    public void onFullscreenForeground(MediaView mediaView) {
        AppLogger.info("MediaViewEvent: FullscreenForeground");
    }

    public void onExitFullscreen(MediaView mediaView) {
        AppLogger.info("MediaViewEvent: ExitFullscreen");
    }
}
