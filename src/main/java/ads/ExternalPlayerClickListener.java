/*
 * Launches an episode stream in an external video player chosen by mode, falling back to that
 * player's store page when it is not installed. The link comes from the first episode in the
 * response, at the given stream position. It is sent with the episode name, poster and the app's
 * configured User-Agent header.
 */
package ads;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.pluszplayerevo.ui.animes.AnimeDetailsActivity;

import java.util.Objects;

import episodes.EpisodeItem;
import episodes.EpisodeItem2;
import responses.EpisodeResponse;

public final class ExternalPlayerClickListener implements View.OnClickListener {
  /**
   * Fixed at construction. 0 selects the first package and any other value selects the second.
   */
  public final int mode;
  public final AnimeDetailsActivity.StreamDialogHandler handler;
  public final EpisodeResponse response;
  /**
   * This indexes the first episode's stream list. An index outside that list, or a response with
   * no episodes, throws IndexOutOfBoundsException at click time.
   */
  public final int position;
  public final Dialog dialog;

  public ExternalPlayerClickListener(AnimeDetailsActivity.StreamDialogHandler handler, EpisodeResponse response,
      int position, Dialog dialog, int mode) {
    this.mode = mode;
    this.handler = handler;
    this.response = response;
    this.position = position;
    this.dialog = dialog;
  }

  // Mode 0 opens the episode in VLC, any other mode in MX Player.
  @Override
  public final void onClick(View view) {
    if (this.mode == 0) {
      AnimeDetailsActivity.StreamDialogHandler vlcHandler = this.handler;
      EpisodeResponse vlcResponse = this.response;
      int vlcPosition = this.position;
      Dialog vlcDialog = this.dialog;
      Objects.requireNonNull(vlcHandler);
      Intent vlcIntent = new Intent("android.intent.action.VIEW");
      vlcIntent.setDataAndType(Uri.parse(((EpisodeItem2) ((EpisodeItem) vlcResponse.getEpisodes().get(0)).getStreams().get(vlcPosition)).getLink()), "video/*");
      vlcIntent.setPackage("org.videolan.vlc");
      vlcIntent.putExtra("title", ((EpisodeItem) vlcResponse.getEpisodes().get(0)).getName());
      vlcIntent.putExtra("poster", ((EpisodeItem) vlcResponse.getEpisodes().get(0)).getPoster());
      Bundle vlcHeaders = new Bundle();
      vlcHeaders.putString("User-Agent", vlcHandler.this$0.settingsManager.getSettings().getUserAgent());
      // The same header bundle goes under both the platform HTTP headers extra key and a plain
      // "headers" key.
      vlcIntent.putExtra("android.media.intent.extra.HTTP_HEADERS", vlcHeaders);
      vlcIntent.putExtra("headers", vlcHeaders);
      vlcIntent.putExtra("secure_uri", true);

      try {
         vlcHandler.this$0.startActivity(vlcIntent);
         // The dialog is hidden only after the launch succeeds. If the player is missing, the
         // dialog stays open behind the store page.
         vlcDialog.hide();
      } catch (ActivityNotFoundException notInstalled) {
         // Player missing: open its store page instead.
         Intent storeIntent = new Intent("android.intent.action.VIEW");
         storeIntent.setData(Uri.parse("market://details?id=org.videolan.vlc"));
         vlcHandler.this$0.startActivity(storeIntent);
      }
   } else {
      AnimeDetailsActivity.StreamDialogHandler mxHandler = this.handler;
      EpisodeResponse mxResponse = this.response;
      int mxPosition = this.position;
      Dialog mxDialog = this.dialog;
      Objects.requireNonNull(mxHandler);
      Intent mxIntent = new Intent("android.intent.action.VIEW");
      // This branch repeats the steps above with the other package. The two branches differ only
      // in package name.
      mxIntent.setDataAndType(Uri.parse(((EpisodeItem2) ((EpisodeItem) mxResponse.getEpisodes().get(0)).getStreams().get(mxPosition)).getLink()), "video/*");
      mxIntent.setPackage("com.mxtech.videoplayer.ad");
      mxIntent.putExtra("title", ((EpisodeItem) mxResponse.getEpisodes().get(0)).getName());
      mxIntent.putExtra("poster", ((EpisodeItem) mxResponse.getEpisodes().get(0)).getPoster());
      Bundle mxHeaders = new Bundle();
      mxHeaders.putString("User-Agent", mxHandler.this$0.settingsManager.getSettings().getUserAgent());
      mxIntent.putExtra("android.media.intent.extra.HTTP_HEADERS", mxHeaders);
      mxIntent.putExtra("headers", mxHeaders);
      mxIntent.putExtra("secure_uri", true);

      try {
         mxHandler.this$0.startActivity(mxIntent);
         // As in the first branch, the dialog is hidden only when startActivity does not throw.
         mxDialog.hide();
      } catch (ActivityNotFoundException notInstalled) {
         // Player missing: open its store page instead.
         Intent storeIntent = new Intent("android.intent.action.VIEW");
         storeIntent.setData(Uri.parse("market://details?id=com.mxtech.videoplayer.ad"));
         mxHandler.this$0.startActivity(storeIntent);
      }
   }

  }
}
