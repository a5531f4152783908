package app.bridge;

import android.location.Location;
import android.net.wifi.ScanResult;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model.AppDeepLink2;
import app.protocol.ProtocolConvertersKt;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.utils.Color;
import com.cytadex.database.DbEntityRef;
import com.cytadex.image.ImageConverter;
import com.cytadex.inputfields.InputFieldValue;
import com.cytadex.metroentities.MetroEntityType;
import com.cytadex.metro.selection.MetroArea;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.BicycleStop;
import com.cytadex.transit.LocationDescriptor;
import com.cytadex.transit.TransitLine;
import com.cytadex.transit.TransitLineGroup;
import com.cytadex.transit.TransitPattern;
import com.cytadex.transit.TransitStop;
import com.cytadex.transit.TransitStopPlatform;
import com.cytadex.commons.utils.LinkedText;
import com.cytadex.util.ColorScheme;
import com.cytadex.user.LocaleInfo;
import com.cytadex.util.CurrencyAmount;
import com.cytadex.util.InfoBoxData;
import com.cytadex.util.PriceInfo;
import com.telmezo.cytadex.protocol.common.MVCurrencyAmount;
import com.telmezo.cytadex.protocol.common.MVClientColorScheme;
import com.telmezo.cytadex.protocol.common.MVExternalAppData;
import com.telmezo.cytadex.protocol.common.MVGpsLocation;
import com.telmezo.cytadex.protocol.common.MVInfoBoxData;
import com.telmezo.cytadex.protocol.common.MVLatLon;
import com.telmezo.cytadex.protocol.common.MVLinkedText;
import com.telmezo.cytadex.protocol.common.MVLinkedTextLink;
import com.telmezo.cytadex.protocol.common.MVLocationDescriptor;
import com.telmezo.cytadex.protocol.common.MVLocationType;
import com.telmezo.cytadex.protocol.common.MVPriceInfo;
import com.telmezo.cytadex.protocol.common.MVWifiScanResult;
import com.telmezo.cytadex.protocol.gtfs.MVBicycleStop;
import com.telmezo.cytadex.protocol.gtfs.MVLineGroupSummary;
import com.telmezo.cytadex.protocol.gtfs.MVLineSubGroup;
import com.telmezo.cytadex.protocol.gtfs.MVLineSummary;
import com.telmezo.cytadex.protocol.gtfs.MVTripPattern;
import com.telmezo.cytadex.protocol.gtfs.MVPlatformLines;
import com.telmezo.cytadex.protocol.gtfs.MVTransitStop;
import com.telmezo.cytadex.protocol.payments.MVInputFieldValue;
import com.telmezo.cytadex.protocol.sync.MVSyncEntityType;
import com.telmezo.cytadex.protocol.sync.MVSyncedEntity;
import com.telmezo.cytadex.protocol.tripplanner.MVLocationSourceType;
import com.telmezo.cytadex.protocol.users.MVLocale;
import com.telmezo.cytadex.protocol.users.MVMetroArea;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util.ImageKeyMap;
import app.util.ImmutablePair;

import sync.SyncItem;

/**
 * Conversions between the app's model and the server protocol's structs, under the names their
 * callers use: amounts travel as a currency code and a balance in hundredths, coordinates in
 * degrees times 10^6.
 */
public final class ProtocolConverters {

    /** The server's image numbers of the app's drawables: ImageCoders hands its map on when it is built. */
    public static volatile ImageKeyMap<Integer> imageKeyMap;

    private ProtocolConverters() {
    }

    /** An entered value travels as the field's id and the text as typed. */
    @NonNull
    public static MVInputFieldValue toProtocolInputFieldValue(@NonNull InputFieldValue value) {
        return new MVInputFieldValue(value.id, value.value);
    }

    /** An input field as the server describes it: its kind is named by an InputFieldType's name. */
    @NonNull
    public static com.cytadex.inputfields.InputField toInputField(@NonNull com.telmezo.cytadex.protocol.payments.MVInputField field) {
        return new com.cytadex.inputfields.InputField(field.id, com.cytadex.inputfields.InputFieldType.valueOf(field.type),
                field.hint, field.error, null, null, 0, null);
    }

    /** A profile's text data is sent as the input field value it holds. */
    @NonNull
    public static MVInputFieldValue convertText(@NonNull InputFieldValue value) {
        return toProtocolInputFieldValue(value);
    }

