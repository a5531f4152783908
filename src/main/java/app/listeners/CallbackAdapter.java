/*
 * Packs many unrelated callbacks into one class: each interface method casts the untyped slots
 * target, arg1 and arg2 to the objects it needs, so the caller must fill them with exactly those
 * types or the callback throws ClassCastException. Only onSuccess switches on kind, where 3
 * selects the remote config path and every other value the list item accessory path. The callbacks
 * cover camera preview transforms, time picker selection, ticket conversion, error-log jobs, taxi
 * provider filtering, task completion, ad failure and native ad loading.
 */
package app.listeners;

import android.content.Context;
import android.util.Size;
import android.view.View;

import androidx.camera.core.SurfaceRequest;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.view.PreviewView;
import androidx.camera.view.PreviewView$a;

import app.accessibility.AccessibilityUtils;
import app.ads4.NativeAdWrapper;
import app.collections3.Converter;
import app.collections3.Predicate;
import app.fentetix.ui.ContentUiState;
import app.resources7.CrashReporter;

import activation.Ticket2;

import solrivia.NativeAdListener;

import logging.Logger2;

import belsavik.BelsavikTicketConverter;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.belsavik.talrovo.sdk.jobs.Job;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.error_logging.ErrorLogger;
import com.belsavik.talrovo.sdk.models.wallet.TicketSummary;
import com.cytadex.CytadexApplication;
import com.cytadex.CytadexBaseComponentActivity;
import com.cytadex.app.ads.CytadexAdView;
import com.cytadex.app.taxi.TaxiAvailability;
import com.cytadex.app.taxi.providers.TaxiDashboardConfig;
import com.cytadex.app.taxi.providers.TaxiProvider;
import com.cytadex.app.tod.TodItineraryFragment;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.design.view.TextPicker;
import com.cytadex.design.view.list.ListItemView;
import com.cytadex.payment.account.model.PaymentAccount;
import com.cytadex.ticketing.ticket.TicketAgency;
import com.cytadex.util.StyledText;

import e0.g0_2;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import ticketing.config.TicketingConfig;

public final class CallbackAdapter implements TextPicker.OnItemSelectedListener, Converter, Predicate, OnSuccessListener, OnFailureListener, NativeAd.OnNativeAdLoadedListener, OnCompleteListener, SurfaceRequest.TransformationInfoListener, Job {
    public final int kind;
    /**
     * What target, arg1 and arg2 hold depends on which callback runs; each method's first lines
     * show the cast it expects.
     */
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    public CallbackAdapter(Object arg0, Object arg1, Object arg2, int i) {
        this.kind = i;
        this.target = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }
    @Override
    public void onTransformationInfoUpdate(SurfaceRequest.TransformationInfo tranformationInfo) {
        PreviewView$a outer = ((PreviewView$a) target);
        CameraInternal camera = ((CameraInternal) arg1);
        SurfaceRequest request = (SurfaceRequest) arg2;

        PreviewView previewView = outer.this$0;
        Objects.toString(tranformationInfo);
        g0_2.b("PreviewView");
        // isFrontCamera is true only when the camera info query returns 0.
        boolean isFrontCamera = camera.h().c() == 0;
        androidx.camera.view.b_2 transform = previewView.d;
        Size surfaceSize = request.b;
        Objects.toString(tranformationInfo);
        Objects.toString(surfaceSize);
        g0_2.b("PreviewTransform");
        // All transformation values and the surface size are stored on the preview's transform
        // before previewView.a() runs below.
        transform.b = tranformationInfo.a();
        transform.c = tranformationInfo.b();
        transform.e = tranformationInfo.d();
        transform.a_5 = surfaceSize;
        transform.f = isFrontCamera;
        transform.g = tranformationInfo.e();
        transform.d = tranformationInfo.c();
        boolean useDisplayRotation;
        // A rotation of -1 forces display rotation; otherwise it is used only when an
        // implementation exists and is a d_2, so a null implementation gives false.
        if (tranformationInfo.d() == -1) {
            useDisplayRotation = true;
        } else {
            androidx.camera.view.c_2 implementation = previewView.b;
            useDisplayRotation = implementation != null && implementation instanceof androidx.camera.view.d_2;
        }
        previewView.e = useDisplayRotation;
        previewView.a();
    }

    @Override
    public void onItemSelected(int index) {
        // index must lie within timeEntries, since the same index picks the entry whose text
        // becomes the picker's content description after the fragment is told of the selection.
        TimePickerFragment timePickerFragment = (TimePickerFragment) target;
        TextPicker ui = (TextPicker) arg1;
        ArrayList timeEntries = (ArrayList) arg2;
        timePickerFragment.onEntrySelected(index);
        AccessibilityUtils.setContentDescriptionFromParts(ui, (CharSequence) timeEntries.get(index));
    }

