package com.cytadex.app.search.locations;

import androidx.annotation.NonNull;

import com.cytadex.network.model.ServerId;
import com.cytadex.transit.LocationDescriptor;

/**
 * One row of the search screen: a location found for the query, with the title it is shown by.
 * An autocomplete item is a suggestion that names a place rather than one already resolved.
 */
public final class SearchLocationItem {

    public enum Type {
        STOP, LOCATION
    }

    @NonNull
    public final LocationDescriptor location;

    @NonNull
    public final String title;

    public final boolean autocomplete;

    public SearchLocationItem(@NonNull LocationDescriptor location, @NonNull String title, boolean autocomplete) {
        this.location = location;
        this.title = title;
        this.autocomplete = autocomplete;
    }

    public boolean isAutocomplete() {
        return autocomplete;
    }

    @NonNull
    public Type getType() {
        return location.type == LocationDescriptor.LocationType.STOP ? Type.STOP : Type.LOCATION;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    public ServerId getServerId() {
        return location.getServerId();
    }

    @NonNull
    public static LocationDescriptor toLocationDescriptor(@NonNull SearchLocationItem item) {
        return item.location;
    }
}
