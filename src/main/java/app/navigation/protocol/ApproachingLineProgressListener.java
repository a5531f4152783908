/*
 * Posts a one-time "line approaching" notification for the current wait leg during itinerary
 * navigation, driven by refreshed schedule data. When the schedule cache changes, onCacheChanged
 * reads the navigable's progress event to find the current leg. It then looks up that leg's
 * schedule in the cache and checks its first arrival time. The navigable's approachNotifiedLegs
 * array is shared state that records which leg indices were already announced, so repeated cache
 * updates do not notify twice.
 */
package app.navigation.protocol;

import android.os.Handler;
import android.util.SparseBooleanArray;

import androidx.annotation.NonNull;

import app.analytics3.AnalyticsEvent;
import linemap.DefaultLineMapHolder;
import app.transit.notification.ApproachingNotification;
import app.itinerary2.ItineraryFormatter;
import app.itinerary2.ItineraryScheduleLoader;
import app.util.MiscUtils;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.navigation.NavigationApps;
import com.cytadex.app.navigation.itinerary.ItineraryNavigable;
import com.cytadex.itinerary.model.Itinerary;
import com.cytadex.itinerary.model.leg.Leg;
import com.cytadex.itinerary.model.leg.WaitToMultiTransitLinesLeg;
import com.cytadex.itinerary.model.leg.WaitToTransitLineLeg;
import com.cytadex.navigation.NavigationService;
import com.cytadex.navigation.event.NavigationProgressEvent;
import com.cytadex.transit.Schedule;
import com.cytadex.util.time.Time;
import com.cytadex.util.time.TimeUtils;

import java.util.Collections;

/**
 * ItineraryScheduleLoader calls onCacheChanged with each new cache; the constructor only forwards
 * the service, handler and offline notification period.
 */
public final class ApproachingLineProgressListener extends ItineraryScheduleLoader {
    /**
     * Supplies the itinerary, progress event, notified-leg array and request manager that each
     * cache update reads and updates.
     */
    public final ItineraryNavigable navigable;

    public ApproachingLineProgressListener(ItineraryNavigable navigable, NavigationService requestManager, Handler handler, long notifyOfflinePeriod) {
        super(requestManager, handler, notifyOfflinePeriod);
        this.navigable = navigable;
    }

    @Override
    public final void onCacheChanged(@NonNull ItineraryScheduleLoader.ItineraryCache itineraryCache) {
        int waitStep;
        Time time;
        WaitToTransitLineLeg waitLeg = null;
        ItineraryNavigable itineraryNavigable = this.navigable;
        SparseBooleanArray sparseBooleanArray = itineraryNavigable.approachNotifiedLegs;
        Itinerary itinerary = itineraryNavigable.itinerary;
        NavigationProgressEvent navigationProgressEvent = itineraryNavigable.progressEvent;
        // With no progress event yet there is no current leg, so the update is ignored.
        if (navigationProgressEvent != null) {
            int legIndex = navigationProgressEvent.legIndex;
            Leg leg = Collections.unmodifiableList(itinerary.legs).get(legIndex);
            // Only leg types 3 and 10 are eligible; they are the two wait-leg kinds cast below.
            // Any other type leaves waitStep at 0 and blocks the notification.
            if (leg.getType() == 3 || leg.getType() == 10) {
                waitStep = 1;
            } else {
                waitStep = 0;
            }
            DefaultLineMapHolder.getInstance().getClass();
            Schedule schedule = ItineraryFormatter.findSchedule(leg, itineraryCache);
            if (schedule != null) {
                time = schedule.getFirstTime();
            } else {
                time = null;
            }
            // Needs an available navigation service, a wait leg and a real-time first arrival. A
            // schedule-only time triggers neither an announcement nor a refresh.
            if (NavigationApps.isAvailable(itineraryNavigable.requestManager) && waitStep != 0 && time != null && time.isRealTime()) {
                // Each leg is announced only once
                if (!(sparseBooleanArray.get(legIndex) || TimeUtils.minutesBetween(System.currentTimeMillis(), time.getTimeMillis()) > 1)) {
                    // The leg is marked before posting, so it counts as announced even if no
                    // notification ends up being built.
                    sparseBooleanArray.put(legIndex, true);
                    NavigationService requestManager = itineraryNavigable.requestManager;
                    Leg currentLeg = Collections.unmodifiableList(itinerary.legs).get(legIndex);
                    if (currentLeg.getType() == 3) {
                        waitLeg = (WaitToTransitLineLeg) currentLeg;
                    } else if (currentLeg.getType() == 10) {
                        // For a multi-line wait, only the primary alternative's line is named in
                        // the notification.
                        waitLeg = ((WaitToMultiTransitLinesLeg) currentLeg).getPrimaryAlternative();
                    }
                    if (waitLeg != null) {
                        itineraryNavigable.postNotification(requestManager, new ApproachingNotification(requestManager, waitLeg.lineRef.get()), itineraryNavigable.createLegIntent(requestManager, itineraryNavigable.progressEvent, legIndex), true);
                    }
                    requestManager = itineraryNavigable.requestManager;
                    AnalyticsEvent.AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.NAVIGATION_PROGRESS_CHANGED);
                    analyticsEventBuilder.put(AnalyticsAttributeKey.NAVIGABLE_ID, itineraryNavigable.navigableId);
                    analyticsEventBuilder.put(AnalyticsAttributeKey.NAVIGATION_PROGRESS_TYPE, "line_is_approaching");
                    analyticsEventBuilder.put(AnalyticsAttributeKey.ITINERARY_STEP_TYPE, "wait_step");
                    // The analytics step index is one-based: legIndex 0 is reported as step 1.
                    analyticsEventBuilder.putInt(AnalyticsAttributeKey.ITINERARY_STEP_INDEX, legIndex + 1);
                    analyticsEventBuilder.putNumber(AnalyticsAttributeKey.BATTERY_CONSUMPTION, MiscUtils.getBatteryPercent(itineraryNavigable.requestManager));
                    requestManager.logEvent(analyticsEventBuilder);
                }
                // Runs on every qualifying update, whether or not a notification was posted this
                // time.
                itineraryNavigable.requestManager.refresh();
            }
        }
    }
}
