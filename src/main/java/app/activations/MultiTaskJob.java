/*
 * Multi-role callback that holds three untyped values (owner, input, extra) and a kind, and casts
 * them according to whichever interface method runs. As a converter it decodes a trip-plan
 * itinerary, and as a job or list-click listener it forwards to static helpers. As a Continuation
 * it either gates the activation fetch on configuration (kind 0) or compares and stores fetched
 * remote config. As a SuccessContinuation it validates a pickup location. Construction must use
 * the types the invoked method casts to.
 */
package app.activations;

import app.callbacks.MultiTaskCallback;
import app.collections3.Converter;
import app.configcache.ConfigCache;
import config.AppConfiguration;
import app.itinerary.ui.ShuttleTask;
import app.itinerary2.TripPlanContext;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.session.SessionLoadTask;
import app.settings.PickupLocationContinuation;

import converters2.AppConfigKeys;

import com.dorrono.ecsdk.api.model.ECGenericData;
import com.dorrono.ecsdk.api.model.organization.ECReportItemData;
import com.dorrono.ecsdk.ui.fragments.ECReportFragment;
import com.dorrono.ecsdk.ui.ui.ReportItemListDialog;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.belsavik.talrovo.sdk.jobs.Job;
import com.belsavik.talrovo.sdk.jobs.JobResult;
import com.belsavik.talrovo.sdk.jobs.info_logging.InfoLogger;
import com.cytadex.CytadexExecutors;
import com.cytadex.app.mot.protocol.GetMotUserActivationsRequest;
import com.cytadex.app.tod.bookingflow.TodBookingOrderViewModel;
import com.cytadex.app.tod.bookingflow.model.FailureReason;
import com.cytadex.app.tod.bookingflow.model.TodBookingPickupInformation;
import com.cytadex.app.tod.bookingflow.model.TodBookingPickupLocationState;
import com.cytadex.app.tod.bookingflow.model.TodLocation;
import com.cytadex.itinerary.ItineraryProtocol;
import com.cytadex.metroentities.MetroEntityIndex;
import com.cytadex.transit.LocationDescriptor;
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanItinerary;

