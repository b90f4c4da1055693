/*
 * Tells whether targetId equals the session settings' id; a null targetId throws.
 */
package app.callbacks;

import session.UserSession;

public final class AccountIdMatcher {
    public static boolean isCurrentAccount(UserSession userSession, String targetId) {
        return targetId.equals(userSession.getSettings().getId());
    }
}
