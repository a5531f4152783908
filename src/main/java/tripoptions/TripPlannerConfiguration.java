/*
 * Holds the legacy options screen's three choices as LiveData, each seeded in the constructor so
 * an observer gets the starting value as soon as it subscribes. Only the transport types have a
 * setter. The sort and route types are changed through their public fields.
 */
package tripoptions;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.cytadex.tripplanner.TripPlannerRouteType;
import com.cytadex.tripplanner.TripPlannerSortType;
import com.cytadex.tripplanner.TripPlannerTransportType;

import java.util.Set;

/**
 * The legacy trip plan options screen's choices (TripPlanOptionsActivity), each observed by the
 * screen: the sort type, the route type and the transport types.
 */
public final class TripPlannerConfiguration {

    @NonNull
    public final MutableLiveData<TripPlannerSortType> sortType;

    @NonNull
    public final MutableLiveData<TripPlannerRouteType> routeType;

    @NonNull
    public final MutableLiveData<Set<TripPlannerTransportType>> transportTypes;

    public TripPlannerConfiguration(@NonNull TripPlannerSortType sortType, @NonNull TripPlannerRouteType routeType,
                                    @NonNull Set<TripPlannerTransportType> transportTypes) {
        this.sortType = new MutableLiveData<>(sortType);
        this.routeType = new MutableLiveData<>(routeType);
        this.transportTypes = new MutableLiveData<>(transportTypes);
    }

    /**
     * LiveData.setValue must run on the main thread; from another thread postValue is the call to
     * use.
     */
    public void setTransportTypes(@NonNull Set<TripPlannerTransportType> types) {
        transportTypes.setValue(types);
    }
}
