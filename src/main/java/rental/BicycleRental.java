package rental;

import androidx.annotation.NonNull;

import com.cytadex.network.model.ServerId;

/**
 * What a bicycle rental station has now: bicycles to take and free docks to return one to.
 */
public final class BicycleRental {

    @NonNull
    public final ServerId id;

    public final int availableBicycles;

    public final int availableDocks;

    public BicycleRental(@NonNull ServerId id, int availableBicycles, int availableDocks) {
        this.id = id;
        this.availableBicycles = availableBicycles;
        this.availableDocks = availableDocks;
    }
}
