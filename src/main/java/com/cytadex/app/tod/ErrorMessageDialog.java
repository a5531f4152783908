/*
 * Shows a TOD error dialog whose picture, texts and button label come from arguments that
 * createErrorDialog stores and onCreateView reads back. The button logs a click, returns to the
 * order screen and dismisses the dialog.
 */
package com.cytadex.app.tod;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.analytics3.AnalyticsEvent;

import com.cytadex.ActivityBoundFragment;
import com.cytadex.CytadexActivity;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.tod.order.TodOrderActivity;
import com.cytadex.commons.utils.UiUtils;
import com.passportparking.mobile.transit.jta.R;

/**
 * A dialog for displaying TOD error messages.
 */
public class ErrorMessageDialog extends ActivityBoundFragment<CytadexActivity> {

    /**
     * Android recreates fragments through a public no-argument constructor, which is why every
     * value travels in the arguments bundle rather than in fields.
     */
    public ErrorMessageDialog() {
        super(CytadexActivity.class);
    }

    @NonNull
    public static ErrorMessageDialog createErrorDialog(@NonNull String title, int errorCode, @NonNull String errorMessage, boolean fromTodBookingOrderFlow) {
        Bundle args = new Bundle();
        args.putInt("errorCode", errorCode);
        args.putString("title", title);
        args.putString("subtitle", errorMessage);
        args.putBoolean("fromTodBookingOrderFlow", fromTodBookingOrderFlow);

        ErrorMessageDialog dialog = new ErrorMessageDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tod_error_message_dialog_fragment, container, false);

        // -1 stands for no code when the arguments are missing or lack one, and it matches no
        // special case below.
        int errorCode = -1;
        Bundle args = getArguments();
        if (args != null) {
            errorCode = args.getInt("errorCode", -1);
        }

        ImageView image = view.findViewById(com.appsflyer.R.id.image);
        // Only code 3 gets the U-turn picture; every other code, -1 included, gets the warning
        // picture.
        int imageId = (3 == errorCode) ? R.drawable.img_u_turn : R.drawable.img_empty_warning;
        image.setImageResource(imageId);

        TextView title = view.findViewById(com.appsflyer.R.id.title);
        TextView subtitle = view.findViewById(R.id.subtitle);
        // Without arguments, the general error strings replace the title and message.
        if (args != null) {
            UiUtils.setText(title, args.getString("title"));
            UiUtils.setText(subtitle, args.getString("subtitle"));
        } else {
            UiUtils.setTextResource(title, R.string.general_error_title);
            UiUtils.setTextResource(subtitle, R.string.general_error_description);
        }

        Button actionButton = view.findViewById(R.id.button);
        // The click is logged, the order screen is brought back, then the dialog is dismissed
        // (allowing state loss, as the state may already be saved).
        actionButton.setOnClickListener(v -> {
            AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
            builder.setString(AnalyticsAttributeKey.TYPE, "cancel_clicked");
            submitEvent(builder.build());
            startActivity(new Intent(requireContext(), TodOrderActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            dismissAllowingStateLoss();
        });
        // The booking-order flag takes precedence and gives the back label. Otherwise code 3 gives
        // retry and any other code gives cancel, so code 3 with the flag set still reads back.
        actionButton.setText(args != null && args.getBoolean("fromTodBookingOrderFlow") ? R.string.tod_passenger_order_error_action_back : (3 == errorCode) ? R.string.action_retry :R.string.action_cancel);

        return view;
    }
}
