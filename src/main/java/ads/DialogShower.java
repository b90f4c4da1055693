/*
 * Shows the dialog first and only then sets its window attributes, so the given layout params are
 * applied to the shown window.
 */
package ads;

import android.app.Dialog;
import android.view.WindowManager;

public final class DialogShower {
    public static void showDialogWithParams(Dialog dialog, WindowManager.LayoutParams layoutParams) {
        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);
    }
}
