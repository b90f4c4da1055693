/*
 * Subscribes the completable on the given scheduler and keeps its disposable in the composite, so
 * the owner can dispose of it later.
 */
package ads;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Scheduler;

public final class ValueRelay {
    public static void relay(Completable source, Scheduler key, CompositeDisposable target) {
        target.add(source.subscribeOn(key).subscribe());
    }
}
