/*
 * Forms the shared base for leg notifications in the notification center. It stores the context,
 * navigable, leg, an optional progress event, the navigation session and the station cache. Each
 * NotificationCenterContent getter routes to a subclass hook, passing the stored leg and event. A
 * null event means no progress yet, which gives the disabled icon. Accuracy comes from the
 * session's accuracy string together with the event. It decides the time colour, and a
 * not-accurate state shows the battery icon and text.
 */
package app.navigation.legs;

import static app.util.Preconditions2.checkNotNull;
import static app.util.ThemeAttrUtils.resolveTypedValue;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cytadex.itinerary.model.leg.Leg;
import com.cytadex.navigation.Navigable;
import com.cytadex.navigation.NavigationSession;
import com.cytadex.navigation.event.NavigationProgressEvent;
import com.passportparking.mobile.transit.jta.R;

import app.itinerary2.ItineraryScheduleLoader;

import notificationcenter.NotificationCenterContent;

public abstract class NavigationLegNotification<T extends Leg> implements NotificationCenterContent {

    @NonNull public final Context context;

    @NonNull public final Navigable navigable;

    @NonNull public final T leg;

    public final NavigationProgressEvent event;

    public final NavigationSession<?> navigationSession;

    public final ItineraryScheduleLoader.ItineraryCache stationLookup;

    public NavigationLegNotification(
            @NonNull Context context,
            @NonNull Navigable navigable,
            @NonNull Leg leg,
            NavigationProgressEvent event,
            NavigationSession<?> navigationSession,
            ItineraryScheduleLoader.ItineraryCache stationLookup) {
        checkNotNull(context, "context");
        this.context = context;

        checkNotNull(navigable, "navigable");
        this.navigable = navigable;

        checkNotNull(leg, "leg");
        // Erasure makes this cast unchecked. The typed subclasses cast before calling, so a
        // mismatch fails in the subclass.
        this.leg = (T) leg;

        // Event, session and station cache may each be null; every reader shown checks for null
        // before use.
        this.event = event;
        this.navigationSession = navigationSession;
        this.stationLookup = stationLookup;
    }

    public abstract int getIconRes(boolean isAvailable);

    public int getLiveIndicatorRes() {
        return 0;
    }

    public abstract String buildSubtitle(@NonNull T leg, NavigationProgressEvent event);

    public CharSequence buildDescription(@NonNull T leg, NavigationProgressEvent event) {
        return null;
    }

    public abstract CharSequence buildTitle(@NonNull T leg);

    @Override
    public final int getIcon() {
        // The icon is marked available only once a progress event exists.
        boolean isAvailable = this.event != null;
        return getIconRes(isAvailable);
    }


    @Override
    public final CharSequence getTitle() {
        return buildTitle(leg);
    }


    @Override
    public final CharSequence getSubtitle() {
        return buildSubtitle(leg, event);
    }

    @Override
    public int getTimeIcon() {
        return getLiveIndicatorRes();
    }

    @Override
    public CharSequence getTimeText() {
        return buildDescription(leg, event);
    }


    @Override
    public final Integer getTimeColor() {
        // Accurate is checked first and wins. Not-accurate gives the high-emphasis colour. Null is
        // returned only when the session is "accurate" but there is no event yet.
        boolean isAccurate = isAccurate();
        if (isAccurate) {
            return resolveTypedValue(context, R.attr.colorGood).data;
        }

        boolean isNotAccurate = isNotAccurate();
        if (isNotAccurate) {
            return resolveTypedValue(context, R.attr.colorOnSurfaceEmphasisHigh).data;
        }

        return null;
    }

    @Override
    public Integer getTitleColor() {
        return null;
    }

    public Integer getBadgeCount() {
        return null;
    }

    @Override
    public final int getBatteryIcon() {
        // The battery icon and text appear whenever the session is missing or its accuracy is
        // anything but "accurate".
        if (isNotAccurate()) {
            return R.drawable.ic_battery_16_green;
        }

        return 0;
    }

    @Override
    public final String getBatteryText() {
        if (isNotAccurate()) {
            return context.getString(R.string.tripplan_itinerary_notification_battery);
        }

        return null;
    }


    public boolean isNotAccurate() {
        NavigationSession<?> nav = this.navigationSession;
        // Calling equals on the literal makes a null accuracy count as not accurate instead of
        // throwing.
        return nav == null || !"accurate".equals(nav.accuracy);
    }

    public boolean isAccurate() {
        NavigationSession<?> nav = this.navigationSession;
        // This needs all three: a session, a progress event, and the accuracy string "accurate".
        return nav != null && this.event != null && "accurate".equals(nav.accuracy);
    }
}
