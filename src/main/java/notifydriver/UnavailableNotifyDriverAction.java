/*
 * Keeps the itinerary selection and key logic, but prepareData always resolves to false without
 * computing any selection.
 */
package notifydriver;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.cytadex.commons.appdata.AppDataParts;

public class UnavailableNotifyDriverAction extends ItineraryNotifyDriverAction {

    @NonNull
    @Override
    public final Task<Boolean> prepareData(@NonNull AppDataParts parts) {
        return Tasks.forResult(false);
    }
}
