/*
 * Bundles many unrelated single-method callbacks into one class, and the public kind field, fixed
 * at construction, picks which branch apply, test and convert run. The convert branches turn
 * protocol messages into app model objects: ids, payment records, report categories, favorites,
 * and a whole on-demand zone with stops, shuttle patterns and per-stop restrictions. Other
 * overrides serialize or parse Tink keys and parameters through their proto formats, build an HMAC
 * primitive, and wrap a search response in a finished Task. A few static helpers build strings,
 * bundles and read-only map copies.
 */
package converters;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.SparseArray;

import androidx.transition.Transition;
import com.google.crypto.tink.Key;

import com.google.crypto.tink.aead.XChaCha20Poly1305Parameters;

import com.google.crypto.tink.Parameters;

import app.dispatch.SwitchCallback;
import callbacks.CallbackDispatcher;

import app.collections3.CollectionConverters;
import app.collections3.CollectionUtils2;
import app.collections3.Converter;
import app.collections3.Predicate;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.crypto.tink.proto.KeyData;
import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.cytadex.app.carpool.CarpoolTripPlanActivity;
import com.cytadex.app.tod.bookingflow.model.TodZoneShape;
import com.cytadex.app.tod.shuttle.model.TodShuttlePattern;
import com.cytadex.app.tod.shuttle.model.TodShuttlePatternStopRestriction;
import com.cytadex.app.tod.shuttle.model.TodShuttleStop;
import com.cytadex.app.tod.shuttle.model.TodZone;
import com.cytadex.app.useraccount.manager.favorites.FavoriteLineGroup;
import com.cytadex.app.useraccount.manager.favorites.FavoriteRoute;
import com.cytadex.app.useraccount.manager.favorites.FavoriteSource;
import com.cytadex.commons.geo.Polylon;
import com.cytadex.itinerary.ItineraryProtocol;
import com.cytadex.itinerary.model.Itinerary;
import com.cytadex.itinerary.model.TurnInstruction;
import com.cytadex.itinerary.model.leg.Leg;
import com.cytadex.metroentities.MetroDispatcher;
import com.cytadex.network.model.ServerId;
import com.cytadex.payment.account.model.PaymentAccountContext;
import com.cytadex.payment.account.paymentmethod.PaymentMethodId;
import com.cytadex.transit.ReportCategoryConverter;
import com.cytadex.tripplanner.TripPlannerRoute;
import com.telmezo.cytadex.protocol.common.MVUserReportStopCategoryType;
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountContext;
import com.telmezo.cytadex.protocol.payments.MVPaymentMethodId;
import com.telmezo.cytadex.protocol.tod.passenger.MVTodZoneShape;
import com.telmezo.cytadex.protocol.tod.shuttles.MVTodShuttlePattern;
import com.telmezo.cytadex.protocol.tod.shuttles.MVTodShuttlePatternRestrictionType;
import com.telmezo.cytadex.protocol.tod.shuttles.MVTodShuttlePatternRestrictions;
import com.telmezo.cytadex.protocol.tod.shuttles.MVTodShuttlePatternStopRestriction;
import com.telmezo.cytadex.protocol.tod.shuttles.MVTodShuttleStop;
import com.telmezo.cytadex.protocol.tod.shuttles.MVTodZone;
import com.telmezo.cytadex.protocol.tod.shuttles.MVTodZoneMetaData;

import components.ComponentContainer;
import components.ComponentFactory;

import app.files2.FavoriteMappers;

import app.itinerary2.ItineraryFormatter;

import com.google.crypto.tink.internal.ProtoKeySerialization;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import keys.KeySerializer;
import keys.ParametersParser;
import keys.ParametersSerializer;
import keys.PrimitiveConstructor;

import com.google.crypto.tink.mac.AesCmacKey;
import com.google.crypto.tink.mac.AesCmacParameters;
import com.google.crypto.tink.mac.HmacKey;

import mapping.Mapper;

import com.google.crypto.tink.proto.AesCmacParams;
import com.google.crypto.tink.proto.AesCtrHmacStreamingKeyFormat;
import com.google.crypto.tink.proto.AesCtrHmacStreamingParams;
import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.proto.XChaCha20Poly1305KeyFormat;

