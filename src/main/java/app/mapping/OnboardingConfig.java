/*
 * Immutable holder for the two transport-type lists that onboarding shows: transit types and
 * FenteTix types. The two preference fragments each read one of them.
 */
package app.mapping;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

import com.cytadex.tripplanner.TripPlannerTransportTypeInfo;

import java.util.ArrayList;
import java.util.List;

public final class OnboardingConfig {

    @NonNull
    public final List<TripPlannerTransportTypeInfo> transitTypes;

    @NonNull
    public final List<TripPlannerTransportTypeInfo> fenteTixTypes;

    public OnboardingConfig(@NonNull ArrayList<TripPlannerTransportTypeInfo> availableTransportTypes,
                     @NonNull ArrayList<TripPlannerTransportTypeInfo> availableFenteTixTypes) {
        // Each argument is null-checked before it is assigned. The ArrayLists are stored as
        // passed, not copied, so the final fields fix the references but not the lists' contents.
        Preconditions2.checkNotNull(availableTransportTypes, "availableTransportTypes");
        this.transitTypes = availableTransportTypes;
        Preconditions2.checkNotNull(availableFenteTixTypes, "availableFenteTixTypes");
        this.fenteTixTypes = availableFenteTixTypes;
    }
}
