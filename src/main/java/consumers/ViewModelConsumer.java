/*
 * Logs each failure through Timber, tagged with the kind number it was built with.
 */
package consumers;

import androidx.lifecycle.ViewModel;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

/** onError slot of the view models' requests: logs the failure, the LiveData keeps its value. */
public class ViewModelConsumer implements Consumer<Throwable> {

    public final int kind;

    public ViewModelConsumer(ViewModel viewModel, int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Throwable t) {
        // The kind in the message tells which request failed; in PlayerViewModel, for example, 3
        // means subtitles.
        Timber.e(t, "request %d failed", kind);
    }
}
