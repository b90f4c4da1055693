/*
 * Shows the title of the Media in the "movie" extra and wires the play button. Gated premium
 * streams show a rewarded ad, and AdClosedAction handles playback after it closes. Other streams
 * go to openMedia, which takes the media's first video. openMedia either offers a bottom dialog
 * with only the built-in player or starts the player at once with "streaming" parameters.
 */
package com.pluszplayerevo.ui.streaming;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.appnext.ads.fullscreen.RewardedVideo;
import com.pluszplayerevo.R;
import com.pluszplayerevo.data.local.entity.Media;

import ads.AdClickedListener2;
import ads.DialogActionClickListener;
import ads.EpisodeLauncher;
import app.player.handlers.AdClosedAction;
import app.player.handlers.DialogDismissListener;
import episodes.EpisodeItem2;
import session.UserSession;

// Live stream details screen: title and play (ad gate for premium streams).
public class StreamingetailsActivity extends AppCompatActivity {
    public static int initMarker;
    public static int CLASS_INIT;
    public UserSession settingsManager;
    public UserSession authManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Media media = (Media) getIntent().getSerializableExtra("movie");
        setContentView(R.layout.activity_streaming_details);
        // One session object is both the settings source and the auth state passed to gated.
        settingsManager = authManager = new UserSession(this);
        ((TextView) findViewById(R.id.title)).setText(media.getTitle() != null ? media.getTitle() : media.getName());
        findViewById(R.id.playButton).setOnClickListener(v -> {
            // Unlike the series screen, the ad path here does not check the rewarded network
            // setting.
            if (EpisodeLauncher.gated(media.getPremium(), authManager)) {
                RewardedVideo ad = new RewardedVideo(this, settingsManager.getSettings().getAppNextPlacementId());
                ad.setOnAdClosedCallback(new AdClosedAction(this, media));
                ad.setOnAdClickedCallback(AdClickedListener2.STREAMING_DETAILS);
                ad.loadAd();
                ad.showAd();
            } else {
                openMedia(media);
            }
        });
    }

    public void playStream(Media media, String link, EpisodeItem2 resource, EpisodeItem2 resource2) {
        // Builds "streaming" media parameters from the link and resource, then starts the player
        // with them.
        EpisodeLauncher.startPlayer(this, media, EpisodeLauncher.mediaParams(media, "streaming", link, resource));
    }

    public void openMedia(Media media) {
        // Only the first video is used. A media with no videos throws IndexOutOfBoundsException.
        EpisodeItem2 resource = media.getVideos().get(0);
        if (settingsManager.getSettings().getPlayerChooser() == 1) {
            Dialog dialog = EpisodeLauncher.bottomDialog(this);
            // External players are hidden, so the built-in player and close are the only choices
            // in the dialog.
            EpisodeLauncher.hideExternalPlayers(dialog);
            dialog.findViewById(R.id.easyplexPlayer).setOnClickListener(new DialogActionClickListener(this, media, resource.getLink(), resource, dialog));
            dialog.findViewById(R.id.bt_close).setOnClickListener(new DialogDismissListener(dialog, 14));
            EpisodeLauncher.showBottom(dialog);
        } else {
            // The same resource fills both resource slots.
            playStream(media, resource.getLink(), resource, resource);
        }
    }
}
