/*
 * Base fragment that shows one list item for an external payment account and keeps it in step with
 * the shared payment account. Status is fetched from PaymentAccountManager on start, on resume,
 * when app data becomes ready, and on each account-change broadcast received between onStart and
 * onStop. Each fetch ends in updateView. updateView hides the item unless a subclass supplies an
 * account id and agrees to show it; otherwise it hands binding to the subclass together with the
 * account's context status for that id. Subclasses can log taps through logAccountClick.
 */
package externalpayment;

import app.home.clicks.PaymentAccountManager;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.analytics3.AnalyticsEvent;

import com.cytadex.CytadexActivity;
import com.cytadex.CytadexFragment;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.design.view.list.ListItemView;
import com.cytadex.payment.account.model.PaymentAccount;
import com.cytadex.payment.account.model.PaymentAccountContextStatus;
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountContextStatus;

public abstract class ExternalPaymentAccountFragment extends CytadexFragment<CytadexActivity> {
    /**
     * Set in onCreateView; until then updateView skips its work.
     */
    public ListItemView itemView;

    public ExternalPaymentAccountFragment() {
        super(CytadexActivity.class);
    }

    @Override
    public final void onResume() {
        super.onResume();

        refreshAccountStatus();
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.external_payment_account_fragment, container, false);
        itemView = (ListItemView) rootView.findViewById(ViewIds.item);
        return rootView;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The receiver is registered here and unregistered in onStop, so broadcasts refresh the
        // item only while the fragment is started.
        PaymentAccountManager.registerReceiver(requireContext(), accountChangeReceiver);
        refreshAccountStatus();
    }

    /** The app data can come after onStart and onResume, which skip the binding until it does. */
    @Override
    public final void onAppDataReady() {
        super.onAppDataReady();
        refreshAccountStatus();
    }

    @Override
    public final void onStop() {
        super.onStop();
        PaymentAccountManager.unregisterReceiver(requireContext(), accountChangeReceiver);
    }

    @NonNull
    public final BroadcastReceiver accountChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            refreshAccountStatus();
        }
    };

    /**
     * Logs a button-click event carrying the given id and the status name as its state. A null
     * status is logged as the literal text null, and any status outside the four listed values
     * falls to default and keeps that same text.
     */
    public final void logAccountClick(@NonNull String paymentTypeInfo, PaymentAccountContextStatus status) {
        AnalyticsEvent.AnalyticsEventBuilder analytics = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
        analytics.setString(AnalyticsAttributeKey.TYPE, "payment_account_external_account_clicked");
        analytics.setString(AnalyticsAttributeKey.ID, paymentTypeInfo);
        String state = "null";
        if (status != null) {
            switch (status) {
                case INCOMPLETE:
                    state = MVPaymentAccountContextStatus.INCOMPLETE.name();
                    break;
                case CONNECTED:
                    state = MVPaymentAccountContextStatus.CONNECTED.name();
                    break;
                case DISCONNECTED:
                    state = MVPaymentAccountContextStatus.DISCONNECTED.name();
                    break;
                case BLACKLIST:
                    state = MVPaymentAccountContextStatus.BLACKLIST.name();
                    break;
                default:
                    break;
            }
        }
        analytics.setString(AnalyticsAttributeKey.STATE, state);
        submitEvent(analytics.build());
    }

    public abstract boolean shouldShowAccount();

    /**
     * May return null, in which case updateView hides the item.
     */
    public abstract String getAccountId();

    /**
     * accountStatus can be null, for example when the fetch failed and updateView received no
     * account.
     */
    public abstract void bindAccountItem(@NonNull ListItemView itemView, @NonNull String accountId,
                                         PaymentAccountContextStatus accountStatus);

    /**
     * Fetches the account without forcing a refresh and reports success or failure on the
     * activity, so the callbacks are dropped once the activity stops; a failure binds as no account.
     */
    public final void refreshAccountStatus() {
        PaymentAccountManager.getInstance().getPaymentAccount(false)
                .addOnSuccessListener(requireActivity(), this::updateView)
                .addOnFailureListener(requireActivity(), exception -> updateView(null));
    }

    public final void updateView(PaymentAccount account) {
        // The fragment must be attached, its view created and app data loaded. Otherwise the
        // result is dropped, and a later refresh from onAppDataReady or the lifecycle fills the
        // item.
        if (getContext() != null && itemView != null && isAppDataReady()) {
            String accountId = getAccountId();
            PaymentAccountContextStatus accountStatus = account != null ? account.getContextStatus(accountId) : null;
            if (accountId != null && shouldShowAccount()) {
                bindAccountItem(itemView, accountId, accountStatus);
            } else {
                itemView.setVisibility(View.GONE);
            }
        }
    }
}
