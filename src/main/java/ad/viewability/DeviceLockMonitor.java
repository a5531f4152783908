/*
 * Keeps the last screen-off and locked flags for the process and sends a lock state to each app
 * session when their combined value changes. Callers pass both flags to updateLockState. It
 * compares the OR of the new pair with the OR of the stored pair, messages the sessions only on a
 * difference, then stores the new pair.
 */
package ad.viewability;

import android.annotation.SuppressLint;
import android.content.Context;

import com.iab.omid.library.fyber.publisher.AdSessionStatePublisher;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Iterator;

import session.InternalAdSession;

public final class DeviceLockMonitor {
    @SuppressLint({"StaticFieldLeak"})
    public static final DeviceLockMonitor instance;
    public WeakReference<Context> context;
    public boolean screenOff = false;
    public boolean locked = false;

    static {

        DeviceLockMonitor monitor = new DeviceLockMonitor();
        instance = monitor;
    }

    // Sessions are told only when the combined locked/screen-off state changes
    public final void updateLockState(boolean screenOff, boolean locked) {
        // Example: the screen goes off while unlocked, so the new OR is true and the old OR false,
        // and each session hears "locked"; locking later while still off keeps both ORs true and
        // sends nothing.
        boolean notifyNeeded = locked || screenOff;
        boolean alreadyNotified = this.locked || this.screenOff;
        if (notifyNeeded != alreadyNotified) {
            Iterator iterator = Collections.unmodifiableCollection(SessionRegistry.instance.appSessions).iterator();

            while(iterator.hasNext()) {
                InternalAdSession session = (InternalAdSession)iterator.next();
                AdSessionStatePublisher statePublisher = session.statePublisher;
                boolean isLocked = locked || screenOff;
                if (statePublisher.b.get() != null) {
                    String lockState = isLocked ? "locked" : "unlocked";
                    Object[] versionParams = new Object[] {lockState};
                    OmidBridge.instance.callBridgeMethod(statePublisher.i(), "setDeviceLockState", versionParams);
                }
            }
        }
        // Stored only after notifying, so the comparison above used the previous pair.
        this.screenOff = screenOff;
        this.locked = locked;

    }
}
