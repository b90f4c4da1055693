/*
 * Appnext ad-error callback offered as two shared instances that differ only in kind; adError does
 * nothing, so the error text is dropped.
 */
package ads;

import com.appnext.core.callbacks.OnAdError;

public final class AdErrorListener implements OnAdError {
    public static final AdErrorListener FIRST = new AdErrorListener(0);
    public static final AdErrorListener SECOND = new AdErrorListener(1);
    public final int kind;

    public AdErrorListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void adError(String error) {
        // Both shared instances ignore the error.
    }
}
