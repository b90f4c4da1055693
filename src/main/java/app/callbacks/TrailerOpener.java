/*
 * Observer that opens the trailer preview for an emitted Media, unless the stored "wifi_check"
 * preference is true and Wi-Fi is connected, in which case a Wi-Fi warning shows instead.
 * Subscription, errors and completion are ignored.
 */
package app.callbacks;

import android.content.Intent;

import com.pluszplayerevo.data.local.entity.Media;
import com.pluszplayerevo.ui.trailer.TrailerPreviewActivity;

import org.jetbrains.annotations.NotNull;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import transitions.ActivityTransitions;
import util.Navigator;
import util.NetworkUtil;

public class TrailerOpener implements Observer {
    public final FeaturedAdapter.FeaturedViewHolder holder;

    public TrailerOpener(FeaturedAdapter.FeaturedViewHolder holder) {
        this.holder = holder;
    }


    @Override
    public void onSubscribe(@NotNull Disposable d) {

    }

    @Override
    public void onNext(Object o) {
        Media movie = (Media) o;
        // With the preference missing, the default false sends every emission to the trailer
        // branch.
        if (holder.fragment.preferences.getBoolean("wifi_check", false)
                && NetworkUtil.isWifiConnected(holder.fragment.context)) {
            Navigator.showWifiWarning(holder.fragment.context);
        } else {
            // The Media goes to the preview screen under the "movie" extra key.
            Intent trailerIntent = new Intent(holder.fragment.context, TrailerPreviewActivity.class);
            trailerIntent.putExtra("movie", movie);
            holder.fragment.context.startActivity(trailerIntent);
            // Applied to the same context right after the start call.
            ActivityTransitions.apply(holder.fragment.context);
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
