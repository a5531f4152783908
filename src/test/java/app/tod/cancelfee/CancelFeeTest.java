/*
 * Checks the on-demand ride cancel flow against a local Thrift server that is rebuilt for each
 * test. The first test takes the fee answer from GetCancelFeeRequest and passes its amount and
 * dialog info to RideDialogFragment as arguments. It hosts the dialog in Screen and clicks a
 * reason, which lands in Screen.onCancel. The three values stored there then feed
 * CancelRideRequest, and a local broadcast receiver counts the resulting cancel action. Each
 * request object handed to server.serve is filled with what the app sent, so the test reads the
 * sent fields back from it after the call.
 */
package app.tod.cancelfee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytadex.CytadexActivity;
import com.cytadex.app.tod.cancellation.TodOrderId;
import com.cytadex.app.tod.cancellation.TodRideId;
import com.cytadex.util.CurrencyAmount;
import com.passportparking.mobile.transit.jta.R;
import com.telmezo.cytadex.protocol.common.MVCurrencyAmount;
import com.telmezo.cytadex.protocol.tod.passenger.MVCancellationId;
import com.telmezo.cytadex.protocol.tod.passenger.MVCancellationOption;
import com.telmezo.cytadex.protocol.tod.passenger.MVTodCancelFeeScreenInfo;
import com.telmezo.cytadex.protocol.tod.passenger.MVTodCancelRideRequest;
import com.telmezo.cytadex.protocol.tod.passenger.MVTodGetCancelFeeRequest;
import com.telmezo.cytadex.protocol.tod.passenger.MVTodGetCancelFeeResponse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import testing.ThriftStandIn;

/**
 * Cancelling an on-demand ride against a stand-in app server on 127.0.0.1: the fee and the server's
 * reasons are asked and shown in the cancel dialog, the reason picked goes back with the fee, and the
 * app hears of the cancellation once the server accepts it.
 */
@RunWith(RobolectricTestRunner.class)
public class CancelFeeTest {

    /** The ride screen that takes the rider's choice. */
    public static class Screen extends CytadexActivity implements RideDialogFragment.CancelSubscriptionListener {
        /**
         * These hold the arguments of the last onCancel call and stay null until the dialog
         * reports a choice. The first test passes all three unchanged to CancelRideRequest.
         */
        TodOrderId orderId;
        CurrencyAmount fee;
        String optionId;

        /**
         * Records the choice without acting on it, so the test can check the option id and reuse
         * the order and fee for the real cancel request.
         */
        @Override
        public void onCancel(@NonNull TodOrderId orderId, CurrencyAmount feeAmount, @NonNull String cancelOptionId) {
            this.orderId = orderId;
            this.fee = feeAmount;
            this.optionId = cancelOptionId;
        }
    }

    /**
     * A new server per test, stopped in tearDown, so answers served in one test cannot reach
     * another.
     */
    private ThriftStandIn server;

