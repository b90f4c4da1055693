/*
 * Reads the Media passed as the "movie" extra and shows its title, or its name when the title is
 * null. It then starts a rewarded video ad. The ad's placement id comes from the user session
 * settings, and its load, open and click callbacks are constants tied to this screen.
 */
package com.pluszplayerevo.ui.seriedetails;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.appnext.ads.fullscreen.RewardedVideo;
import com.pluszplayerevo.R;
import com.pluszplayerevo.data.local.entity.Media;

import ads.AdClickedListener;
import ads.AdLoadedListener;
import ads.AdOpenedListener;
import session.UserSession;

// Episode details screen: title and the Appnext ad callbacks.
public class EpisodeDetailsActivity extends AppCompatActivity {
    public static int status;
    public static int initMarker;
    public UserSession settingsManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry a Media under "movie". Without it, media is null and the title
        // line throws NullPointerException.
        Media media = (Media) getIntent().getSerializableExtra("movie");
        setContentView(R.layout.activity_episode_details);
        settingsManager = new UserSession(this);
        ((TextView) findViewById(R.id.title)).setText(media.getTitle() != null ? media.getTitle() : media.getName());
        RewardedVideo ad = new RewardedVideo(this, settingsManager.getSettings().getAppNextPlacementId());
        ad.setOnAdLoadedCallback(AdLoadedListener.EPISODE_DETAILS);
        ad.setOnAdOpenedCallback(AdOpenedListener.EPISODE_DETAILS);
        ad.setOnAdClickedCallback(AdClickedListener.episodeDetailsClick);
        ad.loadAd();
        ad.showAd();
    }
}
