/*
 * Turns a button press on a trip confirmation push notification into one feedback record and
 * passes it to the application's kinesis recorder holder to flush; notifications with any other
 * payload are ignored. A single shared instance serves every caller.
 */
package app.push;

import android.content.Context;

import androidx.annotation.NonNull;

import app.carbon.TripConfirmationRequest;

import com.cytadex.CytadexApplication;
import com.cytadex.app.AppLocator;
import com.cytadex.gcm.notification.GcmNotification;
import com.cytadex.gcm.notification.GcmNotificationAction;
import com.cytadex.gcm.payload.TripConfirmationNotificationPayload;
import com.telmezo.cytadex.protocol.kinesis.MVTripConfirmationFeedback;

import java.util.Collections;

/**
 * Carries out a button pressed on a push notification. The trip confirmation's answers are sent
 * as the same feedback that the trip confirmation screen sends.
 */
public final class GcmNotificationActionHandler {

    private static final GcmNotificationActionHandler INSTANCE = new GcmNotificationActionHandler();

    @NonNull
    public static GcmNotificationActionHandler getInstance() {
        return INSTANCE;
    }

    private GcmNotificationActionHandler() {
    }

    public void handleAction(@NonNull Context context, @NonNull GcmNotification notification,
                             @NonNull GcmNotificationAction action) {
        // Only a trip confirmation payload carries a confirmation payload to answer, so any other
        // notification returns before the action is looked at.
        if (!(notification.payload instanceof TripConfirmationNotificationPayload)) {
            return;
        }
        String confirmationPayload = ((TripConfirmationNotificationPayload) notification.payload).confirmationPayload;
        MVTripConfirmationFeedback feedback;
        // CARBON_GOOD and CARBON_BAD map to their own feedback; every other action constant is
        // recorded as SKIPPED rather than dropped.
        switch (action) {
            case CARBON_GOOD:
                feedback = MVTripConfirmationFeedback.GOOD;
                break;
            case CARBON_BAD:
                feedback = MVTripConfirmationFeedback.BAD;
                break;
            default:
                feedback = MVTripConfirmationFeedback.SKIPPED;
                break;
        }
        // The request is wrapped in a one-element list because flush takes a batch; it carries the
        // context and the raw confirmation payload with the chosen feedback.
        AppLocator.get(context, CytadexApplication.class).kinesisRecorderHolder
                .flush(Collections.singletonList(new TripConfirmationRequest(context, confirmationPayload, feedback)), true);
    }
}
