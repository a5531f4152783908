/*
 * Builds the notification content for waiting at a stop where any of several alternative lines
 * will do. The title joins the distinct labels of all alternatives with a localized divider.
 * Arrival lookups use only the first alternative, through getFirstLeg(), so the badge, the live
 * indicator, the time text and accuracy all reflect that one line. When no real-time arrival is
 * available, the subtitle shows the intersection of every alternative's departure schedule. As in
 * the single-line display, each caller of getArrivalTime() repeats the cache lookup.
 */
package app.navigation.legs;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import arrivals.TransitLineArrivals;
import app.collections3.CollectionConverters;
import app.core.MetroContext;
import app.itinerary2.ItineraryFormatter;
import app.itinerary2.ItineraryScheduleLoader;
import app.util.SpannedFormatter;
import app.util.TextUtilities;

import com.cytadex.itinerary.model.leg.Leg;
import com.cytadex.itinerary.model.leg.WaitToMultiTransitLinesLeg;
import com.cytadex.itinerary.model.leg.WaitToTransitLineLeg;
import com.cytadex.l10n.LineLabels;
import com.cytadex.l10n.LineTemplateFormatter;
import com.cytadex.l10n.LinePresentationType;
import com.cytadex.navigation.Navigable;
import com.cytadex.navigation.NavigationSession;
import com.cytadex.navigation.event.NavigationProgressEvent;
import com.cytadex.transit.Schedule;
import com.cytadex.transit.TransitLine;
import com.cytadex.util.time.MinutesSpanFormatter;
import com.cytadex.util.time.TimeUtils;
import com.cytadex.util.time.Time;
import com.passportparking.mobile.transit.jta.R;

import linemap.DefaultLineMapHolder;

import templates.Template;