import java.util.Collections;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class MultiTaskJob implements Continuation, Job, ReportItemListDialog.OnItemClickListener, Converter, SuccessContinuation {
    public final Object extra;
    /**
     * Only then(Task) reads this; the other methods depend solely on the field types.
     */
    public final int kind;
    public final Object owner;
    public final Object input;

    public MultiTaskJob(Object obj, Object obj2, Object obj3, int kind) {
        this.kind = kind;
        this.owner = obj;
        this.input = obj2;
        this.extra = obj3;
    }

    @Override
    public Object convert(Object mvTripPlanItinerary) {
        // owner is passed as the leading string, input supplies origin and destination, and extra
        // is the entity index used while decoding the raw protocol itinerary.
        return ItineraryProtocol.decodeItinerary((String) owner, ((TripPlanContext) input).origin, ((TripPlanContext) input).destination, (MVTripPlanItinerary) mvTripPlanItinerary, (MetroEntityIndex) this.extra);
    }

    @Override // com.belsavik.talrovo.sdk.jobs.Job
    public JobResult execute() {
        // owner is the logger and input and extra the two strings; the helper's JobResult is
        // returned unchanged.
        return InfoLogger.a((InfoLogger) owner, (String) input, (String) extra);
    }

    @Override // com.dorrono.ecsdk.ui.ui.ReportItemListDialog.OnItemClickListener
    public void onItemClick(ECGenericData eCGenericData) {
        // Forwards the clicked item along with the fragment, report item and picker listener held
        // here.
        ECReportFragment.A1((ECReportFragment) this.owner, (ECReportItemData) input, (ECReportFragment.SelectPickerListener) extra, eCGenericData);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        switch (this.kind) {
            case 0:
                // Kind 0: the task carries the loaded AppConfiguration. A failed task or null
                // result yields an empty ActivationsResult rather than an error. Otherwise the
                // fetch runs on ActivationManager.executor with the source, shared reference and
                // runnable.
                GetMotUserActivationsRequest.Source source = (GetMotUserActivationsRequest.Source) this.owner;
                AtomicReference reference = (AtomicReference) this.input;
                Runnable runnable = (Runnable) this.extra;
                // Activations are only fetched when the loaded configuration enables them
                return task.isSuccessful() && task.getResult() != null
                        && ((AppConfiguration) task.getResult()).getValue(AppConfigKeys.MOT_ACTIVATIONS_ENABLED).booleanValue()
                        ? Tasks.call(ActivationManager.executor, new ActivationManager.FetchActivationsCallable(source, reference, runnable))
                        : Tasks.forResult(new ActivationManager.ActivationsResult(Collections.EMPTY_LIST, null));
            default:
                // Other kinds: input is the newly fetched config task and extra the currently held
                // one. The result is a Boolean task that is FALSE whenever nothing is stored.
                FirebaseRemoteConfig remoteConfig = (FirebaseRemoteConfig) this.owner;
                Task candidateTask = (Task) this.input;
                Task currentTask = (Task) this.extra;
                Task resultTask;
                if (candidateTask.isSuccessful() && candidateTask.getResult() != null) {
                    com.google.firebase.remoteconfig.internal.b_2 candidate = (com.google.firebase.remoteconfig.internal.b_2) candidateTask.getResult();
                    // If the current task failed or holds null, the comparison is skipped and the
                    // candidate is written.
                    if (currentTask.isSuccessful()) {
                        com.google.firebase.remoteconfig.internal.b_2 current = (com.google.firebase.remoteconfig.internal.b_2) currentTask.getResult();
                        // Nothing to store when both configs carry the same value
                        if (current != null && candidate.c.equals(current.c)) {
                            return Tasks.forResult(Boolean.FALSE);
                        }
                    }
                    ConfigCache configCache = remoteConfig.configCache;
                    Executor executor = configCache.executor;
                    // The first two steps run on the cache executor and the last on remote
                    // config's executor. If an earlier step fails, onSuccessTask is skipped but
                    // continueWith still runs.
                    resultTask = Tasks.call(executor, new MultiTaskCallback(1, configCache, candidate))
                            .onSuccessTask(executor, new com.google.firebase.messaging.h_2(6, configCache, candidate))
                            .continueWith(remoteConfig.executor, new androidx.compose.ui.graphics.colorspace.r_2(remoteConfig, 17));
                } else {
                    // A failed or empty fetch leaves the stored config untouched.
                    resultTask = Tasks.forResult(Boolean.FALSE);
                }
                return resultTask;
        }
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object obj) {
        TodBookingOrderViewModel todBookingOrderViewModel = (TodBookingOrderViewModel) this.owner;
        TodBookingPickupInformation todBookingPickupInformation = (TodBookingPickupInformation) this.input;
        LocationDescriptor locationDescriptor = (LocationDescriptor) this.extra;
        FailureReason failureReason = (FailureReason) obj;
        // If validation is off or an earlier check already failed, the location is returned with
        // that reason at once. For example, NONE with shouldValidate false yields a state carrying
        // NONE.
        if (!todBookingPickupInformation.shouldValidate || !FailureReason.NONE.equals(failureReason)) {
            return Tasks.forResult(new TodBookingPickupLocationState(failureReason, new TodLocation(null, locationDescriptor), null));
        }
        TodBookingOrderViewModel.OrderInformation orderInformation = (TodBookingOrderViewModel.OrderInformation) todBookingOrderViewModel.orderInformationState.d();
        if (orderInformation == null) {
            // Pickup validation needs the current order, so without it the chain fails instead of
            // continuing.
            return Tasks.forException(new IllegalStateException("Order information is missing."));
        }
        // The session loads on the IO executor and both validation steps run on the computation
        // executor. onSuccessTask skips later steps once any step fails.
        return Tasks.call(CytadexExecutors.IO, new SessionLoadTask(todBookingOrderViewModel, 2)).onSuccessTask(CytadexExecutors.COMPUTATION, new ShuttleTask(9, orderInformation, locationDescriptor)).onSuccessTask(CytadexExecutors.COMPUTATION, new PickupLocationContinuation(locationDescriptor));
    }
}
