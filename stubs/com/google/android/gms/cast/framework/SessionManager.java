// stand-in for Google Cast framework: no device unless a run connects one
package com.google.android.gms.cast.framework;

import java.util.List;

public class SessionManager {
    private final List<CastStateListener> listeners;
    private CastSession current;

    SessionManager(List<CastStateListener> listeners) {
        this.listeners = listeners;
    }

    public CastSession getCurrentCastSession() {
        return current;
    }

    // Run hook: connects a device, makes its session current and tells the listeners at once.
    public CastSession connectDevice(String deviceName) {
        current = new CastSession(deviceName);
        for (CastStateListener l : listeners) {
            l.onCastStateChanged(CastState.CONNECTED);
        }
        return current;
    }

    // Run hook: ends the current session.
    public void endCurrentSession(boolean stopCasting) {
        if (current == null) {
            return;
        }
        // stopCasting is ignored; the session just drops and listeners hear NOT_CONNECTED at once.
        current.connected = false;
        current = null;
        for (CastStateListener l : listeners) {
            l.onCastStateChanged(CastState.NOT_CONNECTED);
        }
    }
}
