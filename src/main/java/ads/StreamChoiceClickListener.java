/*
 * Turns a tap on one item of a stream-link dialog into playback, casting or a player chooser, for
 * eight different callers. Each constructor stores a fixed kind with the owner callback, the
 * media, the links, a position and an extra value. onClick casts these back by kind, takes the
 * chosen StreamLink as links.get(which) and forwards its url to the owner's activity, chooser or
 * player. Kinds 2 and 5 may open a second bottom dialog whose easyplexPlayer row is handled by
 * StreamDialogClickListener, and kinds 2, 3 and 5 check for a connected cast session before
 * anything else.
 */
package ads;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import app.callbacks.ExternalPlayerClick;
import app.callbacks.FeaturedAdapter;
import app.player.handlers.DialogDismissListener;
import app.player.handlers.EasyPlexPlayerHolder;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.pluszplayerevo.R;
import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.ui.moviedetails.MovieDetailsActivity;
import com.pluszplayerevo.ui.player.activities.EasyPlexMainPlayer;

import playback.PlaybackState;

import episodes.EpisodeItem;
import episodes.EpisodeItem2;

import java.util.ArrayList;
import java.util.List;

import links.StreamLink;

import app.callbacks.DismissDialogClickListener;

import playback.PlaybackParams;

import cast.CastChooser;


import series.SeriesChooserQualityCallback;
import series.SeriesDirectPlayQualityCallback;

public final class StreamChoiceClickListener implements DialogInterface.OnClickListener {

    /**
     * Set by the constructor to a value from 0 to 7, one value per overload. onClick switches on
     * it to learn the runtime types of owner, media and extra. Kind 4 has no case of its own and
     * runs through the default branch.
     */
    public final int kind;

    /**
     * The object that built this listener. onClick reaches the activity, chooser or player through
     * its owner, chooser or player field, depending on kind.
     */
    public final Object owner;

    /**
     * An EpisodeItem for kinds 0, 1, 6 and 7, and a Media for kinds 2, 3, 4 and 5.
     */
    public final Object media;

    /**
     * Fixed at construction and independent of the tapped item. Kinds 0, 1, 6 and 7 use it to pick
     * the EpisodeItem2 out of extra, kinds 3 and 5 index media's videos with it, and kinds 2, 3, 4
     * and 5 also pass it on to the next call.
     */
    public final int position;

    /**
     * The StreamLink entries behind the dialog's items, stored untyped. Every branch reads
     * links.get(which), so their order must match the order in which the dialog lists the choices.
     */
    public final ArrayList links;

    /**
     * A List of EpisodeItem2 for kinds 0, 1, 6 and 7, a single EpisodeItem2 for kinds 2, 3 and 5,
     * and the episode number String for kind 4.
     */
    public final Object extra;

    /**
     * Kind 3. extra holds an EpisodeItem2, and position is the stream index within media.
     */
    public StreamChoiceClickListener(MovieDetailsActivity.StreamCallback owner, Media media, int position, ArrayList links, EpisodeItem2 mediaResource) {
        kind = 3;
        this.owner = owner;
        this.media = media;
        this.position = position;
        this.links = links;
        this.extra = mediaResource;
    }


    /**
     * Parameter order differs across the overloads. The kind 3 one takes position before links,
     * the kind 4 one takes the episode number before links, and the rest take position last. Each
     * overload has its own owner type, and that type alone decides the kind. Here extra is an
     * episode list and position indexes it.
     */
    public StreamChoiceClickListener(AnimeChooserQualityCallback owner, EpisodeItem media, ArrayList links, List episodeSeason, int position) {
        this.kind = 0;
        this.owner = owner;
        this.media = media;
        this.links = links;
        this.extra = episodeSeason;
        this.position = position;
    }

    public StreamChoiceClickListener(AnimeDirectPlayQualityCallback owner, EpisodeItem media, ArrayList links, List episodeSeason, int position) {
        this.kind = 1;
        this.owner = owner;
        this.media = media;
        this.links = links;
        this.extra = episodeSeason;
        this.position = position;
    }

    public StreamChoiceClickListener(FeaturedAdapter.FeaturedViewHolder.ChooserCallback owner, Media media, ArrayList links, EpisodeItem2 mediaResource, int position) {
        this.kind = 2;
        this.owner = owner;
        this.media = media;
        this.links = links;
        this.extra = mediaResource;
        this.position = position;
    }

    public StreamChoiceClickListener(CastChooser.Chooser.ChooserCallback owner, Media media, ArrayList links, EpisodeItem2 mediaResource, int position) {
        this.kind = 5;
        this.owner = owner;
        this.media = media;
        this.links = links;
        this.extra = mediaResource;
        this.position = position;
    }

