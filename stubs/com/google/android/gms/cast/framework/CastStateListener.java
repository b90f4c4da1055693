// stand-in for Google Cast framework: no device unless a run connects one
package com.google.android.gms.cast.framework;

public interface CastStateListener {
    void onCastStateChanged(int state);
}
