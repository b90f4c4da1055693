/*
 * Pairs one countdown with one ad dialog: CountDownTimer calls onTick every countDownInterval ms
 * until millisInFuture has passed, then calls onFinish once. All shared state lives on
 * parentObserver.holder.fragment, where webViewLoaded gates the single page load and is cleared at
 * the end, and countDownTimer holds the running timer. The dialog must already contain the
 * webViewVideoBeforeAds view by the first tick, because that view is looked up then.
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
 * Drives the pre-playback ad dialog. The ad page loads on the first tick; when time runs out the
 * dialog closes and the anime opens.
 */
public class AnimeAdCountdownTimer extends CountDownTimer {
    public final Dialog dialog;
    public final Media media;
    public final MediaClickObserver parentObserver;

    public AnimeAdCountdownTimer(MediaClickObserver parentObserver, long millisInFuture, long countDownInterval, Dialog dialog, Media media) {
        super(millisInFuture, countDownInterval);
        this.parentObserver = parentObserver;
        this.dialog = dialog;
        this.media = media;
    }

    @Override
    public void onFinish() {
        // Dismissed before opening the anime so the dialog does not stay over the next screen.
        dialog.dismiss();
        parentObserver.holder.openAnime(media);
        // Reset so the next countdown loads the page again on its first tick.
        parentObserver.holder.fragment.webViewLoaded = false;
        // Clears the fragment's reference to this running timer, which MediaClickObserver stores
        // when it starts it. The null check covers a timer that was never stored.
        if (parentObserver.holder.fragment.countDownTimer != null) {
            parentObserver.holder.fragment.countDownTimer.cancel();
            parentObserver.holder.fragment.countDownTimer = null;
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onTick(long millisUntilFinished) {
        // The ad page is loaded only once per countdown
        if (!parentObserver.holder.fragment.webViewLoaded) {
            // findViewById returns null when the dialog's layout lacks this id, and the settings
            // call on the next line would then throw.
            WebView webView = dialog.findViewById(R.id.webViewVideoBeforeAds);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            // Both pop-up switches are off, so page scripts cannot open extra windows on top of
            // the dialog.
            WebSettings webSettings = webView.getSettings();
            webSettings.setSupportMultipleWindows(false);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
            // A missing or empty settings URL falls back to the "webview" page under
            // AppConstants.BASE_URL.
            if (parentObserver.holder.fragment.userSession.getSettings().getWebViewUrl() == null ||
                    parentObserver.holder.fragment.userSession.getSettings().getWebViewUrl().isEmpty()) {
                webView.loadUrl(AppConstants.BASE_URL + "webview");
            } else {
                webView.loadUrl(parentObserver.holder.fragment.userSession.getSettings().getWebViewUrl());
            }
            // Set only after loadUrl, so every later tick of the same countdown skips this block
            // until onFinish resets the flag.
            parentObserver.holder.fragment.webViewLoaded = true;
        }
    }
}
