/*
 * Serves as one LiveData observer for five unrelated screens and view models: the type fixed at
 * construction picks the branch of onChanged, and the target is cast to the class that branch
 * expects. Type 0 shows a chosen date on the transaction history header, 1 starts an itinerary
 * share request, 2 forwards a TOD booking task result, 3 refreshes payment gateways from an amount
 * result, and any other type redraws the extras row of a TOD order. A target or value of the wrong
 * class for its type fails with ClassCastException at the first cast.
 */
package app.payment.history;

import android.text.format.DateUtils;
import android.widget.Button;

import androidx.lifecycle.Observer;
import androidx.lifecycle.a0_2;

import callbacks.ContinuationDispatcher;
import app.image.caption.ImageCaption;
import app.converters2.OrderStepViewModel;
import listeners.DispatchingCallback;
import logging.Logger2;
import app.transit.pricing.AmountResult;
import app.session.ItineraryShareViewModel;
import app.session.SessionLoadTask;
import cart.TaskDispatcher;
import app.tod2.TodOrderConstants;
import app.util.ButtonIconUtils;
import app.util.LiveDataTaskListener;
import app.util.TaskResult;

import com.google.android.gms.tasks.Tasks;
import com.cytadex.CytadexExecutors;
import com.cytadex.app.tod.bookingflow.TodBookingOrderViewModel;
import com.cytadex.app.tod.order.TodOrderActivity;
import com.cytadex.image.model.ResourceImage;
import com.cytadex.itinerary.model.Itinerary;
import com.cytadex.payment.gateway.PaymentGatewayInfo;
import com.cytadex.payment.gateway.PaymentGatewayInstructions;
import com.cytadex.payment.history.TransactionHistoryActivity;
import com.cytadex.transit.LocationDescriptor;
import com.cytadex.util.time.TimeUtils;
import com.passportparking.mobile.transit.jta.R;

import converters.CallbackDispatcher;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

// Shared LiveData observer; the type selects which target gets updated.
public final class ViewModelObserver implements Observer {
    public final int type;
    public final Object target;

