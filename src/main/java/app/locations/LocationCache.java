package app.locations;

import androidx.collection.LruCache;

import com.cytadex.transit.LocationDescriptor;

/**
 * The locations last resolved, by key, at most the given number of them.
 */
public final class LocationCache extends LruCache<String, LocationDescriptor> {

    public LocationCache(int maxSize) {
        super(maxSize);
    }
}
