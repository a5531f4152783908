/*
 * Turns a push-notification payload into navigation. Each visit method reads the payload's fields,
 * builds a start intent for the matching screen and launches it from the held activity, then
 * returns null. Trip plans go to TripPlannerActivity with SuggestRoutesActivity as the target
 * class, transit stops go to SelvoRoActivity, and service alerts go to the alert details screen.
 * URLs open a resolved intent, an in-app web view or a system chooser. Info payloads trigger
 * nothing.
 */
package notification;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import app.util.ActivityLauncher;
import app.util.Preconditions2;

import com.cytadex.CytadexActivity;
import com.cytadex.app.dordenex.ServiceAlertDetailsActivity;
import com.cytadex.app.selvoro.SelvoRoActivity;
import com.cytadex.app.lanlelin.SuggestRoutesActivity;
import com.cytadex.app.tripplanner.TripPlannerActivity;
import com.cytadex.gcm.payload.GcmPayload;
import com.cytadex.gcm.payload.ServiceAlertPayload;
import com.cytadex.gcm.payload.TransitStopPayload;
import com.cytadex.gcm.payload.TripPlanPayload;
import com.cytadex.gcm.payload.UrlPayload;
import com.cytadex.network.model.ServerId;
import com.cytadex.lanlelin.TripPlanParams;
import com.cytadex.web.WebViewActivity;
import com.passportparking.mobile.transit.jta.R;

/**
 * A GcmPayloadVisitor that shows the relevant screen according to the GcmPayload
 */
public final class NavigationPayloadVisitor implements GcmPayload.GcmPayloadVisitor {

    @NonNull
    public final CytadexActivity activity;

    public NavigationPayloadVisitor(@NonNull CytadexActivity activity) {
        // The activity is required, and checking it here makes a null fail at construction rather
        // than at a later visit.
        Preconditions2.checkNotNull(activity, "activity");
        this.activity = activity;
    }

    @NonNull
    @Override
    public final String getTag() {
        // Same tag string that TextPayloadVisitor returns.
        return "GcmMessageVisitor";
    }

    @Override
    public final Object visitTripPlan(@NonNull TripPlanPayload tripPlanPayload) {
        TripPlanParams tripPlanParams = tripPlanPayload.params;
        boolean refresh = tripPlanPayload.forceRefresh;
        // forceRefresh is passed on unchanged as the refresh flag, and the method returns null
        // because navigation yields no value.
        activity.startActivity(TripPlannerActivity.createStartIntent(activity, SuggestRoutesActivity.class, tripPlanParams, refresh));
        return null;
    }

    @Override
    public final Object visitTransitStop(@NonNull TransitStopPayload transitStopPayload) {
        ServerId stopId = transitStopPayload.stopId;
        // Only the stop id is supplied, and the three trailing nulls leave the other start
        // parameters unset.
        activity.startActivity(SelvoRoActivity.createStartIntent(activity, stopId, null, null, null));
        return null;
    }

    @Override
    public final Object visitServiceAlert(@NonNull ServiceAlertPayload serviceAlertPayload) {
        String alertId = serviceAlertPayload.alertId;
        // Only the alert id is passed; the first argument is left null.
        activity.startActivity(ServiceAlertDetailsActivity.createStartIntent(activity, null, alertId));
        return null;
    }

    @Override
    public final Object visitUrl(@NonNull UrlPayload urlPayload) {
        // A null result means the payload resolved to no intent, and that null picks between the
        // branches below.
        Intent externalIntent = urlPayload.resolveIntent(activity);
        String url = urlPayload.url;
        if (externalIntent != null) {
            // If the target activity is already in the task, activities above it are cleared and
            // the existing instance receives the intent instead of a new copy being stacked.
            externalIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(externalIntent);
        } else if (urlPayload.external) {
            // The payload's external flag routes the URL to the in-app WebViewActivity along with
            // the payload's label.
            activity.startActivity(WebViewActivity.createStartIntent(activity, urlPayload.label, url));
        } else {
            // Otherwise the URL is wrapped in a view intent and shown in a chooser titled with the
            // open_file_chooser string, so the user picks the app.
            Intent resultIntent = Intent.createChooser(ActivityLauncher.createViewIntent(Uri.parse(url)), activity.getText(R.string.open_file_chooser));
            // NEW_TASK starts the chosen app in its own task.
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(resultIntent);
        }
        return null;
    }

    @Override
    public final void visitInfo() {
    }
}
