/*
 * Handles one button in a media action dialog. The kind chosen at construction decides whether the
 * click opens, downloads or shares one of two things: a stream link from the first episode of the
 * first season, or a video resource of the media. Every action takes the context and user session
 * from the adapter reached through the owning featured holder, and then hides the dialog.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

import com.pluszplayerevo.data.local.entity.Media;

import util.ImageLoader;

public final class DialogActionClickListener implements View.OnClickListener {
    public final FeaturedAdapter.FeaturedViewHolder owner;
    public final Media media;
    /**
     * For kinds 0 to 5 this is a position in the first episode's stream list, and for kinds 6 to 8
     * a position in the media's video list. It must lie inside that list when the click happens,
     * or List.get throws.
     */
    public final int index;
    public final Dialog dialog;
    /**
     * Selects the action in onClick. Kinds 0 and 3 open, 1 and 4 download, and 2 and 5 share the
     * episode stream at index. Kinds 6, 7 and 8 open, download and share the video at index. Any
     * other value shows the resource menu.
     */
    public final int kind;

	public DialogActionClickListener(FeaturedAdapter.FeaturedViewHolder owner, Media media, int index, Dialog dialog, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.media = media;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {

            case 0:
                // Kinds 0 to 5 assume at least one season holding at least one episode. The
                // episode object itself is passed along with its stream link.
                ImageLoader.openLink(this.owner.outer.context, this.media.getSeasons().get(0).getEpisodes().get(0).getStreams().get(this.index).getLink(), this.media.getSeasons().get(0).getEpisodes().get(0), this.owner.outer.userSession);
                this.dialog.hide();
                break;
            case 1:
                ImageLoader.downloadLink(this.owner.outer.context, this.media.getSeasons().get(0).getEpisodes().get(0).getStreams().get(this.index).getLink(), this.media.getSeasons().get(0).getEpisodes().get(0), this.owner.outer.userSession);
                this.dialog.hide();
                break;
            case 2:
                ImageLoader.shareLink(this.owner.outer.context, this.media.getSeasons().get(0).getEpisodes().get(0).getStreams().get(this.index).getLink(), this.media.getSeasons().get(0).getEpisodes().get(0), this.owner.outer.userSession);
                this.dialog.hide();

                break;
            case 3:
                ImageLoader.openLink(this.owner.outer.context, this.media.getSeasons().get(0).getEpisodes().get(0).getStreams().get(this.index).getLink(), this.media.getSeasons().get(0).getEpisodes().get(0), this.owner.outer.userSession);
                this.dialog.hide();
                break;
            case 4:
                ImageLoader.downloadLink(this.owner.outer.context, this.media.getSeasons().get(0).getEpisodes().get(0).getStreams().get(this.index).getLink(), this.media.getSeasons().get(0).getEpisodes().get(0), this.owner.outer.userSession);
                this.dialog.hide();
                break;
            case 5:
                ImageLoader.shareLink(this.owner.outer.context, this.media.getSeasons().get(0).getEpisodes().get(0).getStreams().get(this.index).getLink(), this.media.getSeasons().get(0).getEpisodes().get(0), this.owner.outer.userSession);
                this.dialog.hide();
                break;

            case 6:
                // Opening passes the video object itself in the last argument, where download and
                // share pass the user session.
                ImageLoader.openResource(this.owner.outer.context, this.media.getVideos().get(this.index).getName(), this.media, this.media.getVideos().get(this.index));
                this.dialog.hide();
                break;
            case 7:
                ImageLoader.downloadResource(this.owner.outer.context, this.media.getVideos().get(this.index).getName(), this.media, this.owner.outer.userSession);
                this.dialog.hide();
                break;
            case 8:
                ImageLoader.shareResource(this.owner.outer.context, this.media.getVideos().get(this.index).getName(), this.media, this.owner.outer.userSession);
                this.dialog.hide();
                break;
            default:
                // The fallback always takes the name from the first video, whatever index is, but
                // still hands index to the menu.
                this.owner.showResourceMenu(this.media, this.index, this.media.getVideos().get(0).getName());
                this.dialog.hide();
                break;
        }
    }
}
