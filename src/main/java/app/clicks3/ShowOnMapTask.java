/*
 * Runs on an AsyncTask. doInBackground resolves each item's location in order by blocking on the
 * provider's task, and onPostExecute opens the map screen with the whole list. A failure or a
 * cancel yields null, and null opens nothing.
 */
package app.clicks3;

import android.os.AsyncTask;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Tasks;
import com.cytadex.search.SearchLocationActivity;
import com.cytadex.search.SearchLocationMapActivity;
import com.cytadex.search.SearchLocationViewModel;
import com.cytadex.transit.LocationDescriptor;

import java.util.ArrayList;

import logging.Logger2;

/**
 * Resolves a section's items to their locations through their provider, then shows them on the
 * map screen; a cancelled task shows nothing.
 */
public final class ShowOnMapTask extends AsyncTask<Void, Void, ArrayList<LocationDescriptor>> {

    @NonNull
    public final SearchLocationActivity activity;

    @NonNull
    public final LocationSearchProvider provider;

    @NonNull
    public final ArrayList<SearchLocationItem2> items;

    public ShowOnMapTask(@NonNull SearchLocationActivity activity, @NonNull LocationSearchProvider provider, @NonNull ArrayList<SearchLocationItem2> items) {
        this.activity = activity;
        this.provider = provider;
        this.items = items;
    }

    @Override
    protected ArrayList<LocationDescriptor> doInBackground(Void... voids) {
        // Sized to the item count; the locations keep the items' order.
        ArrayList<LocationDescriptor> locations = new ArrayList<>(items.size());
        try {
            for (SearchLocationItem2 item : items) {
                // Checked before each item, so a cancel stops resolving partway instead of after
                // all items.
                if (isCancelled()) {
                    return null;
                }
                // Tasks.await blocks this background thread until the task finishes. A failed task
                // throws into the catch, so one unresolved item drops the whole list rather than
                // showing part of it.
                locations.add(Tasks.await(provider.resolveLocation(SearchLocationViewModel.EXECUTOR, item)));
            }
        } catch (Exception e) {
            Logger2.error("ShowOnMapTask", e, "Failed to resolve the locations of %s", provider.providerId);
            return null;
        }
        return locations;
    }

    @Override
    protected void onPostExecute(ArrayList<LocationDescriptor> locations) {
        // Also skips a finishing activity, so no screen is started from one that is closing.
        if (locations != null && !isCancelled() && !activity.isFinishing()) {
            activity.startActivity(SearchLocationMapActivity.createIntent(activity, locations));
        }
    }
}
