package ads;

import java.util.Objects;

import factories.ViewModelFactoryA;

public final class LifecycleViewModelFactory {
    /**
     * The first owner is only null-checked and throws if null. The factory is built from the
     * second owner and status.
     */
    public static ViewModelFactoryA createViewModelFactory(androidx.lifecycle.h0_2 recordsViewModelStoreOwner, androidx.lifecycle.h0_2 owner, int status) {
        Objects.requireNonNull(recordsViewModelStoreOwner);
        return new ViewModelFactoryA(owner, status);
    }
}
