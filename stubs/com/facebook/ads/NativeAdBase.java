// stand-in for Meta Audience Network SDK: no real ad / no device
package com.facebook.ads;

import android.view.View;

public class NativeAdBase implements Ad {

    public enum NativeComponentTag {
        AD_ICON, AD_TITLE, AD_BODY, AD_SOCIAL_CONTEXT, AD_CALL_TO_ACTION;

        /**
         * Does nothing here; Audience Network tags the view as that ad component.
         */
        public static void tagView(View view, NativeComponentTag tag) {
        }
    }
}
