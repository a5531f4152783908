/*
 * Hosts editing or removing an existing transit stop; adding is not offered, as getUpdateTypes
 * lists only EDIT and REMOVE. The stop is read from the intent in onReady, and a missing extra
 * throws. A remove request carries the device's current location along with the stop's server id.
 */
package com.cytadex.app.editing.entity;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.cytadex.app.editing.transit.EditorTransitStop;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.request.Request2;
import com.passportparking.mobile.transit.jta.R;

import java.util.EnumSet;

import entityrequests.EditStopRequest;
import entityrequests.RemoveStopRequest;

/**
 * Activity which implements editing an existing stop.
 */
public class EditStopEntityActivity extends AbstractEditEntityActivity {

    public EditorTransitStop stop;

    private void readStopFromIntent() {
        stop = getIntent().getParcelableExtra("extra_transit_stop");
        // Fails fast if the activity was started without a stop.
        if (stop == null) {
            throw new IllegalStateException("edit stop can not initiated without a transit stop");
        }
    }

    @Override
    public void onReady(Bundle savedInstanceState) {
        super.onReady(savedInstanceState);

        readStopFromIntent();
    }

    @Override
    public Request2<?, ?> createRequest(@NonNull EntityUpdateType updateType, @NonNull EditableEntityInfo entityInfo) {
        // ADD is not among the update types here, so only EDIT and REMOVE build requests, and
        // anything else returns null. REMOVE converts the current location to LatLonE6 for the
        // request.
        switch (updateType) {
            case EDIT:
                return new EditStopRequest(getContext(), entityInfo);
            case REMOVE:
                return new RemoveStopRequest(getContext(), entityInfo.getServerId(), LatLonE6.fromLocation(getCurrentLocation()));
        }
        return null;
    }

    @Override
    public CharSequence getDoesNotExistMessage() {
        return getString(R.string.edit_stop_does_not_exist_message);
    }

    @Override
    public EnumSet<EntityUpdateType> getUpdateTypes() {
        return EnumSet.of(EntityUpdateType.EDIT, EntityUpdateType.REMOVE);
    }
}
