/*
 * Confirmation dialog for discarding certificate data during payment registration. It logs a
 * content-shown event on start and a button-click event when discard is chosen. The confirmation
 * reaches the host only through notifyCallback with DiscardListener, so the dialog itself clears
 * no data.
 */
package app.payment.certificate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.analytics3.AnalyticsEvent;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.cytadex.ActivityBoundFragment;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.payment.registration.PaymentRegistrationActivity;

public class DiscardCertificatesDialogFragment extends ActivityBoundFragment<PaymentRegistrationActivity> {

    public DiscardCertificatesDialogFragment() {
        // Passes PaymentRegistrationActivity to the superclass as the expected host type.
        super(PaymentRegistrationActivity.class);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(LayoutIds.discard_certifications_dialog_fragment, container, false);
        // The discard button reports the confirmation and tells the listener, which closes the
        // dialog; cancel only closes it.
        contentView.findViewById(ViewIds.discard_photos).setOnClickListener(v -> {
            AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
            builder.put(AnalyticsAttributeKey.TYPE, "ok_clicked");
            submitEvent(builder.build());
            notifyCallback(DiscardListener.class, listener -> {
                listener.onDiscard();
                return true;
            });
        });
        contentView.findViewById(ViewIds.cancel).setOnClickListener(v -> dismiss());
        return contentView;
    }

    @Override
    public final void onStart() {
        // onStart runs each time the fragment becomes visible again, so the "dismiss_dialog"
        // content-shown event can be logged more than once for one dialog instance.
        super.onStart();
        AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN);
        builder.put(AnalyticsAttributeKey.TYPE, "dismiss_dialog");
        submitEvent(builder.build());
    }

    /**
     * Implemented by whatever notifyCallback reaches; onDiscard carries no data, so the receiver
     * decides what gets discarded.
     */
    public interface DiscardListener {
        void onDiscard();
    }

}
