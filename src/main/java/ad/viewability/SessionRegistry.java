/*
 * Process-wide singleton with two session lists: appSessions receives lock and foreground
 * messages, viewSessions receives start times and is used for focus checks.
 */
package ad.viewability;

import java.util.ArrayList;

import session.InternalAdSession;

public final class SessionRegistry {
    public static final SessionRegistry instance = new SessionRegistry();
    public final ArrayList<InternalAdSession> appSessions = new ArrayList<>();
    public final ArrayList<InternalAdSession> viewSessions = new ArrayList<>();
}
