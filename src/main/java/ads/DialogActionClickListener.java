/*
 * Routes a click in one of several stream-choice dialogs back to the screen, adapter or player
 * that opened it. Each constructor stores a fixed mode from 0 to 9 and packs its arguments into
 * five untyped fields, whose meaning depends on that mode. onClick switches on the mode and casts
 * the fields back to the types that constructor took. Most modes pass a link, media and stream
 * entry to a playback or open-stream call and then hide or dismiss the dialog. Mode 4 instead
 * applies a subtitle to the running player, either by downloading a zip first or by rebuilding the
 * playback parameters from the player's current state.
 */
package ads;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.pluszplayerevo.R;
import com.pluszplayerevo.data.local.entity.History;
import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.ui.animes.AnimeDetailsActivity;
import com.pluszplayerevo.ui.player.activities.EasyPlexMainPlayer;
import com.pluszplayerevo.ui.seriedetails.SerieDetailsActivity;
import com.pluszplayerevo.ui.streaming.StreamingetailsActivity;
import com.pluszplayerevo.util.SubtitleDownloadTask;

import java.util.ArrayList;
import java.util.Objects;

import cast.CastChooser;
import app.callbacks.FeaturedAdapter;
import controls.PlayerScreen;
import downloads.SubtitleCallback;
import episodes.EpisodeItem;
import episodes.EpisodeItem2;
import links.StreamLink;
import playback.PlaybackParams;
import playback.PlaybackState;
import responses.EpisodeResponse;
import session.UserSession;
import subtitles.StreamInfo;
import tasks.PlayerRunnable;
import util.ImageLoader;
import series.TvShowDetailsActivity;

public final class DialogActionClickListener implements View.OnClickListener {
  /**
   * Set once by the constructor and never changed. onClick depends on it matching the constructor
   * that filled the fields, because each case casts them without checks.
   */
  public final int mode;
  /**
   * These Object fields are shared by all modes, so one field holds different types. target is the
   * object to act on, and payload is a history entry, episode, link, link list or subtitle.
   * dialogOrPath is a Dialog in every mode except 4, where it holds URI text.
   */
  public final Object target;
  public final Object payload;
  public final Object extra;
  public final Object extraItem;
  public final Object dialogOrPath;

  /**
   * This is the only constructor without a dialog. Its last argument is subtitle URI text, which
   * onClick later parses and resolves.
   */
  public DialogActionClickListener(PlayerScreen.Listener listener, StreamInfo subtitle, String link, String name,
      String uriText) {
     this.mode = 4;
     this.target = listener;
     this.payload = subtitle;
     this.extra = link;
     this.extraItem = name;
     this.dialogOrPath = uriText;
  }

  /**
   * Modes 0 and 8 take the same kinds of arguments for different handler types. Both pass history,
   * response and media to the owning activity's playFromHistory.
   */
  public DialogActionClickListener(AnimeDetailsActivity.StreamDialogHandler handler, History history,
      EpisodeResponse response, Media media, Dialog dialog) {
     this.mode = 0;
     this.target = handler;
     this.payload = history;
     this.extra = response;
     this.extraItem = media;
     this.dialogOrPath = dialog;
  }

  public DialogActionClickListener(SerieDetailsActivity.StreamDialogHandler handler, History history,
      EpisodeResponse response, Media media, Dialog dialog) {
     this.mode = 8;
     this.target = handler;
     this.payload = history;
     this.extra = response;
     this.extraItem = media;
     this.dialogOrPath = dialog;
  }

  /**
   * Mode 9 stores the link in payload and the stream entry in extra. Modes 1 and 7 do the reverse
   * and keep the link in extra.
   */
  public DialogActionClickListener(StreamingetailsActivity activity, Media media, String link, EpisodeItem2 resource,
      Dialog dialog) {
     this.mode = 9;
     this.target = activity;
     this.extraItem = media;
     this.payload = link;
     this.extra = resource;
     this.dialogOrPath = dialog;
  }

  /**
   * Mode 1 keeps the episode in payload, the link in extra and the stream entry in extraItem. Mode
   * 7 uses the same layout for a different target type.
   */
  public DialogActionClickListener(StreamLinkController controller, EpisodeItem episode, String link,
      EpisodeItem2 video, Dialog dialog) {
     this.mode = 1;
     this.target = controller;
     this.payload = episode;
     this.extra = link;
     this.extraItem = video;
     this.dialogOrPath = dialog;
  }

