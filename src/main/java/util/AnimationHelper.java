/*
 * Fades a row in, and slides it up by a quarter of its height when animationType is 1. Each row
 * waits 50 ms per position, so position 4 starts after 200 ms; position -1 leaves the view
 * untouched.
 */
package util;

import android.view.View;

// Entrance animation of list rows.
public class AnimationHelper {
    public static void animate(View view, int position, int animationType) {
        if (position == -1) {
            return;
        }
        view.setAlpha(0f);
        if (animationType == 1) {
            view.setTranslationY(view.getHeight() / 4f);
        }
        view.animate().alpha(1f).translationY(0f).setDuration(300).setStartDelay(position * 50L).start();
    }
}
