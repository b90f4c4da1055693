/*
 * Starts the player activity for a chosen stream from one of two dialogs: the featured holder's
 * dialog (kind 0) or a quality-selection dialog (kind 1). Each constructor stores the launch
 * arguments and fixes kind. onClick builds PlaybackParams from those arguments and from the stream
 * at index in the first episode of the first season. It stores the params on the owning adapter,
 * sends them with the media in an Intent, and then hides the dialog.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.ui.player.activities.EasyPlexMainPlayer;

import java.util.ArrayList;

import links.StreamLink;
import playback.PlaybackParams;

public final class PlayerLaunchClickListener implements View.OnClickListener {
    /**
     * The featured-holder constructor sets 0 and the quality-dialog constructor sets 1. onClick
     * treats any value other than 0 as the quality-dialog case.
     */
    public final int kind;
    /**
     * Holds either a FeaturedAdapter.FeaturedViewHolder or a QualityDialogListener. The cast in
     * onClick depends on the pairing with kind that the constructors set.
     */
    public final Object owner;
    public final Media media;
    public final int index;
    public final String notificationTitle;
    public final String notificationMessage;
    // a String for the featured holder, an ArrayList of links for the quality dialog
    public final Object extra;
    /**
     * For kind 1 this picks the entry from the link list held in extra. For kind 0 it is passed to
     * PlaybackParams unchanged.
     */
    public final int position;
    public final String type;
    public final Integer linkId;
    public final String streamName;
    public final String subtitle;
    public final String seasonName;
    public final String episodeName;
    public final String serverName;
    public final String externalId;
    public final String backdropPath;
    public final Integer width;
    public final Integer height;
    public final float speed;
    public final Dialog dialog;

    /**
     * The streamUrl argument is stored in extra and later cast back to String for PlaybackParams.
     */
    public PlayerLaunchClickListener(FeaturedAdapter.FeaturedViewHolder featuredViewHolder, Media media, String notificationTitle, String notificationMessage, String type, int index, String streamName, Integer linkId, String subtitle, String seasonName, String episodeName, String serverName, String externalId, String backdropPath, int position, String streamUrl, Integer width, Integer height, float speed, Dialog dialog) {
        this.kind = 0;
        owner = featuredViewHolder;
        this.media = media;
        this.notificationTitle = notificationTitle;
        this.notificationMessage = notificationMessage;
        this.type = type;
        this.index = index;
        this.streamName = streamName;
        this.linkId = linkId;
        this.subtitle = subtitle;
        this.seasonName = seasonName;
        this.episodeName = episodeName;
        this.serverName = serverName;
        this.externalId = externalId;
        this.backdropPath = backdropPath;
        this.position = position;
        this.extra = streamUrl;
        this.width = width;
        this.height = height;
        this.speed = speed;
        this.dialog = dialog;
    }

    /**
     * links is expected to hold StreamLink entries, and only the one at position is read.
     */
    public PlayerLaunchClickListener(QualityDialogListener qualityDialogListener, Media media, int index, String notificationTitle, String notificationMessage, ArrayList links, int position, String type, Integer linkId, String streamName, String subtitle, String seasonName, String episodeName, String serverName, String externalId, String backdropPath, Integer width, Integer height, float speed, Dialog dialog) {
        this.kind = 1;
        owner = qualityDialogListener;
        this.media = media;
        this.index = index;
        this.notificationTitle = notificationTitle;
        this.notificationMessage = notificationMessage;
        this.extra = links;
        this.position = position;
        this.type = type;
        this.linkId = linkId;
        this.streamName = streamName;
        this.subtitle = subtitle;
        this.seasonName = seasonName;
        this.episodeName = episodeName;
        this.serverName = serverName;
        this.externalId = externalId;
        this.backdropPath = backdropPath;
        this.width = width;
        this.height = height;
        this.speed = speed;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View e) {
        switch (this.kind) {
            default: {
                QualityDialogListener qualityDialogListener = (QualityDialogListener) this.owner;
                // The server name and server type come from the stream at index, but the URL comes
                // from the chosen StreamLink. So index and position select from two different
                // lists.
                qualityDialogListener.holder.outer.playbackParams = PlaybackParams.create(media.getId(), null,
                        media.getSeasons().get(0).getEpisodes().get(0).getStreams().get(index).getServer(), this.notificationTitle, this.notificationMessage,
                        ((ArrayList<StreamLink>) extra).get(position).url, type, null, linkId, streamName, subtitle,
                        seasonName, episodeName, serverName, null, externalId, media.getStatus(),
                        media.getSeasons().get(0).getEpisodes().get(0).getStreams().get(index).getServerType(), null, media.getRuntime(), backdropPath, width, height,
                        qualityDialogListener.holder.outer.mediaGenre, media.getTitle(), speed);
                Intent intent = new Intent(qualityDialogListener.holder.outer.context, EasyPlexMainPlayer.class);
                // The params are stored on the adapter and also sent under the key
                // easyplex_media_key. The media goes under the key movie.
                intent.putExtra("easyplex_media_key", qualityDialogListener.holder.outer.playbackParams);
                intent.putExtra("movie", media);
                qualityDialogListener.holder.outer.context.startActivity(intent);
                // hide keeps the dialog object around to be shown again, unlike dismiss.
                dialog.hide();
                break;

            }
            case 0: {
                FeaturedAdapter.FeaturedViewHolder featuredViewHolder = (FeaturedAdapter.FeaturedViewHolder) this.owner;
                // This branch uses the stream's own link and passes the extra String later in the
                // argument list. It reads no server or server type from the stream.
                featuredViewHolder.outer.playbackParams = PlaybackParams.create(media.getId(), null, this.notificationTitle, this.notificationMessage,
                        this.type,
                        media.getSeasons().get(0).getEpisodes().get(0).getStreams().get(index).getLink(),
                        streamName, null, linkId, subtitle, seasonName, episodeName, serverName, externalId, null, backdropPath, media.getStatus(), position, null,
                        media.getRuntime(), (String) extra, width, height,
                        featuredViewHolder.outer.mediaGenre, media.getTitle(), speed);
                Intent intent = new Intent(featuredViewHolder.outer.context, EasyPlexMainPlayer.class);
                intent.putExtra("easyplex_media_key", featuredViewHolder.outer.playbackParams);
                intent.putExtra("movie", media);
                featuredViewHolder.outer.context.startActivity(intent);
                dialog.hide();
                break;
            }
        }
    }
}
