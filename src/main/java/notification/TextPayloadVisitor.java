/*
 * Maps each payload type to the label of the action a notification offers for it, read from string
 * resources through the held context. Trip plans and transit stops share action_open, while
 * service alerts and URLs share action_more_gmb_special_use. getText returns a CharSequence, so
 * any styling in the resource is kept. visitInfo is void and yields no label.
 */
package notification;

import android.content.Context;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

import com.cytadex.gcm.payload.GcmPayload;
import com.cytadex.gcm.payload.ServiceAlertPayload;
import com.cytadex.gcm.payload.TransitStopPayload;
import com.cytadex.gcm.payload.TripPlanPayload;
import com.cytadex.gcm.payload.UrlPayload;
import com.passportparking.mobile.transit.jta.R;

/**
 * A GcmPayloadVisitor that returns a text of the action that should be performed for that type of GcmPayload.
 */
public final class TextPayloadVisitor implements GcmPayload.GcmPayloadVisitor {

    @NonNull
    public final Context context;

    public TextPayloadVisitor(@NonNull Context context) {
        // The context is required, because every visit method reads resources through it.
        Preconditions2.checkNotNull(context, "context");
        this.context = context;
    }

    @NonNull
    @Override
    public final String getTag() {
        return "GcmMessageVisitor";
    }

    @Override
    public final Object visitTripPlan(@NonNull TripPlanPayload tripPlanPayload) {
        return context.getText(R.string.action_open);
    }

    @Override
    public final Object visitServiceAlert(@NonNull ServiceAlertPayload serviceAlertPayload) {
        return context.getText(R.string.action_more_gmb_special_use);
    }

    @Override
    public final void visitInfo() {
    }

    @Override
    public final Object visitTransitStop(@NonNull TransitStopPayload transitStopPayload) {
        return context.getText(R.string.action_open);
    }

    @Override
    public final Object visitUrl(@NonNull UrlPayload urlPayload) {
        return context.getText(R.string.action_more_gmb_special_use);
    }
}
