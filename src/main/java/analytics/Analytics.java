/*
 * Records a trailer view as one info-level log line under the tag Analytics.
 */
package analytics;

import android.content.Context;
import android.util.Log;

// Usage events, written to the log (no analytics SDK).
public class Analytics {
    public static void logTrailerView(Context context) {
        Log.i("Analytics", "trailer_view");
    }
}