  /**
   * Modes 3 and 6 take a list of links, but onClick only reads the first element. An empty list
   * makes get(0) throw IndexOutOfBoundsException when the user clicks.
   */
  public DialogActionClickListener(FeaturedAdapter.FeaturedViewHolder.ChooserCallback item, ArrayList links, Media media,
      EpisodeItem2 resource, Dialog dialog) {
     this.mode = 3;
     this.target = item;
     this.payload = links;
     this.extraItem = media;
     this.extra = resource;
     this.dialogOrPath = dialog;
  }

  /**
   * Modes 2 and 5 mirror modes 3 and 6 but take a single link string instead of a list.
   */
  public DialogActionClickListener(FeaturedAdapter.FeaturedViewHolder holder, String link, Media media, EpisodeItem2 resource,
      Dialog dialog) {
     this.mode = 2;
     this.target = holder;
     this.payload = link;
     this.extraItem = media;
     this.extra = resource;
     this.dialogOrPath = dialog;
  }

  public DialogActionClickListener(CastChooser.Chooser.ChooserCallback item, ArrayList links, Media media,
      EpisodeItem2 resource, Dialog dialog) {
     this.mode = 6;
     this.target = item;
     this.payload = links;
     this.extraItem = media;
     this.extra = resource;
     this.dialogOrPath = dialog;
  }

  public DialogActionClickListener(CastChooser.Chooser holder, String link, Media media, EpisodeItem2 resource,
      Dialog dialog) {
     this.mode = 5;
     this.target = holder;
     this.payload = link;
     this.extraItem = media;
     this.extra = resource;
     this.dialogOrPath = dialog;
  }

  public DialogActionClickListener(TvShowDetailsActivity activity, EpisodeItem episode, String link,
      EpisodeItem2 video, Dialog dialog) {
     this.mode = 7;
     this.target = activity;
     this.payload = episode;
     this.extra = link;
     this.extraItem = video;
     this.dialogOrPath = dialog;
  }

