/*
 * Keeps the pre-roll dialog's web view showing an ad page for the countdown, then closes the
 * dialog and asks the view holder to start the episode. It reaches the adapter through
 * owner.parent, which the holder's constructor points at the same adapter as outer. So this timer
 * and the card variant read and write one shared webViewLoaded flag and one countDownTimer field.
 * Unlike the card variant it stores no position.
 */
package app.callbacks;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import util.AppConstants;

import com.pluszplayerevo.R;
import com.pluszplayerevo.data.model.episode.LatestEpisodes;

/**
 * Keeps the pre-roll dialog with its web view up for the countdown, then dismisses it and starts
 * the episode.
 */
public class LatestEpisodePlayAdCountdownTimer extends CountDownTimer {
    public final Dialog dialog;
    public final LatestEpisodesNavigator.EpisodeViewHolder owner;
    public final LatestEpisodes episode;

    public LatestEpisodePlayAdCountdownTimer(final LatestEpisodesNavigator.EpisodeViewHolder owner, final long millisInFuture, final long countDownInterval, final Dialog dialog, final LatestEpisodes episode) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.dialog = dialog;
        this.episode = episode;
    }

    @Override
    public void onFinish() {
        this.dialog.dismiss();
        // startEpisode reads getAdapterPosition only now, at finish time. That gives
        // RecyclerView.NO_POSITION (-1) if the holder was unbound while the dialog was up.
        this.owner.startEpisode(this.episode);
        // Resets the flag so the next countdown loads the page again, then cancels and drops the
        // parent's timer reference.
        this.owner.parent.webViewLoaded = false;
        if (this.owner.parent.countDownTimer != null) {
            this.owner.parent.countDownTimer.cancel();
            this.owner.parent.countDownTimer = null;
        }
    }

    @Override
    @SuppressLint({"SetTextI18n", "SetJavaScriptEnabled"})
    public void onTick(final long n) {
        // The flag on the parent makes the page load on the first tick only, not on every
        // interval.
        if (!this.owner.parent.webViewLoaded) {
            // The dialog is the one gate inflated from the episode_webview layout, which supplies
            // this web view.
            final WebView webView = (WebView) this.dialog.findViewById(R.id.webViewVideoBeforeAds);
            webView.getSettings().setJavaScriptEnabled(true);
            // With a default WebViewClient, links followed by the ad page open inside the web view
            // rather than elsewhere.
            webView.setWebViewClient(new WebViewClient());
            final WebSettings settings = webView.getSettings();
            // Pop-up windows are refused, so scripts on the page cannot open new windows.
            settings.setSupportMultipleWindows(false);
            settings.setJavaScriptCanOpenWindowsAutomatically(false);
            // A configured non-empty ad URL wins; otherwise the page under the base URL is used.
            if (this.owner.parent.settingsManager.getSettings().getWebViewUrl() != null && !this.owner.parent.settingsManager.getSettings().getWebViewUrl().isEmpty()) {
                webView.loadUrl(this.owner.parent.settingsManager.getSettings().getWebViewUrl());
            } else {
                webView.loadUrl(AppConstants.BASE_URL + "webview");
            }
            // Set only after loadUrl has been issued. With the 10000/1000 timing from gate,
            // roughly the nine later ticks skip this whole block.
            this.owner.parent.webViewLoaded = true;
        }
    }
}
