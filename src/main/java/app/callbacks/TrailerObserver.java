/*
 * Opens the trailer preview for a Media emitted by the stream, sends it under the key movie and
 * logs a trailer view. When the wifi_check preference is on and NetworkUtil.isWifiConnected
 * returns true, a warning is shown instead. Errors show a message through Navigator.
 */
package app.callbacks;

import android.content.Intent;

import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.ui.trailer.TrailerPreviewActivity;

import org.jetbrains.annotations.NotNull;

import analytics.Analytics;
import util.Navigator;
import util.NetworkUtil;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class TrailerObserver implements Observer {

    public final FeaturedAdapter.FeaturedViewHolder owner;

    public TrailerObserver(FeaturedAdapter.FeaturedViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(@NotNull Disposable subscription) {

    }

    @Override
    public void onNext(Object trailer) {
        Media media=(Media) trailer;
        // The preference defaults to false, so when it was never stored the trailer always opens.
        // Both conditions must hold for the warning to appear.
        if (owner.outer.preferences.getBoolean("wifi_check", false)&& NetworkUtil.isWifiConnected(owner.outer.context)) {
            Navigator.showWifiWarning(owner.outer.context);
        }
        else
        {
            Intent intent = new Intent(owner.outer.context, TrailerPreviewActivity.class);
            intent.putExtra("movie", media);
            owner.outer.context.startActivity(intent);
            // The view is logged only after the activity starts, never on the warning path.
            Analytics.logTrailerView(owner.outer.context);
        }

    }

    @Override
    public void onError(Throwable e) {
        Navigator.showError(owner.outer.context);
    }

    @Override
    public void onComplete() {

    }
}
