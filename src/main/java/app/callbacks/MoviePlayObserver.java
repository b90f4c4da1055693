/*
 * Only onNext acts, and the web-view setting picks the path. A value of exactly 1 builds an
 * episode_webview sheet, stores a new MovieAdCountdownTimer on the adapter and shows the dialog.
 * Any other value hands the media straight to the holder's playMovie. Errors and completion are
 * ignored.
 */
package app.callbacks;

// Plays a featured movie once loaded, after the web-view countdown ad when that is on.

import android.app.Dialog;
import android.view.WindowManager;

import com.pluszplayerevo.R;
import com.pluszplayerevo.data.local.entity.Media;

import ads.DialogShower;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MoviePlayObserver implements Observer {
    public final FeaturedAdapter.FeaturedViewHolder holder;

    public MoviePlayObserver(FeaturedAdapter.FeaturedViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Object item) {
        Media media = (Media) item;
        if (holder.outer.settingsManager.getSettings().getWebviewEnabled() == 1) {
            Dialog dialog = FeaturedAdapter.sheet(holder.outer.context, R.layout.episode_webview);
            WindowManager.LayoutParams lp = FeaturedAdapter.params(dialog);
            // The timer runs 10000 ms with 1000 ms ticks. It is started and stored before the
            // dialog is shown, replacing any timer already stored on the adapter.
            holder.outer.countDownTimer = new MovieAdCountdownTimer(this, 10000, 1000, dialog, media).start();
            DialogShower.showDialogWithParams(dialog, lp);
        } else {
            holder.playMovie(media);
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
