/*
 * Reports whether the session settings hold no entries at all.
 */
package ads;

import session.UserSession;

public final class ListChecks {
    public static boolean isEmptyList(UserSession session) {
        return session.getSettings().getEntries().isEmpty();
    }
}
