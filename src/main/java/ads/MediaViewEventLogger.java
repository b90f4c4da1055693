/*
 * Logs each playback event of a Facebook ads MediaView at info level through Timber and changes
 * nothing else. AnimeNativeAdListener attaches a new instance to the anime screen's ad media view
 * on each load.
 */
package ads;

import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;

import timber.log.Timber;

public class MediaViewEventLogger implements MediaViewListener {
    public void onComplete(MediaView mediaView) {
        Timber.i("MediaViewEvent: Completed");
    }

    public void onPause(MediaView mediaView) {
        Timber.i("MediaViewEvent: Paused");
    }

    public void onPlay(MediaView mediaView) {
        Timber.i("MediaViewEvent: Play");
    }

    public void onVolumeChange(MediaView mediaView, float volume) {
        // The float is boxed so that the %s placeholder can format it, giving a line such as
        // "MediaViewEvent: Volume 0.5".
        Timber.i("MediaViewEvent: Volume %s", Float.valueOf(volume));
    }

    public void onEnterFullscreen(MediaView mediaView) {
        Timber.i("MediaViewEvent: EnterFullscreen");
    }

    public void onFullscreenBackground(MediaView mediaView) {
        Timber.i("MediaViewEvent: FullscreenBackground");
    }

    public void onFullscreenForeground(MediaView mediaView) {
        Timber.i("MediaViewEvent: FullscreenForeground");
    }

    public void onExitFullscreen(MediaView mediaView) {
        Timber.i("MediaViewEvent: ExitFullscreen");
    }
}