    /** No amount (an unset price) gives no amount. */
    public static CurrencyAmount toCurrencyAmount(MVCurrencyAmount amount) {
        return amount != null ? ProtocolConvertersKt.toMoney(amount) : null;
    }

    @NonNull
    public static CurrencyAmount decodeCurrencyAmount(@NonNull MVCurrencyAmount amount) {
        return toCurrencyAmount(amount);
    }

    @NonNull
    public static CurrencyAmount decodeNonNullCurrencyAmount(@NonNull MVCurrencyAmount amount) {
        return toCurrencyAmount(amount);
    }

    /**
     * A missing amount stays missing.
     */
    public static CurrencyAmount toOptionalCurrencyAmount(MVCurrencyAmount amount) {
        return amount != null ? toCurrencyAmount(amount) : null;
    }

    /**
     * The balance is the amount in hundredths: 12.34 becomes 1234.
     */
    @NonNull
    public static MVCurrencyAmount toCurrencyAmount(@NonNull CurrencyAmount amount) {
        return new MVCurrencyAmount(amount.amount.movePointRight(2).longValueExact(), amount.currencyCode);
    }

    @NonNull
    public static MVCurrencyAmount toProtocolCurrencyAmount(@NonNull CurrencyAmount amount) {
        return toCurrencyAmount(amount);
    }

    @NonNull
    public static MVCurrencyAmount encodeCurrencyAmount(@NonNull CurrencyAmount amount) {
        return toCurrencyAmount(amount);
    }

    @NonNull
    public static MVCurrencyAmount toMVCurrencyAmount(@NonNull CurrencyAmount amount) {
        return toCurrencyAmount(amount);
    }

    @NonNull
    public static MVCurrencyAmount toProtocolAmount(@NonNull CurrencyAmount amount) {
        return toCurrencyAmount(amount);
    }

    @NonNull
    public static MVCurrencyAmount convertCurrencyAmount(@NonNull CurrencyAmount amount) {
        return toCurrencyAmount(amount);
    }

    @NonNull
    public static MVLatLon toProtocolLatLon(@NonNull LatLonE6 latLon) {
        return ProtocolConvertersKt.toMVLatLon(latLon);
    }

    @NonNull
    public static MVLatLon toMvLatLon(@NonNull LatLonE6 latLon) {
        return toProtocolLatLon(latLon);
    }

    @NonNull
    public static MVLatLon toMVLatLon(@NonNull LatLonE6 latLon) {
        return toProtocolLatLon(latLon);
    }

    @NonNull
    public static MVLatLon encodeLatLon(@NonNull LatLonE6 latLon) {
        return toProtocolLatLon(latLon);
    }

    @NonNull
    public static MVLatLon latLonToProtocol(@NonNull LatLonE6 latLon) {
        return toProtocolLatLon(latLon);
    }

    @NonNull
    public static MVLatLon toLocation(@NonNull LatLonE6 latLon) {
        return toProtocolLatLon(latLon);
    }

    /** The server's metro area; one without keywords gets an empty list. */
    @NonNull
    public static MetroArea toMetroArea(@NonNull MVMetroArea metroArea) {
        return new MetroArea(new ServerId(metroArea.id), metroArea.name,
                metroArea.keywords == null ? Collections.emptyList() : metroArea.keywords);
    }

    @NonNull
    public static LatLonE6 toLatLonE6(@NonNull MVLatLon latLon) {
        return ProtocolConvertersKt.toLatLonE6(latLon);
    }

    @NonNull
    public static LatLonE6 toLatLon(@NonNull MVLatLon latLon) {
        return toLatLonE6(latLon);
    }

    @NonNull
    public static LatLonE6 extractLatLonE6(@NonNull MVLatLon latLon) {
        return toLatLonE6(latLon);
    }

    public static int withFullAlpha(int color) {
        return ProtocolConvertersKt.withFullAlpha(color);
    }

    public static int parseInt(@NonNull String text) {
        return ProtocolConvertersKt.parseInt(text);
    }

