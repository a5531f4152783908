/*
 * Routes each value emitted by LiveData to one of five handlers chosen by type. Each handler casts
 * target to the owner it updates: a payment tokenizer result, a purchase task result, a price
 * lookup for a list row, a newly chosen payment gateway, or a flag about multiple service areas.
 * The constructor's pair must match, because a mismatched type and target fails with a
 * ClassCastException on the first emission. Every case ends in return, so no handler falls into
 * the next.
 */
package app.clicks;

import android.content.Intent;

import androidx.lifecycle.Observer;

import app.analytics3.AnalyticsEvent;
import app.bridge.ErrorMessageFactory;
import app.marketing.MarketingEvent;
import app.tod.bookingorder.OriginStepFragment;
import app.converters2.OrderStepViewModel;
import app.transit.pricing.AmountResult;
import app.util.TaskResult;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.core.common.util.ApplicationBugException;
import com.cytadex.fentetix.FenteTixRideActivity;
import com.cytadex.fentetix.purchase.FenteTixPurchaseActivity;
import com.cytadex.network.model.ServerId;
import com.cytadex.payment.account.deposit.DepositActivity;
import com.cytadex.payment.account.deposit.DepositInstructions;
import com.cytadex.payment.gateway.PaymentGateway;
import com.cytadex.payment.gateway.PaymentGatewayFragment;
import com.cytadex.payment.gateway.PaymentGatewayToken;
import com.cytadex.payment.registration.PaymentRegistrationActivity;
import com.cytadex.payment.registration.PaymentRegistrationInstructions;
import com.cytadex.payment.registration.PaymentRegistrationType;
import com.cytadex.util.CurrencyAmount;
import com.passportparking.mobile.transit.jta.R;

import micromobilitysteps.FenteTixConfirmationStepFragment;
import fentetix.FenteTixPurchaseResult;
import crashreporting.CrashReporter;
import itemviews.ItemViewHolder;
import throttling.ThrottleUtils;
import logging.Logger2;

public final class ResultObserver implements Observer {

    /** Selects which of the handled observers this instance acts as. */
    public final int type;

    public final Object target;

