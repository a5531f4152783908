package app.mot.activation2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.analytics3.AnalyticsEvent;

import com.cytadex.CytadexFragment;
import com.cytadex.app.mot.purchase.MotQrCodeActivationActivity;
import com.cytadex.app.mot.purchase.model.MotQrCodeScanResult;
import com.cytadex.commons.request.Request2;
import com.cytadex.commons.request.ResponseListener;
import com.cytadex.commons.request.Response2;
import com.cytadex.request.RequestContext;
import com.cytadex.request.RequestOptions;

import java.util.Set;

import tasks.CancellableTaskContract;

/**
 * Base of the MOT QR code activation steps, hosted by {@link MotQrCodeActivationActivity}: a step
 * waits for the app data parts it names, titles the host, and sends its requests and analytics
 * through the host.
 */
public abstract class DependentFragment extends CytadexFragment<MotQrCodeActivationActivity> {

    /** The app data parts this step needs, as they are loaded. */
    public final AppData appData = new AppData();

    /** The host while attached. */
    @Nullable
    public MotQrCodeActivationActivity activationActivity;

    /** True from onStart to onStop. */
    public boolean active;

    public DependentFragment() {
        super(MotQrCodeActivationActivity.class);
    }

    /** The app data parts this step reads. */
    @NonNull
    public abstract Set<String> getRequiredContextKeys();

    /** The host's title while this step shows. */
    @StringRes
    public abstract int getTitleRes();

    @Override
    public Set<String> getRequiredAppDataParts() {
        Set<String> parts = super.getRequiredAppDataParts();
        parts.addAll(getRequiredContextKeys());
        return parts;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activationActivity = cytadexActivity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activationActivity = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        active = true;
    }

    @Override
    public void onStop() {
        active = false;
        super.onStop();
    }

    public final void refreshTitle() {
        requireActivity().setTitle(getTitleRes());
    }

    @NonNull
    public final android.os.Bundle getArguments2() {
        return requireArguments();
    }

    /** The host's scan result. */
    public final MotQrCodeScanResult getScanResult() {
        return requireCytadexActivity().scanResult;
    }

    /** Records the event in the host's analytics flow. */
    public final void submit(@NonNull AnalyticsEvent event) {
        requireCytadexActivity().submitEvent(event);
    }

    public final RequestContext getRequestContext() {
        return requireCytadexActivity().getRequestContext();
    }

    public final RequestOptions getDefaultRequestOptions() {
        return requireCytadexActivity().getDefaultRequestOptions();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public final <RQ extends Request2<RQ, RS>, RS extends Response2<RQ, RS>> CancellableTaskContract sendRequest(@NonNull String requestKey, @NonNull RQ request, @NonNull RequestOptions options, @NonNull ResponseListener listener) {
        return requireCytadexActivity().sendRequest(requestKey, request, options, (ResponseListener<RQ, RS>) listener);
    }

    /** A request of this step has ended: the progress goes. */
    public void onRequestDone() {
        hideProgress();
    }

    /** The loaded app data parts. */
    public final class AppData {

        public Object get(@NonNull String partId) {
            return getAppDataPart(partId);
        }

        public boolean isReady() {
            return isAppDataFresh();
        }
    }
}