    @Before
    public void setUp() throws Exception {
        // Bound to the app-server URL resource; requests built with server.requestContext() reach
        // this server.
        server = new ThriftStandIn(R.string.server_path_app_server_url);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The id is what goes back to the server and the title is what the reason button shows:
     * option("plans", "Change of plans") shows "Change of plans" and sends "plans".
     */
    private static MVCancellationOption option(String id, String title) {
        MVCancellationOption option = new MVCancellationOption();
        option.id = id;
        option.title = title;
        return option;
    }

    @Test
    public void theFeeIsAskedShownAndTheChosenReasonCancelsTheRide() throws Exception {
        // Left empty here; after the fee request runs it holds what the app sent, which is checked
        // at the id assertion below.
        MVTodGetCancelFeeRequest asked = new MVTodGetCancelFeeRequest();
        MVTodCancelFeeScreenInfo screenInfo = new MVTodCancelFeeScreenInfo();
        screenInfo.title = "Cancel your ride?";
        screenInfo.options = Arrays.asList(option("late", "Driver is late"), option("plans", "Change of plans"));
        MVTodGetCancelFeeResponse answer = new MVTodGetCancelFeeResponse();
        // The served fee is 250 on the wire. The client reads it as 2.50, and the cancel request
        // later sends 250 again.
        answer.cancelFee = new MVCurrencyAmount(250, "USD");
        answer.cancelFeeScreenInfo = screenInfo;
        server.serve(R.string.api_path_tod_get_cancel_fee_request, asked, answer);

        TodRideId ride = new TodRideId("ride-7");
        GetCancelFeeResponse fee = new GetCancelFeeRequest(server.requestContext(), ride).run();
        assertEquals(MVCancellationId.rideId("ride-7"), asked.id);
        // This uses compareTo because BigDecimal.equals also compares scale, and 2.5 would not
        // equal 2.50.
        assertEquals(0, new BigDecimal("2.50").compareTo(fee.getFeeAmount().amount));

        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        Bundle args = new Bundle();
        // The argument keys are the ones the dialog reads; the TodRideId stored here comes back as
        // screen.orderId.
        args.putParcelable("orderId", ride);
        args.putParcelable("feeAmount", fee.getFeeAmount());
        args.putParcelable("feeDialogInfo", fee.getFeeDialogInfo());
        RideDialogFragment dialog = new RideDialogFragment();
        dialog.setArguments(args);
        // commitNow attaches the fragment at once, so requireView below has a view to return.
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, dialog).commitNow();
        View view = dialog.requireView();
        assertEquals("Cancel your ride?", ((TextView) view.findViewById(com.appsflyer.R.id.title)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.discard_button).getVisibility());
        RecyclerView reasons = view.findViewById(R.id.recycler_view);
        // A RecyclerView creates no child rows until it is measured and laid out, so this pass is
        // forced before reading the buttons.
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1000, 2000);
        // Child 1 is the second option in the order the server listed them.
        Button second = (Button) reasons.getChildAt(1);
        assertEquals("Change of plans", second.getText().toString());
        // The click must reach Screen.onCancel, which is why optionId is "plans" right after it.
        second.performClick();
        assertEquals("plans", screen.optionId);

        List<String> heard = new ArrayList<>();
        // The receiver is registered before the cancel request runs, otherwise its broadcast would
        // be missed.
        LocalBroadcastManager.getInstance(screen).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction());
            }
        }, new IntentFilter("com.cytadex.tod_rides_provider.action.cancel_ride"));
        MVTodCancelRideRequest sent = new MVTodCancelRideRequest();
        // No answer struct is served for the cancel call; only what the app sends is captured.
        server.serve(R.string.api_path_tod_cancel_ride_request, sent, null);
        new CancelRideRequest(server.requestContext(), screen.orderId, screen.fee, screen.optionId).run();
        // LocalBroadcastManager delivers through the main looper, so without idling it heard would
        // still be empty.
        ShadowLooper.idleMainLooper();
        assertEquals("plans", sent.cancellationOptionId);
        // The 2.50 fee picked up from the first request goes out as 250 again.
        assertEquals(250, sent.cancellationFee.balance);
        // Exactly one broadcast: the cancel action is sent once per accepted cancellation.
        assertEquals(1, heard.size());
    }

    @Test
    public void anUnknownFeeIsNotSentAsZero() throws Exception {
        // With a null fee the request must leave cancellationFee unset rather than send an amount
        // of 0.
        MVTodCancelRideRequest sent = new MVTodCancelRideRequest();
        server.serve(R.string.api_path_tod_cancel_ride_request, sent, null);
        new CancelRideRequest(server.requestContext(), new TodRideId("ride-7"), null, "late").run();
        assertNull(sent.cancellationFee);
        assertEquals(MVCancellationId.rideId("ride-7"), sent.id);
    }
}
