/*
 * Static helper that throws if the first MutableLiveData is null and otherwise wraps the second
 * one and a status code in a new LiveDataConsumer. Nothing stops both arguments from being the
 * same object.
 */
package ads;

import java.util.Objects;

import consumers.LiveDataConsumer;

public final class GenreListConsumerFactory {
    /**
     * The first live data is only null-checked and throws if null. The consumer is built from the
     * second live data and status.
     */
    public static LiveDataConsumer createLiveDataConsumer(androidx.lifecycle.MutableLiveData checkedLiveData, androidx.lifecycle.MutableLiveData liveData, int status) {
        Objects.requireNonNull(checkedLiveData);
        return new LiveDataConsumer(liveData, status);
    }
}
