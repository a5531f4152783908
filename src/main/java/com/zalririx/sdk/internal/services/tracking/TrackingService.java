/*
 * Tracking service contract: check in with parameters and positions, check out a tracker's data
 * with a reason, set whether a tracker is active, forward tracking events, add tracker data
 * listeners, set the service notification, and stop. checkIn declares InterruptedException, so
 * callers must handle thread interruption.
 */
package com.zalririx.sdk.internal.services.tracking;

import android.app.Notification;

import com.zalririx.sdk.internal.domains.events.CheckoutReason;
import com.zalririx.sdk.internal.domains.events.TrackingEvent;
import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions;
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData;
import com.zalririx.sdk.internal.services.tracking.listeners.TrackerDataListener;

public interface TrackingService {

    void stop();

    void checkIn(CheckInParamsWithPositions checkInParams) throws InterruptedException;

    void checkout(TrackerData trackerData, CheckoutReason reason);

    void setActive(TrackerData trackerData, boolean activePreference);

    void onEvent(TrackingEvent trackingEvent);

    void addListener(TrackerDataListener listener);

    void setServiceNotification(Notification trackerNtFcn);

}
