/*
 * Click handler for a row in a stream dialog: it starts playback of one chosen link through the
 * owner's holder, chooser or a helper, then hides the dialog. Seven constructors each fix a kind
 * from 0 to 6 along with owner, media, links, index and position, and onClick casts owner and
 * media back by kind. Which field picks the StreamLink differs by kind: kinds 0, 1, 4 and 5 use
 * links.get(position), while kinds 2, 3 and 6 use links.get(index). Every branch ends with
 * dialog.hide().
 */
package ads;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.callbacks.FeaturedAdapter;

import session.UserSession;

import com.pluszplayerevo.data.local.entity.Media;

import episodes.EpisodeItem;
import episodes.EpisodeItem2;

import java.util.ArrayList;

import links.StreamLink;

import options.StreamOptionsDialog;

import cast.CastChooser;


import series.TvSeasonStreamHolder;
import series.TvShowDetailsActivity;

import util.ImageLoader;

public final class StreamDialogClickListener implements View.OnClickListener {

    /**
     * Set by the constructor to a value from 0 to 6, one per owner type. Every value but 6 has its
     * own case, so the default branch serves kind 6 only.
     */
    public final int kind;

    public final Object owner;

    public final ArrayList links;

    /**
     * For kinds 2, 3 and 6 this picks the StreamLink. For kinds 0, 1, 4 and 5 it is passed as the
     * episode index, and kinds 1 and 5 also use it to pick the stream from getStreams().
     */
    public final int index;

    public final Object media;

    /**
     * The counterpart of index. It picks the StreamLink for kinds 0, 1, 4 and 5. For kinds 2, 3
     * and 6 it is passed on or used to pick media's video.
     */
    public final int position;

    /**
     * The dialog holding the clicked row. Each branch hides it after starting playback.
     */
    public final Dialog dialog;

    /**
     * Parameter order varies. Kinds 0, 1, 4 and 5 take index before links, kinds 2 and 3 take
     * links first, and kind 6 takes links, index, then media.
     */
    public StreamDialogClickListener(StreamLinkController.MovieStreamHolder.MovieStreamAdapterHolder owner, EpisodeItem media, int index, ArrayList links, int position, Dialog dialog) {
        this.kind = 0;
        this.owner = owner;
        this.media = media;
        this.index = index;
        this.links = links;
        this.position = position;
        this.dialog = dialog;
    }

    public StreamDialogClickListener(EpisodeQualityCallback owner, EpisodeItem media, int index, ArrayList links, int position, Dialog dialog) {
        this.kind = 1;
        this.owner = owner;
        this.media = media;
        this.index = index;
        this.links = links;
        this.position = position;
        this.dialog = dialog;
    }

    /**
     * StreamChoiceClickListener kind 2 creates this with index set to the tapped link and position
     * set to its own stored position.
     */
    public StreamDialogClickListener(FeaturedAdapter.FeaturedViewHolder.ChooserCallback owner, Media media, ArrayList links, int index, int position, Dialog dialog) {
        this.kind = 2;
        this.owner = owner;
        this.media = media;
        this.links = links;
        this.index = index;
        this.position = position;
        this.dialog = dialog;
    }

    public StreamDialogClickListener(CastChooser.Chooser.ChooserCallback owner, Media media, ArrayList links, int index, int position, Dialog dialog) {
        this.kind = 3;
        this.owner = owner;
        this.media = media;
        this.links = links;
        this.index = index;
        this.position = position;
        this.dialog = dialog;
    }

    public StreamDialogClickListener(TvShowDetailsActivity.SeriesViewHolder.TvStreamAdapterHolder owner, EpisodeItem media, int index, ArrayList links, int position, Dialog dialog) {
        this.kind = 4;
        this.owner = owner;
        this.media = media;
        this.index = index;
        this.links = links;
        this.position = position;
        this.dialog = dialog;
    }

    public StreamDialogClickListener(TvSeasonStreamHolder owner, EpisodeItem media, int index, ArrayList links, int position, Dialog dialog) {
        this.kind = 5;
        this.owner = owner;
        this.media = media;
        this.index = index;
        this.links = links;
        this.position = position;
        this.dialog = dialog;
    }

