/*
 * Posts every value it receives to its LiveData, which lets the same class serve as the success
 * handler for any request.
 */
package consumers;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.functions.Consumer;

/** onNext slot of the view models' requests: posts the value to its LiveData. */
public class LiveDataConsumer implements Consumer<Object> {

    public final MutableLiveData liveData;

    public LiveDataConsumer(MutableLiveData liveData, int kind) {
        this.liveData = liveData;
    }

    @Override
    public void accept(Object value) {
        // postValue hands the value to the main thread, so this works from any thread. If several
        // values are posted before it runs, only the last is kept.
        liveData.postValue(value);
    }
}
