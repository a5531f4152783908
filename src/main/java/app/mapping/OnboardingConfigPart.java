package app.mapping;

import android.content.Context;

import androidx.annotation.NonNull;

import app.collections3.CollectionFilters;

import com.cytadex.app.mot.purchase.MultiTypeDispatcher;
import com.cytadex.commons.appdata.AppDataManager;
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

import data.AppDataPart;

public final class OnboardingConfigPart extends AppDataPart {

    /**
     * The fixed set of types treated as transit during onboarding.
     */
    @NonNull
    public static final EnumSet<TripPlannerTransportType> transitTypes = EnumSet.of(TripPlannerTransportType.TRAM,
            TripPlannerTransportType.SUBWAY, TripPlannerTransportType.TRAIN, TripPlannerTransportType.BUS,
            TripPlannerTransportType.FERRY, TripPlannerTransportType.CABLE, TripPlannerTransportType.GONDOLA,
            TripPlannerTransportType.FUNICULAR);

    /**
     * Defined as the complement of transitTypes, so every transport type not listed there,
     * including any added later, counts as micro-mobility.
     */
    @NonNull
    public static final EnumSet<TripPlannerTransportType> fenteTixTypes = EnumSet.complementOf(transitTypes);

    @Override
    public final @NonNull HashSet<String> getAppDataKeys(@NonNull Context context) {
        HashSet<String> keys = super.getAppDataKeys(context);
        // Declares a dependency on the trip planner configuration, so it is available through
        // getPart when loadPart runs.
        keys.add("TRIP_PLANNER_CONFIGURATION");
        return keys;
    }

    @Override
    public final Object loadPart(@NonNull Context context, @NonNull AppDataManager manager, @NonNull String version)
            throws IOException, AppDataPartLoadFailedException, ServerException {
        TripPlannerConfiguration config = (TripPlannerConfiguration) manager.getPart("TRIP_PLANNER_CONFIGURATION");
        // With no trip planner configuration, the part loads as null rather than as empty lists.
        // Readers that cast appData.get("ONBOARDING_CONFIGURATION") have to cope with that.
        if (config == null) {
            return null;
        }

        List<TripPlannerTransportTypeInfo> transportTypeInfos = config.transportTypeInfos;

        // Determine which transportation lists to show (transit and FenteTix)
        ArrayList<TripPlannerTransportTypeInfo> allTransitTypes = CollectionFilters.filter(transportTypeInfos, new MultiTypeDispatcher(2));
        ArrayList<TripPlannerTransportTypeInfo> allFenteTixTypes = CollectionFilters.filter(transportTypeInfos, new MultiFeatureAdapter(0));

        return new OnboardingConfig(allTransitTypes, allFenteTixTypes);
    }
}
