/*
 * Keeps a set of highlighted locations in step with pins on the map fragment: adding a location
 * adds its pin marker and stores the returned token, and removing the location, either directly or
 * through the iterator, removes that marker with the token. Iteration follows insertion order.
 * Adding needs the fragment to have its view, since addMarker otherwise throws
 * IllegalStateException.
 */
package com.cytadex.map;

import androidx.annotation.NonNull;

import app.resources7.DrawableIds;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.image.model.ResourceImage;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What a map's host draws over its map: the locations it highlights, each shown as a pin on the map
 * while it is in the set.
 */
public class MapOverlay {

    @NonNull
    public final MapFragment mapFragment;

    @NonNull
    public final HighlightedLocations highlightedLocations = new HighlightedLocations();

    public MapOverlay(@NonNull MapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    /** The highlighted locations, with the token of each one's pin. */
    public final class HighlightedLocations extends AbstractSet<LatLonE6> {
        /**
         * Maps each location to the token from addMarker that removeMarker takes.
         */
        private final LinkedHashMap<LatLonE6, Object> pins = new LinkedHashMap<>();

        @Override
        public boolean add(LatLonE6 location) {
            // A duplicate location adds no second pin.
            if (pins.containsKey(location)) {
                return false;
            }
            MarkerZoomStyle style = new MarkerZoomStyle(new ResourceImage(DrawableIds.ic_map_pin_36_secondary));
            // If addMarker throws, nothing is stored and the set is unchanged.
            pins.put(location, mapFragment.addMarker(location, location, style));
            return true;
        }

        @Override
        public boolean remove(Object location) {
            // A location not in the set gives null here, so no marker call follows.
            Object pin = pins.remove(location);
            if (pin == null) {
                return false;
            }
            mapFragment.removeMarker(pin);
            return true;
        }

        @NonNull
        @Override
        public Iterator<LatLonE6> iterator() {
            final Iterator<Map.Entry<LatLonE6, Object>> entries = pins.entrySet().iterator();
            return new Iterator<LatLonE6>() {
                private Object current;

                @Override
                public boolean hasNext() {
                    return entries.hasNext();
                }

                @Override
                public LatLonE6 next() {
                    Map.Entry<LatLonE6, Object> entry = entries.next();
                    current = entry.getValue();
                    return entry.getKey();
                }

                @Override
                public void remove() {
                    // Runs before removeMarker so a remove() without next() throws before using a
                    // stale token.
                    entries.remove();
                    mapFragment.removeMarker(current);
                }
            };
        }

        @Override
        public int size() {
            // AbstractSet's clear goes through this iterator, so it also removes every pin.
            return pins.size();
        }
    }
}
