/*
 * Copies the consent payload, user location and target location stored in an ad view's tag array
 * into network extras for the app's mediation adapter.
 */
package ads2;

import android.location.Location;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.mediation.CytadexMediationAdapter;

import app.ads4.AdViewStates;

public final class CytadexLocationConsentHandler implements ConsentHandler {
    @Override
    public final void addLocationExtras(@NonNull AdManagerAdRequest.Builder request, @NonNull AdViewStates state) {
        Bundle extras = new Bundle(3);

        // Tags are read by keys 3, 1 and 2; an absent key is skipped, while a value of another
        // type fails its cast with ClassCastException.
        SparseArray<Object> tags = state.tags;
        String cp = (String) tags.get(3);
        if (cp != null) {
            extras.putString("com.cytadex.mediation.consent_payload", cp);
        }

        Location userLoc = (Location) tags.get(1);
        if (userLoc != null) {
            extras.putParcelable("com.cytadex.mediation.user_location", userLoc);
        }

        LatLonE6 targetLoc = (LatLonE6) tags.get(2);
        if (targetLoc != null) {
            extras.putParcelable("com.cytadex.mediation.target_location", targetLoc);
        }

        // The bundle is attached even when every tag is absent.
        request.addNetworkExtrasBundle(CytadexMediationAdapter.class, extras);
    }
}
