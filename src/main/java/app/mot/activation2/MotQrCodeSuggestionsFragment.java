package app.mot.activation2;

import app.clicks.ActionClickListener2;
import app.clicks.DispatchingClickListener;

import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.d0_2;
import androidx.camera.core.impl.e0_2;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Preconditions2;

import com.google.android.gms.tasks.Tasks;
import com.cytadex.CytadexExecutors;
import com.cytadex.app.home.lines.favorites.LinesTaskCallback;
import com.cytadex.app.mot.model.MotActivationPrice;
import com.cytadex.app.mot.purchase.model.MotQrCodeActivationFare;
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
import app.core.MetroContext;
import app.dispatch.ClickActionListener;
import app.mot.qrfare.LineActivationFare;
import app.mot.qrfare.QrFareChoice;
import ui.ViewInflater;
import adapters.HelpSectionsAdapter;
import templates.Template;
import config.AppConfiguration;
import ui.recycler.SparseViewHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Screen that suggests recent QR fare activations near the scanned location; it needs the metro
 * context and configuration parts listed in getDependencyKeys before its view is used.
 */
public class MotQrCodeSuggestionsFragment extends DependentFragment {

    @Override
    public final void onViewCreated(@NonNull View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        // A placeholder adapter is set at once so the list has an adapter before the async load
        // replaces it.
        recyclerView.setAdapter(new HelpSectionsAdapter());

        // getPart is read twice for the same key, giving metroContext and ctx; both refer to
        // whatever the parts map holds for "METRO_CONTEXT".
        MetroContext metroContext = (MetroContext) appDataParts.getPart("METRO_CONTEXT");
        MotQrCodeScanResult scanResult = this.getScanResult();
        RequestContext requestContext = getRequestContext();
        MetroContext ctx = (MetroContext) appDataParts.getPart("METRO_CONTEXT");
        AppConfiguration appConfig = (AppConfiguration) appDataParts.getPart("CONFIGURATION");

        // The IO step loads suggestions for the scan location, then three computation steps refine
        // them in order; each runs only if the previous one succeeded, so any failure skips to the
        // failure listener.
        Tasks.call(CytadexExecutors.IO, new SuggestionLoader(requestContext, appConfig, scanResult.location))
                .onSuccessTask(
                        CytadexExecutors.COMPUTATION, new e0_2(requestContext, ctx, scanResult, 3))
                .onSuccessTask(
                        CytadexExecutors.COMPUTATION,
                        new com.google.firebase.messaging.h_2(5, this, scanResult))
                .onSuccessTask(
                        CytadexExecutors.COMPUTATION,
                        new TaskContinuation(requestContext, ctx, appConfig, scanResult, 0))
                .addOnSuccessListener(
                        requireActivity(),
                        new LinesTaskCallback(
                                this, metroContext, recyclerView, 2))
                .addOnFailureListener(requireActivity(), new d0_2(this, 23));
    }

    @Override
    public final int getTitleResId() {
        return R.string.payment_mot_activation_suggestion_title;
    }

    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view =
                inflater.inflate(
                        R.layout.mot_qr_code_activation_suggestions_selection_fragment,
                        container,
                        false);

        Button selectRouteButton = view.findViewById(R.id.action_select_route);
        selectRouteButton.setOnClickListener(new DispatchingClickListener(this, 17));

        Button selectFareButton = view.findViewById(R.id.action_select_fare);
        selectFareButton.setOnClickListener(new ActionClickListener2(this, 20));

