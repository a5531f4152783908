package app.payment.certificate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import actions.CancelClickListener;
import app.analytics3.AnalyticsEvent;
import dialogs.DiscardClickListener;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.cytadex.ActivityBoundFragment;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.payment.registration.PaymentRegistrationActivity;

/**
 * Dialog that asks whether to discard the collected certificates; it requires a
 * PaymentRegistrationActivity host.
 */
public class DiscardCertificatesDialogFragment extends ActivityBoundFragment<PaymentRegistrationActivity> {

    public DiscardCertificatesDialogFragment() {
        super(PaymentRegistrationActivity.class);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(LayoutIds.discard_certifications_dialog_fragment, container, false);
        // The discard and cancel buttons each get their own listener, bound to this dialog with a
        // fixed action code.
        contentView.findViewById(ViewIds.discard_photos)
                .setOnClickListener(new DiscardClickListener(this, 13));
        contentView.findViewById(ViewIds.cancel)
                .setOnClickListener(new CancelClickListener(this, 3));
        return contentView;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Logged on every start, so the event is reported again each time the dialog becomes
        // visible, not only on first creation.
        AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN);
        builder.put(AnalyticsAttributeKey.TYPE, "dismiss_dialog");
        submit(builder.build());
    }

    /**
     * Callback notified when the user confirms discarding.
     */
    public interface DiscardListener {
        void onDiscard();
    }

}
