/*
 * Runs a ten-second countdown while a dialog shows an ad page, then closes the dialog and fetches
 * the episode for the tapped card. The page loads on the first tick only. Later ticks and onFinish
 * work through state on the adapter, reached via owner.outer: the webViewLoaded flag and the
 * countDownTimer reference. Both are reset when the countdown ends. The adapter's gate method
 * builds this timer with 10000 ms and 1000 ms, calls start, and stores the result in
 * countDownTimer.
 */
package app.callbacks;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pluszplayerevo.R;
import com.pluszplayerevo.data.model.episode.LatestEpisodes;

import util.AppConstants;

/**
 * Shows the ad page inside the dialog while counting down, then hands off to onAdsFinished for the
 * episode at position.
 */
public class LatestEpisodeCardAdCountdownTimer extends CountDownTimer {

    public final LatestEpisodesNavigator.EpisodeViewHolder owner;
    public final Dialog dialog;
    public final LatestEpisodes episode;
    /**
     * Adapter position captured when the card was bound. It is handed unchanged to
     * onEpisodeRewarded rather than re-read when the countdown ends.
     */
    public final int position;

    public LatestEpisodeCardAdCountdownTimer(LatestEpisodesNavigator.EpisodeViewHolder owner, long millisInFuture, long countDownInterval, Dialog dialog1, LatestEpisodes episodeData, int position) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.dialog = dialog1;
        this.episode = episodeData;
        this.position = position;
    }

    @Override
    @SuppressLint({"SetTextI18n", "SetJavaScriptEnabled"})
    public void onTick(long millisUntilFinished) {
        // The shared webViewLoaded flag makes only the first tick load the page, and later ticks
        // do nothing.
        if (!owner.outer.webViewLoaded) {

            // The dialog must come from a layout holding webViewVideoBeforeAds; otherwise this
            // returns null and the settings call below throws.
            WebView webView = dialog.findViewById(R.id.webViewVideoBeforeAds);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);

            // A plain WebViewClient keeps link navigation inside this web view instead of passing
            // it to another app.
            webView.setWebViewClient(new WebViewClient());

            WebSettings webSettings1 = webView.getSettings();
            // New windows are blocked so the ad page cannot open popups.
            webSettings1.setSupportMultipleWindows(false);
            webSettings1.setJavaScriptCanOpenWindowsAutomatically(false);

                // The configured ads URL is used only when non-null and non-empty. Otherwise the
                // page is baseUrl + "webview".
                if (owner.outer.session.getSettings().getWebViewUrl() != null && !owner.outer.session.getSettings().getWebViewUrl().isEmpty()) {
                    webView.loadUrl(owner.outer.session.getSettings().getWebViewUrl());
                } else {
                    webView.loadUrl(AppConstants.BASE_URL + "webview");
                }

            owner.outer.webViewLoaded = true;

        }

    }

    @Override
    public void onFinish() {
        // The dialog closes before the episode handler runs.
        this.dialog.dismiss();
        // This only starts an asynchronous episode request; its result arrives later on the main
        // thread, after this method has returned.
        this.owner.onEpisodeRewarded(this.episode, this.position);
        // Reset so the next ad dialog loads its page again.
        owner.outer.webViewLoaded = false;
        // When started from gate, countDownTimer refers to this same timer, so the cancel acts on
        // a countdown that has already finished.
        if (owner.outer.countDownTimer != null) {
            owner.outer.countDownTimer.cancel();
            // Cleared so a later countdown can be created in its place.
            owner.outer.countDownTimer = null;
        }
    }
}