    public ResultObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        // Stays null unless a purchase result carries an item id, which then becomes its decimal
        // string for the marketing event.
        String str = null;
        int i2 = this.type;
        Object obj2 = this.target;
        switch (i2) {
            case 0:
                PaymentGatewayFragment paymentGatewayFragment = (PaymentGatewayFragment) obj2;
                PaymentGateway.Tokenizer.Result result = (PaymentGateway.Tokenizer.Result) obj;
                int status = result.status;
                // Status 1 with a token hands the token to the host through the callback. Status 1
                // without a token falls through and, being neither 2 nor 3, does nothing.
                if (status == 1) {
                    PaymentGatewayToken paymentGatewayToken = result.token;
                    if (paymentGatewayToken != null) {
                        paymentGatewayFragment.notifyCallback(PaymentGatewayFragment.PaymentGatewayHost.class, new CallbackRouter(paymentGatewayToken, 0));
                        return;
                    }
                }
                // Status 2 is an error shown as a dialog, 3 is a cancellation, and any other
                // status is ignored.
                if (status != 2) {
                    if (status == 3) {
                        // Only the emission matters here; the value posted is null.
                        paymentGatewayFragment.viewModel.tokenizationCancelled.setValue(null);
                        return;
                    }
                    return;
                } else {
                    paymentGatewayFragment.showAlertDialog(ErrorMessageFactory.createErrorDialog(paymentGatewayFragment.requireContext(), null, result.error));
                    return;
                }
            case 1:
                FenteTixConfirmationStepFragment fenteTixConfirmationStepFragment = (FenteTixConfirmationStepFragment) obj2;
                TaskResult taskResult = (TaskResult) obj;
                // The wait dialog is hidden first so that it closes on both the success path and
                // the failure path.
                fenteTixConfirmationStepFragment.hideWaitDialog();
                // A task that succeeded but carries a null value takes the failure path below.
                if (taskResult.success && taskResult.value != null) {
                    FenteTixPurchaseResult fenteTixPurchaseResult = (FenteTixPurchaseResult) taskResult.value;
                    FenteTixPurchaseActivity fenteTixPurchaseActivity = fenteTixConfirmationStepFragment.purchaseActivity;
                    // Without the host purchase activity, nothing is reported or opened.
                    if (fenteTixPurchaseActivity == null) {
                        return;
                    }
                    // This records the result's own success flag, which can be false even though
                    // the task itself succeeded.
                    AnalyticsEvent.AnalyticsEventBuilder analyticsEventBuilder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.MICRO_MOBILITY_PURCHASE_RESULT);
                    analyticsEventBuilder.setBoolean(AnalyticsAttributeKey.SUCCESS, fenteTixPurchaseResult.success);
                    analyticsEventBuilder.setServerId(AnalyticsAttributeKey.ID, fenteTixPurchaseResult.itemId);
                    fenteTixConfirmationStepFragment.submit(analyticsEventBuilder.build());
                    MarketingEvent.Builder builder = new MarketingEvent.Builder("purchase");
                    // Each put passes the value first and the key second.
                    builder.put("micro_mobility", "feature");
                    ServerId itemId2 = fenteTixPurchaseResult.itemId;
                    if (itemId2 != null) {
                        str = Integer.toString(itemId2.id);
                    }
                    builder.put(str, "item_id");
                    DepositInstructions depositInstructions = fenteTixPurchaseResult.depositInstructions;
                    // payment_context is null when no deposit instructions came back.
                    builder.put(depositInstructions != null ? depositInstructions.paymentContext : null, "payment_context");
                    builder.send(fenteTixPurchaseActivity);
                    PaymentRegistrationInstructions paymentRegistrationInstructions = fenteTixPurchaseResult.registrationInstructions;
                    // Follow-up order: registration instructions win over deposit instructions,
                    // which win over opening the ride. Only the last path finishes the purchase
                    // activity; the other two leave it open.
                    if (paymentRegistrationInstructions != null) {
                        fenteTixConfirmationStepFragment.startActivity(PaymentRegistrationActivity.createStartIntent(fenteTixPurchaseActivity, PaymentRegistrationType.PURCHASE, paymentRegistrationInstructions));
                        return;
                    }
                    DepositInstructions depositInstructions2 = fenteTixPurchaseResult.depositInstructions;
                    if (depositInstructions2 != null) {
                        Intent intent = new Intent(fenteTixPurchaseActivity, DepositActivity.class);
                        intent.putExtra("depositInstructions", depositInstructions2);
                        fenteTixConfirmationStepFragment.startActivity(intent);
                        return;
                    }
                    ServerId serverId = fenteTixPurchaseResult.itemId;
                    ThrottleUtils.throttle(fenteTixPurchaseActivity, 100L);
                    // The ride screen gets the purchased item's id, which can be null, as checked
                    // above.
                    fenteTixPurchaseActivity.startActivity(FenteTixRideActivity.createStartIntent(fenteTixPurchaseActivity, serverId));
                    // -1 is Activity.RESULT_OK, which tells the caller that the purchase completed
                    // before this activity closes.
                    fenteTixPurchaseActivity.setResult(-1);
                    fenteTixPurchaseActivity.finish();
                    return;
                }
                // Failure path: it logs the error, reports success=false with the error's code,
                // shows the error in the purchase activity and records a wrapped exception with
                // the crash reporter.
                Exception error = taskResult.error;
                Logger2.error("FenteTixConfirmationStepFragment", error, "Failed to purchase micro-mobility ride!");
                AnalyticsEvent.AnalyticsEventBuilder analyticsEventBuilder2 = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.MICRO_MOBILITY_PURCHASE_RESULT);
                analyticsEventBuilder2.setBoolean(AnalyticsAttributeKey.SUCCESS, false);
                analyticsEventBuilder2.setValue(AnalyticsAttributeKey.ERROR_CODE, ErrorMessageFactory.getErrorCode(error));
                fenteTixConfirmationStepFragment.submit(analyticsEventBuilder2.build());
                fenteTixConfirmationStepFragment.purchaseActivity.showError(error);
                CrashReporter.getInstance().recordException(new ApplicationBugException("Failed to purchase micro-mobility ride!", error));
                return;
            case 2:
                ItemViewHolder itemViewHolder = (ItemViewHolder) obj2;
                AmountResult amountResult = (AmountResult) obj;
                CurrencyAmount amount;
                // A null result and a result without an amount both clear the accessory text.
                if (amountResult != null) {
                    amount = amountResult.amount;
                } else {
                    amount = null;
                }
                // The amount is shown through its own toString output.
                itemViewHolder.listItemView.setAccessoryText(amount != null ? amount.toString() : null);
                return;
            case 3:
                OrderStepViewModel orderStepViewModel = (OrderStepViewModel) obj2;
                PaymentGateway paymentGateway = (PaymentGateway) obj;
                // The current state is fed back in together with the new gateway, so the step is
                // recomputed from both.
                orderStepViewModel.update(orderStepViewModel.state.getValue(), paymentGateway);
                return;
            default:
                OriginStepFragment originStepFragment = (OriginStepFragment) obj2;
                // False values are ignored. Once serviceAreasPopupShown is set, the popup is not
                // shown again for this fragment instance.
                if (((Boolean) obj).booleanValue() && !originStepFragment.serviceAreasPopupShown) {
                    // The flag is set before the event and the popup, so a repeated true emission
                    // cannot show the popup twice.
                    originStepFragment.serviceAreasPopupShown = true;
                    AnalyticsEvent.AnalyticsEventBuilder analyticsEventBuilder3 = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN);
                    analyticsEventBuilder3.setString(AnalyticsAttributeKey.TYPE, "tod_service_area_popup_alert_impression");
                    originStepFragment.submit(analyticsEventBuilder3.build());
                    originStepFragment.showAlertPopup(R.drawable.img_tod_multiple_service_areas, originStepFragment.getString(R.string.tod_order_map_selection_multi_areas_popup_message));
                    return;
                }
                return;
        }
    }
}
