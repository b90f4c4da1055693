// stand-in for AndroidX databinding runtime: ObservableField without observers (no data-binding layouts)
package androidx.databinding;

public class ObservableField<T> {
    private T value;

    public ObservableField() {
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        this.value = value;
    }
}