    /**
     * A stop or bicycle stop travels as its kind and server id; any other place as a coordinate.
     * The title goes as the caption, and the coordinates go whenever the place has them.
     */
    @NonNull
    public static MVLocationDescriptor toProtocolLocationDescriptor(@NonNull LocationDescriptor location) {
        MVLocationType type;
        switch (location.type) {
            case STOP:
                type = MVLocationType.Stop;
                break;
            case BICYCLE_STOP:
                type = MVLocationType.BicycleStop;
                break;
            default:
                type = MVLocationType.LatLon;
                break;
        }
        MVLocationDescriptor descriptor = new MVLocationDescriptor(location.location != null ? toProtocolLatLon(location.location) : null, type);
        if (type != MVLocationType.LatLon && location.id != null) {
            descriptor.id = location.id.id;
            descriptor.setIdIsSet(true);
        }
        descriptor.caption = location.title;
        return descriptor;
    }

    @NonNull
    public static MVLocationDescriptor toLocationDescriptor(@NonNull LocationDescriptor location) {
        return toProtocolLocationDescriptor(location);
    }

    /**
     * The reverse of {@link #toProtocolLocationDescriptor}: the caption becomes the title; a
     * missing source type reads as {@link LocationDescriptor.SourceType#EXTERNAL}.
     */
    @NonNull
    public static LocationDescriptor toLocationDescriptor(@NonNull MVLocationDescriptor descriptor, @Nullable MVLocationSourceType sourceType) {
        LocationDescriptor.LocationType type;
        if (MVLocationType.Stop.equals(descriptor.type)) {
            type = LocationDescriptor.LocationType.STOP;
        } else if (MVLocationType.BicycleStop.equals(descriptor.type)) {
            type = LocationDescriptor.LocationType.BICYCLE_STOP;
        } else {
            type = LocationDescriptor.LocationType.COORDINATE;
        }
        ServerId id = type != LocationDescriptor.LocationType.COORDINATE && descriptor.isSetId() ? new ServerId(descriptor.id) : null;
        LatLonE6 latLon = descriptor.isSetLatlon() ? toLatLonE6(descriptor.latlon) : null;
        LocationDescriptor.SourceType source = sourceType != null ? LocationDescriptor.SourceType.valueOf(sourceType.name()) : LocationDescriptor.SourceType.EXTERNAL;
        return new LocationDescriptor(type, source, id, null, descriptor.caption, null, latLon, null, null, null);
    }

    /** Ids travel as ints, so the id must parse as one. */
    public static int toProtocolId(@NonNull String id) {
        return parseInt(id);
    }

    @NonNull
    public static MVGpsLocation toProtocolLocation(@NonNull Location location) {
        return ProtocolConvertersKt.toGpsLocation(location);
    }

    /**
     * The app to open and the link it is opened with; a link-less deep link is sent as an empty
     * link, which toExternalLink reads back as no link.
     */
    @NonNull
    public static MVExternalAppData toProtocolExternalAppData(@NonNull AppDeepLink2 deepLink) {
        return new MVExternalAppData(deepLink.getApplicationId(), deepLink.getDeepLink() != null ? deepLink.getDeepLink().toString() : "");
    }

    /**
     * The app and link the server names; null when it names no app or no link.
     */
    @Nullable
    public static AppDeepLink2 toAppDeepLink(@NonNull MVExternalAppData appData) {
        return ProtocolConvertersKt.toExternalLink(appData);
    }

    /**
     * A Wi-Fi access point that a scan saw. Its age is in milliseconds: the scan's timestamp is in
     * microseconds since boot, the clock of {@link SystemClock#elapsedRealtime}.
     */
    @NonNull
    public static MVWifiScanResult encodeWifiScanResult(@NonNull ScanResult scanResult) {
        long ageMillis = SystemClock.elapsedRealtime() - TimeUnit.MICROSECONDS.toMillis(scanResult.timestamp);
        return new MVWifiScanResult(scanResult.BSSID, scanResult.SSID, scanResult.level, ageMillis);
    }

    public static MVWifiScanResult convertScanResult(ScanResult scanResult) {
        return encodeWifiScanResult(scanResult);
    }

    /** The language, country and variant of the user's locale. */
    @NonNull
    public static MVLocale toProtocolLocale(@NonNull LocaleInfo localeInfo) {
        MVLocale locale = new MVLocale();
        locale.language = localeInfo.getLocale().getLanguage();
        locale.country = localeInfo.getLocale().getCountry();
        locale.variant = localeInfo.getLocale().getVariant();
        return locale;
    }

