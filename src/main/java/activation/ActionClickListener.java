/*
 * Routes a single View click to one of fifteen handlers, chosen by an integer action code fixed at
 * construction, and casts the target object to the type that branch expects. Most branches first
 * build a BUTTON_CLICK analytics event with a TYPE attribute and hand it to the target's reporting
 * method. Then they act: notify a listener callback, send a request, start an activity, show or
 * dismiss a dialog, or change a view. The listener keeps no state beyond its two final fields; the
 * expand toggle of action 8 stores its state on the clicked view's tag.
 */
package activation;

import account.ProfileFields;
import account.UserAccount;

import app.adapters.ActionCallback;

import app.ads4.AdsManager;

import app.analytics3.AnalyticsEvent;

import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.cytadex.CytadexActivity;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.UiConfiguration;
import com.cytadex.app.ads.AdSource;
import com.cytadex.app.home.tab.HomeTab;
import com.cytadex.app.home.tab.HomeTabSpec;
import com.cytadex.app.linedetail.ui.LineDetailActivity;
import com.cytadex.app.welvirio.WelviRioActivity;
import com.cytadex.app.reports.list.ReportsListActivity;
import com.cytadex.app.lanlelin.LanleLinDelegationSearchLocationCallback;
import com.cytadex.app.tod.bottomsheet.TodRideBottomSheet;
import com.cytadex.app.tod.bottomsheet.stateviews.TodCompletedRideView;
import com.cytadex.app.tod.order.TodOrderActivity;
import com.cytadex.app.tod.order.extras.TodOrderExtrasSelectionDialogFragment;
import com.cytadex.gcm.payload.GcmPayload;
import com.cytadex.gcm.popup.GcmPopup;
import com.cytadex.fentetix.external.CycleCenterReservationActivity;
import com.cytadex.payment.account.PaymentAccountActivity;
import com.cytadex.payment.account.paymentmethod.PaymentMethodConfirmDialog;
import com.cytadex.payment.account.paymentmethod.PaymentMethodPickerDialog;
import com.cytadex.payment.account.profile.PaymentAccountAddProfileActivity;
import com.cytadex.payment.registration.AccountAuthType;
import com.cytadex.payment.registration.PaymentRegistrationInfo;
import com.cytadex.request.RequestOptions;
import com.cytadex.search.SearchLocationActivity;
import com.cytadex.ticketing.activation.ConfirmActionDialog;
import com.cytadex.ticketing.purchase.PurchaseTicketActivity;
import com.cytadex.ticketing.ticket.TicketId;
import com.cytadex.util.phone.PhoneFormatter;

import dialogs.InfoDialog;

import functions.SimpleCallback;

import handlers.ListCallback;

import java.util.ArrayList;

import listeners.ItemCallback;

import lists.Lists;

import mapscreen.MapScreenFragment;

import nearby.NearbyFragment;
import nearby.StationsSheetController;

import popups.HtmlPopupDialog;

import profiles.AddProfileFragment;

import push.PushActions;

import requests.PaymentMethodRequest;

import ride.RideSheetListener;

import signup.SendSmsRequest;

import text.KeyBuilder;

import util.Property;

import verification.SendSmsFragment;

