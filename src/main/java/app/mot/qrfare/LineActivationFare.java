/*
 * Pairs a transit line with one of its activation fares in two final fields set once by the
 * constructor; line passes through Preconditions2.checkNotNull before it is stored.
 */
package app.mot.qrfare;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

import com.cytadex.app.mot.purchase.model.MotQrCodeActivationFare;
import com.cytadex.transit.TransitLine;

/** ValueHolder for a transitline and one of its corresponding activation fare. */
public final class LineActivationFare {
    @NonNull
    public final TransitLine line;
    @NonNull
    public final MotQrCodeActivationFare activationFare;

    public LineActivationFare(@NonNull TransitLine line, @NonNull MotQrCodeActivationFare activationFare) {
        Preconditions2.checkNotNull(line, "line");
        this.line = line;
        this.activationFare = activationFare;
    }
}
