/*
 * Reacts to a pick in a stream-quality list dialog by building playback parameters for the chosen
 * source, then starting or reloading a player. Each of the five constructors fixes kind at a value
 * from 0 to 4 and stores a different owner type, and onClick casts owner back to that type. The
 * which index of the clicked row selects the StreamLink from sources. Kind 0 may cast, start the
 * player, or open a player chooser; kind 1 starts EasyPlexMainPlayer; kinds 2 to 4 call loadMedia
 * on a player that already exists.
 */
package app.callbacks;

import player.ActionsHolder;
import adapters.MediaActions;
import player.PlayerActionsHolder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.google.android.gms.cast.framework.CastSession;
import com.pluszplayerevo.R;
import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.ui.player.activities.EasyPlexMainPlayer;

import episodes.EpisodeItem;
import episodes.EpisodeItem2;
import playback.PlaybackParams;
import series.ServerItem;
import links.StreamLink;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class StreamChoiceClickListener implements
        DialogInterface.OnClickListener {
    public final int kind;
    /**
     * The owner's type depends on kind: QualityDialogListener for 0,
     * FeaturedAdapter.FeaturedViewHolder.Option for 1, PlayerActionsHolder for 2, ActionsHolder
     * for 3 and MediaActions.Target for 4. These pairs hold because only the constructors set both
     * fields.
     */
    public final Object owner;
    public final Media media;
    public final String streamUrl;
    public final String referer;
    public final String language;
    /**
     * This is a raw list of StreamLink entries indexed by the dialog's which argument; a row index
     * beyond its size throws IndexOutOfBoundsException.
     */
    public final ArrayList sources;
    public final String quality;
    public final Integer season;
    public final String server;
    public final String host;
    public final String token;
    public final String serverName;
    public final String label;
    public final String subtitleUrl;
    /**
     * For kind 0 this indexes the first episode's streams, which supply the link and server type.
     * Kinds 1 to 4 pass it straight to PlaybackParams.create.
     */
    public final int position;
    /**
     * For kind 0 this holds a CastSession, and for kinds 1 to 4 a user-agent String. The casts in
     * onClick rely on the constructor that set the kind.
     */
    public final Object extra;
    /**
     * The width and height are boxed, so a null passed in is stored and handed to
     * PlaybackParams.create as it is.
     */
    public final Integer width;
    public final Integer height;
    public final float volume;

    @Override
    public final void onClick(
            DialogInterface dialogInterface,
            int which
    ) {
        switch (kind) {
            case 0: {
                QualityDialogListener qualityDialogListener = (QualityDialogListener) owner;
                Media media__ = media;
                ArrayList sources__ = sources;
                int position__ = position;
                String streamUrl__ = streamUrl;
                String referer__ = referer;
                String language__ = language;
                Integer season__ = season;
                String quality__ = quality;
                String server__ = server;
                String host__ = host;
                String token__ = token;
                String serverName__ = serverName;
                String label__ = label;
                String subtitleUrl__ = subtitleUrl;
                Integer width__ = width;
                Integer height__ = height;
                float volume__ = volume;
                CastSession currentCastSession_ = (CastSession) extra;
                // A listener built with a null owner fails here with NullPointerException, before
                // any casting or player work.
                Objects.requireNonNull(qualityDialogListener);
                // Casting takes priority. With a connected session, the first episode and the
                // chosen link go to startCasting and nothing else runs; a null or disconnected
                // session falls through.
                if (currentCastSession_ != null && currentCastSession_.isConnected()) {
                    // This needs at least one season holding at least one episode, because get(0)
                    // throws on an empty list.
                    ServerItem serverItem_ = (ServerItem) media__.getSeasons().get(0);
                    List epItems_ = serverItem_.getEpisodes();
                    EpisodeItem localEpisodeItem_ = (EpisodeItem) epItems_.get(0);

                    StreamLink currentStreamLinkByQuality__ = (StreamLink) sources__.get(which);
                    qualityDialogListener.holder.startCasting(
                            localEpisodeItem_, currentCastSession_, currentStreamLinkByQuality__.url, media__
                    );
                    return;
                }
                // Any playerChooser value other than 1 skips the chooser and opens the built-in
                // player at once; only 1 reaches the bottom dialog below.
                if (qualityDialogListener.holder.this$0.settingsManager.getSettings().getPlayerChooser() != 1) {
                    // The argument order here differs from the calls in kinds 1 to 4. The stream
                    // link at position and streamUrl come first, the chosen source url follows
                    // referer, and that stream's server type is passed as well. Check each call
                    // against create's own parameter list when editing.
                    qualityDialogListener.holder.this$0.playbackParams = PlaybackParams.create(media__.getId(), null,
                            ((EpisodeItem2) ((EpisodeItem) ((ServerItem) media__.getSeasons().get(0)).getEpisodes().get(0)).getStreams().get(position__)).getLink(),
                            streamUrl__,
                            referer__,
                            ((StreamLink) (sources__.get(which))).url,
                            language__, null,
                            season__, quality__,
                            server__,
                            host__,
                            token__,
                            serverName__,
                            null,
                            label__,
                            media__.getPremium(),
                            ((EpisodeItem2) ((EpisodeItem) ((ServerItem) media__.getSeasons().get(0)).getEpisodes().get(0)).getStreams().get(position__)).getServerType(),
                            null,
                            null, subtitleUrl__,
                            width__,
                            height__,
                            qualityDialogListener.holder.this$0.mediaGenre,
                            media__.getType(), volume__
                    );
                    // The params are stored on this$0.playbackParams before the Intent is built.
                    // The same object goes in as the easyplex_media_key extra, next to the media
                    // under the movie key.
                    Intent playerIntent = new Intent(qualityDialogListener.holder.this$0.context,
                            EasyPlexMainPlayer.class);
                    playerIntent.putExtra("easyplex_media_key", qualityDialogListener.holder.this$0.playbackParams);
                    playerIntent.putExtra("movie", media__);
                    qualityDialogListener.holder.this$0.context.startActivity(playerIntent);
                    return;
                }
                // This player chooser is a non-cancelable dialog without a title, built from
                // dialog_bottom_stream, so it closes only through its own buttons.
                Dialog ChoosePlayer = new Dialog(qualityDialogListener.holder.this$0.context);
                ChoosePlayer.requestWindowFeature(Window.FEATURE_NO_TITLE);
                ChoosePlayer.setContentView(R.layout.dialog_bottom_stream);
                ChoosePlayer.setCancelable(false);
                ChoosePlayer.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(ChoosePlayer.getWindow().getAttributes());
                // The chooser sits at the bottom with full-width, full-height parameters, copied
                // over the window's existing attributes.
                lp.gravity = Gravity.BOTTOM;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                LinearLayout vlcBox = ChoosePlayer.findViewById(R.id.vlc);
                LinearLayout mxBox = ChoosePlayer.findViewById(R.id.mxPlayer);
                LinearLayout defaultplayer = ChoosePlayer.findViewById(R.id.easyplexPlayer);
                LinearLayout webCastBox = ChoosePlayer.findViewById(R.id.webCast);
                // The vlc, mxPlayer and webCast boxes get ServerChoiceClickListener kinds 0, 1 and
                // 2, which map to the primary, secondary and tertiary player. Each listener holds
                // the clicked row's which as its index into sources.
                vlcBox.setOnClickListener(
                        new ServerChoiceClickListener(qualityDialogListener, sources__, which, media__, ChoosePlayer, 0)
                );
                // The easyplexPlayer box gets a PlayerLaunchClickListener carrying the stream
                // fields, the clicked which and the chooser dialog.
                defaultplayer.setOnClickListener(
                        new PlayerLaunchClickListener(
                                qualityDialogListener, media__, position__, streamUrl__, referer__, sources__, which, language__, season__, quality__, server__, host__, token__, serverName__, label__, subtitleUrl__, width__, height__, volume__, ChoosePlayer
                        )
                );
                webCastBox.setOnClickListener(
                        new ServerChoiceClickListener(qualityDialogListener, sources__, which, media__, ChoosePlayer, 2)
                );
                mxBox.setOnClickListener(
                        new ServerChoiceClickListener(qualityDialogListener, sources__, which, media__, ChoosePlayer, 1)
                );
                // The layout params are set on the window after show(); this pair runs again once
                // the close button has been wired.
                ChoosePlayer.show();
                ChoosePlayer.getWindow().setAttributes(lp);
                View closeButton = ChoosePlayer.findViewById(R.id.bt_close);
                // Kind 25 makes DismissDialogClickListener dismiss the chooser, whereas the player
                // boxes only hide it.
                closeButton.setOnClickListener(
                        new DismissDialogClickListener(ChoosePlayer, 25)
                );
                ChoosePlayer.show();
                ChoosePlayer.getWindow().setAttributes(lp);
                return;
            }
            case 1: {
                // Kind 1 starts a new EasyPlexMainPlayer activity. The params are kept on
                // option.this$1.this$0.playbackParams and sent as the easyplex_media_key extra.
                FeaturedAdapter.FeaturedViewHolder.Option option = (FeaturedAdapter.FeaturedViewHolder.Option) owner;
                Media media__ = media;
                String streamUrl__ = streamUrl;
                String referer__ = referer;
                String language__ = language;
                ArrayList sources__ = sources;
                String quality__ = quality;
                Integer season__ = season;
                String server__ = server;
                String host__ = host;
                String token__ = token;
                String serverName__ = serverName;
                String label__ = label;
                String subtitleUrl__ = subtitleUrl;
                int position__ = position;
                String userAgent__ = (String) extra;
                Integer width__ = width;
                Integer height__ = height;
                float volume__ = volume;
                // Kinds 1 to 4 share one argument order: streamUrl, referer and language, then the
                // chosen source url, quality and season. The premium flag is followed by position,
                // and the user agent from extra is passed near the end.
                option.this$1.this$0.playbackParams = PlaybackParams.create(media__.getId(), null,
                        streamUrl__,
                        referer__,
                        language__,
                        ((StreamLink) (sources__.get(which))).url,
                        quality__, null,
                        season__, server__,
                        host__,
                        token__,
                        serverName__,
                        label__,
                        null,
                        subtitleUrl__,
                        media__.getPremium(),
                        position__,
                        null,
                        null, userAgent__,
                        width__,
                        height__,
                        option.this$1.this$0.mediaGenre,
                        media__.getType(), volume__
                );
                Intent playerIntent = new Intent(option.this$1.this$0.context,
                        EasyPlexMainPlayer.class);
                playerIntent.putExtra("easyplex_media_key", option.this$1.this$0.playbackParams);
                playerIntent.putExtra("movie", media__);
                option.this$1.this$0.context.startActivity(playerIntent);
                return;
            }
            case 2: {
                // Instead of starting an activity, this builds the params into mediaModel and
                // loads them into the running player. That player must be an EasyPlexMainPlayer,
                // or the cast throws ClassCastException.
                PlayerActionsHolder pl = (PlayerActionsHolder) owner;
                Media media__ = media;
                String streamUrl__ = streamUrl;
                String referer__ = referer;
                String language__ = language;
                ArrayList sources__ = sources;
                String quality__ = quality;
                Integer season__ = season;
                String server__ = server;
                String host__ = host;
                String token__ = token;
                String serverName__ = serverName;
                String label__ = label;
                String subtitleUrl__ = subtitleUrl;
                int position__ = position;
                String userAgent__ = (String) extra;
                Integer width__ = width;
                Integer height__ = height;
                float volume__ = volume;
                pl.parent.this$1.this$0.mediaModel = PlaybackParams.create(media__.getId(), null,
                        streamUrl__,
                        referer__,
                        language__,
                        ((StreamLink) (sources__.get(which))).url,
                        quality__, null,
                        season__, server__,
                        host__,
                        token__,
                        serverName__, label__,
                        null,
                        subtitleUrl__,
                        media__.getPremium(),
                        position__,
                        null,
                        null, userAgent__,
                        width__,
                        height__,
                        pl.parent.this$1.this$0.mediaGenre,
                        media__.getType(), volume__
                );
                ((EasyPlexMainPlayer) pl.parent.this$1.this$0.player).loadMedia(pl.parent.this$1.this$0.mediaModel);
                return;
            }
            case 3: {
                // This works like kind 2 but goes through actionsHolder.actions, and it passes
                // media.getBackdropPath() where kinds 1 and 2 pass null.
                ActionsHolder actionsHolder = (ActionsHolder) owner;
                Media media__ = media;
                String streamUrl__ = streamUrl;
                String referer__ = referer;
                String language__ = language;
                ArrayList sources__ = sources;
                String quality__ = quality;
                Integer season__ = season;
                String server__ = server;
                String host__ = host;
                String token__ = token;
                String serverName__ = serverName;
                String label__ = label;
                String subtitleUrl__ = subtitleUrl;
                int position__ = position;
                String userAgent__ = (String) extra;
                Integer width__ = width;
                Integer height__ = height;
                float volume__ = volume;
                actionsHolder.actions.mediaModel = PlaybackParams.create(media__.getId(), null,
                        streamUrl__,
                        referer__,
                        language__,
                        ((StreamLink) (sources__.get(which))).url,
                        quality__, null,
                        season__, server__,
                        host__,
                        token__,
                        serverName__,
                        label__, null,
                        subtitleUrl__,
                        media__.getPremium(),
                        position__, null,
                        media__.getBackdropPath(), userAgent__,
                        width__,
                        height__,
                        actionsHolder.actions.mediaGenre,
                        media__.getType(), volume__
                );
                ((EasyPlexMainPlayer) actionsHolder.actions.player).loadMedia(actionsHolder.actions.mediaModel);
                return;
            }
            default: {
                // This branch is reached only for kind 4, the last constructor's value. It builds
                // the params like kind 3, including the backdrop path, but through target.this$0.
                MediaActions.Target target = (MediaActions.Target) owner;
                Media media__ = media;
                String streamUrl__ = streamUrl;
                String referer__ = referer;
                String language__ = language;
                ArrayList sources__ = sources;
                String quality__ = quality;
                Integer season__ = season;
                String server__ = server;
                String host__ = host;
                String token__ = token;
                String serverName__ = serverName;
                String label__ = label;
                String subtitleUrl__ = subtitleUrl;
                int position__ = position;
                String userAgent__ = (String) extra;
                Integer width__ = width;
                Integer height__ = height;
                float volume__ = volume;
                target.this$0.mediaModel = PlaybackParams.create(media__.getId(), null,
                        streamUrl__,
                        referer__,
                        language__,
                        ((StreamLink) (sources__.get(which))).url,
                        quality__, null,
                        season__, server__,
                        host__,
                        token__,
                        serverName__,
                        label__,
                        null,
                        subtitleUrl__,
                        media__.getPremium(),
                        position__,
                        null, media__.getBackdropPath(),
                        userAgent__,
                        width__,
                        height__,
                        target.this$0.mediaGenre,
                        media__.getType(), volume__
                );
                ((EasyPlexMainPlayer) target.this$0.player).loadMedia(target.this$0.mediaModel);
            }
        }
    }

    /**
     * This is the kind 0 constructor. The CastSession goes into extra and may be null, which skips
     * casting in onClick. Unlike the other four constructors, it places season before quality.
     */
    public StreamChoiceClickListener(
            QualityDialogListener qualityDialogListener,
            CastSession castSession,
            Media media,
            ArrayList sources,
            int position,
            String streamUrl,
            String referer,
            String language,
            Integer season,
            String quality,
            String server,
            String host,
            String token,
            String serverName,
            String label,
            String subtitleUrl,
            Integer width,
            Integer height,
            float volume
    ) {
        kind = 0;
        this.owner = qualityDialogListener;
        this.extra = castSession;
        this.media = media;
        this.sources = sources;
        this.position = position;
        this.streamUrl = streamUrl;
        this.referer = referer;
        this.language = language;
        this.season = season;
        this.quality = quality;
        this.server = server;
        this.host = host;
        this.token = token;
        this.serverName = serverName;
        this.label = label;
        this.subtitleUrl = subtitleUrl;
        this.width = width;
        this.height = height;
        this.volume = volume;
    }

    /**
     * This is the kind 1 constructor. The userAgent goes into extra, and position is stored as an
     * int for PlaybackParams.create.
     */
    public StreamChoiceClickListener(
            FeaturedAdapter.FeaturedViewHolder.Option option,
            Media media,
            String streamUrl,
            String referer,
            String language,
            ArrayList sources,
            String quality,
            Integer season,
            String server,
            String host,
            String token,
            String serverName,
            String label,
            String subtitleUrl,
            int position,
            String userAgent,
            Integer width,
            Integer height,
            float volume
    ) {
        kind = 1;
        this.owner = option;
        this.media = media;
        this.streamUrl = streamUrl;
        this.referer = referer;
        this.language = language;
        this.sources = sources;
        this.quality = quality;
        this.season = season;
        this.server = server;
        this.host = host;
        this.token = token;
        this.serverName = serverName;
        this.label = label;
        this.subtitleUrl = subtitleUrl;
        this.position = position;
        this.extra = userAgent;
        this.width = width;
        this.height = height;
        this.volume = volume;
    }

    /**
     * This is the kind 2 constructor. Its parameter list matches kinds 1, 3 and 4 except for the
     * owner type, which decides the branch in onClick.
     */
    public StreamChoiceClickListener(
            PlayerActionsHolder playerActionsHolder,
            Media media,
            String streamUrl,
            String referer,
            String language,
            ArrayList sources,
            String quality,
            Integer season,
            String server,
            String host,
            String token,
            String serverName,
            String label,
            String subtitleUrl,
            int position,
            String userAgent,
            Integer width,
            Integer height,
            float volume
    ) {
        kind = 2;
        this.owner = playerActionsHolder;
        this.media = media;
        this.streamUrl = streamUrl;
        this.referer = referer;
        this.language = language;
        this.sources = sources;
        this.quality = quality;
        this.season = season;
        this.server = server;
        this.host = host;
        this.token = token;
        this.serverName = serverName;
        this.label = label;
        this.subtitleUrl = subtitleUrl;
        this.position = position;
        this.extra = userAgent;
        this.width = width;
        this.height = height;
        this.volume = volume;
    }

    /**
     * This is the kind 3 constructor for an ActionsHolder owner, whose actions field supplies the
     * player, mediaModel and mediaGenre at click time.
     */
    public StreamChoiceClickListener(
            ActionsHolder actionsHolder,
            Media media,
            String streamUrl,
            String referer,
            String language,
            ArrayList sources,
            String quality,
            Integer season,
            String server,
            String host,
            String token,
            String serverName,
            String label,
            String subtitleUrl,
            int position,
            String userAgent,
            Integer width,
            Integer height,
            float volume
    ) {
        kind = 3;
        this.owner = actionsHolder;
        this.media = media;
        this.streamUrl = streamUrl;
        this.referer = referer;
        this.language = language;
        this.sources = sources;
        this.quality = quality;
        this.season = season;
        this.server = server;
        this.host = host;
        this.token = token;
        this.serverName = serverName;
        this.label = label;
        this.subtitleUrl = subtitleUrl;
        this.position = position;
        this.extra = userAgent;
        this.width = width;
        this.height = height;
        this.volume = volume;
    }

    /**
     * This is the kind 4 constructor for a MediaActions.Target owner. Its clicks reach the default
     * branch of onClick.
     */
    public StreamChoiceClickListener(
            MediaActions.Target target,
            Media media,
            String streamUrl,
            String referer,
            String language,
            ArrayList sources,
            String quality,
            Integer season,
            String server,
            String host,
            String token,
            String serverName,
            String label,
            String subtitleUrl,
            int position,
            String userAgent,
            Integer width,
            Integer height,
            float volume
    ) {
        kind = 4;
        this.owner = target;
        this.media = media;
        this.streamUrl = streamUrl;
        this.referer = referer;
        this.language = language;
        this.sources = sources;
        this.quality = quality;
        this.season = season;
        this.server = server;
        this.host = host;
        this.token = token;
        this.serverName = serverName;
        this.label = label;
        this.subtitleUrl = subtitleUrl;
        this.position = position;
        this.extra = userAgent;
        this.width = width;
        this.height = height;
        this.volume = volume;
    }
}
