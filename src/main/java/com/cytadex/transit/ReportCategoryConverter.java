package com.cytadex.transit;

import androidx.annotation.NonNull;

import app.bridge.ProtocolConverters;
import app.collections3.Converter;
import app.metro3.MetroAreaInfo;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.geo.Polylon;
import com.cytadex.data.gtfs.metrodata.MetroDataConvertersKt;
import com.cytadex.data.gtfs.templates.model.AgencyPresentationConfig;
import com.cytadex.data.gtfs.templates.model.FrozenLineTextTemplate;
import com.cytadex.database.DbEntityRef;
import com.cytadex.image.ImageConverter;
import com.cytadex.network.model.ServerId;
import com.telmezo.cytadex.protocol.gtfs.MVAgency;
import com.telmezo.cytadex.protocol.gtfs.MVMetroAreaData;
import com.telmezo.cytadex.protocol.gtfs.MVMetroRouteType;
import com.telmezo.cytadex.protocol.presentation.MVLineTemplate;
import com.cytadex.metro.ReportCategoryType;
import com.telmezo.cytadex.protocol.common.MVRouteType;
import com.telmezo.cytadex.protocol.common.MVUserReportCategoryType;
import com.telmezo.cytadex.protocol.common.MVUserReportLineCategoryType;
import com.telmezo.cytadex.protocol.common.MVUserReportStopCategoryType;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts report categories between the app's types and the protocol's.
 */
public final class ReportCategoryConverter {

    /** A line id of the protocol as the app's server id. */
    public static final Converter<Integer, ServerId, RuntimeException> CONVERTER = ServerId::new;

    private ReportCategoryConverter() {
    }

    /**
     * The protocol union for a report category: a line category is sent as the primary member, a
     * stop category as the secondary one, each under its name without the LINE_/STOP_ prefix.
     */
    @NonNull
    public static MVUserReportCategoryType toCategoryUnion(@NonNull ReportCategoryType category) {
        String name = category.name();
        if (name.startsWith("LINE_")) {
            return MVUserReportCategoryType.primaryCategory(MVUserReportLineCategoryType.valueOf(name.substring("LINE_".length())));
        }
        return MVUserReportCategoryType.secondaryCategory(MVUserReportStopCategoryType.valueOf(name.substring("STOP_".length())));
    }

    /** A stop category of the protocol as the app's report category, under the STOP_ prefix. */
    @NonNull
    public static ReportCategoryType fromCategoryType(@NonNull MVUserReportStopCategoryType category) {
        return ReportCategoryType.valueOf("STOP_" + category.name());
    }

    /** The protocol's route type of a transit type, the one {@link #convert} read its vehicle type from. */
    @NonNull
    public static MVRouteType encodeTransitType(@NonNull TransitType transitType) {
        return MVRouteType.findByValue(transitType.routeType.value);
    }

    /**
     * The metro area of the protocol's metro data: its route types become the transit types (the
     * vehicle types follow the protocol's route type order), each agency refers to the type of its
     * route type, and the polygon is the boundary.
     */
    @NonNull
    public static MetroAreaInfo convert(@NonNull MVMetroAreaData data) {
        List<TransitType> transitTypes = new ArrayList<>();
        if (data.routeTypes != null) {
            for (MVMetroRouteType routeType : data.routeTypes) {
                transitTypes.add(new TransitType(new ServerId(routeType.localRouteTypeId), routeType.name, null,
                        TransitType.VehicleType.values()[routeType.routeType.getValue()],
                        routeType.viewType != null ? TransitType.ViewType.valueOf(routeType.viewType.name()) : TransitType.ViewType.DEFAULT));
            }
        }
        List<TransitAgency> agencies = new ArrayList<>();
        List<AgencyPresentationConfig> presentationConfigs = new ArrayList<>();
        if (data.agencies != null) {
            for (MVAgency agency : data.agencies) {
                presentationConfigs.add(MetroDataConvertersKt.toPresentationConfig(agency));
                TransitType.VehicleType vehicleType = TransitType.VehicleType.values()[agency.routeType.getValue()];
                DbEntityRef<TransitType> typeRef = DbEntityRef.newTransitTypeRef(new ServerId(agency.routeType.getValue()));
                for (TransitType type : transitTypes) {
                    if (type.vehicleType == vehicleType) {
                        typeRef = new DbEntityRef<>(type.serverId, type);
                        break;
                    }
                }
                agencies.add(new TransitAgency(new ServerId(agency.agencyId), agency.agencyName, typeRef, ImageConverter.toImage(agency.image)));
            }
        }
        List<FrozenLineTextTemplate> lineTemplates = new ArrayList<>();
        if (data.templates != null) {
            for (MVLineTemplate template : data.templates) {
                lineTemplates.add(MetroDataConvertersKt.toFrozenTemplate(template));
            }
        }
        LatLonE6 defaultLocation = data.defaultLocation != null ? ProtocolConverters.toLatLonE6(data.defaultLocation) : new LatLonE6(0, 0);
        return new MetroAreaInfo(new ServerId(data.metroAreaId), data.revisionNumber, data.metroAreaName,
                data.metroLanguage != null ? data.metroLanguage.key : null, data.countryCode, null, defaultLocation,
                transitTypes, agencies, null, Polylon.decode(-1, data.polygon != null ? data.polygon : ""), presentationConfigs,
                lineTemplates);
    }
}
