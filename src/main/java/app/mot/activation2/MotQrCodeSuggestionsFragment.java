/*
 * Shows fare suggestions after a QR code scan and lets the rider start an activation from one, or
 * switch to choosing a route or fare by hand. onViewReady loads recent activations on the IO
 * executor and turns them into QrFareChoice items on the computation executor. It hands the result
 * to a LinesTaskCallback built with this fragment and the list. If either step fails, the error is
 * logged and the host activity moves to MotQrCodeSelectionFragment. SuggestionsAdapter puts a
 * header first and one row per choice after it. A row click reaches onSuggestionClick, which sends
 * analytics, records the line as recent and calls startActivation on the host activity.
 */
package app.mot.activation2;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Preconditions2;

import com.google.android.gms.tasks.Tasks;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.CytadexExecutors;
import com.cytadex.app.home.lines.favorites.LinesTaskCallback;
import com.cytadex.app.mot.model.MotActivationPrice;
import com.cytadex.app.mot.purchase.MotQrCodeActivationActivity;
import com.cytadex.app.mot.purchase.model.MotQrCodeActivationFare;
import com.cytadex.network.model.ServerId;
import com.cytadex.app.mot.purchase.model.MotQrCodeScanResult;
import com.cytadex.app.mot.purchase.model.MotQrCodeStationFare;
import com.cytadex.commons.view.FormatTextView;
import com.cytadex.design.view.list.ListItemView;
import com.cytadex.l10n.LineTemplateFormatter;
import com.cytadex.l10n.LinePresentationType;
import com.cytadex.request.RequestContext;
import com.cytadex.transit.TransitLine;
import com.cytadex.util.DistanceUtils;
import com.cytadex.view.PriceView;
import com.passportparking.mobile.transit.jta.R;

import activation.SuggestionLoader;
import app.activations.RecentActivationsRecorder;
import app.activations.RecentLineRecorder;
import app.analytics3.AnalyticsEvent;
import app.core.MetroContext;
import app.mot.qrfare.LineActivationFare;
import app.mot.qrfare.QrFareChoice;
import app.mot.scan.MotScanResultCallable;
import lists.HelpSectionsAdapter;
import logging.Logger2;
import templates.Template;
import config.AppConfiguration;
import ui.recycler.SparseViewHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Relies on appData holding every key listed in getRequiredContextKeys before onViewReady runs,
 * since both values are cast straight out of it.
 */
public class MotQrCodeSuggestionsFragment extends DependentFragment {

    @Override
    public final void onViewReady(@NonNull View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        // A HelpSectionsAdapter fills the list while the suggestions load; the success callback is
        // given the same RecyclerView.
        recyclerView.setAdapter(new HelpSectionsAdapter());

        // The same "METRO_CONTEXT" entry is read twice: metroContext goes to the success callback
        // and ctx goes to MotScanResultCallable.
        MetroContext metroContext = (MetroContext) appData.get("METRO_CONTEXT");
        MotQrCodeScanResult scanResult = this.getScanResult();
        RequestContext requestContext = getRequestContext();
        MetroContext ctx = (MetroContext) appData.get("METRO_CONTEXT");
        AppConfiguration appConfig = (AppConfiguration) appData.get("CONFIGURATION");

        // The IO step loads the recent rides, then a computation step turns them into the scan's
        // fare choices; it runs only if the load succeeded, so any failure skips to the failure
        // listener.
        Tasks.call(CytadexExecutors.IO, new SuggestionLoader(requestContext, appConfig, scanResult.location))
                .onSuccessTask(
                        CytadexExecutors.COMPUTATION,
                        activations -> Tasks.call(CytadexExecutors.COMPUTATION, new MotScanResultCallable(requestContext, ctx, appConfig, scanResult, activations)))
                .addOnSuccessListener(
                        requireActivity(),
                        new LinesTaskCallback(
                                this, metroContext, recyclerView, 2))
                .addOnFailureListener(requireActivity(), error -> {
                    // The log tag passed here differs from this class's name.
                    Logger2.error("MotQrCodeSuggestionsSelectionFragment", error, "onSuggestionsError()");
                    MotQrCodeActivationActivity activity = activationActivity;
                    // activationActivity can be null, so the fallback is skipped rather than
                    // failing inside the failure listener.
                    if (activity != null) {
                        // Unlike the button handlers, this passes false as the last showFragment
                        // argument.
                        activity.showFragment(new MotQrCodeSelectionFragment(), "trip", false);
                    }
                });
    }

    @Override
    public final int getTitleRes() {
        return R.string.payment_mot_activation_suggestion_title;
    }

    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // The buttons found below are made visible only later, by onSuggestionsShown.
        View view =
                inflater.inflate(
                        R.layout.mot_qr_code_activation_suggestions_selection_fragment,
                        container,
                        false);

        Button selectRouteButton = view.findViewById(R.id.action_select_route);
        // Each button handler submits its analytics event before it changes fragments, so the
        // click is logged even though this fragment is replaced.
        selectRouteButton.setOnClickListener(v -> {
            AnalyticsEvent event = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    .putString(AnalyticsAttributeKey.TYPE, "mot_suggestions_manual_route_selection_clicked")
                    .build();
            submit(event);
            requireCytadexActivity().showFragment(new MotQrCodeSelectionFragment(), "trip", true);
        });

