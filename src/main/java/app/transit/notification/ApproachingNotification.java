package app.transit.notification;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.app.NotificationCompat;

import app.itinerary2.ItineraryFormatter;
import app.util.PlatformData;
import app.util.Preconditions2;
import app.util.ThemeAttrUtils;

import com.cytadex.transit.TransitLine;
import com.passportparking.mobile.transit.jta.R;

import notifications.NotificationContent;

/**
 * NotificationContent implementation for the "line is approaching" event.
 */
public final class ApproachingNotification implements NotificationContent {

    /**
     * Themed context used for resolving attributes when resolving values.
     */
    @NonNull
    public final ContextThemeWrapper themedContext;

    /**
     * The line that is approaching.
     */
    public final TransitLine transitLine;

    /**
     *
     * @param context The context used to retrieve string resources.
     * @param transitLine The line that is approaching.
     */
    public ApproachingNotification(@NonNull Context context, @NonNull TransitLine transitLine) {
        Preconditions2.checkNotNull(context, "context");
        // Wraps the context in CytadexTheme so that theme attributes such as colorGood resolve the
        // same whatever theme the caller's context has.
        this.themedContext = new ContextThemeWrapper(context, R.style.CytadexTheme);
        this.transitLine = transitLine;
    }

    @Override
    public int getFlags() {
        // Always throws, so callers must not ask this notification for flags.
        throw null;
    }

    @Override
    public int getPriority() {
        return NotificationCompat.PRIORITY_DEFAULT;
    }

    @Override
    public long[] getVibrationPattern() {
        // Starts at once, then buzzes three times for 200 ms with 50 ms gaps between them: 0, 200,
        // 50, 200, 50, 200 gives 700 ms in all.
        return new long[]{0, 200, 50, 200, 50, 200};
    }

    @Override
    public CharSequence getTitle() {
        Resources resources = themedContext.getResources();
        return resources.getString(R.string.tripplan_itinerary_approaching_notification_title);
    }

    @Override
    public CharSequence getSubText() {
        return null;
    }


    @Override
    public CharSequence getContentText() {
        Resources resources = themedContext.getResources();
        // The formatted line name fills the placeholder of the content string.
        CharSequence lineName = ItineraryFormatter.formatLineName(themedContext, transitLine);
        return resources.getString(R.string.tripplan_itinerary_approaching_notification, lineName);
    }

    @Override
    public Integer getBadgeCount() {
        return null;
    }

    @Override
    public Integer getColor() {
        // Returns the resolved colorGood value as the notification colour.
        return ThemeAttrUtils.resolveTypedValue(themedContext, R.attr.colorGood).data;
    }

    @Override
    public Uri getSoundUri() {
        // Plays the bundled "getting close" sound rather than the default one.
        return PlatformData.getResourceUri(themedContext.getResources(), R.raw.notification_gettingclose);
    }

    @Override
    public int getIcon() {
        return R.drawable.img_notification_center_bell;
    }
}
