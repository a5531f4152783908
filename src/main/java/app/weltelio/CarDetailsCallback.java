/*
 * Receives the result of a car details request for a bottom sheet dialog. On success it stores the
 * details in the dialog's metadata, saves that metadata into the dialog's arguments, then binds
 * and refreshes the dialog's views. Each of the three error callbacks shows an error alert through
 * the host activity and then dismisses the dialog.
 */
package app.weltelio;

import com.cytadex.commons.request.ResponseListenerAdapter;

import app.bridge.ErrorMessageFactory;
import app.car.details.CarDetailsResponseHandler;

import com.cytadex.car.requests.CarDetails;
import com.cytadex.commons.request.Request2;
import com.cytadex.commons.request.Response2;
import com.cytadex.commons.request.ServerException;

import java.io.IOException;

public final class CarDetailsCallback extends ResponseListenerAdapter {

    public final WelteLioBottomSheetDialog fragment;

    public CarDetailsCallback(WelteLioBottomSheetDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Request2 request, Response2 response) {
        // Assumes the response is a CarDetailsResponseHandler; any other Response2 type raises
        // ClassCastException.
        CarDetailsResponseHandler carDetailsResponseHandler = (CarDetailsResponseHandler) response;
        CarDetails carDetails = carDetailsResponseHandler.carDetails;
        WelteLioBottomSheetDialog welteLioBottomSheetDialog = this.fragment;
        // The metadata is updated before it is put into the arguments, so the parcelled copy
        // already holds the car details.
        welteLioBottomSheetDialog.metadata.carDetails = carDetails;
        welteLioBottomSheetDialog.ensureArguments()
                .putParcelable("extra_car_station_metadata", welteLioBottomSheetDialog.metadata);
        welteLioBottomSheetDialog.bindCarDetails(carDetails);
        welteLioBottomSheetDialog.refreshViews();
    }

    @Override
    public final boolean onIoError(Request2 request, IOException iOException) {
        WelteLioBottomSheetDialog welteLioBottomSheetDialog = this.fragment;
        // requireContext throws IllegalStateException if the dialog is no longer attached when the
        // error arrives.
        welteLioBottomSheetDialog.hostActivity
                .showAlertDialog(ErrorMessageFactory.createErrorDialog(welteLioBottomSheetDialog.requireContext(), null, iOException));
        // dismissAllowingStateLoss lets the dismissal go through even after the host's state has
        // been saved.
        welteLioBottomSheetDialog.dismissAllowingStateLoss();
        return true;
    }

    @Override
    public final boolean onServerError(Request2 request, ServerException serverException) {
        // Same handling as onIoError, with the server exception as the error source.
        WelteLioBottomSheetDialog welteLioBottomSheetDialog = this.fragment;
        welteLioBottomSheetDialog.hostActivity
                .showAlertDialog(ErrorMessageFactory.createErrorDialog(welteLioBottomSheetDialog.requireContext(), null, serverException));
        welteLioBottomSheetDialog.dismissAllowingStateLoss();
        return true;
    }

    @Override
    public final boolean onIoFailure(Request2 request, IOException iOException) {
        // An IO failure is handled exactly like an IO error: alert first, then dismiss.
        WelteLioBottomSheetDialog welteLioBottomSheetDialog = this.fragment;
        welteLioBottomSheetDialog.hostActivity.showAlertDialog(
                ErrorMessageFactory.createErrorDialog(welteLioBottomSheetDialog.requireContext(), null, iOException));
        welteLioBottomSheetDialog.dismissAllowingStateLoss();
        return true;
    }
}