    @Override
    public Object convert(Object ticketSummary) {
        try {
            TicketingConfig config = (TicketingConfig) target;
            TicketAgency agency = (TicketAgency) arg1;
            IdentityHashMap firestoreTickets = (IdentityHashMap) arg2;
            // Any Throwable from the conversion, checked or not, is rethrown unchanged through
            // sneakyThrow, so convert needs no throws clause.
            return BelsavikTicketConverter.convertTicket(config, agency, firestoreTickets, (TicketSummary) ticketSummary);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public JobResult execute() {
        // Hands the logger, the list and the string to the static ErrorLogger call and returns its
        // JobResult unchanged.
        return ErrorLogger.a((ErrorLogger) target, (List) arg1, (String) arg2);
    }

    @Override
    public boolean test(final Object provider) {
        Context context = (Context) target;
        PaymentAccount paymentAccount = (PaymentAccount) arg1;
        LatLonE6 custom2 = (LatLonE6) arg2;
        final TaxiProvider taxiProvider = (TaxiProvider) provider;
        int i3 = TodItineraryFragment.REQUEST_CODE;
        final TaxiDashboardConfig dashboardConfig = taxiProvider.dashboardConfig;
        // A provider without a dashboard config, or whose type is not exactly TOD, is rejected
        // before the availability check runs; putting the literal first keeps a null type from
        // throwing.
        return dashboardConfig != null && "TOD".equals(dashboardConfig.type) && TaxiAvailability.isAvailable(context, taxiProvider, dashboardConfig.data, paymentAccount, custom2);
    }

    @Override
    public void onComplete(Task task) {
        CrashReporter crashReporter = (CrashReporter) target;
        Ticket2 ticket = (Ticket2) arg1;
        Context context = (Context) arg2;
        // getException is null when the task succeeded, so the crash reporter sees null on success
        // and the failure otherwise.
        crashReporter.handleTaskResult(task.getException(), ticket, context);
    }

    @Override
    public void onFailure(Exception e) {
        CytadexAdView cytadexAdView = (CytadexAdView) target;
        CytadexApplication application = (CytadexApplication) arg1;
        CytadexBaseComponentActivity activity = (CytadexBaseComponentActivity) arg2;
        // The exception is not inspected; showAd is called with the view's own adSource and null
        // as the last argument.
        cytadexAdView.showAd(application, activity, cytadexAdView.adSource, null);
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // target holds the ad unit id, wrapped in an array to fill the format's single
        // placeholder.
        Object[] str = {target};
        TaskCompletionSource tcs = (TaskCompletionSource) arg1;
        NativeAdListener listener = (NativeAdListener) arg2;
        Logger2.log("NativeAdLoader", "onAdLoaded: adUnitId=%s", str);
        // trySetResult returns false instead of throwing if the task is already complete, so a
        // second loaded ad for the same source does not crash.
        tcs.trySetResult(new NativeAdWrapper(nativeAd, listener));
    }

    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 3: {
                gi.b_2 handler = ((gi.b_2) target);
                Task task = (Task) arg1;
                ii.e_2 callback = (ii.e_2) arg2;
                try {
                    // A null result ends the callback without notifying it, and a
                    // FirebaseRemoteConfigException also returns quietly; only a non-null result
                    // is converted and handed to the handler's executor together with the
                    // callback.
                    com.google.firebase.remoteconfig.internal.b_2 default_firebaseRemoteConfigInfoImpl = (com.google.firebase.remoteconfig.internal.b_2) task.getResult();
                    if (default_firebaseRemoteConfigInfoImpl != null) {
                        ii.c_2 remoteConfigInfoImpl = handler.b.a(default_firebaseRemoteConfigInfoImpl);
                        handler.c.execute(new androidx.appcompat.app.k_2(6, callback, remoteConfigInfoImpl));
                        return;
                    }
                    return;
                } catch (FirebaseRemoteConfigException ex) {
                    return;
                }
            }
            default: {
                ListItemView listItemView = (ListItemView) target;
                UUID id = (UUID) arg1;
                StyledText styledText = (StyledText) arg2;
                CharSequence accessoryText = (CharSequence) result;
                // Only apply the text if the view is still bound to the same request.
                if (id.equals(listItemView.getTag(ContentUiState.view_tag_param1))) {
                    listItemView.setAccessoryText(accessoryText);
                    // The accessory view can be absent, so the content description is applied only
                    // when it exists, after the text is set.
                    View accessoryView = listItemView.getAccessoryView();
                    if (accessoryView != null) {
                        accessoryView.setContentDescription(styledText.contentDescription);
                    }
                }
            }
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so the compiler accepts the throw
        // while the original checked Throwable propagates; the return type only lets callers write
        // throw sneakyThrow(...).
        throw (T) thrown;
    }
}
