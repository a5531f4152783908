/*
 * Lists the scan's fares, one row each, and opens the fare summary for the tapped one. The fares
 * are computed in onCreateView by calling MotQrCodeFaresCallable directly, so they are fixed for
 * the life of the view. Each row shows the region name and the price formatted in the default
 * locale. A tap logs a button-click event and pushes the summary through the host. The title is
 * reset every time the step starts.
 */
package app.mot.activation2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics3.AnalyticsEvent;
import app.mot.activation3.MotQrCodeFaresCallable;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.mot.purchase.model.MotQrCodeActivationFare;
import com.cytadex.app.mot.purchase.model.MotQrCodeScanResult;
import com.passportparking.mobile.transit.jta.R;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The MOT QR activation's manual fare step: the scanned code's fares, a row each (its region and
 * price); a tap sums the fare up for activation (MotQrCodeFareSummaryFragment, without a line).
 * Its openers hand "isGpsDisruption" in its arguments.
 */
public class ManualFareSelectionFragment extends DependentFragment {

    @NonNull
    @Override
    public Set<String> getRequiredContextKeys() {
        // No extra app data parts are named, so the step waits only on what the base class
        // requires.
        return Collections.emptySet();
    }

    @StringRes
    @Override
    public int getTitleRes() {
        return R.string.mot_qr_code_select_fare;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.mot_qr_code_manual_fare_selection_fragment, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        MotQrCodeScanResult scanResult = getScanResult();
        List<MotQrCodeActivationFare> fares;
        // The callable runs on the calling thread, here the main thread during view creation. Any
        // exception it throws gives an empty list, so the screen shows no rows instead of failing.
        try {
            //noinspection unchecked
            fares = (List<MotQrCodeActivationFare>) new MotQrCodeFaresCallable(scanResult).call();
        } catch (Exception e) {
            fares = Collections.emptyList();
        }
        recyclerView.setAdapter(new FaresAdapter(scanResult, fares));
        return recyclerView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs after super.onStart, so the host's title is set again each time this step
        // starts, not only when it is first created.
        refreshTitle();
    }

    /**
     * The adapter keeps the scan result and list it was built with. Nothing changes them
     * afterward, so the item count stays fixed.
     */
    private final class FaresAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final MotQrCodeScanResult scanResult;
        private final List<MotQrCodeActivationFare> fares;

        FaresAdapter(MotQrCodeScanResult scanResult, List<MotQrCodeActivationFare> fares) {
            this.scanResult = scanResult;
            this.fares = fares;
        }

        @Override
        public int getItemCount() {
            return fares.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // This is an anonymous subclass because RecyclerView.ViewHolder is abstract. The
            // platform's two-line row layout supplies text1 and text2, which onBindViewHolder
            // fills.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MotQrCodeActivationFare fare = fares.get(position);
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(fare.regionFare.region.name);
            ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(fare.regionFare.price.price.format(Locale.getDefault()));
            // The listener is set again on every bind and captures that position's fare. A
            // recycled row therefore opens the fare it currently shows, not the one it showed
            // before.
            holder.itemView.setOnClickListener(v -> {
                AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
                builder.putString(AnalyticsAttributeKey.TYPE, "mot_manual_fare_clicked");
                submit(builder.build());
                // The summary gets the scan's QR code data and the tapped fare. The two nulls
                // leave out the line and the estimation.
                requireCytadexActivity().showFragment(MotQrCodeFareSummaryFragment.newInstance(scanResult.qrCodeData, fare, null, null, false), "fare_summery", true);
            });
        }
    }
}
