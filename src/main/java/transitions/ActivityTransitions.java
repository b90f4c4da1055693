/*
 * Replaces the pending screen change animation with a fade; context must be an Activity, or the
 * cast throws.
 */
package transitions;

import android.app.Activity;
import android.content.Context;

// Screen change animation.
public class ActivityTransitions {
    public static void apply(Context context) {
        ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
