package com.cytadex.app.lanlelin;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.tripplanner.AbstractTripPlannerFragment;
import com.cytadex.tripplanner.TripPlannerTime;
import com.cytadex.view.dialogs.DropDownListPopup;
import com.passportparking.mobile.transit.jta.R;

import java.util.Calendar;
import java.util.Set;

import app.analytics3.AnalyticsEvent;
import app.util.ButtonIconUtils;
import config.AppConfiguration;
import converters2.AppConfigKeys;

/**
 * The trip plan summary's options: the trip's time, on a drop-down button whose choices (the
 * configuration's time quick actions) set it now, pick a departure or arrival time, or take the last
 * line; and its route options button, which opens the legacy options screen. A change asks the host
 * for a new search (AbstractTripPlannerFragment.updateOptions).
 */
public final class LanleLinFragment2 extends AbstractTripPlannerFragment<TripPlanOptions> {

    @Nullable
    public Button dropDownButton;

    @NonNull
    public static LanleLinFragment2 newInstance(@NonNull TripPlanOptions options, boolean isInRefineMode) {
        Bundle args = new Bundle();
        args.putParcelable("options", options);
        args.putBoolean("is_in_refine_mode", isInRefineMode);
        LanleLinFragment2 fragment = new LanleLinFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    public boolean isInRefineMode() {
        return requireArguments().getBoolean("is_in_refine_mode");
    }

    @Override
    public Set<String> getRequiredAppDataParts() {
        Set<String> parts = super.getRequiredAppDataParts();
        parts.add("CONFIGURATION");
        return parts;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.trip_plan_options_fragment, container, false);
    }

    @NonNull
    @Override
    public TripPlanOptions createDefaultOptions() {
        return new TripPlanOptions(TripPlannerTime.defaultTime());
    }

    @Override
    public void initViews(@NonNull View rootView) {
        dropDownButton = rootView.findViewById(R.id.drop_down_button);
        dropDownButton.setOnClickListener(this::showTimeQuickActions);
        // The route options (the merged ViewClickDispatcher's kind 11): the legacy options screen,
        // whose choices come back under 1374 (onActivityResult).
        rootView.findViewById(R.id.preference_button).setOnClickListener(v -> {
            startActivityForResult(TripPlanOptionsActivity.createStartIntent(requireContext(), R.string.trip_plan_options,
                    options.time, options.routeType, options.transportTypes), 1374);
            submit(new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.EDIT_ROUTE_TYPE_CLICKED)
                    .putBooleanAttribute(AnalyticsAttributeKey.IS_IN_REFINE_MODE, isInRefineMode()).build());
        });
    }

    /** The legacy options screen's route type and transport types: planned at once. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1374 && resultCode == Activity.RESULT_OK && data != null) {
            updateOptions(new TripPlanOptions(options.time, TripPlanOptionsActivity.getRouteType(data),
                    TripPlanOptionsActivity.getTransportTypes(data)), 0);
        }
    }

    /** The time's choices under the button; the arrow points up while they show. */
    private void showTimeQuickActions(@NonNull View v) {
        AppConfiguration configuration = getAppDataPart("CONFIGURATION");
        TimeQuickActionAdapter adapter = new TimeQuickActionAdapter(requireContext(), R.layout.spinner_text_item_dropdown,
                configuration.getValue(AppConfigKeys.DROPDOWN_OPTIONS), R.layout.spinner_text_item_dropdown);
        DropDownListPopup popup = new DropDownListPopup(requireContext());
        popup.setAdapter(adapter);
        popup.setModal(true);
        popup.setAnchorView(v);
        popup.setOnItemClickListener(new TimeQuickActionClickListener(this, popup));
        popup.setOnDismissListener(new DismissArrowListener(this));
        popup.show();
        ButtonIconUtils.setButtonIconRes(dropDownButton, R.drawable.ic_arrow_up_16, 4);
        submit(new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.EDIT_TIME_CLICKED)
                .putBooleanAttribute(AnalyticsAttributeKey.IS_IN_REFINE_MODE, isInRefineMode()).build());
    }

    @Override
    public void applyOptions(@NonNull TripPlanOptions options) {
        TripPlannerTime time = options.getTime();
        CharSequence text = time.isNow() ? getString(R.string.now)
                : time.isLast() ? getString(R.string.time_picker_last)
                : DateUtils.formatDateTime(requireContext(), time.getTimeMillis(), DateUtils.FORMAT_SHOW_TIME);
        dropDownButton.setText(text);
        dropDownButton.setContentDescription(buildTimeVoiceOverText(requireContext(), time, text));
        ButtonIconUtils.setButtonIconRes(dropDownButton, R.drawable.ic_arrow_down_16, 4);
    }

    /** Plans for the given time (none: now) after the delay. */
    public void setTripPlannerTime(@Nullable TripPlannerTime time, long searchDelayInMilli) {
        updateOptions(new TripPlanOptions(time != null ? time : TripPlannerTime.now(), options.routeType, options.transportTypes), searchDelayInMilli);
    }

    /** Picks today's time of the given kind (departure or arrival) and plans for it. */
    public void showTimePicker(@NonNull TripPlannerTime.Type type) {
        Calendar calendar = Calendar.getInstance();
        new TimePickerDialog(requireContext(), (view, hourOfDay, minute) -> {
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            setTripPlannerTime(new TripPlannerTime(type, calendar.getTimeInMillis()), 0);
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), android.text.format.DateFormat.is24HourFormat(requireContext())).show();
    }

    /** Records the event in the host's analytics. */
    public void submit(@NonNull AnalyticsEvent event) {
        com.cytadex.extension.AnalyticsBridgeKt.logEventFromFragment(this, event);
    }
}
