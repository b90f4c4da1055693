/*
 * Makes a click on view go to a DismissDialogClickListener built with the dialog and i, then shows
 * the dialog and sets its window attributes after show.
 */
package ads;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;

import app.callbacks.DismissDialogClickListener;

public final class DialogUtils {
    public static void showDialogWithListener(Dialog dialog, int i, View view, WindowManager.LayoutParams layoutParams) {
        view.setOnClickListener(new DismissDialogClickListener(dialog, i));
        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);
    }
}
