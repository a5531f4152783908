package wallets;

import androidx.annotation.NonNull;

import com.cytadex.fentetix.ride.FenteTixRide;

import java.util.List;

/** The user's micro-mobility rides, as the app's server or its stored copy gives them. */
public final class MicroMobilityWallet {
    @NonNull
    public final List<FenteTixRide> rides;

    public MicroMobilityWallet(@NonNull List<FenteTixRide> rides) {
        this.rides = rides;
    }
}
