/*
 * Sends a list item click either to a sort-type choice or to an offline time-option action,
 * depending on the kind value given at construction.
 */
package com.cytadex.app.lanlelin;

import android.view.View;
import android.widget.AdapterView;

import adapters.ObservableListAdapter;
import com.cytadex.app.offline.tripplanner.OfflineTripPlannerOptions;
import com.cytadex.tripplanner.TripPlannerSortType;
import com.cytadex.tripplanner.TripPlannerTime;
import com.cytadex.view.dialogs.DropDownListPopup;

import fragments.OfflineTripPlannerOptionsFragment;
import tripoptions.TripPlannerConfiguration;

/**
 * Shared click listener whose kind decides how target and extra are cast: kind 0 expects a
 * TripPlannerConfiguration and a SortTypeAdapter; any other kind expects an
 * OfflineTripPlannerOptionsFragment and a DropDownListPopup.
 */
public final class OptionsItemClickListener implements AdapterView.OnItemClickListener {

	public final int kind;
	public final Object target;
	public final Object extra;

	public OptionsItemClickListener(final int kind, final Object target, final Object extra) {
		this.kind = kind;
		this.target = target;
		this.extra = extra;
	}

	@Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
		// kind 0: sort type list; any other kind: offline time options popup
		switch (kind) {
			case 0:
				final TripPlannerConfiguration presenter = (TripPlannerConfiguration)target;
				final ObservableListAdapter adapter = (TripPlanOptionsActivity.SortTypeAdapter)extra;
				// The clicked position indexes the adapter's backing list directly, so that list
				// must be in the order the user sees. For example, position 2 selects the third
				// sort type.
				final TripPlannerSortType sortType = (TripPlannerSortType)adapter.list.get(position);
				presenter.sortType.setValue(sortType);
				break;
			default:
				final OfflineTripPlannerOptionsFragment listener = (OfflineTripPlannerOptionsFragment)target;
				final DropDownListPopup popup = (DropDownListPopup)extra;
				// The popup is dismissed before any option runs, so a time picker opened below
				// appears after the popup has closed.
				popup.dismiss();
				// Positions 0 to 3 map to fixed actions. Any other position only closes the popup.
				switch (position) {
					case 0:
						final TripPlannerTime now = TripPlannerTime.now();
						// Position 0 applies the current time at once instead of opening a picker.
						// It passes 0 as the second argument, as position 3 does.
						listener.setOptions(new OfflineTripPlannerOptions(now), 0);
						break;
					case 1:
						listener.showTimePicker(TripPlannerTime.Type.DEPART);
						break;
					case 2:
						listener.showTimePicker(TripPlannerTime.Type.ARRIVE);
						break;
					case 3:
						// Position 3 builds a LAST time with -1L as its value and applies it
						// without a picker.
						final TripPlannerTime option = new TripPlannerTime(TripPlannerTime.Type.LAST, -1L);
						listener.setOptions(new OfflineTripPlannerOptions(option), 0);
						break;
				}
		}
    }
}