    /** An information box: its icon and texts when sent, and its background's colour role. */
    @NonNull
    public static InfoBoxData toInfoBoxData(@NonNull MVInfoBoxData data) {
        return new InfoBoxData(ImageConverter.toImageFromProto(data.icon), toColorScheme(data.backgroundColor), data.title, data.subtitle);
    }

    @NonNull
    public static InfoBoxData decodeInfoBoxData(@NonNull MVInfoBoxData data) {
        return toInfoBoxData(data);
    }

    @NonNull
    public static InfoBoxData processInfoBoxData(@NonNull MVInfoBoxData data) {
        return toInfoBoxData(data);
    }

    /**
     * The color roles carry the same names on both sides.
     */
    @Nullable
    public static ColorScheme toColorScheme(@Nullable MVClientColorScheme scheme) {
        return scheme != null ? ColorScheme.valueOf(scheme.name()) : null;
    }

    /** The sync type the entities requests name a metro entity kind by. */
    @NonNull
    public static MVSyncEntityType toProtocolEntityType(@NonNull MetroEntityType type) {
        switch (type) {
            case TRANSIT_LINE_GROUP:
                return MVSyncEntityType.LineGroup;
            case TRANSIT_LINE:
                return MVSyncEntityType.LineSummaries;
            case TRANSIT_STOP:
                return MVSyncEntityType.StopGeographicObjects;
            case TRANSIT_PATTERN:
                return MVSyncEntityType.TripPattern;
            case BICYCLE_STOP:
                return MVSyncEntityType.BicycleStop;
            case SHAPE:
                return MVSyncEntityType.TripShape;
            case SHAPE_SEGMENT:
                return MVSyncEntityType.LineShapeSegment;
            case TRANSIT_FREQUENCIES:
                return MVSyncEntityType.TripFrequency;
            default:
                throw new IllegalArgumentException("Unknown metro entity type: " + type);
        }
    }

    /** The metro entity kind of a sync type the entities responses carry. */
    @NonNull
    public static MetroEntityType fromProtocolEntityType(@NonNull MVSyncEntityType type) {
        switch (type) {
            case LineGroup:
                return MetroEntityType.TRANSIT_LINE_GROUP;
            case LineSummaries:
                return MetroEntityType.TRANSIT_LINE;
            case StopGeographicObjects:
                return MetroEntityType.TRANSIT_STOP;
            case TripPattern:
                return MetroEntityType.TRANSIT_PATTERN;
            case BicycleStop:
                return MetroEntityType.BICYCLE_STOP;
            case TripShape:
                return MetroEntityType.SHAPE;
            case LineShapeSegment:
                return MetroEntityType.SHAPE_SEGMENT;
            case TripFrequency:
                return MetroEntityType.TRANSIT_FREQUENCIES;
            default:
                throw new IllegalArgumentException("Unknown sync entity type: " + type);
        }
    }

    @NonNull
    public static MetroEntityType decodeSyncItemType(@NonNull MVSyncEntityType type) {
        return fromProtocolEntityType(type);
    }

    @NonNull
    public static MetroEntityType toMetroEntityType(@NonNull MVSyncEntityType type) {
        return fromProtocolEntityType(type);
    }

    /** A price of the protocol: the price to pay, the full price and the label shown with them. */
    @NonNull
    public static PriceInfo toPriceInfo(@NonNull MVPriceInfo priceInfo) {
        return new PriceInfo(toCurrencyAmount(priceInfo.price), toCurrencyAmount(priceInfo.fullPrice), priceInfo.label);
    }

    /** A colour of the protocol; one sent without alpha is opaque. */
    @NonNull
    public static Color toColor(int color) {
        return new Color(withFullAlpha(color));
    }

