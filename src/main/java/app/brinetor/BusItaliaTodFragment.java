/*
 * Shows a booking section that opens the shuttle booking screen, but only while the user's payment
 * account reports a connected BusItalia context. refresh() hides the section and then asks
 * PaymentAccountManager for the account asynchronously, making the section visible again only when
 * the status check passes. refresh() runs when the view is created, on every onStart, and on each
 * broadcast the receiver gets between onStart and onStop.
 */
package app.brinetor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.analytics3.AnalyticsEvent;
import app.home.clicks.PaymentAccountManager;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.CytadexAppActivity;
import com.cytadex.CytadexFragment;
import com.cytadex.app.tod.shuttle.booking.TodShuttleBookingActivity;
import com.cytadex.payment.account.model.PaymentAccount;
import com.cytadex.payment.account.model.PaymentAccountContextStatus;
import com.passportparking.mobile.transit.jta.R;

public class BusItaliaTodFragment extends CytadexFragment<CytadexAppActivity> {
    /**
     * Set in onCreateView; refresh() reads it only after checking getView(), so it is never used
     * before inflation.
     */
    public ViewGroup container;

    /**
     * Registered in onStart and unregistered in onStop, so broadcasts re-evaluate visibility only
     * while the fragment is started.
     */
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            refresh();
        }
    };

    public BusItaliaTodFragment() {
        super(CytadexAppActivity.class);
    }

    public final void refresh() {
        // Before onCreateView, getView() is null and container is unset, so this check keeps
        // refresh() from touching a null field.
        if (isAppDataReady() && getView() != null) {
            // Hidden first so the section does not stay visible if the account is no longer
            // connected or the lookup fails.
            container.setVisibility(View.GONE);

            // Passing the activity binds the listener to its lifecycle; the section shows again
            // once the account is connected to BusItalia.
            PaymentAccountManager.getInstance()
                    .getPaymentAccount(false)
                    .addOnSuccessListener(requireActivity(), account -> {
                        if (PaymentAccount.hasContextStatus(account, "BusItalia", PaymentAccountContextStatus.CONNECTED)) {
                            container.setVisibility(View.VISIBLE);
                        }
                    });
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        container = (ViewGroup) inflater.inflate(R.layout.bus_italia_tod_section_fragment, group, false);
        // A click on the list item books a ride with the BusItalia shuttle provider.
        container.findViewById(R.id.list_item_view).setOnClickListener(v -> {
            // The click is logged as an analytics event before the booking activity starts.
            AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
            builder.setString(AnalyticsAttributeKey.TYPE, "tod_book_ride_clicked");
            submitEvent(builder.build());
            Intent intent = new Intent(requireContext(), TodShuttleBookingActivity.class);
            intent.putExtra("providerId", "1653");
            startActivity(intent);
        });

        return container;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Broadcasts are not received while stopped, so state is re-checked on every start to
        // catch changes missed in that time.
        refresh();

        PaymentAccountManager.registerReceiver(requireContext(), receiver);
    }

    @Override
    public final void onStop() {
        super.onStop();
        PaymentAccountManager.unregisterReceiver(requireContext(), receiver);
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Covers the first display, since onViewCreated comes after the view exists.
        refresh();
    }
}