    /**
     * Kinds 6 and 7 take the same arguments as kinds 0 and 1 but go to the series callbacks'
     * owners.
     */
    public StreamChoiceClickListener(SeriesChooserQualityCallback owner, EpisodeItem media, ArrayList links, List episodeSeason, int position) {
        this.kind = 6;
        this.owner = owner;
        this.media = media;
        this.links = links;
        this.extra = episodeSeason;
        this.position = position;
    }

    public StreamChoiceClickListener(SeriesDirectPlayQualityCallback owner, EpisodeItem media, ArrayList links, List episodeSeason, int position) {
        this.kind = 7;
        this.owner = owner;
        this.media = media;
        this.links = links;
        this.extra = episodeSeason;
        this.position = position;
    }

    /**
     * The only overload that stores a String in extra. onClick reads it back as the episode number
     * for PlaybackParams.create.
     */
    public StreamChoiceClickListener(EasyPlexPlayerHolder owner, Media media, String epNumber, ArrayList links, int position) {
        this.kind = 4;
        this.owner = owner;
        this.media = media;
        this.extra = epNumber;
        this.links = links;
        this.position = position;
    }

    /**
     * Runs when the user taps an item of the link dialog. Every branch casts links.get(which) to
     * StreamLink. So which must be within links, or List.get throws IndexOutOfBoundsException, and
     * each element must be a StreamLink, or the cast throws ClassCastException.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // kind tells which caller created this listener; which is the chosen link
        switch (kind) {
            // Example: with three links and a tap on the second item, which is 1, so
            // links.get(1).url is played. The EpisodeItem2 still comes from extra at the stored
            // position, not from which.
            case 0:
                ((AnimeChooserQualityCallback) this.owner).owner.playEpisode(
                        (EpisodeItem) this.media,
                        ((StreamLink) this.links.get(which)).url,
                        (EpisodeItem2) ((List) this.extra).get(this.position)
                );
                break;
            // Same arguments as kind 0, but they go to playEpisodeVideo instead of playEpisode.
            case 1:
                ((AnimeDirectPlayQualityCallback) this.owner).owner.playEpisodeVideo(
                        (EpisodeItem) this.media,
                        ((StreamLink) this.links.get(which)).url,
                        (EpisodeItem2) ((List) this.extra).get(this.position)
                );
                break;
            case 2:
                FeaturedAdapter.FeaturedViewHolder.ChooserCallback callback = (FeaturedAdapter.FeaturedViewHolder.ChooserCallback) this.owner;
                Media media = (Media) this.media;
                ArrayList arrayList = this.links;
                EpisodeItem2 mediaResource = (EpisodeItem2) this.extra;
                int i = this.position;
                // The session is fetched from the shared CastContext at tap time rather than
                // stored. getCurrentCastSession returns null when there is no session, and the
                // null test runs first so isConnected is never called on null.
                CastSession currentCastSession = CastContext.getSharedInstance(callback.chooser.owner.context).
                        getSessionManager().getCurrentCastSession();
                if (currentCastSession == null || !currentCastSession.isConnected()) {
                    // Let the user pick an external player when enabled in the settings
                    if (callback.chooser.owner.settingsManager.getSettings().getPlayerChooser() == 1) {
                        // Builds a full-width bottom dialog from dialog_bottom_stream with one row
                        // each for vlc, mxPlayer, webCast and easyplexPlayer, all bound to the
                        // link at which.
                        Dialog dialog2 = new Dialog(callback.chooser.owner.context);
                        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog2.setContentView(R.layout.dialog_bottom_stream);
                        // Because it is not cancelable, back presses and outside taps leave it
                        // open. It closes through bt_close or through a row handler, as the
                        // easyplexPlayer row's StreamDialogClickListener does with hide().
                        dialog2.setCancelable(false);
                        Window window = dialog2.getWindow();
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        // The params start as a copy of the window's current attributes. Only
                        // gravity and size are changed, and they are applied after show() below.
                        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                        layoutParams.copyFrom(dialog2.getWindow().getAttributes());
                        layoutParams.gravity = Gravity.BOTTOM;
                        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                        // Only the vlc row receives mediaResource. The mxPlayer and webCast rows
                        // use another ExternalPlayerClick overload and differ only by the trailing
                        // 0 or 1.
                        LinearLayout linearLayout = (LinearLayout) dialog2.findViewById(R.id.vlc);
                        linearLayout.setOnClickListener(new ExternalPlayerClick(callback, arrayList, which, media, mediaResource, dialog2));
                        LinearLayout linearLayout2 = (LinearLayout) dialog2.findViewById(R.id.mxPlayer);
                        linearLayout2.setOnClickListener(new ExternalPlayerClick(callback, arrayList, which, media, dialog2, 0));
                        LinearLayout linearLayout3 = (LinearLayout) dialog2.findViewById(R.id.webCast);
                        linearLayout3.setOnClickListener(new ExternalPlayerClick(callback, arrayList, which, media, dialog2, 1));
                        LinearLayout linearLayout4 = (LinearLayout) dialog2.findViewById(R.id.easyplexPlayer);
                        // This is StreamDialogClickListener kind 2 with index = which and position
                        // = i. Its onClick makes the same
                        // FeaturedAdapter.FeaturedViewHolder.playStream call as the no-dialog
                        // branch below, then hides the dialog.
                        linearLayout4.setOnClickListener(new StreamDialogClickListener(callback, media, arrayList, which, i, dialog2));
                        dialog2.show();
                        dialog2.getWindow().setAttributes(layoutParams);
                        dialog2.findViewById(R.id.bt_close).setOnClickListener(new DismissDialogClickListener(dialog2, 26));
                        dialog2.show();
                        dialog2.getWindow().setAttributes(layoutParams);
                    } else {
                        // With any setting value other than 1 no dialog appears, and the link
                        // plays at once with its url and quality, with position passed along
                        // unchanged.
                        FeaturedAdapter.FeaturedViewHolder.playStream(callback.chooser, media, ((StreamLink) arrayList.get(which)).url, ((StreamLink) arrayList.get(which)).quality, i);
                    }
                } else {
                    // A connected session wins over the setting: the chosen url goes to the cast
                    // device and no chooser is shown.
                    callback.chooser.loadCast(media, currentCastSession, ((StreamLink) arrayList.get(which)).url);
                }
                break;
            case 3:

                MovieDetailsActivity.StreamCallback holder = (MovieDetailsActivity.StreamCallback) this.owner;
                Media media1 = (Media) this.media;
                int i1 = this.position;
                ArrayList arrayList1 = this.links;
                EpisodeItem2 mediaResource1 = (EpisodeItem2) this.extra;

                // Unlike kinds 2 and 5, the session comes from the activity's castSession field
                // rather than a CastContext lookup. A null there counts as no session.
                Session currentSession = holder.owner.castSession;
                if (currentSession != null && currentSession.isConnected()) {

                    // Casting gets the stored position and the chosen url, not an EpisodeItem2.
                    holder.owner.loadCast(
                            media1,
                            i1,
                            ((StreamLink) arrayList1.get(which)).url
                    );
                } else {
                    // The chooser gets the EpisodeItem2 at position from media's own videos, not
                    // the one held in extra.
                    if (holder.owner.settingsManager.getSettings().getPlayerChooser() == 1)
                        holder.owner.showPlayerChooser(media1, i1, ((StreamLink) arrayList1.get(which)).url,
                                (EpisodeItem2) media1.getVideos().get(i1));
                    else {
                        // Direct playback uses the activity's current streamType and the
                        // EpisodeItem2 from extra.
                        holder.owner.startPlayback(media1, i1,
                                holder.owner.streamType,
                                ((StreamLink) arrayList1.get(which)).url,
                                mediaResource1);
                    }
                }
                break;


            // Kind 5 mirrors kind 2 for the cast chooser. It uses the same session lookup and
            // dialog layout, but different ExternalPlayerClick arguments and close listener, and
            // its loadCast takes no session argument.
            case 5:
                CastChooser.Chooser.ChooserCallback callback2 = (CastChooser.Chooser.ChooserCallback) this.owner;
                Media media2 = (Media) this.media;
                ArrayList arrayList2 = this.links;
                EpisodeItem2 mediaResource2 = (EpisodeItem2) this.extra;
                int i2 = this.position;
                Session currentCastSession2 = CastContext.getSharedInstance(callback2.chooser.owner.context)
                        .getSessionManager().getCurrentCastSession();
                if (currentCastSession2 == null || !currentCastSession2.isConnected()) {
                    // With the setting at 1 the bottom dialog is built. Otherwise playback ends in
                    // CastChooser.Chooser.playStream with the chosen url and the link of media2's
                    // video at position, not mediaResource2, so position must be within
                    // getVideos().
                    if (callback2.chooser.owner.settingsManager.getSettings().getPlayerChooser() == 1) {
                        Dialog dialog3 = new Dialog(callback2.chooser.owner.context);
                        dialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog3.setContentView(R.layout.dialog_bottom_stream);
                        dialog3.setCancelable(false);
                        Window window2 = dialog3.getWindow();
                        window2.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        WindowManager.LayoutParams layoutParams2 = new WindowManager.LayoutParams();
                        layoutParams2.copyFrom(dialog3.getWindow().getAttributes());
                        layoutParams2.gravity = Gravity.BOTTOM;
                        layoutParams2.width = WindowManager.LayoutParams.MATCH_PARENT;
                        layoutParams2.height = WindowManager.LayoutParams.MATCH_PARENT;
                        LinearLayout linearLayout5 = (LinearLayout) dialog3.findViewById(R.id.vlc);
                        linearLayout5.setOnClickListener(new ExternalPlayerClick(callback2, arrayList2, which, media2, mediaResource2, dialog3));
                        LinearLayout linearLayout6 = (LinearLayout) dialog3.findViewById(R.id.mxPlayer);
                        // ExternalPlayerClick gets 1 and 2 here, unlike
                        // ExternalPlayerClick in case 2, which gets 0 and 1.
                        linearLayout6.setOnClickListener(new ExternalPlayerClick(callback2, arrayList2, which, media2, dialog3, 1));
                        LinearLayout linearLayout7 = (LinearLayout) dialog3.findViewById(R.id.webCast);
                        linearLayout7.setOnClickListener(new ExternalPlayerClick(callback2, arrayList2, which, media2, dialog3, 2));
                        LinearLayout linearLayout8 = (LinearLayout) dialog3.findViewById(R.id.easyplexPlayer);
                        // This is StreamDialogClickListener kind 3 with index = which and position
                        // = i2. Its onClick makes the same CastChooser.Chooser.playStream call as
                        // the no-dialog path, then hides dialog3.
                        linearLayout8.setOnClickListener(new StreamDialogClickListener(callback2, media2, arrayList2, which, i2, dialog3));
                        dialog3.show();
                        dialog3.getWindow().setAttributes(layoutParams2);
                        // The close button here uses DialogDismissListener, where kind 2 uses
                        // DismissDialogClickListener.
                        dialog3.findViewById(R.id.bt_close).setOnClickListener(new DialogDismissListener(dialog3, 18));
                        dialog3.show();
                        dialog3.getWindow().setAttributes(layoutParams2);
                    } else {


                        if (currentCastSession2 != null && currentCastSession2.isConnected()) {

                            callback2.chooser.loadCast(
                                    media2,
                                    ((StreamLink) arrayList2.get(which)).url);
                        } else
                            CastChooser.Chooser.playStream(callback2.chooser, media2, ((StreamLink) arrayList2.get(which)).url, ((EpisodeItem2) media2.getVideos().get(i2)).getLink());
                    }
                } else {
                    // When connected, the url is cast with media2 only, and position and
                    // mediaResource2 go unused.
                    callback2.chooser.loadCast(
                            media2,
                            ((StreamLink) arrayList2.get(which)).url);
                }
                break;
            // Series counterpart of kind 0, with the same arguments, sent to the
            // SeriesChooserQualityCallback's owner.
            case 6:
                ((SeriesChooserQualityCallback) this.owner).owner.playEpisode(
                        (EpisodeItem) this.media,
                        ((StreamLink) this.links.get(which)).url,
                        (EpisodeItem2) ((List) this.extra).get(this.position)
                );
                break;
            // Series counterpart of kind 1.
            case 7:
                ((SeriesDirectPlayQualityCallback) this.owner).owner.playEpisodeVideo(
                        (EpisodeItem) this.media,
                        ((StreamLink) this.links.get(which)).url,
                        (EpisodeItem2) ((List) this.extra).get(this.position)
                );
                break;
            // Every constructor sets kind from 0 to 7 and all values except 4 have a case, so only
            // kind 4 reaches this branch.
            default:


                EasyPlexPlayerHolder holder2 = (EasyPlexPlayerHolder) this.owner;
                Media media3 = (Media) this.media;
                String epNumd = (String) this.extra;
                ArrayList arrayList4 = this.links;
                int i4 = this.position;

                EasyPlexMainPlayer easyPlexMainPlayer2 = holder2.player;

                // New params are built from media3. Its id goes in twice as a String, then the
                // episode number from extra, the constant "0", the title and the chosen url.
                // Position follows the run of nulls. Stream type and source are read from the
                // player's current PlaybackState, so they carry over to the new link.
                easyPlexMainPlayer2.playbackParams =
                        PlaybackParams.create(
                                String.valueOf(media3.getId()),
                                String.valueOf(media3.getId()),
                                epNumd,
                                "0",
                                media3.getTitle(),
                                ((StreamLink) arrayList4.get(which)).url,
                                media3.getMediaType(),
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                i4,
                                null,
                                media3.getBackdropPath(),
                                media3.getPosterPath(),
                                ((PlaybackState) holder2.player.getPlaybackState()).currentType.get(),
                                ((PlaybackState) holder2.player.getPlaybackState()).currentSource.get(),
                                holder2.player.category,
                                null,
                                media3.getLanguage());

                // The params are stored on the player first, so the field and the argument to
                // startPlayback are the same object.
                holder2.player.startPlayback(holder2.player.playbackParams);

                break;
        }
    }
}
