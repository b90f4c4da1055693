/*
 * Handles a share button or a download button for an anime, chosen by the mode fixed at
 * construction.
 */
package ads;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.ui.animes.AnimeDetailsActivity;

import java.util.Objects;

import util.ImageLoader;
import util.Navigator;
import util.NetworkUtil;

public final class ShareDownloadClickListener implements View.OnClickListener {
  public final int mode;
  public final AnimeDetailsActivity activity;
  public final Media media;

  public ShareDownloadClickListener(AnimeDetailsActivity activity, Media media, int mode) {
    this.mode = mode;
    this.activity = activity;
    this.media = media;
  }

  // Mode 0 shares the anime, any other mode starts a download.
  @Override
  public final void onClick(View view) {
    if (this.mode != 0) {
      AnimeDetailsActivity downloadActivity = this.activity;
      Media downloadMedia = this.media;
      int classInit = AnimeDetailsActivity.CLASS_INIT;
      Objects.requireNonNull(downloadActivity);
      String link = downloadMedia.getDownloadLink();
      String name = downloadMedia.getDownloadName();
      String image = downloadMedia.getImage();
      String bitrate = downloadMedia.getBitrate();
      // The wifi_check preference defaults to false, so downloads go ahead on mobile data unless
      // the check is turned on. When it is on and the device is on mobile data, only a warning is
      // shown and nothing downloads.
      if (downloadActivity.preferences.getBoolean("wifi_check", false) && NetworkUtil.isOnMobileData(downloadActivity)) {
         Navigator.showWifiWarning(downloadActivity);
      } else {
         ImageLoader.startDownload(downloadActivity, link, name, image, downloadActivity.settingsManager, bitrate);
      }

   } else {
      AnimeDetailsActivity shareActivity = this.activity;
      Media shareMedia = this.media;
      int classInit = AnimeDetailsActivity.CLASS_INIT;
      Objects.requireNonNull(shareActivity);
      Intent shareIntent = new Intent();
      shareIntent.setAction("android.intent.action.SEND");
      Bundle extras = new Bundle();
      // Example: for title T, app name A and id 7, the text is "Seen  'T' on A  yet ?". The share
      // link ending in /animes/7 follows with no space, then " -  Install the application via "
      // and the app URL.
      String text = "Seen  '" + shareMedia.getTitle() + "' on " + shareActivity.settingsManager.getSettings().getAppName() + "  yet ?";
      String shareLink = "https://media-share.example/animes/" + shareMedia.getId();
      String linkText = Uri.parse(shareLink).toString();
      text = text + linkText + " -  Install the application via ";
      String appUrl = shareActivity.settingsManager.getSettings().getAppUrl();
      // The app URL is passed through Uri.parse and appended in its toString form.
      Uri appUri = Uri.parse(appUrl);
      text = text + appUri;
      extras.putString("android.intent.extra.TEXT", text);
      shareIntent.putExtras(extras);
      // The intent is sent as plain text with ACTION_SEND and no chooser wrapper, so the system
      // resolves the receiving app.
      shareIntent.setType("text/plain");
      shareActivity.startActivity(shareIntent);
   }

  }
}
