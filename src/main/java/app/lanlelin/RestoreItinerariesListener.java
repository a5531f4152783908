/*
 * Completion callback that tries to restore a results fragment's itineraries from a saved Bundle,
 * reading the results of the two tasks it holds. Restoring needs both tasks to have succeeded, and
 * the saved metro id, metro revision and search id must match the current metro and the fragment's
 * search. A saved config and a non-empty itinerary list must also be present. When any check
 * fails, it falls back to requesting itineraries again with the search parameters held by this
 * listener.
 */
package app.lanlelin;

import android.os.Bundle;

import app.util.MiscUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.cytadex.app.tripplanner.TripPlannerResultsFragment;
import com.cytadex.itinerary.model.Itinerary;
import com.cytadex.itinerary.model.TripPlanConfig;
import com.cytadex.network.model.ServerId;
import app.core.MetroContext;
import app.metro3.MetroAreaInfo;
import logging.Logger2;
import app.support.MessageFormatter;
import app.collections3.CollectionUtils2;
import app.files2.ValueConverter;

import java.util.ArrayList;

public final class RestoreItinerariesListener implements OnCompleteListener {
    public final FormTripPlannerResultsFragment fragment;

    public final Task metroContextTask;

    public final Task savedStateTask;

    public final TripPlannerResultsFragment.SearchParams searchParams;

    public RestoreItinerariesListener(FormTripPlannerResultsFragment fragment, Task task, Task task2, TripPlannerResultsFragment.SearchParams searchParams) {
        this.fragment = fragment;
        this.metroContextTask = task;
        this.savedStateTask = task2;
        this.searchParams = searchParams;
    }

    @Override
    public final void onComplete(Task task) {
        // The task passed in is not read; each held task is checked for success before its result
        // is used, so a failed task counts as a null value.
        MetroContext metroContext = this.metroContextTask.isSuccessful() ? (MetroContext)this.metroContextTask.getResult() : null;
        Bundle savedState = this.savedStateTask.isSuccessful() ? (Bundle)this.savedStateTask.getResult() : null;
        FormTripPlannerResultsFragment formTripPlannerResultsFragment = this.fragment;
        if (metroContext != null && savedState != null) {
            MetroAreaInfo metroAreaInfo = metroContext.metroInfo;
            // Setting the fragment's class loader lets the Bundle unmarshal the app's Parcelable
            // types such as ServerId and TripPlanConfig.
            savedState.setClassLoader(formTripPlannerResultsFragment.getClass().getClassLoader());
            ServerId parcelable = savedState.getParcelable("metro_id");
            long metroRevision = metroAreaInfo.revision;
            if (MiscUtils.equalsNullSafe(parcelable, metroAreaInfo.metroId)) {
                // A missing revision reads as -1, which matches only if the current revision is
                // also -1.
                long metroRevision2 = savedState.getLong("metro_revision", -1);
                if (metroRevision2 == metroRevision) {
                    TripPlannerResultsFragment.SearchParams searchParams = formTripPlannerResultsFragment.searchParams;
                    String str = searchParams != null ? searchParams.searchId : null;
                    String string = savedState.getString("search_id");
                    // The saved id is compared against the fragment's current search, not against
                    // the params held by this listener.
                    if (string != null && string.equals(str)) {
                        TripPlanConfig config = savedState.getParcelable("config");
                        if (config != null) {
                            ArrayList<Itinerary> itineraryArrayList = savedState.getParcelableArrayList("itineraries");
                            if (!CollectionUtils2.isNullOrEmpty(itineraryArrayList)) {
                                Logger2.log("FormTripPlannerResultsFragment", ValueConverter.appendLong(metroRevision2, "restoreItineraries - savedMetroRevision: "));
                                // Clearing first makes the restored list replace any current
                                // results, and the config is applied after the itineraries are
                                // added.
                                formTripPlannerResultsFragment.clearResults();
                                formTripPlannerResultsFragment.addItineraries(itineraryArrayList);
                                formTripPlannerResultsFragment.setTripPlanConfig(config);
                                return;
                            }
                        }
                    }
                } else {
                    // Only a revision mismatch is logged here; a metro id mismatch goes to the
                    // fallback without a log line of its own.
                    Logger2.log("FormTripPlannerResultsFragment", MessageFormatter.buildWithLong(metroRevision2, "restoreItineraries - savedMetroRevision: ", " metro revision: ").append(metroRevision).toString());
                }
            }
        } else {
            Logger2.log("FormTripPlannerResultsFragment", new StringBuilder("restoreItineraries - metroContext == null ? ").append(metroContext == null).append(" savedState == null ? ").append(savedState == null).toString());
        }
        // Nothing could be restored, so search again with the original parameters
        if (this.searchParams != null)
            formTripPlannerResultsFragment.requestItineraries(searchParams.request, searchParams.options);
        // Logged on every fallback path, including when no search params are held and no request
        // is made.
        Logger2.log("FormTripPlannerResultsFragment", new StringBuilder("onRestoreItinerariesState - restoreItineraries = false searchParams != null ? ").append(this.searchParams != null).toString());
    }
}
