// stand-in for Google Cast framework: no device unless a run connects one
package com.google.android.gms.cast.framework;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class CastContext {
    private static CastContext instance;
    private final List<CastStateListener> listeners = new ArrayList<>();
    private final SessionManager sessionManager = new SessionManager(listeners);

    private CastContext() {
    }

    // One per process.
    public static synchronized CastContext getSharedInstance(Context context) {
        // Ignores the context and the thread; the real call must run on the main thread.
        if (instance == null) {
            instance = new CastContext();
        }
        return instance;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public void addCastStateListener(CastStateListener listener) {
        listeners.add(listener);
    }
}
