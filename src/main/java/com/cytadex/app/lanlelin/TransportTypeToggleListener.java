/*
 * Keeps the configuration's set of selected transport types in step with one list item's check
 * state. Checking adds that item's transport type and unchecking removes it, and then the whole
 * updated set is handed back through setTransportTypes.
 */
package com.cytadex.app.lanlelin;

import androidx.annotation.NonNull;

import com.cytadex.design.view.list.AbstractListItemView;
import com.cytadex.tripplanner.TripPlannerTransportType;
import com.cytadex.tripplanner.TripPlannerTransportTypeInfo;

import tripoptions.TripPlannerConfiguration;

import java.util.Collection;
import java.util.HashSet;

public final class TransportTypeToggleListener implements AbstractListItemView.OnCheckedChangeListener {

    @NonNull
    public final TripPlannerConfiguration presenter;

    @NonNull
    public final TripPlannerTransportTypeInfo transportTypeInfo;

    public TransportTypeToggleListener(@NonNull final TripPlannerConfiguration presenter,
                                     @NonNull final TripPlannerTransportTypeInfo transportTypeInfo) {
        this.presenter = presenter;
        this.transportTypeInfo = transportTypeInfo;
    }

    @Override
    public void onCheckedChanged(@NonNull final AbstractListItemView view, final boolean checked) {
        final TripPlannerTransportType type = transportTypeInfo.transportType;
        // Work on a copy of the currently selected types and publish the updated set
        final HashSet<TripPlannerTransportType> types = new HashSet<>((Collection<TripPlannerTransportType>) presenter.transportTypes.getValue());
        if (checked) {
            // Because this is a set, adding a type already present or removing one that is absent
            // leaves it unchanged, so repeated events give the same result.
            types.add(type);
        } else {
            types.remove(type);
        }
        // A new set object is passed instead of changing the stored one in place, so the
        // configuration receives a distinct value on each toggle.
        presenter.setTransportTypes(types);
    }
}