   @Override
   public final void onClick(View view) {
      // Each case must read the fields in the layout its constructor wrote. A mismatch throws
      // ClassCastException at click time, not when the listener is built.
      switch (this.mode) {
         case 0: {
            AnimeDetailsActivity.StreamDialogHandler handler = (AnimeDetailsActivity.StreamDialogHandler) this.target;
            History history = (History) this.payload;
            EpisodeResponse response = (EpisodeResponse) this.extra;
            Media media = (Media) this.extraItem;
            Dialog dialog = (Dialog) this.dialogOrPath;
            // The handler's this$0 is the activity that playFromHistory acts on. The dialog is
            // only hidden after this call returns.
            AnimeDetailsActivity.playFromHistory(handler.this$0, history, response, media);
            // hide() keeps the dialog attached so it can be shown again. Modes 1 and 7 call
            // dismiss() instead.
            dialog.hide();
            break;
         }
         case 1: {
            StreamLinkController controller = (StreamLinkController) this.target;
            EpisodeItem episode = (EpisodeItem) this.payload;
            String link = (String) this.extra;
            EpisodeItem2 video = (EpisodeItem2) this.extraItem;
            Dialog dialog = (Dialog) this.dialogOrPath;
            // The dialog is dismissed only after this call, so it stays up if playEpisodeVideo
            // throws.
            controller.playEpisodeVideo(episode, link, video);
            dialog.dismiss();
            break;
         }
         case 2: {
            FeaturedAdapter.FeaturedViewHolder holder = (FeaturedAdapter.FeaturedViewHolder) this.target;
            String link = (String) this.payload;
            Media media = (Media) this.extraItem;
            EpisodeItem2 resource = (EpisodeItem2) this.extra;
            Dialog dialog = (Dialog) this.dialogOrPath;
            // Opens the chosen link using the holder's this$0 context. The media and stream entry
            // are passed along unchanged.
            ImageLoader.openStream(holder.this$0.context, link, media, resource);
            dialog.hide();
            break;
         }
         case 3: {
            FeaturedAdapter.FeaturedViewHolder.ChooserCallback item = (FeaturedAdapter.FeaturedViewHolder.ChooserCallback) this.target;
            ArrayList links = (ArrayList) this.payload;
            Media media = (Media) this.extraItem;
            EpisodeItem2 resource = (EpisodeItem2) this.extra;
            Dialog dialog = (Dialog) this.dialogOrPath;
            // The context is reached through two enclosing references, this$1 and then this$0.
            Context context = item.this$1.this$0.context;
            // Only the first link's url is opened. Any further entries in the list are ignored
            // here.
            String url = ((StreamLink) links.get(0)).url;
            UserSession session = item.this$1.this$0.userSession;
            ImageLoader.openStream(context, url, media, resource);
            dialog.hide();
            break;
         }
         case 4: {
            PlayerScreen.Listener listener = (PlayerScreen.Listener) this.target;
            StreamInfo subtitle = (StreamInfo) this.payload;
            String link = (String) this.extra;
            String name = (String) this.extraItem;
            String uriText = (String) this.dialogOrPath;
            int classInit = PlayerScreen.Listener.CLASS_INIT;
            Objects.requireNonNull(listener);
            // Subtitle type 1 goes through a download. Any other type is applied at once by
            // rebuilding the player's media parameters with link.
            if (subtitle.getType() == 1) {
               // Zipped subtitles are downloaded first and applied after a delay.
               new SubtitleDownloadTask(listener.this$0.context.getExternalFilesDir(Environment.getDataDirectory()
                     .getAbsolutePath()) + "/subs.zip", new SubtitleCallback(listener, link)).execute(new String[]{subtitle.getUrl()});
               // The toast text is the subtitle language followed directly by a string resource.
               // No space is inserted between them.
               Toast.makeText(listener.this$0.context, "The " + subtitle.getLanguage() + listener.this$0.context.getString(R.string.ready_5sec), Toast.LENGTH_LONG)
                     .show();
               ((EasyPlexMainPlayer) listener.this$0.playerListener).setSubtitleActive(true);
               // The runnable is posted to the main looper with a fixed 4000 ms delay. It is not
               // tied to the download finishing, and SubtitleCallback receives link separately.
               new Handler(Looper.getMainLooper()).postDelayed(new PlayerRunnable(listener, link, name), 4000L);
            } else if (((PlaybackState) ((EasyPlexMainPlayer) listener.this$0.context).getPlaybackState()).getMediaType().equals("0") && link != null) {
               // This branch runs only when the current media type equals the string "0" and link
               // is non-null. It builds parameters without season or episode data and uses name as
               // the media name.
               String mediaId = ((PlaybackState) ((EasyPlexMainPlayer) listener.this$0.context).getPlaybackState()).getMediaId();
               String mediaType = ((PlaybackState) ((EasyPlexMainPlayer) listener.this$0.context).getPlaybackState()).getMediaType();
               String serverName = ((PlaybackState) ((EasyPlexMainPlayer) listener.this$0.context).getPlaybackState()).getServerName();
               String rating = String.valueOf(((PlaybackState) ((EasyPlexMainPlayer) listener.this$0.context).getPlaybackState()).getRating());
               String posterPath = ((PlaybackState) ((EasyPlexMainPlayer) listener.this$0.context).getPlaybackState()).getPosterPath();
               String premiumFlag = String.valueOf(((PlaybackState) ((EasyPlexMainPlayer) listener.this$0.context).getPlaybackState()).getPremiumFlag());
               PlayerScreen screen = listener.this$0;
               // uriText is parsed and resolved against the screen's context. String.valueOf turns
               // a null result into the text "null" instead of throwing.
               String resolvedUri = String.valueOf(ImageLoader.resolveUri(screen.context, Uri.parse(uriText)));
               Integer streamFlag = ((PlaybackState) ((EasyPlexMainPlayer) listener.this$0.context).getPlaybackState()).getStreamFlag();
               Objects.requireNonNull(((EasyPlexMainPlayer) listener.this$0.context).getPlaybackState());
               // The nulls fill the season and episode slots that the other branch supplies. The
               // literal 0 and link sit at the same positions in both create calls, so any change
               // to the create argument order must be made in both.
               screen.mediaModel = PlaybackParams.create(mediaId, name, serverName, mediaType, posterPath, premiumFlag, rating, resolvedUri, null, null, null, null, null, null, null, null,
                     streamFlag, 0, link, ((PlaybackState) ((EasyPlexMainPlayer) listener.this$0.context).getPlaybackState()).getHlsFlag(),
                     ((PlaybackState) ((EasyPlexMainPlayer) listener.this$0.context).getPlaybackState()).getBackdropPath(),
                     ((PlaybackState) ((EasyPlexMainPlayer) listener.this$0.context).getPlaybackState()).drmLicenseField.get(),
                     ((PlaybackState) ((EasyPlexMainPlayer) listener.this$0.context).getPlaybackState()).drmUuidField.get(),
                     ((PlaybackState) ((EasyPlexMainPlayer) listener.this$0.context).getPlaybackState()).getExternalId(), null,
                     ((PlaybackState) ((EasyPlexMainPlayer) listener.this$0.context).getPlaybackState()).headerField.get());
               // mediaModel must be assigned before playMedia reads it back from the screen.
               PlayerScreen current = listener.this$0;
               ((EasyPlexMainPlayer) current.context).playMedia(current.mediaModel);
               Objects.requireNonNull(((PlaybackState) ((EasyPlexMainPlayer) listener.this$0.context).getPlaybackState()).playerCallback);
               ((EasyPlexMainPlayer) listener.this$0.playerListener).setSubtitleActive(true);
               // After playback starts, the observable name field is set to the chosen name, which
               // notifies anything bound to it.
               androidx.databinding.ObservableField<String> nameField = ((PlaybackState) ((EasyPlexMainPlayer) listener.this$0.context).getPlaybackState()).mediaNameField;
               nameField.set(name);
            } else {
               // This branch handles any other media type, or type "0" with a null link. It keeps
               // the current media name and copies the season and episode fields from the playback
               // state.
               String mediaId = ((PlaybackState) ((EasyPlexMainPlayer) listener.this$0.context).getPlaybackState()).getMediaId();
               String mediaName = ((PlaybackState) ((EasyPlexMainPlayer) listener.this$0.context).getPlaybackState()).getMediaName();
               String mediaType = ((PlaybackState) ((EasyPlexMainPlayer) listener.this$0.context).getPlaybackState()).getMediaType();
               String serverName = ((PlaybackState) ((EasyPlexMainPlayer) listener.this$0.context).getPlaybackState()).getServerName();
               String rating = String.valueOf(((PlaybackState) ((EasyPlexMainPlayer) listener.this$0.context).getPlaybackState()).getRating());
               String posterPath = ((PlaybackState) ((EasyPlexMainPlayer) listener.this$0.context).getPlaybackState()).getPosterPath();
               PlayerScreen screen = listener.this$0;
               String premiumFlag = String.valueOf(((PlaybackState) ((EasyPlexMainPlayer) screen.context).getPlaybackState()).getPremiumFlag());
               String resolvedUri = String.valueOf(ImageLoader.resolveUri(listener.this$0.context, Uri.parse(uriText)));
               // Integer.parseInt throws NumberFormatException if the stored season id is null or
               // not a whole number. That happens before any playback state changes. For example,
               // "2" gives 2.
               Integer seasonId = Integer.parseInt(((PlaybackState) ((EasyPlexMainPlayer) listener.this$0.context).getPlaybackState()).getSeasonId());
               String serieName = ((PlaybackState) ((EasyPlexMainPlayer) listener.this$0.context).getPlaybackState()).getSerieName();
               String episodeName = ((PlaybackState) ((EasyPlexMainPlayer) listener.this$0.context).getPlaybackState()).getEpisodeName();
               String seasonName = ((PlaybackState) ((EasyPlexMainPlayer) listener.this$0.context).getPlaybackState()).getSeasonName();
               // The episode name and serie name are each read twice and passed in two separate
               // argument slots of create.
               String episodeNameAgain = ((PlaybackState) ((EasyPlexMainPlayer) listener.this$0.context).getPlaybackState()).getEpisodeName();
               Integer episodeCount = ((PlaybackState) ((EasyPlexMainPlayer) listener.this$0.context).getPlaybackState()).episodeCountField.get();
               String serieNameAgain = ((PlaybackState) ((EasyPlexMainPlayer) listener.this$0.context).getPlaybackState()).getSerieName();
               Integer streamFlag = ((PlaybackState) ((EasyPlexMainPlayer) listener.this$0.context).getPlaybackState()).getStreamFlag();
               Objects.requireNonNull(((EasyPlexMainPlayer) listener.this$0.context).getPlaybackState());
               screen.mediaModel = PlaybackParams.create(mediaId, mediaName, serverName, mediaType, posterPath, premiumFlag, rating, resolvedUri, seasonId, null, serieName, episodeName, seasonName, episodeNameAgain, episodeCount,
                     serieNameAgain, streamFlag, 0, link, ((PlaybackState) ((EasyPlexMainPlayer) listener.this$0.context).getPlaybackState()).getHlsFlag(),
                     ((PlaybackState) ((EasyPlexMainPlayer) listener.this$0.context).getPlaybackState()).getBackdropPath(),
                     ((PlaybackState) ((EasyPlexMainPlayer) listener.this$0.context).getPlaybackState()).drmLicenseField.get(),
                     ((PlaybackState) ((EasyPlexMainPlayer) listener.this$0.context).getPlaybackState()).drmUuidField.get(),
                     ((PlaybackState) ((EasyPlexMainPlayer) listener.this$0.context).getPlaybackState()).getExternalId(),
                     ((PlaybackState) ((EasyPlexMainPlayer) listener.this$0.context).getPlaybackState()).getEpisodePath(),
                     ((PlaybackState) ((EasyPlexMainPlayer) listener.this$0.context).getPlaybackState()).headerField.get());
               // This follows the same order as the first branch: store mediaModel, play it, mark
               // subtitles active, then set the name field.
               PlayerScreen current = listener.this$0;
               ((EasyPlexMainPlayer) current.context).playMedia(current.mediaModel);
               Objects.requireNonNull(((PlaybackState) ((EasyPlexMainPlayer) listener.this$0.context).getPlaybackState()).playerCallback);
               ((EasyPlexMainPlayer) listener.this$0.playerListener).setSubtitleActive(true);
               androidx.databinding.ObservableField<String> nameField = ((PlaybackState) ((EasyPlexMainPlayer) listener.this$0.context).getPlaybackState()).mediaNameField;
               // The name field receives name even though the parameters above kept the previous
               // media name.
               nameField.set(name);
            }
            break;
         }
         case 5: {
            CastChooser.Chooser holder = (CastChooser.Chooser) this.target;
            String link = (String) this.payload;
            Media media = (Media) this.extraItem;
            EpisodeItem2 resource = (EpisodeItem2) this.extra;
            Dialog dialog = (Dialog) this.dialogOrPath;
            // Mode 5 repeats mode 2 but takes its context from the cast chooser's this$0.
            ImageLoader.openStream(holder.this$0.context, link, media, resource);
            dialog.hide();
            break;
         }
         case 6: {
            CastChooser.Chooser.ChooserCallback item = (CastChooser.Chooser.ChooserCallback) this.target;
            ArrayList links = (ArrayList) this.payload;
            Media media = (Media) this.extraItem;
            EpisodeItem2 resource = (EpisodeItem2) this.extra;
            Dialog dialog = (Dialog) this.dialogOrPath;
            Context context = item.this$1.this$0.context;
            // As in mode 3, only the first link's url is used, so the list must not be empty.
            String url = ((StreamLink) links.get(0)).url;
            UserSession session = item.this$1.this$0.userSession;
            ImageLoader.openStream(context, url, media, resource);
            dialog.hide();
            break;
         }
         case 7: {
            TvShowDetailsActivity activity = (TvShowDetailsActivity) this.target;
            EpisodeItem episode = (EpisodeItem) this.payload;
            String link = (String) this.extra;
            EpisodeItem2 video = (EpisodeItem2) this.extraItem;
            Dialog dialog = (Dialog) this.dialogOrPath;
            // Mode 7 repeats mode 1, calling the same method name on the activity itself and
            // dismissing the dialog afterwards.
            activity.playEpisodeVideo(episode, link, video);
            dialog.dismiss();
            break;
         }
         case 8: {
            SerieDetailsActivity.StreamDialogHandler handler = (SerieDetailsActivity.StreamDialogHandler) this.target;
            History history = (History) this.payload;
            EpisodeResponse response = (EpisodeResponse) this.extra;
            Media media = (Media) this.extraItem;
            Dialog dialog = (Dialog) this.dialogOrPath;
            // Mode 8 repeats mode 0 but calls the series activity's playFromHistory.
            SerieDetailsActivity.playFromHistory(handler.this$0, history, response, media);
            dialog.hide();
            break;
         }
         default: {
            // Only mode 9 reaches this branch, because every other constructor sets a mode that
            // has its own case.
            StreamingetailsActivity activity = (StreamingetailsActivity) this.target;
            Media media = (Media) this.extraItem;
            String link = (String) this.payload;
            EpisodeItem2 resource = (EpisodeItem2) this.extra;
            Dialog dialog = (Dialog) this.dialogOrPath;
            int classInit = StreamingetailsActivity.CLASS_INIT;
            // The same stream entry is passed for both of the last two parameters.
            activity.playStream(media, link, resource, resource);
            dialog.hide();
         }
      }

   }
}
