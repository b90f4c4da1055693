package ads;

import java.util.Objects;

import consumers.LiveDataConsumer;

public final class MovieDetailConsumerFactory {
    /**
     * The first owner is only null-checked and throws if null. The consumer is built from the
     * second owner and status.
     */
    public static LiveDataConsumer createLiveDataConsumer(androidx.lifecycle.MutableLiveData recordsViewModelStoreOwner, androidx.lifecycle.MutableLiveData owner, int status) {
        Objects.requireNonNull(recordsViewModelStoreOwner);
        return new LiveDataConsumer(owner, status);
    }
}
