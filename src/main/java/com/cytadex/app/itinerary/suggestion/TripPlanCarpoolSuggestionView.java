/*
 * Fills the shared suggestion row for a carpool leg: it sets the leg's icon, then a title, then a
 * subtitle showing the itinerary's formatted duration. The title depends on the carpool type. Any
 * type other than nearby drivers shows the leg's start time of day. Nearby drivers gets a ride
 * title combined with an icon and a minutes value in the live style. bindLeg always returns true,
 * so bindView always keeps this view.
 */
package com.cytadex.app.itinerary.suggestion;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.itinerary2.ItineraryFormatter;
import app.itinerary2.ItineraryScheduleLoader;
import app.util.SpannedFormatter;
import app.util.TextUtilities;

import com.cytadex.design.view.list.ListItemView;
import com.cytadex.itinerary.model.Itinerary;
import com.cytadex.itinerary.model.leg.CarpoolLeg;
import com.cytadex.itinerary.model.leg.Leg;
import com.cytadex.util.time.TimeUtils;
import com.passportparking.mobile.transit.jta.R;

import java.util.Collections;
import java.util.Locale;

/**
 * @see CarpoolLeg
 */
public class TripPlanCarpoolSuggestionView extends TripPlanSuggestionView {

    public TripPlanCarpoolSuggestionView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TripPlanCarpoolSuggestionView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean bindLeg(@NonNull ListItemView itemView, @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull Itinerary itinerary, @NonNull Leg leg, ItineraryScheduleLoader.ItineraryCache context) {
        final CarpoolLeg carpoolLeg = (CarpoolLeg) leg;
        Context appContext = getContext();
        itemView.setIcon(carpoolLeg.icon);

        CharSequence titleString;

        // Formats only the time of day, shown according to the device's settings. FORMAT_NO_NOON
        // and FORMAT_NO_MIDNIGHT make 12:00 appear as a clock time instead of the words noon or
        // midnight.
        String timeOfDay = DateUtils.formatDateTime(appContext, carpoolLeg.startTime.getTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NO_NOON | DateUtils.FORMAT_NO_MIDNIGHT);
        if (carpoolLeg.type != CarpoolLeg.CarpoolType.NEARBY_DRIVERS) {
            titleString = appContext.getString(R.string.suggest_routes_single_carpool_ride_leg_subtitle_1, timeOfDay);

        } else {
            CharSequence departureString = appContext.getText(R.string.dashboard_favorites_carpool_ride_title);

            // Builds the live part of the title: a span made from the real-time drawable, followed
            // by a formatted minutes value.
            SpannableStringBuilder minutesString = new SpannableStringBuilder();
            minutesString.append(TextUtilities.createDrawableSpanFromResource(appContext, R.drawable.ic_real_time_12_live));
            // The duration passed is 0L with no options, so this always shows a zero-minute value
            // and not anything taken from the leg.
            minutesString.append(TimeUtils.minutesSpanFormatter.format(appContext, 0L, Collections.emptySet()));
            // The span starts at index 1, so it skips the builder's first character and styles the
            // rest with the strong caption appearance in the live color.
            minutesString.setSpan(TextUtilities.createTextAppearanceSpan(appContext, R.attr.textAppearanceCaptionStrong, R.attr.colorLive), 1, minutesString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The ride title acts as the pattern and the minutes span as its argument. The result
            // is a CharSequence, so the spans can survive.
            titleString = SpannedFormatter.format(departureString, minutesString);
        }
        titleView.setText(titleString);
        // A null Locale makes String.format apply no localization when it fills the duration
        // pattern.
        subtitleView.setText(String.format((Locale) null, appContext.getString(R.string.suggested_routes_duration), ItineraryFormatter.formatDuration(appContext, itinerary)));

        return true;
    }
}
