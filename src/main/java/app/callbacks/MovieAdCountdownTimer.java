/*
 * Runs the timed web-view ad that comes before opening a movie. The first tick loads an ad page
 * into the dialog. When the countdown ends, the dialog is dismissed and the holder's playMovie
 * receives the stored media. State is shared through controller.holder.chooser: its userSession
 * supplies the ad URL, and its webViewLoaded flag guards the one-time load. Its countDownTimer
 * reference is cancelled and cleared on finish.
 */
package app.callbacks;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.CountDownTimer;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pluszplayerevo.R;
import com.pluszplayerevo.data.local.entity.Media;
import util.AppConstants;

/**
 * Shows a video ad in the dialog's web view while counting down, then dismisses the dialog and
 * opens the media.
 */
public class MovieAdCountdownTimer extends CountDownTimer {


    /**
     * Used only to reach its holder and that holder's chooser; the timer never calls controller
     * itself.
     */
    public final MoviePlayObserver controller;
    public final Dialog dialog;
    public final Media media;

    public MovieAdCountdownTimer(MoviePlayObserver controller, long millisInFuture, long countDownInterval, Dialog dialog, Media media) {
        super(millisInFuture,countDownInterval);
        this.controller = controller;
        this.dialog = dialog;
        this.media = media;
    }


    @Override
    @SuppressLint("SetTextI18n")
    public void onTick(long millisUntilFinished) {

        // The chooser's webViewLoaded flag makes the page load once per countdown instead of on
        // every tick.
        if (!controller.holder.chooser.webViewLoaded) {
            WebView webView = dialog.findViewById(R.id.webViewVideoBeforeAds);

            webView.getSettings().setJavaScriptEnabled(true);
            // A default WebViewClient keeps pages the ad navigates to inside this web view.
            webView.setWebViewClient(new WebViewClient());
            WebSettings webSettings = webView.getSettings();
            webSettings.setSupportMultipleWindows(false);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(false);

            // A null or empty ad URL falls back to the "webview" path on BASE_URL.
            if (controller.holder.chooser.userSession.getSettings().getWebViewUrl() != null && !controller.holder.chooser.userSession.getSettings().getWebViewUrl().isEmpty()) {
                webView.loadUrl(controller.holder.chooser.userSession.getSettings().getWebViewUrl());
            } else {
                webView.loadUrl(AppConstants.BASE_URL + "webview");
            }

            // Set after loadUrl is issued, so the remaining ticks of the countdown leave the web
            // view alone.
            controller.holder.chooser.webViewLoaded = true;
        }
    }

    @Override
    public void onFinish() {
        dialog.dismiss();

        // The media given at construction is what opens, not whatever the holder shows now.
        controller.holder.playMovie(media);

        // Cleared after opening so the next countdown loads the page again.
        controller.holder.chooser.webViewLoaded = false;

        // Drops the chooser's timer reference so a later countdown starts from null.
        if (controller.holder.chooser.countDownTimer != null) {
            // Normally this is this same timer, stored when the countdown was started, so the
            // cancel has nothing left to stop.
            controller.holder.chooser.countDownTimer.cancel();
            controller.holder.chooser.countDownTimer = null;
        }
    }
}
