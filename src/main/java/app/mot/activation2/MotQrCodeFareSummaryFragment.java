/*
 * Drives the fare-summary step of QR-code activation: it reads the fare, optional line and
 * destination stop from its arguments and embeds a contacts fare-summary child fragment. That
 * child reports the confirm tap back through onPrimaryClick, which logs analytics and sends a
 * SetActivationRequest with the chosen contacts. The response goes through requestListener either
 * to a retry screen via retryLauncher or straight to onActivationsConfirmed, which tracks the
 * purchase and then opens the QR code viewer for trams or shows a toast and finishes the activity.
 * pendingRequest is set while a request is out and cleared in onComplete, so a second tap cannot
 * send a duplicate.
 */
package app.mot.activation2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.os.Parcelable;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentManager;

import app.analytics3.AnalyticsEvent;
import app.analytics4.LifecycleBinder;
import app.bridge.ErrorMessageFactory;
import app.analytics3.AnalyticsUtils;
import app.collections3.CollectionConverters;
import app.collections3.CollectionUtils2;
import app.core.MetroContext;
import app.marketing.MarketingEvent;
import app.mot.activation.SetActivationHandler;
import app.mot.activation.SetActivationRequest;
import tasks.CancellableTaskContract;
import app.util.CsvUtils;
import log.Logger2;
import utils.ThrottleUtils;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.mot.model.GetContactsPricesIntent;
import com.cytadex.app.mot.model.MotActivation;
import com.cytadex.app.mot.model.MotActivationFareInfo;
import com.cytadex.app.mot.model.MotActivationPrice;
import com.cytadex.app.mot.model.MotQrCodeEstimation;
import com.cytadex.app.mot.purchase.MotContactsFareSummeryFragment;
import com.cytadex.app.mot.purchase.MotQrCodeActivationActivity;
import com.cytadex.app.mot.purchase.MotRetryActivationActivity;
import com.cytadex.app.mot.purchase.model.MotQrCodeActivationFare;
import com.cytadex.app.mot.purchase.model.MotQrCodeScanResult;
import com.cytadex.app.mot.qr.MotQrCodeViewerActivity;
import com.cytadex.commons.request.ExceptionDelegatingListener;
import com.cytadex.commons.request.Request2;
import com.cytadex.commons.request.Response2;
import com.cytadex.design.view.list.ListItemView;
import com.cytadex.l10n.LineTemplateFormatter;
import com.cytadex.l10n.LinePresentationType;
import com.cytadex.network.model.ServerId;
import com.cytadex.request.RequestOptions;
import com.cytadex.transit.TransitLine;
import com.cytadex.transit.TransitType;
import com.cytadex.transit.TransitUtils;
import com.cytadex.util.CurrencyAmount;
import com.passportparking.mobile.transit.jta.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class MotQrCodeFareSummaryFragment extends DependentFragment implements MotContactsFareSummeryFragment.PrimaryClickListener {
    /**
     * Argument keys: newInstance writes with these and onCreate and onCreateView read with them,
     * so a key changed in one place must change in the other.
     */
    private static final String ACTIVATION_CONTEXT = "activationContext";
    private static final String ACTIVATION_FARE = "activationFare";
    private static final String LINE_TO_SHOW = "line";
    private static final String DESTINATION_STOP_ID = "destinationStopId";
    private static final String LINES_CHANGE_ENABLED = "enableLineChange";

    /**
     * Non-null only while an activation request is in flight; onPrimaryClick sends only when it is
     * null, and requestListener.onComplete resets it after success or error.
     */
    public CancellableTaskContract pendingRequest;

    /**
     * Filled in onCreate from the arguments; line and destinationStopId stay null when newInstance
     * was given null, because those keys are then never written.
     */
    public TransitLine line;
    public ServerId destinationStopId;
    public MotQrCodeActivationFare activationFare;
    public String activationContext;

    /**
     * Null line or stop ids are left out of the Bundle rather than stored as null, while the
     * line-change flag is always written, so onCreateView can read it without a default.
     */
    @NonNull
    public static MotQrCodeFareSummaryFragment newInstance(
            @NonNull String activationContext,
            @NonNull MotQrCodeActivationFare activationFare,
            @Nullable TransitLine line,
            @Nullable ServerId destinationStopId,
            boolean allowLineChange) {
        Bundle args = new Bundle();
        args.putString(ACTIVATION_CONTEXT, activationContext);
        args.putParcelable(ACTIVATION_FARE, activationFare);
        if (line != null) {
            args.putParcelable(LINE_TO_SHOW, line);
        }
        if (destinationStopId != null) {
            args.putParcelable(DESTINATION_STOP_ID, destinationStopId);
        }
        args.putBoolean(LINES_CHANGE_ENABLED, allowLineChange);

        MotQrCodeFareSummaryFragment result = new MotQrCodeFareSummaryFragment();
        result.setArguments(args);
        return result;
    }

    /**
     * onCreateView and onPrimaryClick cast appData.get("METRO_CONTEXT") to MetroContext, so that
     * key is declared as required here.
     */
    @Override
    public
    @NonNull
    final Set<String> getRequiredContextKeys() {
        return Collections.singleton("METRO_CONTEXT");
    }

    @Override
    public
    @StringRes
    final int getTitleRes() {
        return R.string.payment_mot_passenger_title;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requireArguments throws when the fragment was created without arguments, so the fragment
        // has to be made through newInstance; the line-change flag is not copied here but read
        // later in onCreateView.
        Bundle args = requireArguments();
        activationContext = args.getString(ACTIVATION_CONTEXT);
        activationFare = args.getParcelable(ACTIVATION_FARE);
        line = args.getParcelable(LINE_TO_SHOW);
        destinationStopId = args.getParcelable(DESTINATION_STOP_ID);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mot_qr_code_activation_fare_summery_fragment, container, false);

        // The child receives the regional fare's number and id, the region fare and the whole
        // activation fare; its confirm tap comes back to this fragment's onPrimaryClick.
        GetContactsPricesIntent.GetContactsPricesBusIntent intent = new GetContactsPricesIntent.GetContactsPricesBusIntent(
                new MotActivationFareInfo(activationFare.regionalFare.fareNumber, activationFare.regionalFare.id),
                activationFare.regionFare, activationFare);
        MotContactsFareSummeryFragment fragment = MotContactsFareSummeryFragment.newInstance(intent, null);

        FragmentManager childFragmentManager = getChildFragmentManager();
        // replace, not add, so recreating the view swaps in a fresh child instead of stacking a
        // second summary in the container.
        childFragmentManager.beginTransaction().replace(R.id.contacts_fragment, fragment, null).commit();

        ListItemView lineView = view.findViewById(R.id.line_view);
        // Without a line the row is hidden and the metro context is never read.
        if (line == null) {
            lineView.setVisibility(View.GONE); //hide line info
        } else {
            MetroContext metroContext = (MetroContext) appData.get("METRO_CONTEXT");

            LineTemplateFormatter.bindLine(metroContext.getLinePresentation(LinePresentationType.STOP_DETAIL), lineView, line);

            // When line change is allowed, tapping the row logs a click and ends the flow through
            // the activation activity; if that activity is null the tap does nothing at all.
            if (getArguments2().getBoolean(LINES_CHANGE_ENABLED)) {
                lineView.setAccessoryText(R.string.action_change);
                lineView.setOnClickListener(v -> {
                    MotQrCodeActivationActivity activity = activationActivity;
                    if (activity != null) {
                        AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
                        builder.putString(AnalyticsAttributeKey.TYPE, "change_line_clicked");
                        builder.putString(AnalyticsAttributeKey.SELECTED_TYPE, "mot_activation_fare_summary_impression");
                        submit(builder.build());
                        activity.finishFlow();
                    }
                });
            } else {
                // Clears any accessory text so a row without line change shows none.
                lineView.setAccessoryText(null);
            }

            lineView.setVisibility(View.VISIBLE);  //show line info
        }

        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs on every start, so the impression event and the marketing view are sent again each
        // time the fragment returns to the foreground.
        refreshTitle();

        AnalyticsEvent.AnalyticsEventBuilder ab = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN);
        ab.putString(AnalyticsAttributeKey.TYPE, "mot_activation_fare_summary_impression");
        ab.putServerId(AnalyticsAttributeKey.ID, activationFare.regionalFare.id);
        ab.putServerId(AnalyticsAttributeKey.ITEM_ID, activationFare.regionFare.region.id);
        ab.putOptionalServerId(AnalyticsAttributeKey.LINE_ID, line != null ? line.serverId : null);
        ab.putOptionalServerId(AnalyticsAttributeKey.PREDICTED_LINE_ID, getScanResult().getPredictedLineId());
        submit(ab.build());

        MarketingEvent.Builder marketingBuilder = new MarketingEvent.Builder("fare_confirmation_view");
        marketingBuilder.putAttribute("mot", "feature");
        MarketingEvent marketingEvent = marketingBuilder.build();
        // The marketing event is handed to LifecycleBinder with this fragment rather than sent
        // directly.
        LifecycleBinder.bind(requireContext(), this, marketingEvent);
    }

    @Override
    public final void onPrimaryClick(@NotNull ArrayList selectedContactIds, int invalidContactCount, @Nullable CurrencyAmount totalPriceAmount) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Logger2.debug("MotQrCodeFareSummeryFragment", "onValidateClicked: number of contacts= " + selectedContactIds.size());

        // Converts the total to minor units: 12.50 moves two places to 1250; longValue drops any
        // further digits, so 12.505 also gives 1250. With no total, both price and currency are
        // null.
        Long priceInMinorUnits = totalPriceAmount != null ? totalPriceAmount.amount.movePointRight(2).longValue() : null;
        String currencyCode = totalPriceAmount != null ? totalPriceAmount.currencyCode : null;

        AnalyticsEvent.AnalyticsEventBuilder ab = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
        ab.putString(AnalyticsAttributeKey.TYPE, "validate_clicked");
        ab.putServerId(AnalyticsAttributeKey.ID, activationFare.regionalFare.id);
        ab.putServerId(AnalyticsAttributeKey.ITEM_ID, activationFare.regionFare.region.id);
        ab.putOptionalServerId(AnalyticsAttributeKey.LINE_ID, line != null ? line.serverId : null);
        ab.putOptionalServerId(AnalyticsAttributeKey.PREDICTED_LINE_ID, getScanResult().getPredictedLineId());
        // The count includes invalid contacts: 3 selected plus 1 invalid reports 4.
        ab.putInt(AnalyticsAttributeKey.COUNT, selectedContactIds.size() + invalidContactCount);
        ab.putValue(AnalyticsAttributeKey.BALANCE, priceInMinorUnits);
        ab.putString(AnalyticsAttributeKey.CURRENCY_CODE, currencyCode);
        ab.putValue(AnalyticsAttributeKey.SELECTED_ID, selectedContactIds);
        submit(ab.build());

        // The click is always logged, but the request is sent only when none is pending and
        // appData is ready; otherwise the tap has no further effect.
        if (pendingRequest == null && appData.isReady()) {
            showProgress();

            MotQrCodeScanResult scanResult = getScanResult();

            MetroContext metroContext = (MetroContext) appData.get("METRO_CONTEXT");
            RequestOptions requestOptions = getDefaultRequestOptions();
            // Caching is turned off so every activation reaches the server.
            requestOptions.useCache = false;

            ServerId lineId = line != null ? line.serverId : null;
            MotQrCodeActivationActivity motQrCodeActivationActivity = activationActivity;
            MotQrCodeEstimation routeEstimation = null;
            // A single estimation is only passed on when the line was picked automatically
            if (motQrCodeActivationActivity != null && motQrCodeActivationActivity.autoLineSelected) {
                List<MotQrCodeEstimation> routeEstimations = motQrCodeActivationActivity.estimations;
                // Exactly one estimation is forwarded; with none or several, routeEstimation stays
                // null.
                if (routeEstimations != null && routeEstimations.size() == 1) {
                    routeEstimation = routeEstimations.get(0);
                }
            }
            SetActivationRequest request = new SetActivationRequest(getRequestContext(), metroContext, activationContext, scanResult.scanId, activationFare, invalidContactCount, lineId, destinationStopId, routeEstimation, selectedContactIds);
            // The returned handle marks the request as pending until requestListener.onComplete
            // clears it.
            pendingRequest = sendRequest(request.requestId, request, requestOptions, requestListener);
        }
    }

    @SuppressWarnings("rawtypes")
    public final ExceptionDelegatingListener requestListener = new ExceptionDelegatingListener() {
        @Override
        public boolean onError(Request2 request, Exception exception) {
            MotQrCodeFareSummaryFragment fragment = MotQrCodeFareSummaryFragment.this;
            if (fragment.active) {
                fragment.showAlertDialog(ErrorMessageFactory.createErrorDialog(fragment.requireContext(), null, exception));
            }
            return true;
        }

        @Override
        public void onResponse(Request2 request, Response2 response) {
            MotQrCodeFareSummaryFragment fragment = MotQrCodeFareSummaryFragment.this;
            if (fragment.active) {
                // The response is cast to SetActivationHandler; any failed contacts send both
                // lists to the retry screen, and only a fully successful response confirms
                // directly.
                SetActivationHandler agencyEntry = (SetActivationHandler) response;

                ArrayList<MotActivation> activations = agencyEntry.activations;
                ArrayList failedContacts = agencyEntry.failedContacts;

                if (!CollectionUtils2.isNullOrEmpty(failedContacts)) {
                    Intent intent = MotRetryActivationActivity.Companion.createIntent(fragment.requireContext(), activations, failedContacts);
                    fragment.retryLauncher.launch(intent);
                } else {
                    fragment.onActivationsConfirmed(activations);
                }
            }
        }

        @Override
        public void onComplete(Request2 request, boolean success) {
            MotQrCodeFareSummaryFragment fragment = MotQrCodeFareSummaryFragment.this;
            // Runs after both success and error, and regardless of whether the fragment is active,
            // so a later tap can send again after a failure.
            fragment.pendingRequest = null;
            fragment.onRequestDone();
        }
    };

    @NonNull
    public final ActivityResultLauncher<Intent> retryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // A retry that came back with activations confirms them; any other result ends the flow.
        Intent data = result.getData();
        if (result.getResultCode() == Activity.RESULT_OK && data != null) {
            // The activations come back under the "activations" extra; a missing list counts like
            // a cancelled retry.
            ArrayList<MotActivation> activations = data.getParcelableArrayListExtra("activations");
            if (activations != null) {
                onActivationsConfirmed(activations);
                return;
            }
        }
        requireActivity().finish();
    });

    /**
     * Called from the response listener and from the retry result; it does nothing, not even
     * tracking, when the activation activity is null.
     */
    public final void onActivationsConfirmed(@NonNull List<MotActivation> activations) {
        MotQrCodeActivationActivity motQrCodeActivationActivity = activationActivity;
        if (motQrCodeActivationActivity == null) {
            return;
        }

        Logger2.debug("MotQrCodeFareSummeryFragment", "onActivationConfirmed: number of activations= " + activations.size());

        // The purchase event is built from the first activation only. putAttribute takes the value
        // first and the attribute name second; price is that activation's unit price, and revenue
        // is priceFor the full count, for example priceFor(3) for three activations.
        if (!CollectionUtils2.isNullOrEmpty(activations)) {
            MotActivation firstActivation = activations.get(0);
            MotActivationPrice price = firstActivation.price;

            MarketingEvent.Builder purchaseBuilder = new MarketingEvent.Builder("purchase");
            purchaseBuilder.putAttribute("mot", "feature");
            purchaseBuilder.putAttribute("IsraelMot", "payment_context");
            purchaseBuilder.putAttribute(Integer.toString(firstActivation.activationId.value), "item_id");
            purchaseBuilder.putAttribute(firstActivation.title, "item_name");
            purchaseBuilder.putAttribute(activations.size(), "number_of_items");
            purchaseBuilder.putAttribute(AnalyticsUtils.toAnalyticsValue(TransitUtils.getAgencyType(firstActivation.getAgency())), "transit_type");
            purchaseBuilder.putAttribute(firstActivation.agencyName, "agency_name");
            purchaseBuilder.putAttribute(price != null ? price.price.currencyCode : null, "currency");
            purchaseBuilder.putAttribute(price != null ? Double.valueOf(price.price.amount.doubleValue()) : null, "price");
            purchaseBuilder.putAttribute(price != null ? Double.valueOf(price.priceFor(activations.size()).amount.doubleValue()) : null, "revenue");
            purchaseBuilder.track(requireContext());
        }

        TransitLine selectedLine = line;
        ThrottleUtils.throttle(motQrCodeActivationActivity, 100L);
        MotActivation activation = CollectionUtils2.first(activations);
        MotQrCodeScanResult scanResult = motQrCodeActivationActivity.scanResult;
        // A missing scan result leaves vehicleType null, which takes the non-tram path below.
        TransitType.VehicleType vehicleType = scanResult != null ? scanResult.details.vehicleType : null;
        // Tram activations go straight to the QR code viewer
        if (TransitType.VehicleType.TRAM.equals(vehicleType) && activation != null) {
            motQrCodeActivationActivity.startActivity(MotQrCodeViewerActivity.createStartIntent(motQrCodeActivationActivity, activation.activationId, null));
            motQrCodeActivationActivity.finish();
            return;
        }

        // Scanned line group and no-result reason come from the extras the activation activity was
        // started with; without a launch intent both stay null.
        Intent intent = motQrCodeActivationActivity.getIntent();
        ServerId scannedLineGroupId;
        String noResultReason;
        if (intent != null) {
            scannedLineGroupId = (ServerId) intent.getParcelableExtra("scannedLineGroupId");
            noResultReason = intent.getStringExtra("noResultReason");
        } else {
            noResultReason = null;
            scannedLineGroupId = null;
        }
        // One predicted line id and one source per estimation, each later joined into a CSV
        // string; an empty result sends null instead of an empty string.
        List<Integer> predictedLineIds = CollectionConverters.mapToList(motQrCodeActivationActivity.estimations, null, (MotQrCodeEstimation e) -> e.getEstimatedLine().lineId.value);
        List<String> sources = CollectionConverters.mapToList(motQrCodeActivationActivity.estimations, null, MotQrCodeEstimation::getSource);

        AnalyticsEvent.AnalyticsEventBuilder ab = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.STEP_COMPLETED);
        // The id of the first activation is reported, or null when there are no activations.
        ab.putOptionalServerId(AnalyticsAttributeKey.ID, activation != null ? activation.activationId : null);
        ab.putInt(AnalyticsAttributeKey.COUNT, activations.size());
        // Unlike the earlier events, LINE_ID here is the server id of the selected line's line
        // group, not of the line itself.
        ab.putOptionalServerId(AnalyticsAttributeKey.LINE_ID, selectedLine != null ? selectedLine.getLineGroup().serverId : null);
        ab.putOptionalString(AnalyticsAttributeKey.PREDICTED_LINE_ID, predictedLineIds.isEmpty() ? null : CsvUtils.toCsvString(predictedLineIds));
        ab.putOptionalServerId(AnalyticsAttributeKey.SCANNED_LINE_ID, scannedLineGroupId);
        ab.putOptionalString(AnalyticsAttributeKey.SOURCE, !sources.isEmpty() ? CsvUtils.toCsvString(sources) : null);
        ab.putOptionalString(AnalyticsAttributeKey.REASON, noResultReason);
        ab.putBoolean(AnalyticsAttributeKey.AUTO_LINE_SELECTED, motQrCodeActivationActivity.autoLineSelected);
        motQrCodeActivationActivity.submitEvent(ab.build());

        // Non-tram flows end with a confirmation toast and finish the activation activity, so no
        // screen is left behind.
        Toast.makeText(motQrCodeActivationActivity, R.string.purchase_confirmation_toast, Toast.LENGTH_LONG).show();
        motQrCodeActivationActivity.finish();
    }
}
