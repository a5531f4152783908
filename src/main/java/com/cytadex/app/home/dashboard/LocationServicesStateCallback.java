/*
 * Turns the outcome of a location-settings check into one of three section states and passes it to
 * the section.
 */
package com.cytadex.app.home.dashboard;

import com.google.android.gms.tasks.OnSuccessListener;

import com.cytadex.location.LocationProvider2;

public final class LocationServicesStateCallback implements OnSuccessListener<LocationProvider2.LocationSettingsResult> {

    public final LocationServicesStateSection section;

    public LocationServicesStateCallback(LocationServicesStateSection section) {
        this.section = section;
    }

    @Override
    public final void onSuccess(LocationProvider2.LocationSettingsResult result) {
        // ENABLED needs both location on and settings satisfied; failing that, a resolution gives
        // the resolvable state, and a null result always gives WRONG_LOCATION_SETTINGS.
        section.setState(result != null && result.isLocationEnabled() && result.isSettingsSatisfied() ? LocationServicesStateSection.State.ENABLED :
                result != null && result.hasResolution() ? LocationServicesStateSection.State.RESOLVABLE_WRONG_LOCATION_SETTINGS :
                        LocationServicesStateSection.State.WRONG_LOCATION_SETTINGS);
    }
}
