/*
 * Acts only when kind is 2, and then treats target as a StopEmbarkationPopupActivity; a click with
 * any other kind does nothing.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.URLUtil;

import app.analytics3.AnalyticsEvent;
import app.util.TextUtilities;

import com.cytadex.StopEmbarkationPopupActivity;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.util.time.StopEmbarkation;

/**
 * The click listener that StopEmbarkationPopupActivity gives its call-to-action button (kind 2):
 * records the click and calls the pickup message's phone number, or else opens the drop-off
 * message's website, as the button offers.
 */
public final class ColorBarClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ColorBarClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            StopEmbarkationPopupActivity activity = (StopEmbarkationPopupActivity) target;
            StopEmbarkation stopEmbarkation = activity.getStopEmbarkation();
            AnalyticsEvent.AnalyticsEventBuilder event = activity.getEventAnalyticsAttributes();
            // The pickup message is tried first as a phone number. The drop-off message is tried
            // as a URL only when the pickup message is not a number, and when neither fits, the
            // click records nothing.
            if (TextUtilities.isPhoneNumber(stopEmbarkation.pickupMessage)) {
                // In both branches the event is submitted before the intent starts, so a click is
                // counted only when an action follows.
                activity.submitEvent(event.build());
                activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", stopEmbarkation.pickupMessage, null)));
            } else if (URLUtil.isValidUrl(stopEmbarkation.dropOffMessage)) {
                activity.submitEvent(event.build());
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(stopEmbarkation.dropOffMessage)));
            }
        }
    }
}
