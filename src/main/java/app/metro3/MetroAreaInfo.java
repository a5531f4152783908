package app.metro3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.data.gtfs.templates.model.AgencyPresentationConfig;
import com.cytadex.data.gtfs.templates.model.FrozenLineTextTemplate;
import com.cytadex.commons.geo.Polyline;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.TransitAgency;
import com.cytadex.transit.TransitType;

import java.util.Collections;
import java.util.List;

/**
 * One metro area at one data revision, as the server sends it and the local store keeps it: its
 * name and place, the language its data is in, its transit types and agencies, and the migration
 * from the previous revision when one was loaded.
 */
public final class MetroAreaInfo {

    @NonNull
    public final ServerId metroId;
    public final long revision;
    @NonNull
    public final String metroName;
    @Nullable
    public final String language;
    @NonNull
    public final String countryCode;
    @Nullable
    public final String cityCode;
    @NonNull
    public final LatLonE6 defaultLocation;
    /** The metro's centre, where the map opens: {@link #defaultLocation}. */
    @NonNull
    public final LatLonE6 center;
    @NonNull
    public final List<TransitType> transitTypes;
    @NonNull
    public final List<TransitAgency> agencies;
    @Nullable
    public final MetroMigrationInfo migrationInfo;
    /** The metro area's outline; the map keeps its bounds. */
    @NonNull
    public final Polyline boundary;
    /** The metro area id, the protocol's metroAreaId that {@link #metroId} is read from. */
    @NonNull
    public final ServerId areaId;
    /** Per agency, the line text template of each presentation type (the protocol's presentationBeltaRia). */
    @NonNull
    public final List<AgencyPresentationConfig> presentationConfigs;
    /** The metro's line text templates, which {@link #presentationConfigs} name by id. */
    @NonNull
    public final List<FrozenLineTextTemplate> lineTemplates;

    public MetroAreaInfo(@NonNull ServerId metroId, long revision, @NonNull String metroName, @Nullable String language,
                         @NonNull String countryCode, @Nullable String cityCode, @NonNull LatLonE6 defaultLocation,
                         @NonNull List<TransitType> transitTypes, @NonNull List<TransitAgency> agencies,
                         @Nullable MetroMigrationInfo migrationInfo, @NonNull Polyline boundary) {
        this(metroId, revision, metroName, language, countryCode, cityCode, defaultLocation, transitTypes, agencies,
                migrationInfo, boundary, Collections.emptyList(), Collections.emptyList());
    }

    public MetroAreaInfo(@NonNull ServerId metroId, long revision, @NonNull String metroName, @Nullable String language,
                         @NonNull String countryCode, @Nullable String cityCode, @NonNull LatLonE6 defaultLocation,
                         @NonNull List<TransitType> transitTypes, @NonNull List<TransitAgency> agencies,
                         @Nullable MetroMigrationInfo migrationInfo, @NonNull Polyline boundary,
                         @NonNull List<AgencyPresentationConfig> presentationConfigs,
                         @NonNull List<FrozenLineTextTemplate> lineTemplates) {
        this.metroId = metroId;
        this.revision = revision;
        this.metroName = metroName;
        this.language = language;
        this.countryCode = countryCode;
        this.cityCode = cityCode;
        this.defaultLocation = defaultLocation;
        this.center = defaultLocation;
        this.transitTypes = transitTypes;
        this.agencies = agencies;
        this.migrationInfo = migrationInfo;
        this.boundary = boundary;
        this.areaId = metroId;
        this.presentationConfigs = presentationConfigs;
        this.lineTemplates = lineTemplates;
    }

    /**
     * The same metro area with the given migration info attached.
     */
    @NonNull
    public static MetroAreaInfo withMigrationInfo(@NonNull MetroAreaInfo info, @Nullable MetroMigrationInfo migrationInfo) {
        return new MetroAreaInfo(info.metroId, info.revision, info.metroName, info.language, info.countryCode, info.cityCode,
                info.defaultLocation, info.transitTypes, info.agencies, migrationInfo, info.boundary, info.presentationConfigs,
                info.lineTemplates);
    }
}
