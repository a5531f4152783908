/*
 * Lifecycle tracker that reports foreground changes to each app session through OmidBridge. It
 * also counts the app as in the foreground while any view session's ad view has window focus,
 * which onActivityStopped consults.
 */
package ad.viewability;

import android.annotation.SuppressLint;
import android.view.View;

import com.iab.omid.library.fyber.publisher.AdSessionStatePublisher;

import java.util.Collections;

import session.InternalAdSession;

public final class WebViewForegroundNotifier extends AppLifecycleTracker {
    @SuppressLint({"StaticFieldLeak"})
    public static final WebViewForegroundNotifier instance = new WebViewForegroundNotifier();

    @Override
    public final void onForegroundChanged(boolean newForeground) {
        // For each app session whose statePublisher.b.get() is non-null, calls setState with
        // "foregrounded" or "backgrounded" and statePublisher.a, which OmidBridge encodes
        // according to its type.
        for (InternalAdSession session : Collections.unmodifiableCollection(SessionRegistry.instance.appSessions)) {
            AdSessionStatePublisher statePublisher = session.statePublisher;
            if (statePublisher.b.get() != null) {
                String eventName = newForeground ? "foregrounded" : "backgrounded";
                Object[] params = new Object[] {eventName, statePublisher.a};
                OmidBridge.instance.callBridgeMethod(statePublisher.i(), "setState", params);
            }
        }
    }

    @Override
    public final boolean hasFocusedView() {
        // Views whose reference is already cleared are skipped; one focused view is enough to
        // return true.
        for (InternalAdSession session : Collections.unmodifiableCollection(SessionRegistry.instance.viewSessions)) {
            View view = session.adViewReference.get();
            if (view != null && view.hasWindowFocus()) {
                return true;
            }
        }
        return false;
    }
}
