package com.cytadex.app.tripplanner;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.accessibility.AccessibilityUtils;
import logging.Logger2;
import tasks.CancellableTaskContract;
import app.util.MiscUtils;
import app.util.Preconditions2;

import com.cytadex.CytadexActivity;
import com.cytadex.CytadexFragment;
import com.cytadex.tripplanner.TripPlannerOptions;
import com.cytadex.tripplanner.TripPlannerTime;
import com.cytadex.util.time.TimeUtils;
import com.passportparking.mobile.transit.jta.R;

import java.text.SimpleDateFormat;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base class for fragments that present trip planner options and can initiate a search.
 */
public abstract class AbstractTripPlannerFragment<O extends TripPlannerOptions> extends CytadexFragment<CytadexActivity> {
    /** A main thread handler. */
    @NonNull
    public final Handler mainHandler;

    /** A pending task that will request a search for this fragment's options. */
    @Nullable
    public DelayedSearchTask pendingSearch;

    /** The options to apply. */
    @Nullable
    public O options;

    /** The time to search for. */
    public long searchTime;

    /**
     * Starts with no options, no pending search and a search time of -1, which onViewReady and
     * onCreate treat as "not set yet".
     */
    public AbstractTripPlannerFragment() {
        super(CytadexActivity.class);
        mainHandler = new Handler(Looper.getMainLooper());
        pendingSearch = null;
        options = null;
        searchTime = -1;
    }

    @NonNull
    public abstract O createDefaultOptions();

    @Override
    public final void onViewReady(@NonNull View view) {
        // Options restored in onCreate take precedence; defaults are created only when neither
        // saved state nor arguments supplied any.
        if (options == null) {
            options = createDefaultOptions();
        }

        // A search time restored from saved state is kept; otherwise it is taken from the options,
        // so views are never bound with -1.
        if (searchTime == -1) {
            searchTime = options.getTime().getTimeMillis();
        }

        // Views must exist before applyOptions runs, since subclasses write the options into them.
        initViews(view);

        //noinspection ConstantConditions
        applyOptions(options);
    }

    /**
     * Initialize all fragment's views.
     *
     * @param rootView the root view of this fragment
     */
    public abstract void initViews(@NonNull View rootView);

    /**
     * Apply the given options to all fragment's views.
     *
     * @param options the options to apply
     */
    public abstract void applyOptions(@NonNull O options);

    /**
     * Looks up the trip planner host of this fragment and returns its value, or null if there is no such host.
     */
    @Nullable
    public final Boolean getPlannerHostValue() {
        // Lookup order is target fragment, then parent fragment, then activity; the first that is
        // a TripPlannerActivity wins.
        TripPlannerActivity host;
        Fragment targetFragment = getTargetFragment();
        if (TripPlannerActivity.class.isInstance(targetFragment)) {
            host = TripPlannerActivity.class.cast(targetFragment);
        } else {
            Fragment parentFragment = getParentFragment();
            if (TripPlannerActivity.class.isInstance(parentFragment)) {
                host = TripPlannerActivity.class.cast(parentFragment);
            } else {
                FragmentActivity activity = getActivity();
                if (TripPlannerActivity.class.isInstance(activity)) {
                    host = TripPlannerActivity.class.cast(activity);
                } else {
                    Logger2.log(getLogTag(), "Unknown fragment host (%s)", TripPlannerActivity.class.getName());
                    host = null;
                }
            }
        }
        // Returns null when no host is found, so callers must handle a missing host.
        return host != null ? host.getPlannerValue() : null;
    }

    /**
     * Updates the options to use for the next search request. The options are always applied to the views when
     * they exist, and a new search request is scheduled only if the given options differ from the current ones.
     *
     * @param newOptions         the options to use for the next search request
     * @param searchDelayInMilli delay in milliseconds before triggering search
     */
    public final void updateOptions(@NonNull O newOptions, long searchDelayInMilli) {
        // The previous options are kept to decide below whether a new search is needed.
        @Nullable O old = options;
        Preconditions2.checkNotNull(newOptions, "options");
        options = newOptions;
        searchTime = newOptions.getTime().getTimeMillis();
        // Before the view exists the options are only stored; onViewReady applies them later.
        if (getView() != null) {
            applyOptions(newOptions);
        }

        // Equal options skip rescheduling, so repeated identical updates neither restart nor
        // postpone a pending search.
        if (!MiscUtils.equalsNullSafe(old, newOptions)) {
            DelayedSearchTask previous = pendingSearch;
            if (previous != null) {
                // Cancelling the older task means only the newest options trigger a search,
                // debouncing rapid updates.
                previous.cancel(true);
            }
            pendingSearch = new DelayedSearchTask();
            mainHandler.postDelayed(pendingSearch, searchDelayInMilli);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state wins over arguments, so options edited after creation survive recreation.
        Bundle args = savedInstanceState != null ? savedInstanceState : getArguments();
        options = args != null ? (O) args.getParcelable("options") : null;
        // The search time is read only from saved state; fresh arguments always start at -1 so
        // onViewReady derives it from the options.
        searchTime = savedInstanceState != null ? savedInstanceState.getLong("searchTime", -1) : -1;
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable("options", options);
        outState.putLong("searchTime", searchTime);
    }

    @NonNull
    public static String buildTimeVoiceOverText(
            @NonNull Context context, @NonNull TripPlannerTime time, @NonNull CharSequence preciseTime) {
        // "Now" and "last" times keep the caller's text; only a concrete time is spelled out as
        // day plus time.
        if (!time.isNow() && !time.isLast()) {
            long when = time.getTimeMillis();
            SimpleDateFormat dateFormat = TimeUtils.timeFormat;
            preciseTime =
                    AccessibilityUtils.joinNonEmpty((DateUtils.isToday(when)
                                    ? context.getString(R.string.today)
                                    : TimeUtils.isTomorrow(when)
                                            ? context.getString(R.string.tomorrow)
                                            : DateUtils.formatDateTime(context, when,
                                                    DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_NO_YEAR
                                                            | DateUtils.FORMAT_SHOW_DATE)
                                                    .toString()),
                            DateUtils.formatDateTime(
                                    context, when, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_NO_NOON
                                            | DateUtils.FORMAT_NO_MIDNIGHT));
        }
        // The result is the announced time followed by the select-time hint, with empty parts
        // dropped.
        return AccessibilityUtils.joinNonEmpty(
                context.getString(R.string.voice_over_tripplan_time, preciseTime),
                context.getString(R.string.time_picker_select_time));
    }

    public interface SearchRequestListener {
        void onSearchRequested();
    }

    /**
     * A one-shot search request; the done flag makes run fire at most once and never after cancel.
     */
    public final class DelayedSearchTask implements Runnable, CancellableTaskContract {
        @NonNull
        public final AtomicBoolean done;

        DelayedSearchTask() {
            done = new AtomicBoolean(false);
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            // Marking done before removing the callback also stops a run that is already queued
            // from notifying.
            done.set(true);
            mainHandler.removeCallbacks(this);
            return true;
        }

        @Override
        public void run() {
            // compareAndSet lets only the first of run or cancel take effect.
            if (done.compareAndSet(false, true)) {
                AbstractTripPlannerFragment.this.notifyCallback(SearchRequestListener.class, listener -> {
                    listener.onSearchRequested();
                    return true;
                });
            }
        }
    }
}
