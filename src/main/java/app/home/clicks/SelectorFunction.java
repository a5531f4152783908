/*
 * Maps an item to one of its fields, chosen by the kind given at construction: kind 0 gives a
 * payment profile's name, any other kind gives a Time's congestion level.
 */
package app.home.clicks;

import com.cytadex.payment.account.model.PaymentAccountProfile;
import com.cytadex.util.time.Time;
import com.cytadex.util.time.TimeVehicleAttributes;
import com.cytadex.view.TimeMetadataView;

import java.util.function.Function;

public final class SelectorFunction implements Function {
    public final int kind;

    public SelectorFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 0:
                return ((PaymentAccountProfile) obj).name;
            default:
                int i = TimeMetadataView.DEFAULT_INDEX;
                TimeVehicleAttributes timeVehicleAttributes = ((Time) obj).vehicleAttributes;
                // A Time without vehicle attributes yields null instead of throwing, so callers
                // must accept null results.
                if (timeVehicleAttributes != null) {
                    return timeVehicleAttributes.congestionLevel;
                }
                return null;
        }
    }
}
