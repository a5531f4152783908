/*
 * Loads the data for one metro area in the background, then reports the outcome to analytics. On
 * success it starts trip planning for that area; otherwise it tells the activity the sync failed.
 * doInBackground produces the Boolean that onPostExecute acts on.
 */
package selveto;

import app.analytics3.AnalyticsEvent;
import app.adapters.ActionCallback;
import app.metro3.MetroContextLoader;
import tasks.BaseAsyncTask;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Tasks;
import com.cytadex.CytadexExecutors;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.CytadexAppApplication;
import com.cytadex.app.itinerary.external.SelveToActivity;
import com.cytadex.app.tripplanner.TripPlannerCallable;
import com.cytadex.commons.appdata.AppDataManager;
import com.cytadex.commons.request.ServerException;
import com.cytadex.network.model.ServerId;

import java.io.IOException;

public final class SyncMetroAreaTask extends BaseAsyncTask<ServerId, Void, Boolean> {
    @NonNull
    public final ServerId areaId;
    @NonNull
    public final SelveToActivity activity;

    public SyncMetroAreaTask(@NonNull SelveToActivity activity, @NonNull ServerId areaId) {
        this.activity = activity;
        this.areaId = areaId;
    }

    @Override
    public final Boolean doInBackground(ServerId... areaIds) {
        try {
            AppDataManager dataManager = CytadexAppApplication.getInstance().appDataManager;
            MetroContextLoader.loadMetroContext(this.activity, areaIds[0], dataManager, false, true, false);
            return Boolean.TRUE;
        } catch (IOException | ServerException e) {
            e.printStackTrace();
            return Boolean.FALSE;
        }
    }

    @Override
    public final void onPostExecute(Boolean result) {
        AnalyticsEvent.AnalyticsEventBuilder anab = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.METRO_SYNC);
        // The success attribute is recorded for both outcomes before branching.
        anab.putBoolean(AnalyticsAttributeKey.SUCCESS, result);
        this.activity.submit(anab.build());
        if (result.booleanValue()) {
            // TripPlannerCallable runs on the computation executor. Registering the completion
            // listener with the activity scopes it to the activity's lifecycle.
            Tasks.call(CytadexExecutors.COMPUTATION, new TripPlannerCallable(1, this.activity, this.areaId))
                    .addOnCompleteListener(this.activity, new ActionCallback(6, this.activity, this.areaId));
        } else {
            this.activity.onMetroSyncFailed();
        }
    }
}