    /**
     * A metro entity that the server synced: a line group with its lines (also the answer for a
     * line, which is stored as its whole group), a trip pattern or a bicycle stop; the union holds
     * no other kind.
     */
    @NonNull
    public static SyncItem createEntity(@NonNull MetroEntityType type, @NonNull MVSyncedEntity entity) throws BadResponseException {
        switch (type) {
            case TRANSIT_LINE_GROUP:
            case TRANSIT_LINE:
                return toTransitLineGroup(entity.getLineGroupSummary());
            case TRANSIT_PATTERN:
                MVTripPattern pattern = entity.getTripPattern();
                List<DbEntityRef<TransitStop>> stopRefs = new ArrayList<>();
                if (pattern.stopIds != null) {
                    for (Integer stopId : pattern.stopIds) {
                        stopRefs.add(DbEntityRef.newTransitStopRef(new ServerId(stopId)));
                    }
                }
                return new TransitPattern(new ServerId(pattern.tripPatternId), stopRefs);
            case TRANSIT_STOP:
                return toTransitStop(entity.getTransitStop());
            case BICYCLE_STOP:
                MVBicycleStop stop = entity.getBicycleStop();
                return new BicycleStop(new ServerId(stop.stopId), stop.name, toLatLonE6(stop.location), null,
                        stop.isSetProviderId() ? new DbEntityRef<>(new ServerId(stop.providerId), null) : null);
            default:
                throw new BadResponseException("No synced entity of type " + type);
        }
    }

    /** A stop of the entities service, with unresolved line references; a platform without a name is left out. */
    @NonNull
    private static TransitStop toTransitStop(@NonNull MVTransitStop stop) {
        List<DbEntityRef<TransitLine>> lineRefs = toLineRefs(stop.lineIds);
        List<TransitStopPlatform> platforms = new ArrayList<>();
        if (stop.platforms != null) {
            for (MVPlatformLines platform : stop.platforms) {
                if (platform.name != null) {
                    platforms.add(new TransitStopPlatform(platform.name, toLineRefs(platform.lineIds)));
                }
            }
        }
        return new TransitStop(new ServerId(stop.stopId), stop.name, stop.code, toLatLonE6(stop.location), null, lineRefs,
                new ArrayList<>(), platforms, new ArrayList<>(), TransitStop.WheelchairAccessibility.UNKNOWN);
    }

    @NonNull
    private static List<DbEntityRef<TransitLine>> toLineRefs(@Nullable List<Integer> lineIds) {
        List<DbEntityRef<TransitLine>> lineRefs = new ArrayList<>();
        if (lineIds != null) {
            for (Integer lineId : lineIds) {
                lineRefs.add(DbEntityRef.LINE_ID_TO_LINE_REF_CONVERTER.convert(new ServerId(lineId)));
            }
        }
        return lineRefs;
    }

    @NonNull
    public static SyncItem decodeSyncItem(@NonNull MetroEntityType type, @NonNull MVSyncedEntity entity) throws BadResponseException {
        return createEntity(type, entity);
    }

    @NonNull
    public static SyncItem toEntityData(@NonNull MetroEntityType type, @NonNull MVSyncedEntity entity) throws BadResponseException {
        return createEntity(type, entity);
    }

    /** A text with links as the app's: its text and, in order, each link's text and action; null for null. */
    @Nullable
    public static LinkedText toLinkedText(@Nullable MVLinkedText text) {
        if (text == null) {
            return null;
        }
        List<ImmutablePair<String, String>> links = new ArrayList<>();
        if (text.links != null) {
            for (MVLinkedTextLink link : text.links) {
                links.add(new ImmutablePair<>(link.text, link.action));
            }
        }
        return new LinkedText(text.text, links);
    }

    @NonNull
    private static TransitLineGroup toTransitLineGroup(@NonNull MVLineGroupSummary summary) {
        ServerId groupId = new ServerId(summary.groupId);
        // The lines refer to the group that holds them, which is resolved once it is built.
        DbEntityRef<TransitLineGroup> groupRef = new DbEntityRef<>(groupId, null);
        List<TransitLine> lines = new ArrayList<>();
        if (summary.lineSummaries != null) {
            for (MVLineSummary line : summary.lineSummaries) {
                String subGroupName = null;
                if (line.isSetSubGroupId() && summary.subGroups != null) {
                    for (MVLineSubGroup subGroup : summary.subGroups) {
                        if (subGroup.subGroupId == line.subGroupId) {
                            subGroupName = subGroup.name;
                        }
                    }
                }
                lines.add(new TransitLine(new ServerId(line.lineId), groupRef, line.origin, line.destination, line.routeLongName,
                        subGroupName));
            }
        }
        TransitLineGroup group = new TransitLineGroup(groupId, new DbEntityRef<>(new ServerId(summary.agencyId), null),
                summary.lineNumber, summary.caption1, summary.caption2, null, summary.isSetColor() ? toColor(summary.color) : null, null, lines);
        groupRef.resolveTo(group);
        return group;
    }
}