    public StreamDialogClickListener(StreamOptionsDialog.OptionClickListener owner, ArrayList links, int index, Media media, int position, Dialog dialog) {
        this.kind = 6;
        this.owner = owner;
        this.links = links;
        this.index = index;
        this.media = media;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        // kind tells which caller created this listener
        switch (kind) {
            // position indexes links and index is passed as the episode index. The video is always
            // the first one, so getStreams() must not be empty.
            case 0:

                ((StreamLinkController.MovieStreamHolder.MovieStreamAdapterHolder) this.owner).parent.startPlayer(
                        (EpisodeItem) this.media,
                        this.index,
                        ((StreamLink) this.links.get(this.position)).url,
                        (EpisodeItem2) ((EpisodeItem) this.media).getStreams().get(0)
                );
                // hide() only makes the dialog invisible; it does not dismiss it.
                this.dialog.hide();
                break;
            // Unlike case 0, the video is taken at index, so index must be within getStreams().
            case 1:
                ((EpisodeQualityCallback) this.owner).holder.startPlayer(
                        (EpisodeItem) this.media,
                        this.index,
                        ((StreamLink) this.links.get(this.position)).url,
                        (EpisodeItem2) ((EpisodeItem) this.media).getStreams().get(this.index)
                );
                this.dialog.hide();
                break;
            // Unlike cases 0 and 1, index picks the link here and position is passed to
            // playStream, matching the no-dialog path in StreamChoiceClickListener kind 2.
            case 2:

                FeaturedAdapter.FeaturedViewHolder.playStream(
                        ((FeaturedAdapter.FeaturedViewHolder.ChooserCallback) this.owner).chooser,
                        (Media) this.media,
                        ((StreamLink) this.links.get(this.index)).url,
                        ((StreamLink) this.links.get(this.index)).quality,
                        this.position);

                this.dialog.hide();
                break;

            // Same shape as case 1, for the season holder. The stream is getStreams().get(index),
            // so index must be within the streams.
            case 5:
                ((TvSeasonStreamHolder) this.owner).holder.startPlayer(
                        (EpisodeItem) this.media,
                        this.index,
                        ((StreamLink) this.links.get(this.position)).url,
                        (EpisodeItem2) ((EpisodeItem) this.media).getStreams().get(this.index)
                );
                this.dialog.hide();
                break;

            // Index picks the link and position picks media's video, whose link is passed along
            // with the chosen url, so position must be within getVideos().
            case 3:
                CastChooser.Chooser.playStream(
                        ((CastChooser.Chooser.ChooserCallback) this.owner).chooser,
                        (Media) this.media,
                        ((StreamLink) this.links.get(this.index)).url,
                        ((EpisodeItem2) ((Media) this.media).getVideos().get(this.position)).getLink());
                this.dialog.hide();
                break;
            // Follows case 0's rule for the TV holder: the stream is getStreams().get(0) whatever
            // index holds.
            case 4:
                ((TvShowDetailsActivity.SeriesViewHolder.TvStreamAdapterHolder) this.owner).parent.startPlayer(
                        (EpisodeItem) this.media,
                        this.index,
                        ((StreamLink) this.links.get(this.position)).url,
                        (EpisodeItem2) ((EpisodeItem) this.media).getStreams().get(0)
                );
                this.dialog.hide();
                break;
            // Kind 6: index picks the link and position picks media's video. The context and user
            // session are read through the owner chain, and ImageLoader.openStream receives the
            // context, url, media and video.
            default:


                StreamOptionsDialog.OptionClickListener optionListener = (StreamOptionsDialog.OptionClickListener) this.owner;
                ArrayList arrayList = this.links;
                int i = this.index;
                Media media = (Media) this.media;
                int i2 = this.position;
                Context applicationContext = optionListener.owner.holder.parent.owner.context;
                UserSession userSession = optionListener.owner.holder.parent.owner.userSession;

                ImageLoader.openStream(
                        applicationContext,
                        ((StreamLink) arrayList.get(i)).url,
                        media,
                        (EpisodeItem2) media.getVideos().get(i2));
                this.dialog.hide();

                break;
        }
    }

}
