/*
 * Holds only public references to related dialogs, a Context and a UserSession; nothing here sets
 * them, so all stay null until assigned.
 */
package options;

import android.content.Context;

import session.UserSession;

// Owner chain read by ads.StreamDialogClickListener kind 6; no flow builds it.
public class StreamOptionsDialog {
    public StreamOptionsDialog holder;
    public StreamOptionsDialog parent;
    public StreamOptionsDialog owner;
    public Context context;
    public UserSession userSession;

    public static class OptionClickListener {
        public StreamOptionsDialog owner;
    }
}
