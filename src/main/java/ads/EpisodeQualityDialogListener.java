/*
 * Turns a tap on an item in a stream or quality list dialog into playback, casting, an embedded
 * page, link resolution or a player-choice sheet, for episode, series, latest-episode and movie
 * screens. Each constructor fixes a numeric type and stores its arguments in untyped fields.
 * onClick switches on that type, casts the fields back and acts on the dialog index it receives.
 * Several branches write static values (stream header, user agent, resolver key and agent) before
 * handing off, so those values carry over to later clicks. The loader callbacks created in
 * branches 0, 7 and 11 are of the same classes that the constructors accept as owners for types 2,
 * 8 and 13.
 */
package ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import app.callbacks.DismissDialogClickListener;
import app.callbacks.LatestEpisodesNavigator;
import app.callbacks.LatestEpisodesNavigator.EpisodeViewHolder.LatestEpisodesItemHolder;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.pluszplayerevo.R;
import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.data.model.episode.LatestEpisodes;
import com.pluszplayerevo.data.model.genres.Genre;
import com.pluszplayerevo.ui.moviedetails.MovieNotificationLaunchActivity;
import com.pluszplayerevo.ui.moviedetails.MovieNotificationLaunchActivity.StreamLinksCallback;
import com.pluszplayerevo.ui.player.activities.EasyPlexMainPlayer;
import com.pluszplayerevo.ui.player.activities.EmbedActivity;

import episodes.EpisodeItem;
import episodes.EpisodeItem2;

import java.util.ArrayList;
import java.util.Iterator;

import links.StreamLink;

import playback.PlaybackParams;

import app.player.handlers.DialogDismissListener;
import app.player.handlers.MediaStreamController;

import extractor.StreamLoader;

import responses.EpisodeResponse;

import playback.PlaybackState;

import stream.EpisodeStreamController.EpisodeStreamItemHolder.EpisodeStreamHolder;
import stream.EpisodeStreamController.EpisodeStreamItemHolder;
import stream.EpisodeStreamController.EpisodeStreamItemHolder.EpisodeStreamAdapterHolder;
import stream.EpisodeStreamDownloader;
import adapters.StreamPlayerController;
import stream.StreamPlayerHolder;

import series.SeasonMenuListener;
import series.TvSeasonMenuClickListener;
import series.TvSeasonStreamHolder;
import series.TvShowDetailsActivity.SeriesViewHolder;
import series.TvShowDetailsActivity.SeriesViewHolder.TvStreamAdapterHolder;
import series.TvStreamDialogClickListener;

import util.AppConstants;
import util.ImageLoader;


/**
 * Implements the platform dialog click interface, so one instance is attached to one list dialog
 * and receives the index of the row the user tapped. All behaviour is chosen by the type code that
 * the constructor set, not by the runtime class of owner.
 */
public final class EpisodeQualityDialogListener implements DialogInterface.OnClickListener {
    // Selects which of the dialog actions onClick performs.
    public final int type;
    /**
     * Object whose methods and fields the chosen branch calls. Its concrete class depends on type,
     * and onClick casts it without checking, so a mismatched pairing would throw
     * ClassCastException.
     */
    public final Object owner;
    /**
     * The content being played: an EpisodeItem for most types, a Media for types 4, 5 and 10, and
     * an EpisodeResponse for type 3.
     */
    public final Object item;
    /**
     * Branch-specific extra. It is a list of StreamLink for most types, a Context for type 7, a
     * CastSession captured at construction for types 0 and 11, and a LatestEpisodes for type 3.
     */
    public final Object extra;
    /**
     * Position of the item on its screen, separate from the dialog index passed to onClick. Some
     * branches use it to pick the stream object, others only forward it.
     */
    public final int position;

    /**
     * Each constructor stores its arguments unchanged and sets a type code that must match the
     * casts in the corresponding onClick branch. Type 8 pairs with an EpisodeStreamDownloader, the
     * class that branch 7 installs as a StreamLoader callback.
     */
    public EpisodeQualityDialogListener(EpisodeStreamDownloader episodeStreamDownloader, EpisodeItem episodeItem, ArrayList links, int position) {
        this.type = 8;
        this.owner = episodeStreamDownloader;
        this.item = episodeItem;
        this.extra = links;
        this.position = position;
    }

    /**
     * Type 6 only forwards the chosen link's url to the parent of the EpisodeStreamHolder.
     */
    public EpisodeQualityDialogListener(EpisodeStreamHolder episodeStreamHolder, EpisodeItem episodeItem, ArrayList links, int position) {
        this.type = 6;
        this.owner = episodeStreamHolder;
        this.item = episodeItem;
        this.extra = links;
        this.position = position;
    }

    /**
     * Type 9 behaves like type 6 but reaches startStream through an EpisodeStreamAdapterHolder's
     * parent.
     */
    public EpisodeQualityDialogListener(EpisodeStreamAdapterHolder episodeStreamAdapterHolder, EpisodeItem episodeItem, ArrayList links, int position) {
        this.type = 9;
        this.owner = episodeStreamAdapterHolder;
        this.item = episodeItem;
        this.extra = links;
        this.position = position;
    }

    /**
     * Type 7 keeps a Context in extra instead of a link list, because its branch builds a
     * StreamLoader and a downloader callback from that context.
     */
    public EpisodeQualityDialogListener(EpisodeStreamItemHolder episodeStreamItemHolder, EpisodeItem episodeItem, Context context, int position) {
        this.type = 7;
        this.owner = episodeStreamItemHolder;
        this.item = episodeItem;
        this.extra = context;
        this.position = position;
    }

