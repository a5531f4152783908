/*
 * Converts protocol route types into TransitType.VehicleType values through EnumSetting's
 * onEnumValue hook; each listed type maps to its upper-case namesake, except Rail.
 */
package converters2;

import androidx.annotation.NonNull;

import com.cytadex.transit.TransitType;
import com.telmezo.cytadex.protocol.common.MVRouteType;

import java.util.List;

import app.settings2.EnumSetting;

public final class RouteTypeConverter extends EnumSetting<MVRouteType, TransitType.VehicleType> {

    public RouteTypeConverter(String key, Class enumClass, List defaultValues) {
        super(key, enumClass, defaultValues);
    }

    @Override
    public TransitType.VehicleType onEnumValue(@NonNull MVRouteType value) throws Exception {
        switch (value) {
            case Bus:
                return TransitType.VehicleType.BUS;
            case Subway:
                return TransitType.VehicleType.SUBWAY;
            case Tram:
                return TransitType.VehicleType.TRAM;
            case Ferry:
                return TransitType.VehicleType.FERRY;
            case Gondola:
                return TransitType.VehicleType.GONDOLA;
            case Funicular:
                return TransitType.VehicleType.FUNICULAR;
            case Cable:
                return TransitType.VehicleType.CABLE;
            // Rail is the one renamed case: it becomes TRAIN, not a RAIL constant.
            case Rail:
                return TransitType.VehicleType.TRAIN;
            // A route type without a case here converts to null until a case is added for it.
            default:
                return null;
        }
    }
}