import text.StringFormatter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class WaitToMultiLinesDisplay extends NavigationLegNotification<WaitToMultiTransitLinesLeg> {
    public WaitToMultiLinesDisplay(
        Context context,
        Navigable navigable,
        Leg leg,
        NavigationProgressEvent progressEvent,
        NavigationSession navigationSession,
        ItineraryScheduleLoader.ItineraryCache stationLookup) {
        super(context, navigable, leg, progressEvent, navigationSession, stationLookup);
    }

    @Override
    public int getLegIcon() {
        return R.drawable.img_pip_wait_clock;
    }

    @Override
    public int getIconRes(boolean fullyActivated) {
        return fullyActivated ? R.drawable.notification_center_wait : R.drawable.notification_center_wait_disable;
    }

    @Nullable
    @Override
    public Integer getBadgeCount() {
        return getArrivalTime() != null ? 4 : null;
    }

    @DrawableRes
    @Override
    public int getLiveIndicatorRes() {
        return getArrivalTime() != null ? R.drawable.ic_real_time_12_live : 0;
    }

    @NonNull
    @Override
    public CharSequence buildTitle(@NonNull WaitToMultiTransitLinesLeg leg) {
        // lineConverter turns each alternative into its TransitLine; null entries in the result
        // are skipped in the loop below.
        final List<TransitLine> lines = CollectionConverters.mapToList(leg.alternatives, null, ItineraryFormatter.lineConverter);
        final String divider = TextUtilities.LINE_SEPARATOR;
        final String formattedString = context.getString(R.string.tripplan_itinerary_alt_route_divide_label);
        // The divider label is padded with one space on each side, wrapped once, and that same
        // span is appended between every pair of labels.
        final String dividerTextSpan = StringFormatter.concat(" ", formattedString, " ");
        final SpannableString wrapper = new SpannableString(dividerTextSpan);

        // The line label template comes from the MetroContext obtained through the system service
        // name, using the itinerary presentation.
        final Template<LineTemplateFormatter.Part, TransitLine> f = ((MetroContext) context.getSystemService("metro_context")).getLinePresentation(LinePresentationType.ITINERARY);
        // One holder is reused for every line, so its text is read right after each format call
        // and before the next line is formatted.
        final LineLabels.CharSequenceHolder holder = new LineLabels.CharSequenceHolder();
        boolean isFirst = true;
        final Set<CharSequence> already = new HashSet<>(lines.size());
        final SpannableStringBuilder builder = new SpannableStringBuilder();
        for (final TransitLine line : lines) {
            if (line == null) continue;

            f.format(context, holder, line);
            // If the template produced no text, the group's line number is used as the label.
            final CharSequence label = holder.text != null ? holder.text : line.getGroup().lineNumber;
            // Duplicate labels are skipped, so alternatives labelled 5, 5 and 7 yield "5", the
            // divider, then "7".
            if (already.contains(label)) continue;

            already.add(label);
            // The divider goes only before labels after the first, so a single line gives just its
            // label with no separator.
            if (!isFirst) {
                builder.append(wrapper);
            }
            builder.append(new SpannableString(label));
            isFirst = false;
        }

        // The joined, spanned labels fill the minimized-wait template through SpannedFormatter, so
        // spans in the labels can be kept.
        return SpannedFormatter.format(context.getString(R.string.tripplan_itinerary_minimized_wait), builder);
    }

    @Nullable
    @Override
    public CharSequence getTimeText() {

        final Time arrivalTime = getArrivalTime();
        if (arrivalTime != null) {
            final SpannableStringBuilder arrivalTimeDescription = TimeUtils.waitTimeFormatter.formatUntil(context, arrivalTime.getTimeMillis(), MinutesSpanFormatter.DEFAULT_OPTIONS);
            if (arrivalTimeDescription != null) {
                return arrivalTimeDescription.toString();
            }
        }

        return null;
    }

    @Override
    public boolean isNotAccurate() {
        return false;
    }

    @Override
    public boolean isAccurate() {
        return getArrivalTime() != null;
    }

    @Nullable
    public Time getArrivalTime() {
        final ItineraryScheduleLoader.ItineraryCache stationLookup = this.stationLookup;
        if (stationLookup == null) {
            return null;
        }
        // Only the first alternative's line, wait stop and departure stop are looked up; arrivals
        // for the other alternatives are not considered.
        WaitToTransitLineLeg firstLeg = leg.getFirstLeg();
        DefaultLineMapHolder.getInstance();
        final TransitLineArrivals arrivals = stationLookup.getTransitSchedule(firstLeg.lineRef.getServerId(), firstLeg.waitAtStopRef.getServerId(), firstLeg.departOnStopRef.getServerId(), null);
        return arrivals != null ? arrivals.schedule.getFirstTime() : null;
    }

    @NonNull
    @Override
    public String buildSubtitle(@NonNull WaitToMultiTransitLinesLeg multiWaitLeg, @NonNull NavigationProgressEvent event) {
        String displayString = null;
        final Time arrivalTime = getArrivalTime();
        if (arrivalTime == null || !arrivalTime.isRealTime()) {
            // The departures schedule of every alternative is gathered, in order, for the
            // intersection below.
            final List<Schedule> tripSchedules = new ArrayList<>(multiWaitLeg.alternatives.size());
            for (WaitToTransitLineLeg item : multiWaitLeg.alternatives) {
                tripSchedules.add(item.departuresInfo.schedule);
            }

            // Schedule.intersect combines all the alternatives into one schedule; if that formats
            // to empty text, the subtitle stays empty.
            final Schedule scheduleIntersection = Schedule.intersect(tripSchedules);
            final String scheduleText = ItineraryFormatter.formatScheduleTime(context, scheduleIntersection);
            if (!TextUtilities.isEmpty(scheduleText)) {
                displayString = context.getString(R.string.tripplan_itinerary_schedule_time, scheduleText);
            }
        } else {
            // A real-time arrival shows the arrive-in label only while minutesBetween from now is
            // positive, otherwise the subtitle stays empty.
            if (TimeUtils.minutesBetween(System.currentTimeMillis(), arrivalTime.getTimeMillis()) > 0) {
                displayString = context.getString(R.string.tripplan_itinerary_arrive_in_label);
            }
        }

        // A missing label becomes the empty string, so the result is never null.
        return displayString != null ? displayString : "";
    }
}
