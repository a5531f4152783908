package com.cytadex.app.mot.purchase;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.activations.RecentActivationsRecorder;
import app.collections3.CollectionUtils2;
import app.core.MetroContext;
import app.mot.activation2.MotQrCodeFareSummaryFragment;
import app.mot.activation2.MotQrCodeSuggestionsFragment;
import app.mot.activation3.MotQrCodeFaresCallable;

import com.google.android.gms.tasks.Tasks;
import com.cytadex.CytadexExecutors;
import com.cytadex.app.CytadexAppActivity;
import com.cytadex.app.mot.model.MotQrCodeEstimation;
import com.cytadex.app.mot.purchase.model.MotQrCodeActivationFare;
import com.cytadex.app.mot.purchase.model.MotQrCodeScanResult;
import com.cytadex.app.util.GpsDisruptionsManager;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.TransitLine;
import com.cytadex.transit.TransitType;
import com.passportparking.mobile.transit.jta.R;

import config.AppConfiguration;

import java.util.List;
import java.util.Set;

/**
 * Host of the MOT QR code activation steps, opened with the scanned code's result (extra
 * "scanResult"; "transitType", "scannedLineGroupId" and "noResultReason" as its steps read them).
 * Once the metro is loaded it shows the fare summary of the scan's first fare; a scan with no
 * fare closes it.
 */
public class MotQrCodeActivationActivity extends CytadexAppActivity {

    /** The scanned code's result, from the "scanResult" extra. */
    @Nullable
    public MotQrCodeScanResult scanResult;

    /** The server's line estimations for the scan (extra "estimations"); null when none came. */
    @Nullable
    public List<MotQrCodeEstimation> estimations;

    /** Whether the line was picked for the rider from the estimations (extra "autoLineSelected"). */
    public boolean autoLineSelected;

    /** Whether a failure to find the scan's fares opens the scanner again (ActivityResultHandler reads it; no file sets it). */
    public boolean openScanOnFailure;

    @Override
    public Set<String> getAppDataPartDependencies() {
        Set<String> parts = super.getAppDataPartDependencies();
        parts.add("METRO_CONTEXT");
        return parts;
    }

    @Override
    protected void onReady(Bundle savedInstanceState) {
        super.onReady(savedInstanceState);
        setContentViewWithWindowInsets(R.layout.mot_station_activation_activity);
        initializeDefaultActionBar(R.id.tool_bar);

        scanResult = getIntent().getParcelableExtra("scanResult");
        estimations = getIntent().getParcelableArrayListExtra("estimations");
        autoLineSelected = getIntent().getBooleanExtra("autoLineSelected", false);
        if (scanResult == null) {
            finish();
            return;
        }
        if (savedInstanceState != null) {
            return;
        }
        MotQrCodeScanResult result = scanResult;
        // A predicted line that this device rode before offers the recent rides first
        // (MotQrCodeActivationTask's choice of the suggestions step).
        ServerId predictedLineId = result.getPredictedLineId();
        Tasks.call(CytadexExecutors.IO, () -> predictedLineId != null
                && !CollectionUtils2.isNullOrEmpty(RecentActivationsRecorder.INSTANCE.getRecorder(this).get("line_id_" + predictedLineId.id))).addOnCompleteListener(this, recent -> {
            if (recent.isSuccessful() && Boolean.TRUE.equals(recent.getResult())) {
                showFragment(new MotQrCodeSuggestionsFragment(), "suggestions", false);
            } else {
                showFirstFareSummary(result);
            }
        });
    }

    /** Sums up the scan's first fare; a scan with no fare closes the flow. */
    private void showFirstFareSummary(@NonNull MotQrCodeScanResult result) {
        Tasks.call(CytadexExecutors.COMPUTATION, new MotQrCodeFaresCallable(result)).addOnCompleteListener(this, task -> {
            if (!task.isSuccessful()) {
                onFaresFailure();
                return;
            }
            List<?> fares = (List<?>) task.getResult();
            if (fares == null || fares.isEmpty()) {
                finish();
                return;
            }
            showFragment(MotQrCodeFareSummaryFragment.newInstance(result.qrCodeData, (MotQrCodeActivationFare) fares.get(0), null, null, false), "fare_summery", false);
        });
    }

    /**
     * A failure opens the scanner again, without skipping it, for the intent's transit type when
     * {@link #openScanOnFailure} (nothing without one), and closes; else shows the suggestions.
     */
    private void onFaresFailure() {
        if (openScanOnFailure) {
            TransitType transitType = getIntent().getParcelableExtra("transitType");
            if (transitType == null) {
                return;
            }
            startActivity(new Intent(this, MotQrCodeScanActivity.class).putExtra("transitType", transitType).putExtra("skipScan", false));
            finish();
            return;
        }
        showFragment(new MotQrCodeSuggestionsFragment(), "suggestions", false);
    }

    /** Shows the step, on the back stack when asked to and a step is already shown. */
    public void showFragment(@NonNull Fragment fragment, @NonNull String tag, boolean addToBackStack) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (addToBackStack && fm.findFragmentById(R.id.fragments_container) != null) {
            ft.addToBackStack(tag);
        }
        ft.replace(R.id.fragments_container, fragment, tag);
        ft.commitAllowingStateLoss();
    }

    /** Sums up a chosen fare on the line (to the stop, when one is given) for activation. */
    public void startActivation(@NonNull MotQrCodeActivationFare fare, @NonNull TransitLine line, @Nullable ServerId stopId, boolean linesChangeEnabled) {
        showFragment(MotQrCodeFareSummaryFragment.newInstance(scanResult.qrCodeData, fare, line, stopId, linesChangeEnabled), "fare_summery", true);
    }

    /** Whether the scan lies in the configuration's GPS disruption area, outside the metro. */
    public boolean isGpsDisruption() {
        AppConfiguration configuration = getAppDataPart("CONFIGURATION");
        MetroContext metroContext = getAppDataPart("METRO_CONTEXT");
        if (scanResult == null || scanResult.location == null || configuration == null || metroContext == null) {
            return false;
        }
        return GpsDisruptionsManager.isInGpsDisruptionArea(scanResult.location.toLocation(), configuration, metroContext);
    }

    /** Ends the activation flow (the fare summary's line change). */
    public void finishFlow() {
        finish();
    }
}
