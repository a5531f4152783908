/*
 * App-data part that builds an OnboardingConfig from the TRIP_PLANNER_CONFIGURATION part. It
 * declares that part as a dependency, reads it through the manager, and splits its transport type
 * infos into two lists using two complementary EnumSets.
 */
package app.mapping;

import android.content.Context;

import androidx.annotation.NonNull;

import app.collections3.CollectionFilters;

import com.cytadex.commons.appdata.AppDataManager;
import com.cytadex.commons.appdata.AppDataPartLoader;
import com.cytadex.commons.appdata.AppDataPartLoadFailedException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.tripplanner.TripPlannerTransportType;
import com.cytadex.tripplanner.TripPlannerTransportTypeInfo;

import planner.TripPlannerConfiguration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;

public final class OnboardingConfigPart extends AppDataPartLoader<Object> {

    /**
     * These eight constants define "transit"; every other constant of the enum goes to
     * fenteTixTypes.
     */
    @NonNull
    public static final EnumSet<TripPlannerTransportType> transitTypes = EnumSet.of(TripPlannerTransportType.TRAM,
            TripPlannerTransportType.SUBWAY, TripPlannerTransportType.TRAIN, TripPlannerTransportType.BUS,
            TripPlannerTransportType.FERRY, TripPlannerTransportType.CABLE, TripPlannerTransportType.GONDOLA,
            TripPlannerTransportType.FUNICULAR);

    @NonNull
    public static final EnumSet<TripPlannerTransportType> fenteTixTypes = EnumSet.complementOf(transitTypes);

    @Override
    public final @NonNull HashSet<String> getDependencies(@NonNull Context context) {
        // The inherited dependency keys are kept, and the trip planner configuration key is added
        // to them.
        HashSet<String> keys = super.getDependencies(context);
        keys.add("TRIP_PLANNER_CONFIGURATION");
        return keys;
    }

    @Override
    public final Object loadPart(@NonNull Context context, @NonNull AppDataManager manager, @NonNull String version)
            throws IOException, AppDataPartLoadFailedException, ServerException {
        TripPlannerConfiguration config = (TripPlannerConfiguration) manager.getPart("TRIP_PLANNER_CONFIGURATION");
        // With no trip planner configuration, the part's value is null rather than an
        // OnboardingConfig with empty lists.
        if (config == null) {
            return null;
        }

        List<TripPlannerTransportTypeInfo> transportTypeInfos = config.transportTypeInfos;

        // Determine which transportation lists to show (transit and FenteTix)
        // The merged filters' kinds (MultiTypeDispatcher 2, MultiFeatureAdapter 0) keep the transit and
        // the micro-mobility types: this part's two sets.
        ArrayList<TripPlannerTransportTypeInfo> allTransitTypes = CollectionFilters.filter(transportTypeInfos, info -> transitTypes.contains(info.transportType));
        // For example, infos for BUS and FERRY go to allTransitTypes, while an info for any type
        // outside the eight goes only to this list.
        ArrayList<TripPlannerTransportTypeInfo> allFenteTixTypes = CollectionFilters.filter(transportTypeInfos, info -> fenteTixTypes.contains(info.transportType));

        return new OnboardingConfig(allTransitTypes, allFenteTixTypes);
    }
}
