/*
 * Builds a vertical list of upcoming arrivals, one inflated row per leg schedule, up to a
 * configured limit. bind stores the providers, expands trip-style legs into one entry per time,
 * and grows or trims the rows to match before calling refreshContent. refreshContent sorts the
 * entries by their next time, then fills each row with its line, alert icon, schedule and
 * platform, and builds one accessibility description for the whole list. Each row's ScheduleView
 * reports updates through the shared coordinator, which runs refreshContent again so the order and
 * contents stay current.
 */
package com.cytadex.app.itinerary.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.accessibility.AccessibilityUtils;
import app.collections3.CollectionConverters;
import config.AppConfiguration;
import config.ConfigKeys;
import linemap.DefaultLineMapHolder;
import app.core.MetroContext;
import templates.Template;
import app.util.MiscUtils;
import app.util.TextUtilities;

import com.cytadex.itinerary.model.leg.WaitToTransitLineLeg;
import com.cytadex.l10n.LinePresentationType;
import com.cytadex.l10n.LineTemplateFormatter;
import com.cytadex.dordenex.LineServiceAlertDigest;
import com.cytadex.dordenex.ServiceStatus;
import com.cytadex.dordenex.ServiceStatusCategory;
import com.cytadex.transit.Schedule;
import com.cytadex.transit.TransitLine;
import com.cytadex.transit.TransitStop;
import com.cytadex.transit.TransitStopPlatform;
import com.cytadex.transit.TransitType;
import com.cytadex.transit.TransitUtils;
import com.cytadex.util.time.Time;
import com.cytadex.view.ScheduleView;
import com.cytadex.view.TransitLineListItemView;
import com.passportparking.mobile.transit.jta.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class NextArrivalsView extends LinearLayout {

    public static final int DEFAULT_LIMIT = 0;
    /**
     * Shared by every inflated row, so an update from any one ScheduleView re-sorts and rebinds
     * all rows.
     */
    public final ScheduleView.Coordinator scheduleCoordinator =
            new ScheduleView.Coordinator() {
                @Override
                public final void onUpdate() {
                    refreshContent();
                }
            };
    public AppConfiguration settings = null;

    /**
     * Stays null until bind runs; refreshContent does nothing while it is null.
     */
    public MetroContext linesProvider = null;

    /**
     * Starts as an immutable empty list and is replaced in bind by the expanded list, which
     * refreshContent sorts in place.
     */
    @NonNull
    public List<NextArrivalsView.LegSchedule> legSchedules = Collections.emptyList();

    /**
     * Reused on every refresh: it is cleared first and then filled with each row's description.
     */
    @NonNull
    public final StringBuilder contentDescription = new StringBuilder();

    public NextArrivalsView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NextArrivalsView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * Must be called before rows appear, since it sets linesProvider and the child count. For
     * example, a trip-style leg A with times 10:00 and 10:05 plus another leg B expands to
     * [A@10:00, A@10:05, B]; with a configured count of 2 the limit is min(3, 2) = 2, so two rows
     * are shown.
     */
    public final void bind(
            final AppConfiguration settings,
            @NonNull final MetroContext linesProvider,
            @NonNull final List<NextArrivalsView.LegSchedule> legSchedules) {
        this.settings = settings;
        this.linesProvider = linesProvider;

        final ArrayList<NextArrivalsView.LegSchedule> filteredLegSchedules =
                new ArrayList<>(legSchedules.size());
        for (final NextArrivalsView.LegSchedule legSchedule : legSchedules) {
            // Trip-style lines with times are expanded into several entries, one a time,
            // while every other leg is kept as it is.
            final TransitType.ViewType viewType = TransitUtils.getLineViewType(legSchedule.leg.lineRef.get());
            final List<Time> times = legSchedule.schedule.getTimes();

            // A trip-style leg with no times falls through to the else branch and is kept as one
            // entry.
            if (TransitType.ViewType.TRIPS.equals(viewType) && !times.isEmpty()) {
                CollectionConverters.mapInto(
                        times,
                        null,
                        time -> new NextArrivalsView.LegSchedule(legSchedule.leg, Schedule.fromTime(time), time.isRealTime()),
                        filteredLegSchedules);
            } else {
                filteredLegSchedules.add(legSchedule);
            }
        }
        this.legSchedules = filteredLegSchedules;

        int legScheduleCount = filteredLegSchedules.size();

        // The limit comes from the configuration of the application context, not from the settings
        // argument; when none is found the count falls back to 2.
        final AppConfiguration s = AppConfiguration.from(getContext().getApplicationContext());
        final int limit =
                Math.min(
                        legScheduleCount,
                        s != null
                                ? s.get(ConfigKeys.NEXT_ARRIVALS_COUNT).intValue()
                                : 2);
        // Rows are reused: extras are removed from the end and missing ones are inflated, so the
        // number of children always equals limit and never exceeds the entry count.
        final int childCount = getChildCount();
        if (childCount != limit) {
            if (childCount > limit) {
                removeViews(limit, childCount - limit);
            } else {
                // Peek mode is on when no settings were passed or the setting is true; it is fixed
                // only on newly inflated rows.
                boolean peekMode =
                        settings == null
                                || settings.get(ConfigKeys.NEXT_ARRIVALS_PEEK_TIMES).booleanValue();
                LayoutInflater inflater = LayoutInflater.from(getContext());
                for (int i = childCount; i < limit; i++) {
                    TransitLineListItemView lineView = (TransitLineListItemView) inflater.inflate(R.layout.next_line_arrivals_list_item_view, this, false);
                    ScheduleView scheduleView = lineView.getScheduleView();
                    scheduleView.setCoordinator(scheduleCoordinator);
                    scheduleView.setPeekTimesMode(peekMode ? 1 : 0);
                    addView(lineView);
                }
            }
        }

        refreshContent();
    }

    public final void refreshContent() {
        if (linesProvider == null) {
            return;
        }

        StringBuilder contentDescription = this.contentDescription;
        contentDescription.setLength(0);

        // A new comparator per refresh captures the current time, so entries are ordered by their
        // next time from now.
        Collections.sort(legSchedules, new LegScheduleComparator());

        Template<LineTemplateFormatter.Part, TransitLine> lines = linesProvider
                .getLinePresentation(LinePresentationType.STOP_DETAIL);

        // Indexing by child count is valid because bind keeps children at most the size of
        // legSchedules.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            NextArrivalsView.LegSchedule legSchedule = legSchedules.get(i);
            TransitLineListItemView lineView = (TransitLineListItemView) getChildAt(i);
            WaitToTransitLineLeg leg = legSchedule.leg;
            Schedule schedule = legSchedule.schedule;

            TransitLine line = leg.lineRef.get();
            if (line != null) {
                lineView.bindLine(lines, line);
            } else {
                // With no line, the subtitle is cleared so a reused row does not keep the text of
                // a previous line.
                lineView.setSubtitle((CharSequence) null);
            }
            LineServiceAlertDigest serviceAlertDigest = leg.serviceAlertDigest;
            if (serviceAlertDigest != null) {
                ServiceStatus serviceStatus = serviceAlertDigest.status;
                // Only alert categories in the important level get a small icon; all other cases
                // reset it to 0 so a reused row loses a stale icon.
                if (ServiceStatusCategory.IMPORTANT_LEVEL.contains(serviceStatus.category)) {
                    lineView.setIconTopEndDecorationDrawable(serviceStatus.category.getSmallIconResId());
                } else {
                    lineView.setIconTopEndDecorationDrawable(0);
                }
            } else {
                lineView.setIconTopEndDecorationDrawable(0);
            }

            lineView.getScheduleView().setSchedule(schedule, legSchedule.startTime);

            // The platform comes first from the schedule's first time; only when that is absent
            // does it fall back to the stop's platform for this line's server id.
            Time firstTime = schedule.getFirstTime();
            String delimitedPathwayGuidance = firstTime != null ? firstTime.platformName : null;
            if (delimitedPathwayGuidance == null) {
                TransitStopPlatform platform = null;
                TransitStop stop = leg.waitAtStopRef.get();
                if (stop != null) {
                    platform = stop.getPlatform(leg.lineRef.getServerId());
                }

                // A platform with an empty name counts as no platform, so no guidance is added.
                String platformCode =
                        platform != null && (!TextUtilities.isEmpty(platform.name))
                                ? platform.name
                                : null;

                delimitedPathwayGuidance = platformCode;
            }

            if (delimitedPathwayGuidance != null) {
                String delimitedPathwayGuidanceFinal = getContext()
                        .getString(
                                R.string.pathway_guidance_platform,
                                delimitedPathwayGuidance);

                SpannableStringBuilder withPathwayGuidance = new SpannableStringBuilder();

                // The platform text is appended after the existing subtitle with a dot delimiter;
                // if the subtitle is empty, only the platform text is shown.
                CharSequence subtitle = lineView.getSubtitle();
                if (!TextUtilities.isEmpty(subtitle)) {
                    withPathwayGuidance
                            .append(subtitle)
                            .append(
                                    lineView.getResources()
                                            .getString(
                                                    R.string
                                                            .string_list_delimiter_dot));
                }

                withPathwayGuidance.append(delimitedPathwayGuidanceFinal);

                lineView.setSubtitle(withPathwayGuidance);
            }

            AccessibilityUtils.appendNonEmpty(
                    contentDescription,
                    lineView.getContentDescription());
        }

        // One combined description is set on the whole view after every row is processed.
        AccessibilityUtils.setContentDescriptionFromParts(this, contentDescription);
    }

    @NonNull
    public List<LegSchedule> getDisplayedLegSchedules() {
        // Returns a read-only view of the first entries in the order of the last sort, one per
        // visible row; before bind it is empty since there are no children.
        return Collections.unmodifiableList(legSchedules.subList(0, getChildCount()));
    }

    /**
     * Pairs a leg with one schedule; in bind, trip-style legs yield one instance per single time.
     */
    public static final class LegSchedule {

        @NonNull
        public final WaitToTransitLineLeg leg;

        @NonNull
        public final Schedule schedule;

        public final Time startTime;

        public LegSchedule(
                @NonNull final WaitToTransitLineLeg leg,
                @NonNull final Schedule schedule,
                final boolean dynamicSchedule) {

            this.leg = leg;
            this.schedule = schedule;
            if (dynamicSchedule) {
                DefaultLineMapHolder.getInstance().getClass();
            }

            // startTime is left null, so the comparator and ScheduleView.setSchedule get no start
            // time from this constructor.
            startTime = null;
        }
    }

    public static final class LegScheduleComparator implements Comparator<NextArrivalsView.LegSchedule> {
        /**
         * Captured once per comparator, so every comparison during one sort uses the same instant
         * and the order stays consistent.
         */
        public final Time now = Time.now();

        @Override
        public final int compare(@NonNull NextArrivalsView.LegSchedule a, @NonNull NextArrivalsView.LegSchedule b) {
            // Each side uses its own startTime when set, otherwise the comparator's now, to find
            // its next time.
            Time aTime =
                    a.startTime != null
                            ? a.schedule.getNextTime(a.startTime)
                            : a.schedule.getNextTime(now);
            Time bTime =
                    b.startTime != null
                            ? b.schedule.getNextTime(b.startTime)
                            : b.schedule.getNextTime(now);

            // compareNullable decides where entries with no next time fall in the order.
            return MiscUtils.compareNullable(aTime, bTime);
        }
    }
}
