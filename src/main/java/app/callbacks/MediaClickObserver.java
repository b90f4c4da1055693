/*
 * Observer that decides, for an emitted Media, whether to open it, show an ad first or refuse
 * access. onNext tests its conditions in a fixed order and the first match wins: an empty stream
 * list on the first episode, premium with media type 1, the web view setting, ads for non-premium
 * media not of type 1, then access mode or premium for type 0. Settings are read from both the
 * fragment's userSession and its authManager, so one decision can depend on both.
 */
package app.callbacks;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.pluszplayerevo.R;
import com.pluszplayerevo.data.local.entity.Media;

import org.jetbrains.annotations.NotNull;

import io.reactivex.disposables.Disposable;
import ads.DialogShower;
import io.reactivex.Observer;
import util.Navigator;

public class MediaClickObserver implements Observer {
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
        // Needs at least one season with one episode, or get(0) throws; a null stream list is not
        // treated as empty and falls through to the later checks.
        if (movie.getSeasons().get(0).getEpisodes().get(0).getStreams() != null && movie.getSeasons().get(0).getEpisodes().get(0).getStreams().isEmpty()) {
            Navigator.showNoStreamsAvailable(holder.fragment.context);
        } else if (movie.getMediaType() == 1 && holder.fragment.authManager.getSettings().getPremium() == 1) {
            holder.fragment.adManager.showAd();
            holder.openAnime(movie);
        } else if (holder.fragment.userSession.getSettings().getWebviewEnabled() == 1) {
            // Full-screen web view ad shown before playback
            Dialog dialog = new Dialog(holder.fragment.context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.episode_webview);
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(dialog.getWindow().getAttributes());
            layoutParams.gravity = Gravity.BOTTOM;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            // Counts 10000 ms in 1000 ms steps, so ten ticks; the timer gets this observer, the
            // dialog and the movie.
            AnimeAdCountdownTimer adCountdownTimer = new AnimeAdCountdownTimer(this, 10000, 1000, dialog, movie);
            adCountdownTimer.start();
            // Kept on the fragment, replacing any timer reference stored there before.
            holder.fragment.countDownTimer = adCountdownTimer;
            DialogShower.showDialogWithParams(dialog, layoutParams);
        } else if (holder.fragment.userSession.getSettings().getAdsEnabled() == 1 && movie.getMediaType() != 1 && holder.fragment.authManager.getSettings().getPremium() == 0) {
            FeaturedAdapter.FeaturedViewHolder.showAdBeforePlay(holder, movie, "anime");
        } else if (holder.fragment.userSession.getSettings().getAccessMode() == 0 && movie.getMediaType() == 0) {
            holder.openAnime(movie);
        } else if (holder.fragment.authManager.getSettings().getPremium() == 1 && movie.getMediaType() == 0) {
            holder.openAnime(movie);
        } else {
            // Reached, for example, with web view and ads off, access mode 1, no premium and media
            // type 0.
            Navigator.showAccessDenied(holder.fragment.context);
        }
    }

    @Override
    public void onError(@NotNull Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