    /**
     * The Media constructors for types 10, 4 and 5 take the position before the link list, the
     * reverse of the episode constructors' argument order.
     */
    public EpisodeQualityDialogListener(StreamPlayerHolder streamPlayerHolder, Media media, int position, ArrayList links) {
        this.type = 10;
        this.owner = streamPlayerHolder;
        this.item = media;
        this.position = position;
        this.extra = links;
    }

    /**
     * Type 4 reads its cast session, preferences and playback entry points from the activity held
     * by the StreamLinksCallback.
     */
    public EpisodeQualityDialogListener(StreamLinksCallback streamLinksCallback, Media media, int position, ArrayList links) {
        this.type = 4;
        this.owner = streamLinksCallback;
        this.item = media;
        this.position = position;
        this.extra = links;
    }

    /**
     * Type 1 reaches the movie stream holder through the adapter holder's parent and checks for a
     * cast session only when clicked.
     */
    public EpisodeQualityDialogListener(StreamLinkController.MovieStreamHolder.MovieStreamAdapterHolder movieStreamAdapterHolder, EpisodeItem episodeItem, ArrayList links, int position) {
        this.type = 1;
        this.owner = movieStreamAdapterHolder;
        this.item = episodeItem;
        this.extra = links;
        this.position = position;
    }

    /**
     * Type 0 keeps the CastSession given here, so its branch tests that object rather than
     * querying the current session at click time.
     */
    public EpisodeQualityDialogListener(StreamLinkController.MovieStreamHolder movieStreamHolder, EpisodeItem episodeItem, CastSession castSession, int position) {
        this.type = 0;
        this.owner = movieStreamHolder;
        this.item = episodeItem;
        this.extra = castSession;
        this.position = position;
    }

    /**
     * Type 2 takes an EpisodeQualityCallback, the same class that branch 0 installs as the
     * StreamLoader callback; the callback's holder field leads back to the movie stream holder.
     */
    public EpisodeQualityDialogListener(EpisodeQualityCallback episodeQualityCallback, EpisodeItem episodeItem, ArrayList links, int position) {
        this.type = 2;
        this.owner = episodeQualityCallback;
        this.item = episodeItem;
        this.extra = links;
        this.position = position;
    }

    /**
     * Type 3 holds a whole EpisodeResponse, and its branch reads streams only from the first
     * episode in it.
     */
    public EpisodeQualityDialogListener(LatestEpisodesItemHolder latestEpisodesItemHolder, EpisodeResponse episodeResponse, LatestEpisodes latestEpisodes, int position) {
        this.type = 3;
        this.owner = latestEpisodesItemHolder;
        this.item = episodeResponse;
        this.extra = latestEpisodes;
        this.position = position;
    }

    /**
     * Type 12 is the series counterpart of type 1, reaching the series holder through the adapter
     * holder's parent.
     */
    public EpisodeQualityDialogListener(TvStreamAdapterHolder tvStreamAdapterHolder, EpisodeItem episodeItem, ArrayList links, int position) {
        this.type = 12;
        this.owner = tvStreamAdapterHolder;
        this.item = episodeItem;
        this.extra = links;
        this.position = position;
    }

    /**
     * Type 11 mirrors type 0 for series screens and likewise keeps the cast session captured here.
     */
    public EpisodeQualityDialogListener(SeriesViewHolder seriesViewHolder, EpisodeItem episodeItem, CastSession castSession, int position) {
        this.type = 11;
        this.owner = seriesViewHolder;
        this.item = episodeItem;
        this.extra = castSession;
        this.position = position;
    }

    /**
     * Type 13 has no case label of its own and is handled by the default branch;
     * TvSeasonStreamHolder is also the callback class that branch 11 gives to StreamLoader.
     */
    public EpisodeQualityDialogListener(TvSeasonStreamHolder tvSeasonStreamHolder, EpisodeItem episodeItem, ArrayList links, int position) {
        this.type = 13;
        this.owner = tvSeasonStreamHolder;
        this.item = episodeItem;
        this.extra = links;
        this.position = position;
    }

    /**
     * Type 5 drives the in-app player directly through the MediaStreamController's player field.
     */
    public EpisodeQualityDialogListener(MediaStreamController mediaStreamController, Media media, int position, ArrayList links) {
        this.type = 5;
        this.owner = mediaStreamController;
        this.item = media;
        this.position = position;
        this.extra = links;
    }

