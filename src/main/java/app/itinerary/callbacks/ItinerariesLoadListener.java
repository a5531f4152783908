/*
 * Callback for a Play Services task whose result is a Bundle holding an "itineraries" parcelable
 * list, which it hands to the activity's showItineraries together with the index and refresh flag
 * captured at construction.
 */
package app.itinerary.callbacks;

import android.os.Bundle;

import com.google.android.gms.tasks.OnSuccessListener;
import com.cytadex.app.itinerary.nogroup.ItineraryNoGroupActivity;

public final class ItinerariesLoadListener implements OnSuccessListener {
    public final ItineraryNoGroupActivity activity;
    public final int index;
    public final boolean refresh;

    public ItinerariesLoadListener(ItineraryNoGroupActivity itineraryNoGroupActivity, int i, boolean z) {
        this.activity = itineraryNoGroupActivity;
        this.index = i;
        this.refresh = z;
    }

    @Override
    public final void onSuccess(Object obj) {
        Bundle bundle = (Bundle) obj;
        int i = ItineraryNoGroupActivity.F;
        ItineraryNoGroupActivity itineraryNoGroupActivity = activity;
        // The class loader must be set before the list is read so the app's own parcelable classes
        // can be found while unmarshalling.
        bundle.setClassLoader(itineraryNoGroupActivity.getClassLoader());
        itineraryNoGroupActivity.showItineraries(index, bundle.getParcelableArrayList("itineraries"), refresh);
    }
}
