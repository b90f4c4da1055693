package app.callbacks;

import android.app.Dialog;
import android.view.Gravity;
import android.view.WindowManager;

import com.pluszplayerevo.R;
import com.pluszplayerevo.data.local.entity.Media;

import org.jetbrains.annotations.NotNull;

import disposables.Disposable;
import ads.DialogShower;
import rx.LatestEpisodesViewHolder;
import util.DialogHelper;

/**
 * Decides what a tap on a media item does. The branches are checked in order and the first match
 * wins.
 */
public class MediaClickObserver implements LatestEpisodesViewHolder {
    public final FeaturedAdapter.FeaturedViewHolder holder;

    public MediaClickObserver(FeaturedAdapter.FeaturedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {

    }

    @Override
    public void onNext(@NotNull Object o) {
        Media movie = (Media) o;
        // Only the first episode of the first server is checked. An item with no servers or no
        // episodes throws IndexOutOfBoundsException here.
        if (movie.getServers().get(0).getEpisodes().get(0).getUrl() != null && movie.getServers().get(0).getEpisodes().get(0).getUrl().isEmpty()) {
            DialogHelper.showNoEpisodes(holder.fragment.context);
        } else if (movie.getMediaType() == 1 && com.paypal.pyplcheckout.utils.e_2.a(holder.fragment.activity) == 1) {
            holder.fragment.adManager.showAd();
            holder.openAnime(movie);
        } else if (holder.fragment.userSession.getProfile().getAdMode() == 1) {
            // Full-screen web view ad shown before playback
            Dialog dialog = new Dialog(holder.fragment.context);
            WindowManager.LayoutParams layoutParams = com.google.android.exoplayer2.ui.h_2.a(0,
                    com.google.android.exoplayer2.ui.g_2.a(dialog, 1, R.layout.episode_webview, false));
            com.google.android.exoplayer2.ui.m_2.a(dialog, layoutParams);
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            // Runs a 10000 ms countdown ticking every 1000 ms. The ad page loads on the first
            // tick, and the anime opens after ten seconds.
            AdCountdownTimer adCountdownTimer = new AdCountdownTimer(this, 10000, 1000, dialog, movie);
            adCountdownTimer.start();
            // Stored on the fragment so the timer can cancel and clear it when it finishes.
            holder.fragment.countDownTimer = adCountdownTimer;
            DialogShower.showDialogWithParams(dialog, layoutParams);
        } else if (holder.fragment.userSession.getProfile().getPlaybackMode() == 1 && movie.getMediaType() != 1 && com.paypal.pyplcheckout.utils.e_2.a(holder.fragment.activity) == 0) {
            FeaturedAdapter.FeaturedViewHolder.openDetails(holder, movie, "anime");
        } else if (holder.fragment.userSession.getProfile().getPlaybackMode() == 0 && movie.getMediaType() == 0) {
            holder.openAnime(movie);
        } else if (com.paypal.pyplcheckout.utils.e_2.a(holder.fragment.activity) == 1 && movie.getMediaType() == 0) {
            holder.openAnime(movie);
        } else {
            // Any case not matched above is treated as needing premium.
            DialogHelper.showPremiumRequired(holder.fragment.context);
        }
    }

    @Override
    public void onError(@NotNull Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