        Button selectFareButton = view.findViewById(R.id.action_select_fare);
        // This handler builds its event with put instead of putString, though both set the same
        // TYPE attribute.
        selectFareButton.setOnClickListener(v -> {
            AnalyticsEvent.AnalyticsEventBuilder eventBuilder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
            eventBuilder.put(AnalyticsAttributeKey.TYPE, "mot_suggestions_manual_fare_selection_clicked");
            submit(eventBuilder.build());
            MotQrCodeActivationActivity activity = requireCytadexActivity();
            Bundle bundle = new Bundle();
            // Passes the activity's GPS disruption state so the manual fare screen gets it through
            // its arguments.
            bundle.putBoolean("isGpsDisruption", activity.isGpsDisruption());
            ManualFareSelectionFragment manualFareSelectionFragment = new ManualFareSelectionFragment();
            manualFareSelectionFragment.setArguments(bundle);
            activity.showFragment(manualFareSelectionFragment, "manual_fare_selection", true);
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The title is refreshed on each start, using the resource returned by getTitleRes.
        refreshTitle();
    }

    /** The suggestions are listed: the route and fare buttons are offered beside them. */
    public final void onSuggestionsShown() {
        // requireView throws if the fragment's view has not been created or has already been
        // destroyed.
        View view = requireView();
        view.findViewById(R.id.action_select_route).setVisibility(View.VISIBLE);
        view.findViewById(R.id.action_select_fare).setVisibility(View.VISIBLE);
    }

    /**
     * A suggestion's click: records the ride as recent again and sums its fare up for activation,
     * to the station when the choice has one.
     */
    final void onSuggestionClick(@NonNull QrFareChoice choice) {
        // If there is no host activity, the click does nothing: no analytics event is sent and
        // nothing is recorded.
        MotQrCodeActivationActivity qrActivity = activationActivity;
        if (qrActivity == null) {
            return;
        }
        MotQrCodeStationFare stationFare = choice.stationFare;
        LineActivationFare lineFare = choice.singleActivationFare;
        MotQrCodeScanResult scanResult = getScanResult();
        // A station fare takes precedence over a single activation fare.
        MotQrCodeActivationFare activationFare = stationFare != null ? stationFare.activationFare : lineFare.activationFare;
        TransitLine line = stationFare != null ? stationFare.line : lineFare.line;
        // The stop is known only when there is a station fare; for a single activation fare it
        // stays null and is passed on as null.
        ServerId stopId = stationFare != null ? stationFare.stop.serverId : null;
        AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
        builder.putText(AnalyticsAttributeKey.TYPE, "mot_suggestion_clicked");
        // ID takes the regional fare id and ITEM_ID takes the id of the region fare's region.
        builder.putId(AnalyticsAttributeKey.ID, activationFare.regionalFare.id);
        builder.putId(AnalyticsAttributeKey.ITEM_ID, activationFare.regionFare.region.id);
        builder.putId(AnalyticsAttributeKey.LINE_GROUP_ID, line.getGroup().serverId);
        builder.putId(AnalyticsAttributeKey.LINE_ID, line.serverId);
        // TO_STOP and DISTANCE are added only for station fares. DISTANCE is the raw
        // stationFare.distance, not the display-unit value shown in the list row.
        if (stationFare != null) {
            builder.putId(AnalyticsAttributeKey.TO_STOP, stopId);
            builder.putNumber(AnalyticsAttributeKey.DISTANCE, stationFare.distance);
        }
        builder.putPredictedLine(AnalyticsAttributeKey.PREDICTED_LINE_ID, scanResult.getPredictedLineId());
        builder.putQrCode(AnalyticsAttributeKey.QR_CODE, scanResult.qrCode);
        submit(builder.build());
        // Recording the recent line runs on the SINGLE executor and is started without waiting, so
        // activation begins without waiting for it.
        Tasks.call(CytadexExecutors.SINGLE, new RecentLineRecorder(RecentActivationsRecorder.INSTANCE, qrActivity, line.serverId, stopId));
        // Passes false as the last argument, the same as every other suggestion click.
        qrActivity.startActivation(activationFare, line, stopId, false);
    }

    @NonNull
    @Override
    public final Set<String> getRequiredContextKeys() {
        // Both keys are read in onViewReady: "METRO_CONTEXT" for the line presentation and
        // "CONFIGURATION" for the loaders.
        Set<String> dependencies = new HashSet<>(2);
        dependencies.add("METRO_CONTEXT");
        dependencies.add("CONFIGURATION");
        return dependencies;
    }

    /**
     * Row positions are offset by one because of the header. For example, with 4 suggestions
     * getItemCount returns 5, and position 3 shows suggestions.get(2).
     */
    public final class SuggestionsAdapter extends RecyclerView.Adapter {

        @NonNull
        public final Template<LineTemplateFormatter.Part, TransitLine> lineBinder;

        @NonNull
        public final List<QrFareChoice> suggestions;

        public SuggestionsAdapter(
                @NonNull MetroContext ctx, @NonNull List<QrFareChoice> suggestions) {
            // The line template is resolved once, when the adapter is built, and reused for every
            // row.
            this.lineBinder =
                    ctx.getLinePresentation(LinePresentationType.STOP_DETAIL);

            // The list is kept as it is passed in, so the adapter sees any later change to it.
            Preconditions2.checkNotNull(suggestions, "suggestions");
            this.suggestions = suggestions;
        }

        @Override
        public final int getItemCount() {
            // One extra item for the header at position 0
            return suggestions.size() + 1;
        }

        @Override
        public final int getItemViewType(int position) {
            // The layout resource id doubles as the view type, so onCreateViewHolder can inflate
            // it directly.
            if (position == 0) {
                return R.layout.mot_qr_code_activation_suggestions_header_list_item;
            } else {
                return R.layout.mot_qr_code_activation_suggestions_list_item;
            }
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            SparseViewHolder viewHolder = (SparseViewHolder) holder;

            int viewType = viewHolder.getItemViewType();
            // The header row needs no data, so binding stops before any suggestion is read.
            if (viewType == R.layout.mot_qr_code_activation_suggestions_header_list_item) {
                return;
            }

            Context context = viewHolder.itemView.getContext();

            // Subtracting one skips the header. This works because position 0 always returns
            // above.
            QrFareChoice suggestion = suggestions.get(position - 1);

            ListItemView lineView = (ListItemView) viewHolder.findCachedView(R.id.line);
            MotQrCodeStationFare station = suggestion.stationFare;
            LineActivationFare lineFare = suggestion.singleActivationFare;
            // Each choice is expected to carry a station fare or a single activation fare; the
            // line comes from whichever is present.
            TransitLine line = station != null ? station.line : lineFare.line;
            LineTemplateFormatter.bindLine(lineBinder, lineView, line);

            View destinationGroup = viewHolder.findCachedView(R.id.destination_group);
            // The destination group is set both ways because row views are recycled and may still
            // show a previous station.
            if (station != null) {
                TextView destinationView = (TextView) viewHolder.findCachedView(R.id.destination);
                destinationView.setText(station.stop.name);
                destinationGroup.setVisibility(View.VISIBLE);
            } else {
                destinationGroup.setVisibility(View.GONE);
            }

            MotQrCodeActivationFare fare;
            if (station != null) {
                fare = station.activationFare;
            } else {
                fare = lineFare.activationFare;
            }

            // Rows without a station show a distance of zero. The value is converted to display
            // units and then cast to int, which drops any fraction.
            int metersToLineStop = (int) DistanceUtils.toDisplayUnits(context, station != null ? station.distance : 0f);

            // The MetroContext for formatting is taken from the context's "metro_context" system
            // service, not from the adapter's ctx.
            CharSequence metersToLineStopTxt =
                    DistanceUtils.formatDistance(context, (MetroContext) context.getSystemService("metro_context"), metersToLineStop);

            TextView distanceLabelTxt = (TextView) viewHolder.findCachedView(R.id.distance);
            distanceLabelTxt.setText(getString(R.string.payment_mot_cost_distance, metersToLineStopTxt));

            // The price comes from the region fare of whichever activation fare was chosen above.
            MotActivationPrice price = fare.regionFare.price;
            PriceView priceView = (PriceView) viewHolder.findCachedView(R.id.price_view);
            // Both the price and the full price are passed; the third argument is null.
            priceView.setPrice(price.price, price.fullPrice, null);

            // The flags give an abbreviated weekday, date and time with no year, and turn off the
            // noon and midnight wording.
            String dateString =
                    DateUtils.formatDateTime(
                            context,
                            suggestion.station.timestamp,
                            DateUtils.FORMAT_SHOW_TIME
                                    | DateUtils.FORMAT_SHOW_WEEKDAY
                                    | DateUtils.FORMAT_NO_YEAR
                                    | DateUtils.FORMAT_SHOW_DATE
                                    | DateUtils.FORMAT_NO_NOON
                                    | DateUtils.FORMAT_NO_MIDNIGHT
                                    | DateUtils.FORMAT_ABBREV_WEEKDAY
                                    | DateUtils.FORMAT_ABBREV_MONTH);
            FormatTextView timeView = (FormatTextView) viewHolder.findCachedView(R.id.time);
            // The formatted date is the only argument given to the time view's format.
            timeView.setArguments(new Object[] {dateString});

            // The listener is set again on every bind, so a recycled row always points at its
            // current suggestion.
            viewHolder.itemView.setOnClickListener(v -> onSuggestionClick(suggestion));

        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(
                @NonNull ViewGroup parent, int viewType) {
            // viewType is a layout resource id, as returned by getItemViewType.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            SparseViewHolder viewHolder = new SparseViewHolder(itemView);
            // The holder is stored as the view's tag so it can be retrieved from the view later.
            itemView.setTag(viewHolder);
            return viewHolder;
        }
    }
}
