/*
 * Flattens the scan result's regional fares into a single list with one activation fare per region
 * fare, each paired with the regional fare it came from, in the order of both lists. An empty
 * regional-fare list returns the shared immutable empty list instead of a new one.
 */
package app.mot.activation3;

import androidx.annotation.NonNull;

import com.cytadex.app.mot.model.MotActivationRegionFare;
import com.cytadex.app.mot.model.MotActivationRegionalFare;
import com.cytadex.app.mot.purchase.model.MotQrCodeActivationFare;
import com.cytadex.app.mot.purchase.model.MotQrCodeScanResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class MotQrCodeFaresCallable
    implements Callable
{

    @NonNull
    public final MotQrCodeScanResult scanResult;

    public MotQrCodeFaresCallable(@NonNull MotQrCodeScanResult scanResult)
    {
        this.scanResult = scanResult;
    }

    @Override
    public final Object call()
        throws Exception
    {
        List<MotActivationRegionalFare> regionalFares = this.scanResult.regionalFares;
        if (regionalFares.isEmpty()) {
            return Collections.EMPTY_LIST;
        }
        ArrayList<MotQrCodeActivationFare> fares = new ArrayList<>();
        for (MotActivationRegionalFare regionalFare : regionalFares) {
            for (MotActivationRegionFare regionFare : regionalFare.regionFares) {
                // Two regional fares holding 2 and 3 region fares produce 5 entries, the first two
                // from the first regional fare.
                fares.add(new MotQrCodeActivationFare(regionalFare, regionFare));
            }
        }
        return fares;
    }
}