    /**
     * The index i is the tapped dialog row. Depending on the branch it indexes either the item's
     * stream list or the StreamLink list in extra, so it must lie within the list that the dialog
     * displayed.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, final int i) {
        // Every case ends with return, so there is no fall-through. Any type value without a
        // label, which in practice is only 13, runs the default branch.
        switch (this.type) {
            case 0: {
                final StreamLinkController.MovieStreamHolder movieStreamHolder = (StreamLinkController.MovieStreamHolder) this.owner;
                final EpisodeItem episodeItem = (EpisodeItem) this.item;
                final int itemPosition = this.position;
                final CastSession castSession = (CastSession) this.extra;
                // The header is copied into the static AppConstants field only when non-null and
                // non-empty. Otherwise the value left by an earlier click remains in effect for
                // this stream.
                if (((EpisodeItem2) episodeItem.getStreams().get(i)).getHeader() != null && !((EpisodeItem2) episodeItem.getStreams().get(i)).getHeader().isEmpty()) {
                    AppConstants.streamHeader = ((EpisodeItem2) episodeItem.getStreams().get(i)).getHeader();
                }
                if (((EpisodeItem2) episodeItem.getStreams().get(i)).getUserAgent() != null && !((EpisodeItem2) episodeItem.getStreams().get(i)).getUserAgent().isEmpty()) {
                    AppConstants.streamUserAgent = ((EpisodeItem2) episodeItem.getStreams().get(i)).getUserAgent();
                }
                // The order of these tests sets priority: embed flag 1 opens EmbedActivity,
                // otherwise resolve flag 1 resolves the link, otherwise a connected cast session
                // casts, otherwise the player preference decides. A stream with both flags set to
                // 1 is only embedded.
                if (((EpisodeItem2) episodeItem.getStreams().get(i)).getEmbed() == 1) {
                    Intent intent = new Intent(movieStreamHolder.controller.context, EmbedActivity.class);
                    intent.putExtra("link", ((EpisodeItem2) episodeItem.getStreams().get(i)).getLink());
                    movieStreamHolder.controller.context.startActivity(intent);
                } else if (((EpisodeItem2) episodeItem.getStreams().get(i)).getNeedsResolve() == 1) {
                    // A new loader replaces any earlier one on the controller, so only the most
                    // recent resolution is referenced from there.
                    movieStreamHolder.controller.streamLoader = new StreamLoader(movieStreamHolder.controller.context);
                    // The resolver key from settings goes into the static StreamLoader.key only
                    // when non-empty, and the agent is always overwritten. Both must be set before
                    // load is called.
                    if (movieStreamHolder.controller.prefs.getSettings().getResolverKey() != null && !movieStreamHolder.controller.prefs.getSettings().getResolverKey().isEmpty()) {
                        StreamLoader.key = movieStreamHolder.controller.prefs.getSettings().getResolverKey();
                    }
                    StreamLoader.agent = AppConstants.resolverAgent;
                    StreamLoader streamLoader = movieStreamHolder.controller.streamLoader;
                    // The callback receives the holder, the item and the chosen index i so the
                    // resolved result can be tied to this stream. It is assigned before load so it
                    // is in place when the loader reports back.
                    streamLoader.callback = new EpisodeQualityCallback(movieStreamHolder, episodeItem, i);
                    streamLoader.load(((EpisodeItem2) episodeItem.getStreams().get(i)).getLink());
                } else if (castSession != null && castSession.isConnected()) {
                    // Cast is chosen only after the embed and resolve tests fail and only if the
                    // session captured at construction is non-null and connected.
                    movieStreamHolder.startCast(episodeItem, castSession, ((EpisodeItem2) episodeItem.getStreams().get(i)).getLink());
                } else if (movieStreamHolder.controller.prefs.getSettings().getPlayerChooser() != 1) {
                    movieStreamHolder.startPlayer(episodeItem, itemPosition, ((EpisodeItem2) episodeItem.getStreams().get(i)).getLink(), (EpisodeItem2) episodeItem.getStreams().get(i));
                } else {
                    // Setting 1 builds a bottom sheet from dialog_bottom_stream offering four rows
                    // (vlc, mxPlayer, easyplexPlayer, webCast) plus a close button. Each row's
                    // listener receives the dialog.
                    final Dialog dialog = new Dialog(movieStreamHolder.controller.context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_bottom_stream);
                    // Non-cancelable, so back presses and outside taps do not close the sheet;
                    // closing depends on the listeners attached below.
                    dialog.setCancelable(false);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // The current window attributes are copied and then changed to bottom gravity
                    // with full width and height, keeping every other attribute.
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    layoutParams.copyFrom(dialog.getWindow().getAttributes());
                    layoutParams.gravity = Gravity.BOTTOM;
                    layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                    layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                    LinearLayout vlcLayout = (LinearLayout) dialog.findViewById(R.id.vlc);
                    LinearLayout mxPlayerLayout = (LinearLayout) dialog.findViewById(R.id.mxPlayer);
                    LinearLayout easyplexLayout = (LinearLayout) dialog.findViewById(R.id.easyplexPlayer);
                    LinearLayout webCastLayout = (LinearLayout) dialog.findViewById(R.id.webCast);
                    // The three external rows share DialogActionClickListener2 and differ only by
                    // the action code 2, 3 or 4. The easyplexPlayer row uses ClickActionListener,
                    // which also needs the item position.
                    vlcLayout.setOnClickListener(new DialogActionClickListener2(movieStreamHolder, episodeItem, i, dialog, 2));
                    mxPlayerLayout.setOnClickListener(new DialogActionClickListener2(movieStreamHolder, episodeItem, i, dialog, 3));
                    webCastLayout.setOnClickListener(new DialogActionClickListener2(movieStreamHolder, episodeItem, i, dialog, 4));
                    easyplexLayout.setOnClickListener(new ClickActionListener(movieStreamHolder, episodeItem, itemPosition, i, dialog));
                    dialog.show();
                    // The modified attributes are applied only after show.
                    dialog.getWindow().setAttributes(layoutParams);
                    dialog.findViewById(R.id.bt_close).setOnClickListener(new DismissDialogClickListener(dialog, 10));
                    dialog.show();
                    dialog.getWindow().setAttributes(layoutParams);
                }
                return;
            }
            // Here i indexes the StreamLink list, not the item's streams, and the cast session is
            // looked up at click time.
            case 1: {
                StreamLinkController.MovieStreamHolder.MovieStreamAdapterHolder holder = (StreamLinkController.MovieStreamHolder.MovieStreamAdapterHolder) this.owner;
                final EpisodeItem episodeItem = (EpisodeItem) this.item;
                final ArrayList links = (ArrayList) this.extra;
                final int itemPosition = this.position;
                // CastContext.getSharedInstance returns the app-wide cast context. Its current
                // cast session is null when nothing is casting, which the next test handles.
                CastSession currentCastSession = CastContext.getSharedInstance(holder.parent.controller.context).getSessionManager().getCurrentCastSession();
                if (currentCastSession == null || !currentCastSession.isConnected()) {
                    if (holder.parent.controller.prefs.getSettings().getPlayerChooser() == 1) {
                        final Dialog dialog = new Dialog(holder.parent.controller.context);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_bottom_stream);
                        dialog.setCancelable(false);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                        layoutParams.copyFrom(dialog.getWindow().getAttributes());
                        layoutParams.gravity = Gravity.BOTTOM;
                        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                        LinearLayout vlcLayout = (LinearLayout) dialog.findViewById(R.id.vlc);
                        LinearLayout mxPlayerLayout = (LinearLayout) dialog.findViewById(R.id.mxPlayer);
                        LinearLayout easyplexLayout = (LinearLayout) dialog.findViewById(R.id.easyplexPlayer);
                        LinearLayout webCastLayout = (LinearLayout) dialog.findViewById(R.id.webCast);
                        // AnimeStreamExternalPlayerClickListener codes 0, 1 and 2 select the row's
                        // action. Each listener gets the full links list and i, so it can read the
                        // same chosen link.
                        vlcLayout.setOnClickListener(new AnimeStreamExternalPlayerClickListener(holder, links, i, episodeItem, dialog, 0));
                        mxPlayerLayout.setOnClickListener(new AnimeStreamExternalPlayerClickListener(holder, links, i, episodeItem, dialog, 1));
                        webCastLayout.setOnClickListener(new AnimeStreamExternalPlayerClickListener(holder, links, i, episodeItem, dialog, 2));
                        // The built-in player row gets both the item position and the link index.
                        easyplexLayout.setOnClickListener(new StreamDialogClickListener(holder, episodeItem, itemPosition, links, i, dialog));
                        dialog.show();
                        dialog.getWindow().setAttributes(layoutParams);
                        dialog.findViewById(R.id.bt_close).setOnClickListener(new DismissDialogClickListener(dialog, 11));
                        dialog.show();
                        dialog.getWindow().setAttributes(layoutParams);
                    } else {
                        // Plays the url of links[i] but always passes the item's first stream
                        // object, whatever i is. An empty stream list would throw here.
                        holder.parent.startPlayer(episodeItem, itemPosition, ((StreamLink) links.get(i)).url, (EpisodeItem2) episodeItem.getStreams().get(0));
                    }
                } else {
                    // The cast target is the chosen link's url; no header or user agent is set in
                    // this branch.
                    holder.parent.startCast(episodeItem, currentCastSession, ((StreamLink) links.get(i)).url);
                }
                return;
            }
            // This branch follows the same cast, chooser and direct-play logic as type 1, but
            // reaches the movie stream holder through the callback's holder field.
            case 2: {
                EpisodeQualityCallback qualityCallback = (EpisodeQualityCallback) this.owner;
                final EpisodeItem episodeItem = (EpisodeItem) this.item;
                final ArrayList links = (ArrayList) this.extra;
                final int itemPosition = this.position;
                CastSession currentCastSession = CastContext.getSharedInstance(qualityCallback.holder.controller.context).getSessionManager().getCurrentCastSession();
                if (currentCastSession == null || !currentCastSession.isConnected()) {
                    if (qualityCallback.holder.controller.prefs.getSettings().getPlayerChooser() == 1) {
                        final Dialog dialog = new Dialog(qualityCallback.holder.controller.context);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_bottom_stream);
                        dialog.setCancelable(false);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                        layoutParams.copyFrom(dialog.getWindow().getAttributes());
                        layoutParams.gravity = Gravity.BOTTOM;
                        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                        LinearLayout vlcLayout = (LinearLayout) dialog.findViewById(R.id.vlc);
                        LinearLayout mxPlayerLayout = (LinearLayout) dialog.findViewById(R.id.mxPlayer);
                        LinearLayout easyplexLayout = (LinearLayout) dialog.findViewById(R.id.easyplexPlayer);
                        LinearLayout webCastLayout = (LinearLayout) dialog.findViewById(R.id.webCast);
                        // AnimeServerExternalPlayerClickListener takes the callback rather than a
                        // holder, with the same 0, 1 and 2 action codes.
                        vlcLayout.setOnClickListener(new AnimeServerExternalPlayerClickListener(qualityCallback, links, i, episodeItem, dialog, 0));
                        mxPlayerLayout.setOnClickListener(new AnimeServerExternalPlayerClickListener(qualityCallback, links, i, episodeItem, dialog, 1));
                        webCastLayout.setOnClickListener(new AnimeServerExternalPlayerClickListener(qualityCallback, links, i, episodeItem, dialog, 2));
                        easyplexLayout.setOnClickListener(new StreamDialogClickListener(qualityCallback, episodeItem, itemPosition, links, i, dialog));
                        dialog.show();
                        dialog.getWindow().setAttributes(layoutParams);
                        dialog.findViewById(R.id.bt_close).setOnClickListener(new DismissDialogClickListener(dialog, 12));
                        dialog.show();
                        dialog.getWindow().setAttributes(layoutParams);
                    } else {
                        // Unlike type 1, the stream object is taken at itemPosition while the url
                        // still comes from links[i]. For example, position 3 and i 1 play the
                        // second link's url alongside stream 3's metadata.
                        qualityCallback.holder.startPlayer(episodeItem, itemPosition, ((StreamLink) links.get(i)).url, (EpisodeItem2) episodeItem.getStreams().get(itemPosition));
                    }
                } else {
                    qualityCallback.holder.startCast(episodeItem, currentCastSession, ((StreamLink) links.get(i)).url);
                }
                return;
            }
            case 3: {
                LatestEpisodesItemHolder latestEpisodesViewHolder = (LatestEpisodesItemHolder) this.owner;
                final EpisodeResponse episodeResponse = (EpisodeResponse) this.item;
                final LatestEpisodes latestEpisodes = (LatestEpisodes) this.extra;
                final int itemPosition = this.position;
                // All stream reads go through the first episode of the response, and i indexes
                // that episode's streams. An empty episode list makes get(0) throw
                // IndexOutOfBoundsException.
                if (((EpisodeItem2) ((EpisodeItem) episodeResponse.getEpisodes().get(0)).getStreams().get(i)).getHeader() != null && !((EpisodeItem2) ((EpisodeItem) episodeResponse.getEpisodes().get(0)).getStreams().get(i)).getHeader().isEmpty()) {
                    AppConstants.streamHeader = ((EpisodeItem2) ((EpisodeItem) episodeResponse.getEpisodes().get(0)).getStreams().get(i)).getHeader();
                }
                if (((EpisodeItem2) ((EpisodeItem) episodeResponse.getEpisodes().get(0)).getStreams().get(i)).getUserAgent() != null && !((EpisodeItem2) ((EpisodeItem) episodeResponse.getEpisodes().get(0)).getStreams().get(i)).getUserAgent().isEmpty()) {
                    AppConstants.streamUserAgent = ((EpisodeItem2) ((EpisodeItem) episodeResponse.getEpisodes().get(0)).getStreams().get(i)).getUserAgent();
                }
                // Every genre overwrites genreName in turn, so the last one wins. Genres A, B and
                // C leave C's name, and an empty list leaves the previous value unchanged.
                Iterator<Genre> it = latestEpisodes.getGenres().iterator();
                while (it.hasNext()) {
                    latestEpisodesViewHolder.parent.controller.genreName = it.next().getName();
                }
                if (((EpisodeItem2) ((EpisodeItem) episodeResponse.getEpisodes().get(0)).getStreams().get(i)).getEmbed() == 1) {
                    // Embedding uses a static helper on the navigator, passing the parent holder
                    // rather than building the intent here.
                    LatestEpisodesNavigator.EpisodeViewHolder.openEmbed(latestEpisodesViewHolder.parent, ((EpisodeItem2) ((EpisodeItem) episodeResponse.getEpisodes().get(0)).getStreams().get(i)).getLink());
                } else if (((EpisodeItem2) ((EpisodeItem) episodeResponse.getEpisodes().get(0)).getStreams().get(i)).getNeedsResolve() == 1) {
                    // Resolution is handed the LatestEpisodes entry together with the raw link; no
                    // loader or key is set up in this branch.
                    LatestEpisodesNavigator.EpisodeViewHolder.resolveLink(latestEpisodesViewHolder.parent, latestEpisodes, ((EpisodeItem2) ((EpisodeItem) episodeResponse.getEpisodes().get(0)).getStreams().get(i)).getLink());
                } else {
                    // The cast check happens only after the embed and resolve tests fail and uses
                    // the session current at click time.
                    CastSession currentCastSession = CastContext.getSharedInstance(latestEpisodesViewHolder.parent.controller.context).getSessionManager().getCurrentCastSession();
                    if (currentCastSession == null || !currentCastSession.isConnected()) {
                        LatestEpisodesNavigator.EpisodeViewHolder.startPlayer(latestEpisodesViewHolder.parent, latestEpisodes, itemPosition, ((EpisodeItem2) ((EpisodeItem) episodeResponse.getEpisodes().get(0)).getStreams().get(i)).getLink());
                    } else {
                        LatestEpisodesNavigator.EpisodeViewHolder.startCast(latestEpisodesViewHolder.parent, latestEpisodes, currentCastSession, ((EpisodeItem2) ((EpisodeItem) episodeResponse.getEpisodes().get(0)).getStreams().get(i)).getLink());
                    }
                }
                return;
            }
            case 4: {
                StreamLinksCallback qualityCallback = (StreamLinksCallback) this.owner;
                Media media = (Media) this.item;
                int itemPosition = this.position;
                ArrayList links = (ArrayList) this.extra;
                // The session comes from a field of the activity, so its state is whatever the
                // activity last stored.
                Session session = qualityCallback.controller.castSession;
                if (session == null || !session.isConnected()) {
                    if (qualityCallback.controller.prefs.getSettings().getPlayerChooser() == 1) {
                        // With chooser setting 1 the activity shows its own chooser for the link
                        // at i and the video at itemPosition; no dialog is built here.
                        qualityCallback.controller.showPlayerChooser(media, itemPosition, ((StreamLink) links.get(i)).url, (EpisodeItem2) media.getVideos().get(itemPosition));
                    } else {
                        MovieNotificationLaunchActivity movieNotificationLaunchActivity = qualityCallback.controller;
                        // Direct playback also passes the activity's current streamType.
                        movieNotificationLaunchActivity.startPlayback(media, itemPosition, movieNotificationLaunchActivity.streamType, ((StreamLink) links.get(i)).url, (EpisodeItem2) media.getVideos().get(itemPosition));
                    }
                } else {
                    // Casting uses the link of the video at itemPosition, not links[i]. The first
                    // genre's name is passed, or null when the genre list is empty.
                    ImageLoader.startCast(qualityCallback.controller, media, media.getGenres().isEmpty() ? null : ((Genre) media.getGenres().get(0)).getName(), ((EpisodeItem2) media.getVideos().get(itemPosition)).getLink(), qualityCallback.controller.binding.mediaImage);
                }
                return;
            }
            case 5: {
                MediaStreamController mediaStreamController = (MediaStreamController) this.owner;
                Media media = (Media) this.item;
                final int itemPosition = this.position;
                final ArrayList links = (ArrayList) this.extra;
                EasyPlexMainPlayer easyPlexMainPlayer = mediaStreamController.player;
                // Builds playback parameters with the media id as a string in both id slots (id 42
                // gives "42" twice), the fixed "0" after the server, the url of links[i], and
                // server and language from the video at itemPosition. Rating and release date are
                // read from the player's current playback state, and category from the player.
                easyPlexMainPlayer.playbackParams = PlaybackParams.create(String.valueOf(media.getId()), String.valueOf(media.getId()),
                        ((EpisodeItem2) media.getVideos().get(itemPosition)).getServer(), "0", media.getTitle(), ((StreamLink) links.get(i)).url, media.getPosterPath(),
                        null, null, null, null, null, null, null, null, null, null,
                        ((EpisodeItem2) media.getVideos().get(itemPosition)).getLanguage(), null, media.getBackdropPath(), media.getOverview(),
                        ((PlaybackState) easyPlexMainPlayer.getPlaybackState()).rating.get(), ((PlaybackState) easyPlexMainPlayer.getPlaybackState()).releaseDate.get(),
                        easyPlexMainPlayer.category, null, media.getStatus());
                // playbackParams is replaced first, and that same object is handed to startPlayback.
                easyPlexMainPlayer.startPlayback(easyPlexMainPlayer.playbackParams);
                return;
            }
            case 6: {
                EpisodeStreamHolder episodeStreamHolder = (EpisodeStreamHolder) this.owner;
                // Types 6, 8 and 9 skip all flag and cast checks and only start the stream with
                // the url of links[i] and the stored position.
                episodeStreamHolder.parent.startStream((EpisodeItem) this.item, ((StreamLink) ((ArrayList) this.extra).get(i)).url, this.position);
                return;
            }
            case 7: {
                EpisodeStreamItemHolder episodeStreamItemHolder = (EpisodeStreamItemHolder) this.owner;
                final EpisodeItem episodeItem = (EpisodeItem) this.item;
                Context context = (Context) this.extra;
                final int itemPosition = this.position;
                // Embed takes priority over resolution, and anything else streams directly. This
                // branch has no cast or player-chooser step.
                if (((EpisodeItem2) episodeItem.getStreams().get(i)).getEmbed() == 1) {
                    episodeStreamItemHolder.openEmbed(((EpisodeItem2) episodeItem.getStreams().get(i)).getLink());
                } else if (((EpisodeItem2) episodeItem.getStreams().get(i)).getNeedsResolve() == 1) {
                    // A fresh loader is created on each click and kept only in this local
                    // variable. No key or agent is set here, so it relies on the static values
                    // earlier branches left.
                    StreamLoader streamLoader = new StreamLoader(context);
                    // The callback receives itemPosition, not i, so the chosen stream index is not
                    // passed on to it.
                    streamLoader.callback = new EpisodeStreamDownloader(episodeStreamItemHolder, context, episodeItem, itemPosition);
                    streamLoader.load(((EpisodeItem2) episodeItem.getStreams().get(i)).getLink());
                } else {
                    // Direct streaming uses the stream's own link rather than a StreamLink list.
                    episodeStreamItemHolder.startStream(episodeItem, ((EpisodeItem2) episodeItem.getStreams().get(i)).getLink(), itemPosition);
                }
                return;
            }
            case 8: {
                EpisodeStreamDownloader episodeStreamDownloader = (EpisodeStreamDownloader) this.owner;
                // Reaches startStream through the downloader's holder field, the
                // EpisodeStreamItemHolder that branch 7 gives to that callback class.
                episodeStreamDownloader.holder.startStream((EpisodeItem) this.item, ((StreamLink) ((ArrayList) this.extra).get(i)).url, this.position);
                return;
            }
            case 9: {
                EpisodeStreamAdapterHolder holder = (EpisodeStreamAdapterHolder) this.owner;
                holder.parent.startStream((EpisodeItem) this.item, ((StreamLink) ((ArrayList) this.extra).get(i)).url, this.position);
                return;
            }
            case 10: {
                StreamPlayerHolder streamPlayerHolder = (StreamPlayerHolder) this.owner;
                Media media = (Media) this.item;
                int itemPosition = this.position;
                ArrayList links = (ArrayList) this.extra;
                // Unlike type 5, the raw id goes in the first slot, the second slot is null, the
                // subtitle is included, and rating and release date come from the Media itself.
                // The result is stored on the controller before being played.
                streamPlayerHolder.controller.currentMedia = PlaybackParams.create(media.getId(), null,
                        ((EpisodeItem2) media.getVideos().get(itemPosition)).getServer(), "0", media.getTitle(), ((StreamLink) links.get(i)).url, media.getPosterPath(),
                        null, null, null, null, null, null, null, null, null,
                        media.getSubtitle(), ((EpisodeItem2) media.getVideos().get(itemPosition)).getLanguage(), null, media.getBackdropPath(), media.getOverview(),
                        media.getRating(), media.getReleaseDate(), streamPlayerHolder.controller.category, null, media.getStatus());
                // The controller's host is cast to EasyPlexMainPlayer, which throws
                // ClassCastException if the host is any other class.
                StreamPlayerController streamPlayerController = streamPlayerHolder.controller;
                ((EasyPlexMainPlayer) streamPlayerController.host).startPlayback(streamPlayerController.currentMedia);
                return;
            }
            case 11: {
                // This branch mirrors type 0 for series screens: header and user agent first, then
                // embed, resolve, player choice or cast.
                SeriesViewHolder seriesViewHolder = (SeriesViewHolder) this.owner;
                final EpisodeItem episodeItem = (EpisodeItem) this.item;
                final int itemPosition = this.position;
                final CastSession castSession = (CastSession) this.extra;
                // As in branch 0, header and user agent reach the static fields only when
                // non-empty, so earlier values can remain.
                if (((EpisodeItem2) episodeItem.getStreams().get(i)).getHeader() != null && !((EpisodeItem2) episodeItem.getStreams().get(i)).getHeader().isEmpty()) {
                    AppConstants.streamHeader = ((EpisodeItem2) episodeItem.getStreams().get(i)).getHeader();
                }
                if (((EpisodeItem2) episodeItem.getStreams().get(i)).getUserAgent() != null && !((EpisodeItem2) episodeItem.getStreams().get(i)).getUserAgent().isEmpty()) {
                    AppConstants.streamUserAgent = ((EpisodeItem2) episodeItem.getStreams().get(i)).getUserAgent();
                }
                if (((EpisodeItem2) episodeItem.getStreams().get(i)).getEmbed() == 1) {
                    Intent intent = new Intent(seriesViewHolder.controller.context, EmbedActivity.class);
                    intent.putExtra("link", ((EpisodeItem2) episodeItem.getStreams().get(i)).getLink());
                    seriesViewHolder.controller.context.startActivity(intent);
                } else if (((EpisodeItem2) episodeItem.getStreams().get(i)).getNeedsResolve() == 1) {
                    // The new loader replaces the controller's previous one, and the static key
                    // and agent are set before load.
                    seriesViewHolder.controller.streamLoader = new StreamLoader(seriesViewHolder.controller.context);
                    if (seriesViewHolder.controller.prefs.getSettings().getResolverKey() != null && !seriesViewHolder.controller.prefs.getSettings().getResolverKey().isEmpty()) {
                        StreamLoader.key = seriesViewHolder.controller.prefs.getSettings().getResolverKey();
                    }
                    StreamLoader.agent = AppConstants.resolverAgent;
                    StreamLoader streamLoader = seriesViewHolder.controller.streamLoader;
                    // The callback is a TvSeasonStreamHolder built from this holder, item and
                    // index i, the same class the default branch receives as owner.
                    streamLoader.callback = new TvSeasonStreamHolder(seriesViewHolder, episodeItem, i);
                    streamLoader.load(((EpisodeItem2) episodeItem.getStreams().get(i)).getLink());
                } else if (castSession == null || !castSession.isConnected()) {
                    if (seriesViewHolder.controller.prefs.getSettings().getPlayerChooser() == 1) {
                        final Dialog dialog = new Dialog(seriesViewHolder.controller.context);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_bottom_stream);
                        dialog.setCancelable(false);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                        layoutParams.copyFrom(dialog.getWindow().getAttributes());
                        layoutParams.gravity = Gravity.BOTTOM;
                        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                        LinearLayout vlcLayout = (LinearLayout) dialog.findViewById(R.id.vlc);
                        LinearLayout mxPlayerLayout = (LinearLayout) dialog.findViewById(R.id.mxPlayer);
                        LinearLayout easyplexLayout = (LinearLayout) dialog.findViewById(R.id.easyplexPlayer);
                        LinearLayout webCastLayout = (LinearLayout) dialog.findViewById(R.id.webCast);
                        // TvStreamDialogClickListener codes 2, 3 and 4 select the external
                        // actions, matching the codes used in branch 0.
                        vlcLayout.setOnClickListener(new TvStreamDialogClickListener(seriesViewHolder, episodeItem, i, dialog, 2));
                        mxPlayerLayout.setOnClickListener(new TvStreamDialogClickListener(seriesViewHolder, episodeItem, i, dialog, 3));
                        webCastLayout.setOnClickListener(new TvStreamDialogClickListener(seriesViewHolder, episodeItem, i, dialog, 4));
                        easyplexLayout.setOnClickListener(new ClickActionListener(seriesViewHolder, episodeItem, itemPosition, i, dialog));
                        dialog.show();
                        dialog.getWindow().setAttributes(layoutParams);
                        dialog.findViewById(R.id.bt_close).setOnClickListener(new DialogDismissListener(dialog, 23));
                        dialog.show();
                        dialog.getWindow().setAttributes(layoutParams);
                    } else {
                        // Direct play uses the stream at i for both the link and the stream
                        // object.
                        seriesViewHolder.startPlayer(episodeItem, itemPosition, ((EpisodeItem2) episodeItem.getStreams().get(i)).getLink(), (EpisodeItem2) episodeItem.getStreams().get(i));
                    }
                } else {
                    // Casts the chosen stream's own link with the session captured at
                    // construction.
                    seriesViewHolder.startCast(episodeItem, castSession, ((EpisodeItem2) episodeItem.getStreams().get(i)).getLink());
                }
                return;
            }
            case 12: {
                TvStreamAdapterHolder holder = (TvStreamAdapterHolder) this.owner;
                final EpisodeItem episodeItem = (EpisodeItem) this.item;
                final ArrayList links = (ArrayList) this.extra;
                final int itemPosition = this.position;
                // The cast session is read at click time, as in type 1.
                CastSession currentCastSession = CastContext.getSharedInstance(holder.parent.controller.context).getSessionManager().getCurrentCastSession();
                if (currentCastSession == null || !currentCastSession.isConnected()) {
                    if (holder.parent.controller.prefs.getSettings().getPlayerChooser() == 1) {
                        final Dialog dialog = new Dialog(holder.parent.controller.context);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_bottom_stream);
                        dialog.setCancelable(false);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                        layoutParams.copyFrom(dialog.getWindow().getAttributes());
                        layoutParams.gravity = Gravity.BOTTOM;
                        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                        LinearLayout vlcLayout = (LinearLayout) dialog.findViewById(R.id.vlc);
                        LinearLayout mxPlayerLayout = (LinearLayout) dialog.findViewById(R.id.mxPlayer);
                        LinearLayout easyplexLayout = (LinearLayout) dialog.findViewById(R.id.easyplexPlayer);
                        LinearLayout webCastLayout = (LinearLayout) dialog.findViewById(R.id.webCast);
                        // SeasonMenuListener codes 0, 1 and 2 select the row's action, and each
                        // listener gets the links list and i.
                        vlcLayout.setOnClickListener(new SeasonMenuListener(holder, links, i, episodeItem, dialog, 0));
                        mxPlayerLayout.setOnClickListener(new SeasonMenuListener(holder, links, i, episodeItem, dialog, 1));
                        webCastLayout.setOnClickListener(new SeasonMenuListener(holder, links, i, episodeItem, dialog, 2));
                        easyplexLayout.setOnClickListener(new StreamDialogClickListener(holder, episodeItem, itemPosition, links, i, dialog));
                        dialog.show();
                        dialog.getWindow().setAttributes(layoutParams);
                        dialog.findViewById(R.id.bt_close).setOnClickListener(new DialogDismissListener(dialog, 24));
                        dialog.show();
                        dialog.getWindow().setAttributes(layoutParams);
                    } else {
                        // As in type 1, the url comes from links[i] while the stream object is
                        // always the first in the list.
                        holder.parent.startPlayer(episodeItem, itemPosition, ((StreamLink) links.get(i)).url, (EpisodeItem2) episodeItem.getStreams().get(0));
                    }
                } else {
                    holder.parent.startCast(episodeItem, currentCastSession, ((StreamLink) links.get(i)).url);
                }
                return;
            }
            default: {
                // Reached by type 13, the only constructor code without its own label. The owner
                // is the callback that branch 11 hands to StreamLoader.
                TvSeasonStreamHolder tvSeasonStreamHolder = (TvSeasonStreamHolder) this.owner;
                final EpisodeItem episodeItem = (EpisodeItem) this.item;
                final ArrayList links = (ArrayList) this.extra;
                final int itemPosition = this.position;
                // Context and preferences come from the holder stored in the callback.
                CastSession currentCastSession = CastContext.getSharedInstance(tvSeasonStreamHolder.holder.controller.context).getSessionManager().getCurrentCastSession();
                if (currentCastSession == null || !currentCastSession.isConnected()) {
                    if (tvSeasonStreamHolder.holder.controller.prefs.getSettings().getPlayerChooser() == 1) {
                        final Dialog dialog = new Dialog(tvSeasonStreamHolder.holder.controller.context);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_bottom_stream);
                        dialog.setCancelable(false);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                        layoutParams.copyFrom(dialog.getWindow().getAttributes());
                        layoutParams.gravity = Gravity.BOTTOM;
                        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                        LinearLayout vlcLayout = (LinearLayout) dialog.findViewById(R.id.vlc);
                        LinearLayout mxPlayerLayout = (LinearLayout) dialog.findViewById(R.id.mxPlayer);
                        LinearLayout easyplexLayout = (LinearLayout) dialog.findViewById(R.id.easyplexPlayer);
                        LinearLayout webCastLayout = (LinearLayout) dialog.findViewById(R.id.webCast);
                        // TvSeasonMenuClickListener takes the callback itself, with action codes
                        // 0, 1 and 2.
                        vlcLayout.setOnClickListener(new TvSeasonMenuClickListener(tvSeasonStreamHolder, links, i, episodeItem, dialog, 0));
                        mxPlayerLayout.setOnClickListener(new TvSeasonMenuClickListener(tvSeasonStreamHolder, links, i, episodeItem, dialog, 1));
                        webCastLayout.setOnClickListener(new TvSeasonMenuClickListener(tvSeasonStreamHolder, links, i, episodeItem, dialog, 2));
                        easyplexLayout.setOnClickListener(new StreamDialogClickListener(tvSeasonStreamHolder, episodeItem, itemPosition, links, i, dialog));
                        dialog.show();
                        dialog.getWindow().setAttributes(layoutParams);
                        dialog.findViewById(R.id.bt_close).setOnClickListener(new DialogDismissListener(dialog, 25));
                        dialog.show();
                        dialog.getWindow().setAttributes(layoutParams);
                    } else {
                        // As in type 2, the stream object is taken at itemPosition while the url
                        // comes from links[i].
                        tvSeasonStreamHolder.holder.startPlayer(episodeItem, itemPosition, ((StreamLink) links.get(i)).url, (EpisodeItem2) episodeItem.getStreams().get(itemPosition));
                    }
                } else {
                    // Casts the chosen link's url through the callback's holder.
                    tvSeasonStreamHolder.holder.startCast(episodeItem, currentCastSession, ((StreamLink) links.get(i)).url);
                }
                return;
            }
        }
    }
}
