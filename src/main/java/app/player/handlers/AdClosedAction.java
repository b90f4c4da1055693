/*
 * Routes an ad-closed callback to one of four receivers, each of which is given the stored Media.
 * Each constructor fixes kind from the static type of its target. onAdClosed then switches on kind
 * to cast target back to that same type and hand the media on. So kind and target are only
 * consistent because the same constructor always sets both together.
 */
package app.player.handlers;

import adapters.MediaActions;
import adapters.StreamPlayerController;

import com.appnext.core.callbacks.OnAdClosed;
import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.ui.player.activities.EasyPlexMainPlayer;
import com.pluszplayerevo.ui.streaming.StreamingetailsActivity;

/** {@link com.appnext.core.callbacks.OnAdClosed}s that hand a {@link Media} to their target once the ad is closed. */
public final class AdClosedAction implements OnAdClosed {

    /**
     * Set only by the constructors: 0 for EasyPlexMainPlayer, 1 for StreamHolder, 2 for
     * MediaActions, 3 for StreamingetailsActivity; it tells onAdClosed which cast of target holds.
     */
    public final int kind;
    public final Object target;
    public final Media media;

    public AdClosedAction(EasyPlexMainPlayer target, Media media) {
        this.kind = 0;
        this.target = target;
        this.media = media;
    }

    public AdClosedAction(StreamPlayerController.StreamHolder target, Media media) {
        this.kind = 1;
        this.target = target;
        this.media = media;
    }

    public AdClosedAction(MediaActions target, Media media) {
        this.kind = 2;
        this.target = target;
        this.media = media;
    }

    public AdClosedAction(StreamingetailsActivity target, Media media) {
        this.kind = 3;
        this.target = target;
        this.media = media;
    }

    @Override
    public final void onAdClosed() {
        // The unused initMarker reads make sure the owning class is initialized.
        switch (kind) {
            case 0 -> {
                EasyPlexMainPlayer owner = (EasyPlexMainPlayer) target;
                Media m = media;
                int marker = EasyPlexMainPlayer.initMarker;
                owner.loadMedia(m);
            }
            // A StreamHolder is not given the media itself; the static startMedia receives the
            // holder's controller field along with it.
            case 1 -> StreamPlayerController.startMedia(((StreamPlayerController.StreamHolder) target).controller, media);
            case 2 -> ((MediaActions) target).handleMedia(media);
            default -> {
                StreamingetailsActivity owner = (StreamingetailsActivity) target;
                int marker = StreamingetailsActivity.initMarker;
                owner.openMedia(media);
            }
        }
    }
}