    public ViewModelObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int i = this.type;
        // Only the type 3 branch reads this flag, to log whether an amount result arrived.
        boolean summaryExists = true;
        Object target = this.target;
        switch (i) {
            case 0:
                TransactionHistoryActivity transactionHistoryActivity = (TransactionHistoryActivity) target;
                Calendar calendar = (Calendar) value;
                // The header keeps the Calendar itself as its tag, alongside the subtitle built
                // from its millisecond time.
                transactionHistoryActivity.headerView.setTag(calendar);
                SimpleDateFormat dateFormat = TimeUtils.DATE_FORMAT;
                transactionHistoryActivity.headerView.setSubtitle(DateUtils.formatDateTime(transactionHistoryActivity, calendar.getTimeInMillis(), 52));
                return;
            case 1:
                ItineraryShareViewModel itineraryShareViewModel = (ItineraryShareViewModel) target;
                Itinerary itinerary = (Itinerary) value;
                // A null itinerary starts no request and leaves shareLink untouched.
                if (itinerary != null) {
                    Logger2.log("ShareEntityViewModel", "sendShareItineraryRequest, id=%s", itinerary.guid);
                    // The same shareLink object has j(null) called on it before any task starts
                    // and is later handed to LiveDataTaskListener at the end of the chain.
                    a0_2 shareLink = itineraryShareViewModel.shareLink;
                    // The chain loads the session on the IO executor, then runs the itinerary and
                    // callback continuations on COMPUTATION; onSuccessTask skips later steps after
                    // a failure, which then reaches DispatchingCallback, while
                    // LiveDataTaskListener is called on every outcome.
                    shareLink.j(null);

                    (Tasks.call(CytadexExecutors.IO, new SessionLoadTask(itineraryShareViewModel, 0)))
                            .onSuccessTask(CytadexExecutors.COMPUTATION, new ContinuationDispatcher(itinerary, 1))
                            .onSuccessTask(CytadexExecutors.COMPUTATION, new CallbackDispatcher(2))
                            .addOnCompleteListener(CytadexExecutors.COMPUTATION, new LiveDataTaskListener(shareLink))
                            .addOnFailureListener(CytadexExecutors.COMPUTATION, new DispatchingCallback(itineraryShareViewModel, 25));
                    return;
                }
                return;
            case 2:
                TodBookingOrderViewModel todBookingOrderViewModel = (TodBookingOrderViewModel) target;
                TaskResult taskResult = (TaskResult) value;
                // The booking view model receives the task result together with the value read
                // through its location holder, cast to LocationDescriptor.
                todBookingOrderViewModel.update(taskResult, (LocationDescriptor) todBookingOrderViewModel.location.d());
                return;
            case 3:
                OrderStepViewModel orderStepViewModel = (OrderStepViewModel) target;
                AmountResult amountResult = (AmountResult) value;
                BigDecimal bigDecimal = OrderStepViewModel.DEFAULT_AMOUNT;
                StringBuilder sb = new StringBuilder("updatePaymentGateways: paymentSummaryExists=");
                // Example: a null result logs paymentSummaryExists=false, passes null to
                // paymentGateways.j and returns before any gateway work.
                if (amountResult == null) {
                    summaryExists = false;
                }
                sb.append(summaryExists);
                Logger2.log("PaymentConfirmationViewModel", sb.toString());
                if (amountResult == null) {
                    orderStepViewModel.paymentGateways.j(null);
                    return;
                }

                PaymentGatewayInfo paymentGatewayInfo = (PaymentGatewayInfo) orderStepViewModel.gatewayInfo.d();
                PaymentGatewayInstructions paymentGatewayInstructions = amountResult.instructions;

                // The payment task runs on COMPUTATION with the order's payment request, the
                // gateway id from the result's instructions and the stored PaymentGatewayInfo; its
                // success result is handled on MAIN_THREAD by TaskDispatcher with code 16.
                Tasks.call(CytadexExecutors.COMPUTATION, new OrderStepViewModel.PaymentTask(orderStepViewModel.getPaymentRequest(),
                        paymentGatewayInstructions.gatewayId, paymentGatewayInfo))
                        .addOnSuccessListener(CytadexExecutors.MAIN_THREAD, new TaskDispatcher(orderStepViewModel, 16));
                return;
            default:
                TodOrderActivity todOrderActivity = (TodOrderActivity) target;
                List list = (List) value;
                int requestCode = TodOrderActivity.REQUEST_CODE;
                // Views are refreshed before the list is checked, so this runs even when the
                // extras list is null.
                todOrderActivity.updateViews();
                if (list == null) {
                    Logger2.log("TodOrderActivity", "Extras are not available");
                    // With no extras list the row is removed from layout with View.GONE.
                    todOrderActivity.extrasView.setVisibility(8);
                    return;
                }

                // Subtitle items start with a user icon and an x1 caption; for example two extras
                // give icon, x1, separator, first extra, second extra, while an empty list gives
                // only icon and x1.
                ArrayList subtitleItems = new ArrayList<>();
                ResourceImage passengersImage = new ResourceImage(R.drawable.ic_user_16_surface_inverse_emphasis_medium);
                ImageCaption passengersImageCaption = new ImageCaption(passengersImage, null);
                subtitleItems.add(passengersImageCaption);

                ImageCaption passengersCaption = new ImageCaption("x1", null);
                subtitleItems.add(passengersCaption);

                if (!list.isEmpty()) {
                    subtitleItems.add(TodOrderConstants.SEPARATOR_ITEM);
                    subtitleItems.addAll(list);
                }
                todOrderActivity.extrasView.setSubtitleItems(subtitleItems);
                Button button = (Button) todOrderActivity.extrasView.getAccessoryView();
                // The accessory button offers adding when nothing is selected and editing
                // otherwise, each with its matching icon.
                if (list.isEmpty()) {
                    Logger2.log("TodOrderActivity", "No extras selected");
                    button.setText(R.string.action_add);
                    ButtonIconUtils.setButtonIconRes(button, R.drawable.ic_add_16, 2);
                } else {
                    button.setText(R.string.action_edit);
                    ButtonIconUtils.setButtonIconRes(button, R.drawable.ic_edit_16, 2);
                }
                // View.VISIBLE shows the row again after an earlier GONE.
                todOrderActivity.extrasView.setVisibility(0);
                return;
        }
    }
}
