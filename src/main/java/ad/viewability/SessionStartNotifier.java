/*
 * Listens for foreground changes and, on each move from background to foreground, records a new
 * start time. While sessionActive is set, it hands a copy of that time to the publisher of every
 * view session. foreground keeps the last reported state, so a repeated true report does not count
 * as a new move. The static block builds the singleton with a new AppLifecycleTracker and an l_2.
 */
package ad.viewability;

import androidx.compose.ui.node.l_2;

import com.iab.omid.library.fyber.publisher.AdSessionStatePublisher;

import java.util.Collections;
import java.util.Date;

import session.InternalAdSession;

public final class SessionStartNotifier implements AppLifecycleTracker.StateListener {
    public static final SessionStartNotifier instance;
    public l_2 layoutNode;
    public AppLifecycleTracker lifecycleTracker;
    public boolean foreground;
    public boolean sessionActive;
    public Date sessionStartTime;

    static {
        AppLifecycleTracker appLifecycleTracker = new AppLifecycleTracker();
        SessionStartNotifier instance_ = new SessionStartNotifier();
        instance_.layoutNode = new l_2();
        instance_.lifecycleTracker = appLifecycleTracker;
        instance = instance_;
    }

    @Override
    public final void onStateChanged(boolean newForeground) {
        if (!foreground && newForeground) {
            Date currentTime = new Date();
            // The stored time only moves forward: a reading not after it leaves it unchanged and
            // sends nothing. Each session receives its own clone of the Date.
            if (sessionStartTime == null || currentTime.after(sessionStartTime)) {
                sessionStartTime = currentTime;
                if (sessionActive) {
                    for (InternalAdSession session : Collections.unmodifiableCollection(SessionRegistry.instance.viewSessions)) {
                        AdSessionStatePublisher statePublisher = session.statePublisher;
                        statePublisher.c(sessionStartTime != null ? (Date) sessionStartTime.clone() : null);
                    }
                }
            }
        }
        foreground = newForeground;
    }
}
