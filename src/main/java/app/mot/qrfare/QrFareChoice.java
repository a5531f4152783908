/*
 * Ties a recent activation entry to one fare, which is either a station fare or a single line
 * activation fare, depending on which constructor builds it.
 */
package app.mot.qrfare;

import androidx.annotation.NonNull;

import app.activations.RecentActivationsRecorder;

import app.util.Preconditions2;

import com.cytadex.app.mot.purchase.model.MotQrCodeStationFare;

/**
 * A simple data holder class that wraps information about a specific fare of a specific activation
 * entry.
 */
public final class QrFareChoice {
    @NonNull
    public final RecentActivationsRecorder.SortableEntry station;

    /**
     * Null when the object is built with a LineActivationFare.
     */
    public final MotQrCodeStationFare stationFare;
    /**
     * Null when the object is built with a station fare, so this and stationFare are never both
     * set by the constructors.
     */
    public final LineActivationFare singleActivationFare;

    public QrFareChoice(@NonNull RecentActivationsRecorder.SortableEntry station,
                        @NonNull MotQrCodeStationFare stationFare) {
        this.station = station;
        this.stationFare = stationFare;
        singleActivationFare = null;
    }

    public QrFareChoice(@NonNull RecentActivationsRecorder.SortableEntry station,
                        @NonNull LineActivationFare singleActivationFare) {
        this.station = station;
        this.stationFare = null;
        Preconditions2.checkNotNull(singleActivationFare, "singleActivationFare");
        this.singleActivationFare = singleActivationFare;
    }
}
