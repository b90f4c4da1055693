/*
 * The countdown shares state with the fragment reached through parentObserver.owner: its
 * webViewLoaded flag and its stored countDownTimer. onTick sets up and loads the web view only
 * while the flag is false, then sets it. onFinish resets the flag and clears the stored timer, so
 * the next countdown starts fresh. The dialog passed in must contain the webViewVideoBeforeAds
 * view.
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
 * Drives the ad dialog before a series. The ad page loads on the first tick; when time runs out
 * the dialog closes and the series opens.
 */
public class SerieAdCountdownTimer extends CountDownTimer {
    /**
     * The owner reached through this field provides openStreams and the fragment that holds the
     * shared flag, the stored timer and the settings session.
     */
    public final MediaLoadObserver parentObserver;
    public final Dialog dialog;
    public final Media media;

    public SerieAdCountdownTimer(MediaLoadObserver parentObserver, long millisInFuture, long countDownInterval, Dialog dialog, Media media) {
        super(millisInFuture, countDownInterval);
        this.parentObserver = parentObserver;
        this.dialog = dialog;
        this.media = media;
    }

    @Override
    public void onFinish() {
        // Dismissed before opening the series so the dialog does not stay over the next screen.
        dialog.dismiss();
        parentObserver.owner.openStreams(media);
        // Reset so the next countdown loads the page again on its first tick.
        parentObserver.owner.fragment.webViewLoaded = false;
        // Clears the fragment's stored timer reference. The null check covers a timer that was
        // never stored.
        if (parentObserver.owner.fragment.countDownTimer != null) {
            parentObserver.owner.fragment.countDownTimer.cancel();
            parentObserver.owner.fragment.countDownTimer = null;
        }
    }

    @SuppressLint({"SetTextI18n", "SetJavaScriptEnabled"})
    @Override
    public void onTick(long millisUntilFinished) {
        // The ad page is loaded only once per countdown
        if (!parentObserver.owner.fragment.webViewLoaded) {
            WebView webView = dialog.findViewById(R.id.webViewVideoBeforeAds);
            webView.getSettings().setJavaScriptEnabled(true);
            // A plain WebViewClient keeps page navigation inside this web view instead of handing
            // links to another app.
            webView.setWebViewClient(new WebViewClient());
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // New windows are refused both ways: no multiple-window support and no windows opened
            // by scripts.
            webSettings.setSupportMultipleWindows(false);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
            // A missing or empty settings URL falls back to the "webview" page under
            // AppConstants.BASE_URL.
            if (parentObserver.owner.fragment.userSession.getSettings().getWebViewUrl() == null ||
                    parentObserver.owner.fragment.userSession.getSettings().getWebViewUrl().isEmpty()) {
                webView.loadUrl(AppConstants.BASE_URL + "webview");
            } else {
                webView.loadUrl(parentObserver.owner.fragment.userSession.getSettings().getWebViewUrl());
            }
            // The flag is set only after loadUrl, so every later tick of this countdown skips the
            // setup. For example, a 10000 ms countdown with 1000 ms ticks loads the page once, not
            // ten times.
            parentObserver.owner.fragment.webViewLoaded = true;
        }
    }
}