        return view;
    }

    @NonNull
    @Override
    public final Set<String> getDependencyKeys() {
        // Exactly the two keys cast in onViewCreated; adding a getPart lookup there means adding
        // its key here too.
        Set<String> dependencies = new HashSet<>(2);
        dependencies.add("METRO_CONTEXT");
        dependencies.add("CONFIGURATION");
        return dependencies;
    }

    /**
     * Position 0 is a fixed header and every later position maps to suggestions at position minus
     * one, so 3 suggestions give 4 items.
     */
    public final class SuggestionsAdapter extends RecyclerView.Adapter {

        @NonNull
        public final Template<LineTemplateFormatter.Part, TransitLine> lineBinder;

        @NonNull
        public final List<QrFareChoice> suggestions;

        public SuggestionsAdapter(
                @NonNull MetroContext ctx, @NonNull List<QrFareChoice> suggestions) {
            this.lineBinder =
                    ctx.getLinePresentation(LinePresentationType.STOP_DETAIL);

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
            // Layout ids double as view types, which lets onCreateViewHolder inflate straight from
            // the type.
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
            // The header has no bound data, so it returns before any suggestion is indexed.
            if (viewType == R.layout.mot_qr_code_activation_suggestions_header_list_item) {
                return;
            }

            Context context = viewHolder.itemView.getContext();

            // Offset by one for the header: position 1 binds suggestions.get(0).
            QrFareChoice suggestion = suggestions.get(position - 1);

            ListItemView lineView = (ListItemView) viewHolder.findCachedView(R.id.line);
            MotQrCodeStationFare station = suggestion.stationFare;
            LineActivationFare lineFare = suggestion.singleActivationFare;
            // A choice carries either a station fare or a line fare; when stationFare is null,
            // lineFare is read and must then be present.
            TransitLine line = station != null ? station.line : lineFare.line;
            LineTemplateFormatter.bindLine(lineBinder, lineView, line);

            View destinationGroup = viewHolder.findCachedView(R.id.destination_group);
            // Only station fares have a destination, so the group is hidden otherwise to clear
            // text left by a recycled row.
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

            // The distance is converted to display units and truncated to int before formatting,
            // so 12.9 units show as 12.
            int metersToLineStop = (int) DistanceUtils.toDisplayUnits(context, fare.station.distance);

            CharSequence metersToLineStopTxt =
                    DistanceUtils.formatDistance(context, (MetroContext) context.getSystemService("metro_context"), metersToLineStop);

            TextView distanceLabelTxt = (TextView) viewHolder.findCachedView(R.id.distance);
            distanceLabelTxt.setText(getString(R.string.payment_mot_cost_distance, metersToLineStopTxt));

            MotActivationPrice price = fare.regionFare.price;
            PriceView priceView = (PriceView) viewHolder.findCachedView(R.id.price_view);
            priceView.setPrice(price.price, price.basePrice, null);

            // Shows weekday, date and time of the recent activation without the year, with
            // abbreviated names and noon or midnight kept as clock times.
            String dateString =
                    DateUtils.formatDateTime(
                            context,
                            suggestion.recentActivation.timestamp,
                            DateUtils.FORMAT_SHOW_TIME
                                    | DateUtils.FORMAT_SHOW_WEEKDAY
                                    | DateUtils.FORMAT_NO_YEAR
                                    | DateUtils.FORMAT_SHOW_DATE
                                    | DateUtils.FORMAT_NO_NOON
                                    | DateUtils.FORMAT_NO_MIDNIGHT
                                    | DateUtils.FORMAT_ABBREV_WEEKDAY
                                    | DateUtils.FORMAT_ABBREV_MONTH);
            FormatTextView timeView = (FormatTextView) viewHolder.findCachedView(com.appsflyer.R.id.time);
            timeView.setArguments(new Object[] {dateString});

            // The listener is replaced on every bind so a recycled row never reports the
            // suggestion it held before.
            viewHolder.itemView.setOnClickListener(new ClickActionListener(10, this, suggestion));

        }

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(
                @NonNull ViewGroup parent, int viewType) {
            View itemView = ViewInflater.inflate(parent, viewType, parent, false);
            SparseViewHolder viewHolder = new SparseViewHolder(itemView);
            // The holder is stored as the view tag so code holding only the view can get back to
            // it.
            itemView.setTag(viewHolder);
            return viewHolder;
        }
    }
}