import pango.PangoCardFragment;

import app.payment.EnumConverters;

import prefix.OutputPrefixMapper;

import com.google.crypto.tink.mac.internal.ChunkedHmacImpl;

import app.bridge.ProtocolConverters;

import com.google.crypto.tink.InsecureSecretKeyAccess;

import macproto.HmacParamsConverter;

import shuttle.ShuttlePatternMap;

import storage.QueryHelper;

import com.google.crypto.tink.streamingaead.AesCtrHmacStreamingParameters;

import app.util.Preconditions2;

import values.ValueHolder;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zendesk.support.SuggestedArticleResponse;

public final class MultiConverter implements KeySerializer.Function, Converter, Mapper, Predicate,
        ParametersSerializer.Function, Transition.g_2, QueryHelper.Callback, PrimitiveConstructor.Function,
        SuccessContinuation, util.Predicate, ParametersParser.Function, ComponentFactory {

    // Selects which conversion or check this instance performs.
    public final int kind;

    /**
     * The kind stays the same for the instance's whole life. Each switch below reads it, and a
     * value not listed in a switch runs that switch's default branch.
     */
    public MultiConverter(int kind) {
        this.kind = kind;
    }

    /**
     * Ignores kind. A null response gives a completed task holding null rather than a failed task;
     * otherwise the task holds the response's results.
     */
    @Override
    public Task then(Object o) {
        SuggestedArticleResponse suggestedArticleResponse = (SuggestedArticleResponse) o;
        return Tasks.forResult(suggestedArticleResponse != null ? suggestedArticleResponse.getResults() : null);
    }

    @Override
    public Object apply(Object o) {
        // Kind 2 returns null. Every other kind treats the input as an open database and returns
        // the rows of the query below.
        switch (kind) {
            case 2:
                List list = (List) o;
                ValueHolder.Value value = ValueHolder.DEFAULT;
                return null;
            default:
                // The distinct keyword makes each transport context that at least one event
                // references appear once, however many events point at it. The cursor goes to
                // QueryHelper.withCursor together with a MetroDispatcher.
                return (List) QueryHelper.withCursor(((SQLiteDatabase) o).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                                new String[0]), new MetroDispatcher(29));
        }
    }

    /**
     * Ignores kind. Runs the key's handler and always reports true.
     */
    @Override
    public boolean invoke(Object obj) {
        ((PangoCardFragment.PaymentRegistrationKey) obj).handle();
        return true;
    }

    @Override
    public boolean test(Object obj) {
        // Kind 12 accepts a leg by its type code. Every other kind accepts an itinerary only when
        // it has no leg of any listed type.
        switch (kind) {
            case 12:
                Leg leg = (Leg) obj;
                MultiConverter legFilter = CarpoolTripPlanActivity.LEG_FILTER;
                // Types 2, 3, 7, 9 and 10 pass. For example, a leg of type 7 returns true and a
                // leg of type 1 returns false.
                switch (leg.getType()) {
                    case 2:
                    case 3:
                    case 7:
                    case 9:
                    case 10:
                        return true;
                    default:
                        return false;
                }
            default:
                // findLeg is given seven type codes. A null result means none of them matched, so
                // the itinerary passes.
                Object matchingLeg = ItineraryFormatter.findLeg((Itinerary) obj, 7, 6, 5, 17, 14, 16, 15);
                return matchingLeg == null;
        }
    }

    @Override
    public Object convert(Object o) {
        // The default branch sits in the middle of the cases, so any kind not named here, such as
        // 2 or 4, is treated as a zone shape.
        switch (kind) {
            case 1:
                // Kinds 1 and 3 are inverses: kind 1 wraps an int into a ServerId, and kind 3
                // unwraps its id.
                return new ServerId((int) o);
            case 3:
                return ((ServerId) o).id;
            case 5:
                MVTodZone inZone = (MVTodZone) o;
                MVTodZoneMetaData metaData = inZone.metadata;
                // Fails fast on a zone without metadata, because the stops and patterns below are
                // read from it.
                Preconditions2.checkNotNull(metaData, "metaData");
                List<MVTodShuttleStop> inStops = metaData.stops;
                // Stops are keyed by their numeric id so the next loop can resolve each pattern's
                // stop ids. If an id repeats, the stop put last wins.
                SparseArray<TodShuttleStop> outStopMap = new SparseArray<>(inStops.size());
                for (MVTodShuttleStop inStop : inStops) {
                    outStopMap.put(inStop.stopId, new TodShuttleStop(new ServerId(inStop.stopId), ProtocolConverters.toLatLon(inStop.location), inStop.name));
                }

                List<MVTodShuttlePattern> inShuttlePatterns = metaData.patterns;
                HashMap outPatternMap = new HashMap<>(inShuttlePatterns.size());
                for (MVTodShuttlePattern inPattern : inShuttlePatterns) {
                    String patternId = inPattern.patternId;
                    String patternName = inPattern.name;
                    // Each pattern's stop ids are turned into stops through the stop table by a
                    // SwitchCallback, which is also handed the pattern itself.
                    ArrayList stops = CollectionConverters.convertList(inPattern.stopIds, null, new SwitchCallback(8, outStopMap, inPattern));

                    MVTodShuttlePatternRestrictions _restrictions;
                    // A pattern without restrictions yields null here, and so its model gets a
                    // null restriction list.
                    if (inPattern.hasRestrictions()) {
                        _restrictions = inPattern.restrictions;
                    } else {
                        _restrictions = null;
                    }
                    List<MVTodShuttlePatternStopRestriction> inStopRestrictions = _restrictions != null ? _restrictions.stopRestrictions : null;
                    List<TodShuttlePatternStopRestriction> outStopRestrictions = null;
                    // Restrictions go into an array as long as the stop list, so slot i belongs to
                    // stop i and slots without a restriction stay null. An index at or past the
                    // size is skipped; for example, with 3 stops an index of 3 is dropped.
                    if (!CollectionUtils2.isEmpty(inStopRestrictions)) {
                        final int size = stops.size();
                        TodShuttlePatternStopRestriction[] array = new TodShuttlePatternStopRestriction[size];
                        for (MVTodShuttlePatternStopRestriction inRestriction : inStopRestrictions) {
                            int idx = inRestriction.stopIndex;
                            if (idx < size) {
                                array[idx] = MultiConverter.convertTodShuttlePatternStopRestriction((inRestriction.restrictionType));
                            }
                        }

                        // The list has a fixed size and is backed by the array, holding null for
                        // each stop without a restriction.
                        outStopRestrictions = Arrays.asList(array);
                    }

                    TodShuttlePattern pattern = new TodShuttlePattern(patternId, patternName, stops, outStopRestrictions);
                    // Patterns are keyed by the model's id, so a repeated id replaces the earlier
                    // pattern.
                    outPatternMap.put(pattern.id, pattern);
                }

                // The day schedules are converted by a CallbackDispatcher that holds this pattern
                // map, so each schedule is converted with access to the patterns built above.
                ShuttlePatternMap shuttlePatternMap = new ShuttlePatternMap(outPatternMap);
                return new TodZone(new ServerId(inZone.zoneId), inZone.name,
                        CollectionConverters.convertList(inZone.daySchedules, null, new CallbackDispatcher(shuttlePatternMap, 25)));
            default:
                MVTodZoneShape zoneShape = (MVTodZoneShape) o;
                // Decodes the shape's encoded polyline into its geometry and keeps the shape id.
                return new TodZoneShape(zoneShape.shapeId, Polylon.decode(-1.0F, zoneShape.polyline));
            case 6:
                // The provider and status enums are mapped through EnumConverters, while the id
                // and context strings pass through unchanged.
                MVPaymentMethodId methodId = (MVPaymentMethodId) o;
                return new PaymentMethodId(EnumConverters.toClearanceProviderType(methodId.provider), methodId.paymentMethodId);
            case 7:
                MVPaymentAccountContext accountContext = (MVPaymentAccountContext) o;
                return new PaymentAccountContext(accountContext.paymentContext, EnumConverters.toAccountContextStatus(accountContext.status));
            case 9:
                Object object = (Object) o;
                // Maps a payment method name to an int code; for example, "VISA" gives 8. Names
                // are case-sensitive, so any other name, such as "visa", throws
                // IllegalStateException. A null input throws NullPointerException from the string
                // switch.
                switch ((String) object) {
                    case "PAYPAL":
                        return 6;
                    case "IDEAL":
                        return 2;
                    case "GIROPAY":
                        return 4;
                    case "BANCONTACT":
                        return 3;
                    case "VISA":
                        return 8;
                    case "MASTERCARD":
                        return 9;
                    case "SEPA":
                        return 7;
                    case "SOFORT":
                        return 5;
                    default:
                        throw new IllegalStateException("Unsupported Buckaroo server payment method type=" + object);
                }
            case 11:
                return ReportCategoryConverter.fromCategoryType((MVUserReportStopCategoryType) o);
            case 13:
                // Wraps the server id with an UNKNOWN source.
                return new FavoriteLineGroup((ServerId) o, FavoriteSource.UNKNOWN);
            case 21:
                return FavoriteMappers.toFavoriteStop((com.cytadex.data.favorites.stop.FavoriteStop) o);
            case 22:
                // Reads the route's value as a TripPlannerRoute and returns the numeric id at
                // origin.destination as decimal text. A value of any other type throws
                // ClassCastException.
                return Integer.toString(((TripPlannerRoute)((FavoriteRoute)o).value).origin.destination.id);
            case 23:
                return ItineraryProtocol.toProtocolWalkingInstruction((TurnInstruction) o);
        }
    }

    /**
     * Builds a new bundle holding exactly one string entry.
     */
    public static Bundle StringBundle(String keyStr, String valueStr) {
        Bundle bundle = new Bundle();
        bundle.putString(keyStr, valueStr);
        return bundle;
    }

    public static String concat2(final String left, final String right) {
        // A null right part is appended as the text "null", while a null left part throws from the
        // StringBuilder constructor.
        return (new StringBuilder(left).append(right)).toString();
    }

    /**
     * Appends to the caller's builder, which stays changed after the call. Returns the text of the
     * whole builder, not just the four parts.
     */
    public static String appendAll(StringBuilder sb, String s1, String s2, String s3, String s4) {
        sb.append(s1);
        sb.append(s2);
        sb.append(s3);
        sb.append(s4);
        return sb.toString();
    }

    public static StringBuilder newStringBuilder(String str1, String str2) {
        // Null arguments are appended as the text "null".
        return (new StringBuilder()).append(str1).append(str2);
    }

    public static Map unmodifiableCopy(HashMap map) {
        // Copies first, so later changes to the caller's map don't show through the returned view.
        // Any write to the result throws UnsupportedOperationException.
        return Collections.unmodifiableMap(new HashMap<>(map));
    }

    /**
     * Only pickup-only and drop-off-only have model values. Any other protocol type throws, which
     * aborts the whole zone conversion.
     */
    private static TodShuttlePatternStopRestriction convertTodShuttlePatternStopRestriction(final MVTodShuttlePatternRestrictionType restrictionType) {
        switch (restrictionType) {
            case PICKUP_ONLY:
                return TodShuttlePatternStopRestriction.PICKUP_ONLY;
            case DROP_OFF_ONLY:
                return TodShuttlePatternStopRestriction.DROP_OFF_ONLY;
            default:
                throw new IllegalStateException("no such restriction type exist");
        }
    }

    @Override
    public ProtoKeySerialization createAesCmacKey(Key keyProtoParams) throws GeneralSecurityException {
        AesCmacKey aesCmacKeyHolder = (AesCmacKey) keyProtoParams;
        com.google.crypto.tink.proto.AesCmacKey.Builder aesCmacKeyProtoBuilder = com.google.crypto.tink.proto.AesCmacKey.newBuilder();
        AesCmacParameters aesCmacParamsHolder = aesCmacKeyHolder.getParameters();
        AesCmacParams.Builder aesCmacParamsProtoBuilder = AesCmacParams.newBuilder();
        int tagLength = aesCmacParamsHolder.getCryptographicTagSizeBytes();
        aesCmacParamsProtoBuilder.setTagSize(tagLength);
        AesCmacParams aesCmacParamsProto = aesCmacParamsProtoBuilder.build();
        aesCmacKeyProtoBuilder.setParams(aesCmacParamsProto);
        // The raw bytes are read through InsecureSecretKeyAccess, so the serialized proto carries
        // the secret key material.
        byte[] keyBytes = aesCmacKeyHolder.getAesKey().toByteArray(InsecureSecretKeyAccess.get());
        ByteString keyByteString = ByteString.copyFrom(keyBytes, 0, keyBytes.length);
        aesCmacKeyProtoBuilder.setKeyValue(keyByteString);
        com.google.crypto.tink.proto.AesCmacKey aesCmacKeyProto = aesCmacKeyProtoBuilder.build();
        return ProtoKeySerialization.create("type.googleapis.com/google.crypto.tink.AesCmacKey", aesCmacKeyProto.toByteString(), KeyData.KeyMaterialType.SYMMETRIC, OutputPrefixMapper.toOutputPrefixType(aesCmacKeyHolder.getParameters().getVariant()), aesCmacKeyHolder.getIdRequirementOrNull());
    }

    @Override
    public Object createPrimitive(Key key) throws GeneralSecurityException {
        HmacKey hmacKeyHolder = (HmacKey) key;
        return new ChunkedHmacImpl(hmacKeyHolder);
    }

    @Override
    public ProtoParametersSerialization createAesCtrHmacStreamingKey(Parameters keyFormat) throws GeneralSecurityException {
        AesCtrHmacStreamingParameters streamingParams = (AesCtrHmacStreamingParameters) keyFormat;
        KeyTemplate.Builder templateBuilder = KeyTemplate.newBuilder();
        templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.AesCtrHmacStreamingKey");
        AesCtrHmacStreamingKeyFormat.Builder formatBuilder = AesCtrHmacStreamingKeyFormat.newBuilder();
        int keySize = streamingParams.getKeySizeBytes();
        formatBuilder.setKeySize(keySize);
        AesCtrHmacStreamingParams params = HmacParamsConverter.toParams(streamingParams);
        formatBuilder.setParams(params);
        templateBuilder.setValue(formatBuilder.build().toByteString());
        templateBuilder.setOutputPrefixType(OutputPrefixType.RAW);
        return ProtoParametersSerialization.create(templateBuilder.build());
    }

    @Override
    public Parameters parseXChaCha20Poly1305Parameters(ProtoParametersSerialization serialization) throws GeneralSecurityException {
        KeyTemplate template = serialization.getKeyTemplate();
        // A template for any other key type is rejected with IllegalArgumentException before its
        // value is parsed.
        if (!template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
            StringBuilder message = new StringBuilder("Wrong type URL in call to XChaCha20Poly1305ProtoSerialization.parseParameters: ");
            message.append(template.getTypeUrl());
            throw new IllegalArgumentException(message.toString());
        } else {
            try {
                XChaCha20Poly1305KeyFormat format = XChaCha20Poly1305KeyFormat.parseFrom(template.getValue(), ExtensionRegistryLite.getEmptyRegistry());
                // Only format version 0 is accepted. The variant is taken from the template's
                // output prefix type, not from the parsed format.
                if (format.getVersion() != 0) {
                    throw new GeneralSecurityException("Only version 0 parameters are accepted");
                } else {
                    XChaCha20Poly1305Parameters.Variant variant = VariantConverter.toVariant(template.getOutputPrefixType());
                    return XChaCha20Poly1305Parameters.create(variant);
                }
            } catch (InvalidProtocolBufferException e) {
                // Malformed bytes are rethrown as GeneralSecurityException, with the parse error
                // kept as the cause.
                throw new GeneralSecurityException("Parsing XChaCha20Poly1305Parameters failed: ", e);
            }
        }
    }

    @Override
    public Object wrapPerfTrace(ComponentContainer cont) {
        // Passes the container straight to the registrar and returns whatever it gives back.
        return FirebasePerfRegistrar.a(cont);
    }

    @Override
    public void g(Transition.f_2 listener, Transition transition, boolean reverse) {
        // Ignores the transition and the direction, and only calls the listener.
        listener.a();
    }
}
