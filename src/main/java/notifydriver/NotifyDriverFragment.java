/*
 * Backs the notify-driver quick action shared by the line/stop and itinerary variants. prepareData
 * first filters the subclass's selection to lines whose agency is listed in
 * NOTIFY_DRIVER_AGENCY_IDS, and it resolves to true only when a stop and a line remain. It then
 * also needs either the always-visible flag or a payment account that is CONNECTED for the
 * NOTIFY_DRIVER_PAYMENT_CONTEXT key. bindView logs a click, fetches the payment account and passes
 * it to startPaymentRegistration, which either opens payment registration or shows a location
 * settings dialog.
 */
package notifydriver;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import config.AppConfiguration;
import app.ui.tint.ButtonStyles;
import converters2.AppConfigKeys;
import dialogs.DialogActionCallback;
import app.analytics3.AnalyticsEvent;
import app.home.clicks.PaymentAccountManager;
import app.util.Preconditions2;
import app.util.ButtonIconUtils;
import app.util.MiscUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.cytadex.CytadexExecutors;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.actions.QuickActionViewBinder;
import com.cytadex.commons.appdata.AppDataParts;
import com.cytadex.database.DbEntityRef;
import com.cytadex.extension.AnalyticsBridgeKt;
import com.cytadex.location.LocationSettingsFixer;
import com.cytadex.payment.account.model.PaymentAccount;
import com.cytadex.payment.account.model.PaymentAccountContextStatus;
import com.cytadex.payment.registration.PaymentRegistrationActivity;
import com.cytadex.payment.registration.PaymentRegistrationType;
import com.cytadex.transit.TransitAgency;
import com.cytadex.transit.TransitLine;
import com.cytadex.transit.TransitLineGroup;
import com.cytadex.transit.TransitStop;
import com.cytadex.transit.TransitUtils;
import com.passportparking.mobile.transit.jta.R;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public abstract class NotifyDriverFragment extends QuickActionViewBinder {

    /**
     * Starts with the "empty" holder, a key that no shown subclass's getKey produces, so the first
     * getFilteredSelection always rebuilds.
     */
    @NonNull
    public final AtomicReference<LineStopsHolder> selectionCache = new AtomicReference<>(LineStopsHolder.empty());

    @NonNull
    public abstract LineStopsHolder getSelection();

    @NonNull
    public abstract String getKey();

    @Override
    public final void bindButton(@NonNull Button button) {

        ButtonStyles.applyStyle(button, 0, R.attr.outlinedRoundedButtonMediumStyle,
                R.style.Widget_Cytadex_OutlinedRoundedButton_Medium);
        button.setText(R.string.quick_action_notify_driver);
        ButtonIconUtils.setButtonIconRes(button, R.drawable.ic_notify_driver_16, 2);
    }

    @Override
    public final void bindView(@NonNull View v) {
        final AppConfiguration config = (AppConfiguration) appData.getPart("CONFIGURATION");
        String activationKey = config != null ? config.get(AppConfigKeys.NOTIFY_DRIVER_PAYMENT_CONTEXT) : null;

        // Config comes from appData here, not from prepared parts. With no config or no payment
        // context key the action does nothing, not even logging.
        if (activationKey == null) {
            return;
        }

        // log event
        AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
        builder.put(AnalyticsAttributeKey.TYPE, "notify_driver_clicked");
        AnalyticsBridgeKt.logEventFromFragment(this, builder.build());

        showProgress();

        // Both listeners are scoped to the activity, so they are dropped when it stops. On failure
        // only the progress indicator is hidden.
        PaymentAccountManager.getInstance().getPaymentAccount(false)
                .addOnSuccessListener(requireActivity(), account -> {
                    hideProgress();
                    startPaymentRegistration(activationKey, account);
                })
                .addOnFailureListener(requireActivity(), e -> hideProgress());
    }

    /**
     * Returns the cached holder when its key equals getKey(). Otherwise it rebuilds from
     * getSelection, filters the new collections in place and caches the result. The cached holder
     * is returned as is, so callers share its collections.
     */
    @NonNull
    public final LineStopsHolder getFilteredSelection() {
        String selectionKey = getKey();

        LineStopsHolder first = selectionCache.get();
        if (MiscUtils.equalsNullSafe(selectionKey, first.key)) {
            return first;
        }

        synchronized (selectionCache) {

            first = getSelection();

            Collection<TransitStop> stops = first.stops;
            if (stops != null) {
                for (Iterator<TransitStop> it = stops.iterator(); it.hasNext(); ) {
                    TransitStop stop = it.next();
                    boolean hasAllowedLine = false;
                    // A null stop, a stop without lineRefs, or one whose lines all fail
                    // isLineAllowed is removed. A stop stays as soon as one of its lines passes.
                    if (stop != null && stop.lineRefs != null) {
                        for (Object ref : stop.lineRefs) {
                            if (isLineAllowed((TransitLine) ((DbEntityRef) ref).get())) {
                                hasAllowedLine = true;
                                break;
                            }
                        }
                    }
                    if (!hasAllowedLine) {
                        it.remove();
                    }
                }
            }

            Collection<TransitLine> lines = first.lines;
            if (lines != null) {
                for (Iterator<TransitLine> it = lines.iterator(); it.hasNext(); ) {
                    // A null line is removed too, since isLineAllowed returns false for it.
                    if (!isLineAllowed(it.next())) {
                        it.remove();
                    }
                }
            }
            selectionCache.set(first);
            return first;
        }
    }

    @Override
    @NonNull
    public final Set<String> getDataKeys() {
        return Collections.singleton("CONFIGURATION");
    }

    @Override
    @NonNull
    public Task<Boolean> prepareData(@NonNull AppDataParts parts) {

        final LineStopsHolder lineStopsHolder = getFilteredSelection();
        // Stops and lines are filtered separately, so a stop can be kept through a line that is
        // not in lines; both only have to be non-empty.
        if (lineStopsHolder.stops.isEmpty() || lineStopsHolder.lines.isEmpty()) {
            return Tasks.forResult(false);
        }

        final AppConfiguration config = (AppConfiguration) parts.getPart("CONFIGURATION");
        // The always-visible flag skips the payment account lookup entirely.
        Boolean alwaysShow = config.get(AppConfigKeys.NOTIFY_DRIVER_ALWAYS_VISIBLE);
        if (alwaysShow.booleanValue()) {
            return Tasks.forResult(Boolean.TRUE);
        }

        String activationKey = config.get(AppConfigKeys.NOTIFY_DRIVER_PAYMENT_CONTEXT);
        // The status check runs on CytadexExecutors.COMPUTATION and resolves to whether the
        // account is CONNECTED for the activation key. A failed account fetch fails this task.
        return PaymentAccountManager.getInstance()
                .getPaymentAccount(false)
                .onSuccessTask(CytadexExecutors.COMPUTATION, account -> Tasks.forResult(
                        PaymentAccount.hasContextStatus(account, activationKey, PaymentAccountContextStatus.CONNECTED)));
    }

    public final boolean isLineAllowed(TransitLine line) {
        final AppConfiguration config = (AppConfiguration) appData.getPart("CONFIGURATION");
        // Without config the allow-list is empty, so every line is rejected.
        List allowedAgencyIds = config != null
                ? config.get(AppConfigKeys.NOTIFY_DRIVER_AGENCY_IDS)
                : Collections.emptyList();

        TransitAgency agency = null;
        if (line != null) {
            TransitLineGroup group = line.getGroup();
            if (group != null) {
                agency = group.agencyRef.get();
            }
        }

        // A line passes only when it has a group with an agency whose serverId is in the list,
        // compared with equals. Any missing link in that chain rejects it.
        return agency != null && allowedAgencyIds.contains(agency.serverId);
    }

    public final void startPaymentRegistration(@NonNull String contextKey, PaymentAccount account) {
        // A null account, or one whose status for the key is INCOMPLETE, goes to registration. Any
        // other account gets the location settings dialog and keeps the quick action.
        if (account != null && !PaymentAccount.hasContextStatus(account, contextKey, PaymentAccountContextStatus.INCOMPLETE)) {
            LocationSettingsFixer.Builder builder = new LocationSettingsFixer.Builder(getCytadexActivity());
            builder.setTitle(getString(R.string.accessibility_no_gps_popup_title));
            builder.setMessage(getString(R.string.accessibility_no_gps_popup_message));
            builder.launch(new DialogActionCallback(this, 4));
            return;
        }

        // The quick action is removed before the registration screen opens.
        removeQuickAction();

        // start the registration flow.
        startActivity(PaymentRegistrationActivity.createIntent(requireContext(), PaymentRegistrationType.REGISTRATION, contextKey));
    }

    /**
     * Holds the collections by reference, so filtering in getFilteredSelection changes the lists
     * and sets the subclasses built.
     */
    public static final class LineStopsHolder {
        @NonNull
        public final Collection<TransitStop> stops;

        @NonNull
        public final Collection<TransitLine> lines;

        @NonNull
        public final String key;

        public LineStopsHolder(@NonNull String key, @NonNull AbstractCollection<TransitStop> stops, @NonNull Collection<TransitLine> lines) {

            Preconditions2.checkNotNull(key, "key");
            this.key = key;

            Preconditions2.checkNotNull(stops, "stops");
            this.stops = stops;

            Preconditions2.checkNotNull(lines, "lines");
            this.lines = lines;
        }

        @NonNull
        public static LineStopsHolder empty() {
            // Each call returns new empty lists keyed "empty".
            return new LineStopsHolder("empty", new ArrayList<>(0), new ArrayList<>(0));
        }
    }
}
