/*
 * Runs the action picked for when an ad closes, for one of three screens. Each constructor fixes
 * mode (0 featured row, 1 cast chooser, 2 series details) and stores a target, a value whose type
 * depends on mode, and the media. onAdClosed casts target and value back to those types by mode
 * and calls one play or open method on the target.
 */
package app.callbacks;

import com.appnext.core.callbacks.OnAdClosed;
import com.pluszplayerevo.data.local.entity.History;
import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.ui.seriedetails.SerieDetailsActivity;

import cast.CastChooser;

import java.util.Objects;

public final class AdClosedHandler implements OnAdClosed {
    /**
     * Selects how target and value are cast in onAdClosed; only the constructors set it, to 0, 1
     * or 2.
     */
    public final int mode;
    public final Object target;
    public final Object value;
    public final Media media;

    public AdClosedHandler(SerieDetailsActivity target, History value, Media media) {
        this.mode = 2;
        this.target = target;
        this.value = value;
        this.media = media;
    }

    public AdClosedHandler(FeaturedAdapter.FeaturedViewHolder target, String value, Media media) {
        this.mode = 0;
        this.target = target;
        this.value = value;
        this.media = media;
    }

    public AdClosedHandler(CastChooser.Chooser target, String value, Media media) {
        this.mode = 1;
        this.target = target;
        this.value = value;
        this.media = media;
    }

    @Override
    public final void onAdClosed() {
        switch (this.mode) {
            case 0: {
                FeaturedAdapter.FeaturedViewHolder featuredViewHolder = (FeaturedAdapter.FeaturedViewHolder)this.target;
                String type = (String)this.value;
                Media media = this.media;
                Objects.requireNonNull(featuredViewHolder);
                Objects.requireNonNull(type);
                // Mode 0 dispatches on a content type word. A null type already failed at
                // requireNonNull, and an unknown word such as "tv" falls through to the throw
                // below.
                switch (type) {
                    case "serie": {
                        featuredViewHolder.openStreams(media);
                        return;
                    }
                    case "streaming": {
                        featuredViewHolder.playStreaming(media);
                        return;
                    }
                    case "anime": {
                        featuredViewHolder.openAnime(media);
                        return;
                    }
                    case "movie": {
                        featuredViewHolder.playMovie(media);
                        return;
                    }
                }
                // Only mode 0 fails loudly on an unknown type; mode 1 below returns quietly
                // instead.
                throw new IllegalStateException("Unexpected value: " + type);
            }
            case 1: {
                CastChooser.Chooser itemViewHolder = (CastChooser.Chooser)this.target;
                String type = (String)this.value;
                Media media = this.media;
                Objects.requireNonNull(itemViewHolder);
                // Mode 1 uses the codes "0", "1", "2" or "streaming"; anything else, null
                // included, ends the method without an action.
                if ("0".equals(type)) {
                    itemViewHolder.playMovie(media);
                    return;
                }
                if ("1".equals(type)) {
                    itemViewHolder.playSerie(media);
                    return;
                }
                if ("2".equals(type)) {
                    itemViewHolder.playAnime(media);
                    return;
                }
                if (!"streaming".equals(type)) return;
                itemViewHolder.playStreaming(media);
                return;
            }
        }
        // Reached by mode 2, since the switch has no case for it; here value holds a History.
        SerieDetailsActivity serieDetailsActivity = (SerieDetailsActivity)this.target;
        History history = (History)this.value;
        Media media = this.media;
        serieDetailsActivity.playFromHistory(history, media);
    }
}