import wallet.TicketsWalletFragment;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    /**
     * Cast inside onClick to the type the action expects, so pairing an action with the wrong kind
     * of object throws ClassCastException on the first click.
     */
    public final Object target;

    /**
     * Takes the target first and the action code second, the reverse of the field order.
     */
    public ActionClickListener(Object obj, int n) {
        action = n;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        final int n = action;
        switch (n) {
            case 0: {
                // Reports the confirmation, then forwards the ticket id and action id stored in
                // the dialog's arguments to its Listener under callback code 8 and closes the
                // dialog. dismissAllowingStateLoss lets the close happen even after the host's
                // state has been saved.
                ConfirmActionDialog dialog = (ConfirmActionDialog) target;
                AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
                builder.put(AnalyticsAttributeKey.TYPE, "confirmation_dialog_confirmed");
                dialog.reportEvent(builder.build());
                Class listenerClass = ConfirmActionDialog.Listener.class;
                TicketId ticketId = (TicketId) dialog.requireArgs().getParcelable("ticketId");
                String str = dialog.requireArgs().getString("actionId");
                dialog.notifyCallback(listenerClass, new ActionCallback(8, ticketId, str));
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 1: {
                // Acts only when this view is a direct child of a TodRideBottomSheet whose
                // listener is set; otherwise the click is ignored.
                TodCompletedRideView rideView = (TodCompletedRideView) target;
                int n2 = TodCompletedRideView.initialValue;
                ViewParent parent = rideView.getParent();
                if (parent instanceof TodRideBottomSheet) {
                    RideSheetListener listener = ((TodRideBottomSheet) parent).listener;
                    if (listener != null) {
                        listener.onDoneClicked();
                    }
                }
                return;
            }
            // Closes the info dialog without reporting any analytics.
            case 2: {
                ((InfoDialog) target).dismissAllowingStateLoss();
                return;
            }
            case 3: {
                PaymentMethodPickerDialog dialog = (PaymentMethodPickerDialog) target;
                // The picked item comes from the clicked row's tag; a null tag does nothing and
                // leaves the picker open.
                PaymentMethodPickerDialog.Item item = (PaymentMethodPickerDialog.Item) view.getTag();
                if (item != null) {
                    String string = item.type;
                    // A credit_card item notifies the Listener only when it carries a payment
                    // method, and an add item sends callback 12. Any other type sends nothing, but
                    // every non-null item still dismisses the picker.
                    if (!string.equals("credit_card")) {
                        if (string.equals("add")) {
                            dialog.notifyCallback(PaymentMethodPickerDialog.Listener.class, new SimpleCallback(12));
                        }
                    } else if (item.paymentMethod != null) {
                        dialog.notifyCallback(PaymentMethodPickerDialog.Listener.class, new ItemCallback(item, 17));
                    }
                    dialog.dismissAllowingStateLoss();
                }
                return;
            }
            case 4: {
                PaymentMethodConfirmDialog dialog = (PaymentMethodConfirmDialog) target;
                AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
                builder.put(AnalyticsAttributeKey.TYPE, "confirm_clicked");
                dialog.reportEvent(builder.build());
                // The dialog's host is cast to PaymentAccountActivity, which supplies the request
                // context and sends the request; the result goes to the dialog's requestCallback.
                CytadexActivity activity = (PaymentAccountActivity) dialog.hostActivity;
                PaymentMethodRequest request = new PaymentMethodRequest(activity.requestContextHolder.get(), dialog.paymentMethod);
                // The request id joins the request class name, a "#" separator and the payload's
                // hash code, so two clicks with equal payloads produce the same id.
                StringBuilder stringBuilder = new StringBuilder();
                KeyBuilder.appendClassName(PaymentMethodRequest.class, stringBuilder, "#");
                String requestId = stringBuilder.append(request.payload.hashCode()).toString();
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.forceSend = true;
                activity.sendRequest(requestId, request, requestOptions, dialog.requestCallback);
                return;
            }
            case 5: {
                SendSmsFragment fragment = (SendSmsFragment) target;
                AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
                builder.put(AnalyticsAttributeKey.TYPE, "send_sms_clicked");
                fragment.submit(builder.build());
                // The auth type and identifier come from the current UserAccount and overwrite the
                // registration info, and authValue is cleared on every click.
                UserAccount account = UserAccount.get();
                AccountAuthType authType = (AccountAuthType) UserAccount.AUTH_TYPE.decode(account.getAuthTypeValue());
                String identifier = account.getIdentifier();
                PaymentRegistrationInfo info = fragment.getRegistrationInfo();
                info.authType = authType;
                info.authValue = null;
                // The phone number is refreshed only for PHONE auth and is formatted in national
                // style; for other auth types the previous phoneNumber is left as it was.
                if (authType == AccountAuthType.PHONE) {
                    info.phoneNumber = PhoneFormatter.format(fragment.requireContext(), identifier,
                            PhoneNumberUtil.PhoneNumberFormat.NATIONAL);
                }
                // Sends an SMS request for the current registration session with no result
                // callback, then clears the fragment's pending state.
                SendSmsRequest request = new SendSmsRequest(fragment.getRequestContext(), fragment.getRegistrationState().sessionId);
                String requestId = request.getRequestId();
                RequestOptions requestOptions = fragment.createRequestOptions();
                requestOptions.forceSend = true;
                fragment.submitRequest(requestId, request, requestOptions, null);
                fragment.setPendingState(null);
                return;
            }
            case 6: {
                StationsSheetController controller = (StationsSheetController) target;
                controller.behavior.setState(4);
                // The analytics event is reported through the controller's host map screen
                // fragment, not through the controller itself.
                MapScreenFragment host = controller.host;
                AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
                builder.put(AnalyticsAttributeKey.TYPE, "show_stations_clicked");
                host.submit(builder.build());
                return;
            }
            case 7: {
                NearbyFragment fragment = (NearbyFragment) target;
                // The UI configuration is read before the click is reported. Below it decides
                // whether the search callback is told that a TRANSIT_TYPE_LINES home tab exists.
                UiConfiguration configuration = (UiConfiguration) fragment.getAppDataPart("UI_CONFIGURATION");
                view.performHapticFeedback(1);
                AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
                builder.put(AnalyticsAttributeKey.TYPE, "location_search_clicked");
                fragment.submit(builder.build());
                Iterable<HomeTabSpec> tabs = configuration.homeTabs;
                // Stays false when homeTabs is null or has no TRANSIT_TYPE_LINES entry; the loop
                // stops at the first match.
                boolean bl = false;
                if (tabs != null) {
                    for (HomeTabSpec spec : tabs) {
                        if (spec.tab.equals(HomeTab.TRANSIT_TYPE_LINES)) {
                            bl = true;
                            break;
                        }
                    }
                }
                fragment.startActivity(SearchLocationActivity.createIntent(view.getContext(),
                        new LanleLinDelegationSearchLocationCallback(bl), "nearby",
                        SearchLocationActivity.class));
                // Ad preloading starts right after the search screen is launched, and prepare runs
                // only when the fragment's cytadexActivity reference is non-null.
                AdsManager.get().preload(AdSource.SUGGESTED_ROUTES_INLINE_BANNER, AdSource.SUGGESTED_ROUTES_BANNER);
                CytadexActivity activity = fragment.cytadexActivity;
                if (activity != null) {
                    AdsManager.get().prepare(activity);
                }
                return;
            }
            case 8: {
                // Toggles a text view between three lines and no line limit, keeping the state in
                // the clicked view's tag, where a null or empty tag means collapsed. Example: the
                // first click sees a null tag, expands and stores "expand"; the next click sees
                // "expand", collapses to 3 lines and stores an empty string.
                TextView textView = (TextView) target;
                int n2 = ReportsListActivity.screenFlags;
                String tag = (String) view.getTag();
                if (tag != null && !tag.isEmpty()) {
                    textView.setMaxLines(3);
                    view.setTag("");
                } else {
                    textView.setMaxLines(Integer.MAX_VALUE);
                    view.setTag("expand");
                }
                return;
            }
            case 9: {
                WelviRioActivity activity = (WelviRioActivity) target;
                // Opens line detail for the same line group and stop with a copy of the line ids,
                // then finishes this activity so Back does not return to it.
                activity.startActivity(LineDetailActivity.createIntent(activity, activity.lineGroupId,
                        Lists.copy(activity.lineIds), activity.stopId, null));
                activity.finish();
                return;
            }
            case 10: {
                HtmlPopupDialog dialog = (HtmlPopupDialog) target;
                // The push id is read from the popup payload before the dialog is dismissed. The
                // payload's action runs only when PushActions yields a visitor for the host
                // activity.
                GcmPopup popup = dialog.getPopup();
                AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
                builder.put(AnalyticsAttributeKey.PUSH_ID, popup.payload.pushId);
                builder.put(AnalyticsAttributeKey.TYPE, "popup_html_action_button_type");
                dialog.reportEvent(builder.build());
                dialog.dismiss();
                CytadexActivity activity = dialog.hostActivity;
                GcmPayload.Visitor<Void> visitor = PushActions.get().createVisitor(activity);
                if (visitor != null) {
                    popup.payload.accept(visitor);
                }
                return;
            }
            case 11: {
                AddProfileFragment fragment = (AddProfileFragment) target;
                AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
                builder.put(AnalyticsAttributeKey.TYPE, "save_clicked");
                // The event also records the profile id, added with putValue.
                builder.putValue(AnalyticsAttributeKey.ID, fragment.profile.id);
                fragment.submit(builder.build());
                Class listenerClass = PaymentAccountAddProfileActivity.class;
                // Field values are gathered from the fragment's child fragments and passed,
                // together with the fragment itself, to the PaymentAccountAddProfileActivity
                // listener under callback code 13.
                ArrayList fields = ProfileFields.collect(fragment.getChildFragmentManager());
                fragment.notifyListener(listenerClass, new ListCallback(13, fragment, fields));
                return;
            }
            case 12: {
                TicketsWalletFragment fragment = (TicketsWalletFragment) target;
                AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
                builder.put(AnalyticsAttributeKey.TYPE, "purchase_clicked");
                fragment.submit(builder.build());
                // Opens ticket purchase with both optional arguments left null.
                fragment.startActivity(PurchaseTicketActivity.createIntent(view.getContext(), null, null));
                return;
            }
            case 13: {
                CycleCenterReservationActivity activity = (CycleCenterReservationActivity) target;
                Property<Integer> property = CycleCenterReservationActivity.timeProperty;
                // Shows the start time dialog by its fragment tag.
                activity.showDialog("start_time_dialog_fragment_tag");
                return;
            }
            default: {
                // Handles every action code not matched above; when extras are disabled, the click
                // is ignored and nothing is reported.
                TodOrderActivity activity = (TodOrderActivity) target;
                int n2 = TodOrderActivity.screenFlags;
                if (activity.extrasEnabled) {
                    AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
                    builder.put(AnalyticsAttributeKey.TYPE, "change_ride_options_clicked");
                    activity.submitEvent(builder.build());
                    new TodOrderExtrasSelectionDialogFragment()
                            .show(activity.getSupportFragmentManager(), "order_extra_selection_dialog");
                }
                return;
            }
        }
    }
}
