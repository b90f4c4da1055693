/*
 * Receives a loaded Media from an RxJava stream and decides, in a fixed order, what the featured
 * item's holder does with it. The options are to report no streams, open streams directly, show a
 * webview dialog with a countdown, play an ad first, or deny access. Only onNext does any work.
 * All settings and managers are reached through owner.this$0.
 */
package app.callbacks;

import ads.DialogShower;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.pluszplayerevo.R;
import com.pluszplayerevo.data.local.entity.Media;

import io.reactivex.disposables.Disposable;
import episodes.EpisodeItem;
import io.reactivex.Observer;
import series.ServerItem;
import util.Navigator;

import org.jetbrains.annotations.NotNull;

public class MediaLoadObserver implements Observer {

    public final FeaturedAdapter.FeaturedViewHolder owner;

    public MediaLoadObserver
            (FeaturedAdapter.FeaturedViewHolder holder) {
        owner = holder;

    }

    @Override
    public void onSubscribe(@NotNull Disposable d) {

    }

    @Override
    public void onNext(@NotNull Object item) {
        // This assumes at least one season with at least one episode, since get(0) throws
        // IndexOutOfBoundsException on an empty list. A null streams list does not count as empty,
        // so it falls through to the later checks.
        Media media = (Media) item;
        if (((EpisodeItem) ((ServerItem) media.getSeasons().get(0)).getEpisodes().get(0)).getStreams() != null
                && ((EpisodeItem) ((ServerItem) media.getSeasons().get(0)).getEpisodes().get(0)).getStreams().isEmpty()) {
            Navigator.showNoStreamsAvailable(owner.this$0.context);
        } else if (media.getPremium() == 1 && owner.this$0.authManager.getSettings().getPremium() == 1) {
            // Premium media for a premium user releases the ad manager before opening the streams.
            // This test runs before the webview and ad tests, so neither ever applies in this
            // case.
            owner.this$0.adManager.release();

            owner.openStreams(media);
        } else if (owner.this$0.settingsManager.getSettings().getWebviewEnabled() ==
                        1) {
            // The webview test comes before the ad test, so an enabled webview setting takes this
            // branch even when ads are also enabled.
            Dialog dialog = new Dialog(owner.this$0.context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.episode_webview);
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();

            // The window's current attributes are copied first, then it is anchored to the bottom
            // and stretched to full width and height.
            wmlp.copyFrom(window.getAttributes());

            wmlp.gravity = Gravity.BOTTOM;
            wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wmlp.height = WindowManager.LayoutParams.MATCH_PARENT;
            // The timer lasts 10000 ms with a tick every 1000 ms; it is kept on
            // this$0.countDownTimer and is given this observer, the dialog and the media.
            owner.this$0.countDownTimer = new SerieAdCountdownTimer(this,
                    10000L, 1000L, dialog, media).start();
            DialogShower.showDialogWithParams(dialog,
                    wmlp);

        } else if (owner.this$0.settingsManager.getSettings().getAdsEnabled() == 1
                && media.getPremium() != 1
                && owner.this$0.authManager.getSettings().getPremium() == 0) {
            // Ads play first only for non-premium media, and only when authManager.getSettings().getPremium() returns 0.
            FeaturedAdapter.FeaturedViewHolder.showAdBeforePlay(owner, media, "serie");
        } else if (owner.this$0.settingsManager.getSettings().getAccessMode() == 0
                && media.getPremium() == 0) {

            // This branch opens free media when the access mode is 0, whatever the user's premium
            // status.
            owner.openStreams(media);
        } else if (owner.this$0.authManager.getSettings().getPremium() == 1
                && media.getPremium() == 0) {

            owner
                    .openStreams(media);

        } else {
            // Example: media premium 1, user premium 0 and webview off fails every earlier test.
            // The ad test needs non-premium media, and both later open tests need media premium 0,
            // so access is denied.
            Navigator.showAccessDenied(owner.this$0.context);
        }


    }

    @Override
    public void onError(@NotNull Throwable t) {

    }

    @Override
    public void onComplete() {

    }
}
