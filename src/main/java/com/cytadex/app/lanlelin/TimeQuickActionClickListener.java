/*
 * Handles a pick in the time quick-action popup. It closes the popup, then runs the chosen action
 * on the fragment, picked by the action's ordinal, and finally reports the choice as a
 * button-click analytics event.
 */
package com.cytadex.app.lanlelin;

import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.NonNull;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.tripplanner.TripPlannerTime;
import com.cytadex.view.dialogs.DropDownListPopup;

import app.analytics3.AnalyticsEvent;
import logging.Logger2;

public final class TimeQuickActionClickListener implements AdapterView.OnItemClickListener {

	@NonNull
	public final LanleLinFragment2 fragment;

	@NonNull
	public final DropDownListPopup popup;

	public TimeQuickActionClickListener(@NonNull final LanleLinFragment2 fragment, @NonNull final DropDownListPopup popup) {
		this.fragment = fragment;
		this.popup = popup;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		popup.dismiss();
		TimeQuickAction action = (TimeQuickAction) parent.getItemAtPosition(position);
		// Switching on ordinal ties each case to the declaration order of TimeQuickAction, so
		// reordering that enum changes which action runs.
		switch (action.ordinal()) {
			case 0:
				// The first constant applies a null time directly, without opening a picker.
				fragment.setTripPlannerTime(null, 0);
				break;
			case 1:
				fragment.showTimePicker(TripPlannerTime.Type.DEPART);
				break;
			case 2:
				fragment.showTimePicker(TripPlannerTime.Type.ARRIVE);
				break;
			case 3:
				fragment.setTripPlannerTime(new TripPlannerTime(TripPlannerTime.Type.LAST, -1L), 0);
				break;
			default:
				// Ordinals past 3 are only logged, and the analytics event below is still sent for
				// them.
				Logger2.log("TripPlanOptionsFragment", "No action defined for %1$s", action);
		}

		// The event's type attribute comes from the action's analyticsConst, so every pick is
		// reported, including unhandled ones.
		fragment.submit(new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).put(AnalyticsAttributeKey.TYPE, action.analyticsConst).build());
	}
}
