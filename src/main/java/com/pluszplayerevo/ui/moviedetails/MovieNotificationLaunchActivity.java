/*
 * Opens the same movie details screen, but right after the parent's setup it also loads and shows
 * an Appnext rewarded video using the placement id from the saved settings. It overrides the links
 * callback, so links resolved by play go through EpisodeQualityDialogListener rather than
 * StreamChoiceClickListener. Everything else, including binding, details loading and the play
 * button, comes from MovieDetailsActivity.
 */
package com.pluszplayerevo.ui.moviedetails;

import android.os.Bundle;
import android.widget.Toast;

import com.appnext.ads.fullscreen.RewardedVideo;
import com.pluszplayerevo.data.local.entity.Media;

import java.util.ArrayList;

import ads.AdClickedListener2;
import ads.EpisodeLauncher;
import ads.EpisodeQualityDialogListener;
import episodes.EpisodeItem2;
import extractor.StreamLoader;
import links.StreamLink;

// Movie details opened from a notification: same screen, with an Appnext ad and its own link callback.
public class MovieNotificationLaunchActivity extends MovieDetailsActivity {
    public static int initMarker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, which creates settingsManager.
        RewardedVideo ad = new RewardedVideo(this, settingsManager.getSettings().getAppNextPlacementId());
        // Click callback set before loading, and showAd is called right after loadAd.
        ad.setOnAdClickedCallback(AdClickedListener2.MOVIE_NOTIFICATION_LAUNCH);
        ad.loadAd();
        ad.showAd();
    }

    @Override
    protected StreamLoader.QualityCallback streamCallback(Media media, int position, EpisodeItem2 resource) {
        // The override drops resource; the listener gets only media, position and links.
        return new StreamLinksCallback(this, media, position);
    }

    // Resolved links of the movie's stream, routed through EpisodeQualityDialogListener type 4.
    public static class StreamLinksCallback implements StreamLoader.QualityCallback {
        public final MovieNotificationLaunchActivity controller;
        final Media media;
        final int position;

        public StreamLinksCallback(MovieNotificationLaunchActivity controller, Media media, int position) {
            this.controller = controller;
            this.media = media;
            this.position = position;
        }

        /**
         * Same routing as the parent: the dialog supplies the tapped index, otherwise the listener
         * runs with a null dialog and index 0.
         */
        @Override
        public void onLinksLoaded(ArrayList<StreamLink> links, boolean showDialog) {
            EpisodeQualityDialogListener listener = new EpisodeQualityDialogListener(this, media, position, links);
            if (showDialog) {
                EpisodeLauncher.qualityDialog(controller, links, listener);
            } else {
                listener.onClick(null, 0);
            }
        }

        @Override
        public void onError() {
            Toast.makeText(controller, "Error", Toast.LENGTH_SHORT).show();
        }
    }
}
