/*
 * Record pairing a view with a FriendlyObstructionPurpose and a reason string, all fixed at
 * construction.
 */
package ad.viewability;

import android.view.View;

import app.view.ViewWeakReference;

import com.iab.omid.library.fyber.adsession.FriendlyObstructionPurpose;

public final class FriendlyObstructionEntry {
    public final ViewWeakReference viewReference;
    public final FriendlyObstructionPurpose purpose;
    public final String description;
    public final String viewClassName;

    public FriendlyObstructionEntry(View view, FriendlyObstructionPurpose friendlyObstructionPurpose, String detailedReason) {
        // The view is held through ViewWeakReference, while its class name is read now; view must
        // not be null, and getCanonicalName gives null for anonymous or local classes.
        viewReference = new ViewWeakReference(view);
        viewClassName = view.getClass().getCanonicalName();
        purpose = friendlyObstructionPurpose;
        description = detailedReason;
    }
}
