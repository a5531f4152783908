package app.mot.activation2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import app.analytics3.AnalyticsEvent;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.passportparking.mobile.transit.jta.R;

import java.util.Collections;
import java.util.Set;

/**
 * The MOT QR activation's trip step ("trip"), which the suggestions open when there are none or
 * the rider picks the route: its button goes on to the manual fare step, with whether the scan
 * lies in a GPS disruption area.
 */
public class MotQrCodeSelectionFragment extends DependentFragment {

    @NonNull
    @Override
    public Set<String> getRequiredContextKeys() {
        return Collections.emptySet();
    }

    @StringRes
    @Override
    public int getTitleRes() {
        return R.string.payment_mot_activation_trip_message;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mot_qr_code_activation_trip_fragment, container, false);
        view.findViewById(R.id.action_select_fare).setOnClickListener(v -> {
            AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
            builder.putString(AnalyticsAttributeKey.TYPE, "mot_trip_manual_fare_selection_clicked");
            submit(builder.build());
            Bundle bundle = new Bundle();
            bundle.putBoolean("isGpsDisruption", requireCytadexActivity().isGpsDisruption());
            ManualFareSelectionFragment fragment = new ManualFareSelectionFragment();
            fragment.setArguments(bundle);
            requireCytadexActivity().showFragment(fragment, "manual_fare_selection", true);
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        refreshTitle();
    }
}
