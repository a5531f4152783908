/*
 * Location listener for the MOT QR code fragment that turns a fresh device location into a station
 * entrance request. If the location is missing or mocked, it may show an error dialog and stops
 * there. Otherwise it sends a forced-refresh request for the first activation's station. The
 * request goes out only when no request task is already stored and a metro context is present in
 * the fragment's store. The returned task is kept on the fragment, which blocks later locations
 * from starting a second request.
 */
package app.mot.qr;

import android.content.Context;
import android.location.Location;

import app.collections3.CollectionUtils2;
import app.core.MetroContext;
import app.mot.activation.MotStationEntranceRequest;

import com.cytadex.app.mot.model.MotActivation;
import com.cytadex.app.mot.model.MotActivationStationInfo;
import com.cytadex.app.mot.qr.MotQrCodeFragment;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.location.LocationSettingsFixer;
import com.cytadex.request.RequestOptions;
import com.passportparking.mobile.transit.jta.R;

import dialog.AlertDialogFactory;
import logging.Logger2;

public final class MotStationLocationFixer extends LocationSettingsFixer.LocationListener {
    public final MotQrCodeFragment fragment;

    public MotStationLocationFixer(MotQrCodeFragment motQrCodeFragment, Context context) {
        super(context);
        this.fragment = motQrCodeFragment;
    }

    @Override
    public final void onLocation(Location location) {
        MotQrCodeFragment motQrCodeFragment = this.fragment;
        // Mocked locations are treated the same as no location, so a faked position cannot be used
        // to place the station entrance request.
        if (location == null || location.isFromMockProvider()) {
            // The dialog depends on the fragment's showLocationError flag; when the flag is off, a
            // bad location is ignored without any message.
            if (motQrCodeFragment.showLocationError) {
                String str = "MotStationEntranceQrCodeViewerFragment";
                Logger2.warn(str, "Unable to determine user location or user location is mocked");
                AlertDialogFactory.ConfirmationDialogBuilder confirmationDialogBuilder = new AlertDialogFactory.ConfirmationDialogBuilder(motQrCodeFragment.requireContext());
                confirmationDialogBuilder.setImage(R.drawable.img_empty_warning, false);
                confirmationDialogBuilder.setTitle(R.string.payment_mot_train_no_location_error_title);
                confirmationDialogBuilder.setMessage(R.string.payment_mot_train_no_location_error_subtitle);
                confirmationDialogBuilder.setPositiveButton(R.string.std_positive_button);
                confirmationDialogBuilder.build().show(motQrCodeFragment.getChildFragmentManager(), (String) null);
                return;
            }
            return;
        }
        LatLonE6 latLonE6 = LatLonE6.i(location);
        // Both conditions must hold: a non-null requestTask means a request was already started,
        // and without a stored METRO_CONTEXT the request cannot be built.
        if (motQrCodeFragment.requestTask == null && motQrCodeFragment.metroContextStore.contains("METRO_CONTEXT")) {
            // Only the first activation in the list is used to pick the station and session.
            MotActivation first = CollectionUtils2.first(motQrCodeFragment.activationList);
            MotActivationStationInfo motActivationStationInfo = first.stationInfo;
            // If the activation has no station info, nothing is sent, and a later location fix can
            // try again because requestTask is still null.
            if (motActivationStationInfo != null) {
                motQrCodeFragment.prepareRequest();
                MotStationEntranceRequest motStationEntranceRequest = new MotStationEntranceRequest(motQrCodeFragment.getActivityContext(), (MetroContext) motQrCodeFragment.metroContextStore.get("METRO_CONTEXT"), latLonE6, motActivationStationInfo.station.getServerId(), first.sessionId, false, true);
                // The request key joins the class name with the request's id, so each entrance
                // request gets its own key.
                String concat = MotStationEntranceRequest.class.getName() + motStationEntranceRequest.requestId;
                RequestOptions createRequestOptions = motQrCodeFragment.createRequestOptions();
                // forceRefresh makes sure the entrance request is sent to the network instead of
                // being answered from a cached response.
                createRequestOptions.forceRefresh = true;
                // Storing the task here is what makes the requestTask check above block repeat
                // requests from later location updates.
                motQrCodeFragment.requestTask = motQrCodeFragment.startRequest(concat, motStationEntranceRequest, createRequestOptions, motQrCodeFragment.requestListener);
            }
        }
    }
}
