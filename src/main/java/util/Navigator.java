/*
 * Shows short toasts: the four named helpers load a fixed string resource and pass it to
 * showMessage, which callers can also use with their own text.
 */
package util;

import android.content.Context;
import android.widget.Toast;

import com.pluszplayerevo.R;

// Short user messages.
public class Navigator {
    public static void showWifiWarning(Context context) {
        showMessage(context, context.getString(R.string.wifi_warning));
    }

    public static void showError(Context context) {
        showMessage(context, context.getString(R.string.error_occurred));
    }

    public static void showNoStreamsAvailable(Context context) {
        showMessage(context, context.getString(R.string.no_streams_available));
    }

    public static void showAccessDenied(Context context) {
        showMessage(context, context.getString(R.string.access_denied));
    }

    /**
     * Toast.makeText needs a thread with a Looper, normally the main thread.
     */
    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
