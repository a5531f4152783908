package com.cytadex.search;

import android.content.Context;

import androidx.annotation.NonNull;

import app.clicks3.SearchLocationItem2;
import app.clicks3.SearchSection;
import app.util.Preconditions2;

import com.google.android.gms.tasks.Task;
import com.cytadex.commons.geo.LatLonE6;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * One source of a search screen's results: it searches the query on the screen's executor, makes
 * the screen's section of what it found, and resolves a picked item to its location.
 */
public abstract class SearchProvider {

    @NonNull
    public final Context context;

    /** The provider's id; its items carry it */
    @NonNull
    public final String providerId;

    public SearchProvider(@NonNull Context context, @NonNull String providerId) {
        Preconditions2.checkNotNull(context, "context");
        this.context = context;
        Preconditions2.checkNotNull(providerId, "providerId");
        this.providerId = providerId;
    }

    /** Whether the results come from a server */
    public abstract boolean isRemote();

    /** The key of the results of this query near this location: the query alone unless the provider says otherwise */
    @NonNull
    public String getCacheKey(LatLonE6 location, @NonNull String query) {
        return query;
    }

    /** Searches the query near the location (null when unknown); the task's result is what createSection takes */
    @NonNull
    public abstract Task search(@NonNull ThreadPoolExecutor executor, @NonNull String query, LatLonE6 location);

    /** The section that shows the search's results, or null to show none */
    public abstract SearchSection createSection(@NonNull Context context, @NonNull String providerId, @NonNull String query, @NonNull Object results);

    /** The location of one of this provider's items */
    @NonNull
    public abstract Task resolveLocation(@NonNull ThreadPoolExecutor executor, @NonNull SearchLocationItem2 item);

    /** Called when the screen no longer uses the provider */
    public void release() {
    }
}
