/*
 * Forwards each Location delivered to this Consumer straight to
 * AndroidGeolocationService$locationConsumer$2.acceptLocation, keeping no state of its own.
 */
package com.belsavik.talrovo.sdk.platform.geolocation;

import android.location.Location;

import java.util.function.Consumer;

public final class LocationConsumer implements Consumer<Location> {

        @Override
        public final void accept(final Location location) {
            AndroidGeolocationService$locationConsumer$2.acceptLocation(location);
        }
    }
