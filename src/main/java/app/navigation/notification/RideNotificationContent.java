/*
 * Supplies the title, subtitle, icons, colours and battery hint for a notification-center entry
 * shown while riding a leg. Every getter reads the same final fields set in the constructor. The
 * two nullable inputs, the progress event and the navigation session, pick one of three states.
 * With no progress event, the entry shows the "live navigation" subtitle and the disabled icon.
 * With progress but no session, it adds the battery icon and text and uses the high-emphasis time
 * colour. With both, it shows the live real-time icon in the "good" colour.
 */
package app.navigation.notification;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cytadex.navigation.Navigable;
import com.cytadex.navigation.NavigationLeg;
import com.cytadex.navigation.NavigationSession;
import com.cytadex.navigation.event.NavigationProgressEvent;
import com.cytadex.transit.TransitAgency;
import com.cytadex.transit.TransitLine;
import com.cytadex.transit.TransitType;
import com.cytadex.util.time.TimeUtils;
import com.passportparking.mobile.transit.jta.R;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import androidx.appcompat.view.ContextThemeWrapper;

import notificationcenter.NotificationCenterContent;

import app.util.Preconditions2;
import app.util.ThemeAttrUtils;

public final class RideNotificationContent implements NotificationCenterContent {
    public final NavigationLeg leg;
    public final Navigable navigable;
    /**
     * Nullable; null means no progress has been reported, and it switches most getters to their
     * fallback output.
     */
    public final NavigationProgressEvent progressEvent;
    /**
     * Nullable; this class only tests it against null and never reads anything from it.
     */
    public final NavigationSession<?> navigationState;
    public final ContextThemeWrapper themedContext;

    /**
     * Only context is checked here; leg and navigable are annotated non-null and are dereferenced
     * without checks by getLegIcon and getTitle.
     */
    public RideNotificationContent(@NonNull Context context, @NonNull NavigationLeg leg, @NonNull Navigable navigable, NavigationProgressEvent progressEvent, NavigationSession<?> navigationState) {
        Preconditions2.checkNotNull(context, "context");
        // Theme attributes such as colorGood are resolved through this themed wrapper, not the raw
        // context, so they come from CytadexTheme.
        this.themedContext = new ContextThemeWrapper(context, R.style.CytadexTheme);
        this.leg = leg;
        this.progressEvent = progressEvent;
        this.navigable = navigable;
        this.navigationState = navigationState;
    }

    @Override // notificationcenter.NotificationCenterContent
    public final Integer getTitleColor() {
        // Null means no title colour is supplied.
        return null;
    }

    @Override // notificationcenter.NotificationCenterContent
    public final Integer getTimeColor() {
        // Three outcomes: with both present the colour is colorGood, with progress only it is
        // colorOnSurfaceEmphasisHigh, and with no progress it is null. The .data of the resolved
        // TypedValue is the packed colour int.
        if (this.navigationState != null && this.progressEvent != null) {
            return Integer.valueOf(ThemeAttrUtils.resolveTypedValue(this.themedContext, R.attr.colorGood).data);
        }
        if (this.navigationState != null || this.progressEvent == null) {
            return null;
        }
        return Integer.valueOf(ThemeAttrUtils.resolveTypedValue(this.themedContext, R.attr.colorOnSurfaceEmphasisHigh).data);
    }

    @Override // notificationcenter.NotificationCenterContent
    public final int getTimeIcon() {
        // The live icon appears only when both inputs are present; 0 means no icon.
        if (this.navigationState == null || this.progressEvent == null) {
            return 0;
        }
        return R.drawable.ic_real_time_12_live;
    }

    @Override // notificationcenter.NotificationCenterContent
    public final CharSequence getTimeText() {
        if (this.progressEvent == null) {
            return null;
        }
        // remainingTime is in seconds and toMinutes truncates, so 119 s gives 1 minute and 59 s
        // gives 0.
        int minutes = (int) TimeUnit.SECONDS.toMinutes(this.progressEvent.remainingTime);
        // An empty option set is passed, and toString turns the formatted result into plain text.
        return TimeUtils.minutesSpanFormatter.format(this.themedContext, minutes, Collections.emptySet()).toString();
    }

    @Override // notificationcenter.NotificationCenterContent
    public final int getLegIcon() {
        TransitType transitType;
        TransitAgency transitAgency;
        // Each non-transit leg type maps to a fixed pip drawable; any type without a case returns
        // 0.
        switch (this.leg.type) {
            case WALK:
                return R.drawable.img_pip_walk;
            case WAIT:
                return R.drawable.img_pip_wait_clock;
            case CAR:
                return R.drawable.img_pip_car;
            case TAXI:
                return R.drawable.img_pip_taxi;
            case BICYCLE:
                return R.drawable.img_pip_bicycle;
            case DOCKLESS:
                return R.drawable.img_pip_scotter;
            case TRANSIT:
                // A transit leg walks from line to line group to agency to transit type. A null
                // line, agency or type at any link falls back to the bus pip. getLineGroup()
                // itself is not null-checked.
                TransitLine transitLine = this.leg.line;
                if (transitLine != null) {
                    transitAgency = transitLine.getLineGroup().agencyRef.get();
                } else {
                    transitAgency = null;
                }
                if (transitAgency != null) {
                    transitType = transitAgency.typeRef.get();
                } else {
                    transitType = null;
                }
                if (transitType != null) {
                    return transitType.vehicleType.pipIconResId;
                }
                return R.drawable.img_pip_bus;
            default:
                return 0;
        }
    }

    @Override // notificationcenter.NotificationCenterContent
    public final int getBatteryIcon() {
        // Same condition as getBatteryText: shown only when progress exists and there is no
        // session.
        if (this.navigationState != null || this.progressEvent == null) {
            return 0;
        }
        return R.drawable.ic_battery_16_green;
    }

    @Override // notificationcenter.NotificationCenterContent
    public final CharSequence getTitle() {
        // The title is the localized ride word, a space, and the name of the stop found under
        // leg.stopId in the navigable's stops; that lookup result is not null-checked.
        return this.themedContext.getResources().getString(R.string.tripplan_itinerary_ride) + " " + this.navigable.getStops().get(this.leg.stopId).name;
    }

    @Override // notificationcenter.NotificationCenterContent
    public final CharSequence getSubtitle() {
        // With no progress, the live-navigation text is shown. Exactly 1 stop uses the singular
        // string. Any other count, including 0, uses the plural string; for example, 3 stops fills
        // the format with 3.
        if (this.progressEvent == null) {
            return this.themedContext.getText(R.string.ride_mode_notification_live_navigation).toString();
        }
        int stops = this.progressEvent.remainingStops;
        if (stops == 1) {
            return this.themedContext.getResources().getString(R.string.tripplan_itinerary_disembark_stop);
        }
        return this.themedContext.getResources().getString(R.string.tripplan_itinerary_disembark_stops, Integer.valueOf(stops));
    }

    @Override // notificationcenter.NotificationCenterContent
    public final int getIcon() {
        // The enabled ride icon appears only once a progress event exists.
        return this.progressEvent != null ? R.drawable.notification_center_ride : R.drawable.notification_center_ride_disable;
    }

    @Override // notificationcenter.NotificationCenterContent
    public final String getBatteryText() {
        if (this.navigationState != null || this.progressEvent == null) {
            return null;
        }
        return this.themedContext.getString(R.string.tripplan_itinerary_notification_battery);
    }
}
