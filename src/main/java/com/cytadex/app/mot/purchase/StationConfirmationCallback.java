/*
 * Holds the values of one station confirmation and passes them to a
 * MotStopConfirmationStepFragment.ConfirmationCallback when invoked.
 */
package com.cytadex.app.mot.purchase;

import app.util.Predicate;

import com.cytadex.app.mot.model.MotNearestStationInfo;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.network.model.ServerId;

import java.util.ArrayList;

public final class StationConfirmationCallback implements Predicate {

    public final LatLonE6 location;
    public final MotNearestStationInfo nearestStation;
    public final ServerId stationId;
    public final int index;
    public final ArrayList stops;

    public StationConfirmationCallback(LatLonE6 location, MotNearestStationInfo nearestStation, ServerId stationId, int index, ArrayList stops) {
        this.location = location;
        this.nearestStation = nearestStation;
        this.stationId = stationId;
        this.index = index;
        this.stops = stops;
    }
    /**
     * The argument is cast to ConfirmationCallback, so it must be one; the stored values go out in
     * constructor order, index in the regionId position, and the result is always true.
     */
    @Override
    public final boolean invoke(Object confirmationCallback) {
        ((MotStopConfirmationStepFragment.ConfirmationCallback) confirmationCallback).onStationConfirmed(location, nearestStation, stationId, index, stops);
        return true;
    }
}
