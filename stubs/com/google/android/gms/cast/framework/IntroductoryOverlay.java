// stand-in for Google Cast framework: no device unless a run connects one
package com.google.android.gms.cast.framework;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

// Shows nothing; reports the overlay dismissed.
public class IntroductoryOverlay {
    private final OnOverlayDismissedListener listener;

    IntroductoryOverlay(OnOverlayDismissedListener listener) {
        this.listener = listener;
    }

    public void show() {
        new Handler(Looper.getMainLooper()).post(() -> { if (listener != null) listener.onOverlayDismissed(); });
    }

    public interface OnOverlayDismissedListener {
        void onOverlayDismissed();
    }

    public static class Builder {
        private OnOverlayDismissedListener listener;

        /**
         * The activity and anchor are ignored; nothing is drawn.
         */
        public Builder(Activity activity, View anchor) {
        }

        public Builder setOnOverlayDismissedListener(OnOverlayDismissedListener listener) {
            this.listener = listener;
            return this;
        }

        public IntroductoryOverlay build() {
            return new IntroductoryOverlay(listener);
        }
    }
}
