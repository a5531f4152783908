// KotlinNothingValueException is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.clicks

import aeadwrappers.PrefixedAead
import android.adservices.topics.GetTopicsResponse
import android.graphics.Insets
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.k0_2
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.work.z_2
import app.bridge.ProtocolConverters
import bytesutil.ByteSequence
import ciphers.CtrCipher
import ciphers.EncryptThenMac
import ciphers.HmacPrfFunction
import ciphers.TruncatedPrfMac
import app.collections3.CollectionConverters
import collectionutils.CollectionTransforms
import app.collections3.Converter
import com.dorrono.ecsdk.ui.activity.ECAppsActivity
import com.google.android.gms.ads.internal.zzv
import com.google.android.gms.internal.mlkit_vision_barcode.zzfe
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.firebase.datatransport.TransportRegistrar
import com.cytadex.app.mot.model.MotQrCodeEstimation
import com.cytadex.app.mot.purchase.MotPurchaseFlow
import com.cytadex.commons.geo.Polylon
import com.cytadex.image.ImageConverter
import com.cytadex.fentetix.FenteTixIntegrationFlow
import com.cytadex.payment.gateway.PaymentGateway
import com.cytadex.ticketing.wallet.WalletFunctions
import com.telmezo.cytadex.protocol.fentetix.MVFenteTixIntegrationFlow
import com.telmezo.cytadex.protocol.fentetix.MVFenteTixZone
import components.InstanceContainer
import components.InstanceFactory
import errors.Failures
import functions.BooleanFunction
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.Arrays
import java.util.Collections
import javax.crypto.spec.SecretKeySpec
import keyparsing.PrimitiveFactory
import keyparsing.SerializedKey
import keyparsing.SerializedKeyParser
import keyproto.KmsEnvelopeAeadKeyProto
import keys.CtrHmacKey
import keys.EnvelopeAeadKey
import keys.EnvelopeParametersConverter
import keys.RemoteAeadKey
import kms.KmsClientRegistry
import kotlin.KotlinNothingValueException
import kotlin.jvm.internal.Intrinsics
import loaders.ItemsLoader
import metrics.Metric
import app.serialization.DataReader
import app.serialization.EnumValueCoder
import zones.MarkerInfo
import zones.PolygonInfo
import zones.ZoneInfo

/**
 * Each interface method that serves several cases branches on kind. The methods with no branch
 * (create, parse, invoke, onApplyWindowInsets and then) ignore it.
 */
class IntHashCombiner(
    // Selects which of the shared implementations a call runs.
    @JvmField val kind: Int
) : Converter<Any?, Any?>, InstanceFactory<Any?>, SuccessContinuation<Any?, Any?>,
    SerializedKeyParser.ParseFunction, PrimitiveFactory.ConstructFunction, OnApplyWindowInsetsListener,
    BooleanFunction<Any?> {

    companion object {
        @JvmStatic
        fun combineIntHash(value: Int, seed: Int, multiplier: Int): Int {
            // Integer.hashCode returns the int itself, so the result is (value + seed) *
            // multiplier with Int overflow wrapping. For example, value 5, seed 2 and multiplier
            // 31 give 217.
            return (Integer.hashCode(value) + seed) * multiplier
        }

        @JvmStatic
        fun combineLongHash(seed: Int, multiplier: Int, value: Long): Int {
            // Long.hashCode folds the high and low halves with xor. For example, 1L shl 32 hashes
            // to 1, so seed 0 and multiplier 31 give 31.
            return (java.lang.Long.hashCode(value) + seed) * multiplier
        }

        @JvmStatic
        fun asGetTopicsResponse(o: Any?): GetTopicsResponse? {
            // A null input returns null. A non-null value of any other type throws
            // ClassCastException.
            return o as GetTopicsResponse?
        }

        @JvmStatic
        fun noInsets(): Insets {
            return Insets.NONE
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readEnum(coder: EnumValueCoder, reader: DataReader): Enum<*>? {
            // Reads exactly one int from the reader and hands it to the coder to map to an enum
            // constant.
            return coder.decode(reader.readInt())
        }

        @JvmStatic
        fun concatWithInts(capacity: Int, first: Int, second: Int, prefix: String?, separator: String?): String {
            // The capacity only presizes the builder. A null prefix or separator is appended as
            // the text "null". For example, "a=", 1, "," and 2 give "a=1,2".
            return StringBuilder(capacity).append(prefix).append(first).append(separator).append(second).toString()
        }

        @JvmStatic
        fun prefixedClass(type: Class<*>?, prefix: String): String {
            // The class is appended through its toString, so a class gives "class x.Y" after the
            // prefix. A null type appends "null".
            return StringBuilder(prefix).append(type).toString()
        }

        @JvmStatic
        fun appendMessage(e: Exception, builder: StringBuilder): String {
            // The caller's builder is changed in place. A null message appends "null", and the
            // whole accumulated text is returned.
            builder.append(e.message)
            return builder.toString()
        }

        @JvmStatic
        fun concat(first: String?, second: String?): String {
            // String?.plus turns a null first operand into "null" rather than throwing.
            return first + second
        }

        @JvmStatic
        fun formatChecked(args: Array<Any?>, count: Int, format: String, expression: String?): String {
            // Only the first count arguments are used. If count is larger than args.size,
            // Arrays.copyOf pads the array with nulls.
            val formatted = String.format(format, *Arrays.copyOf(args, count))
            // String.format never returns null, so this check always passes. The expression text
            // would only name the value in the exception message.
            Intrinsics.checkNotNullExpressionValue(formatted, expression)
            return formatted
        }

        @JvmStatic
        fun newBuilder(first: String, second: String?, third: String?): StringBuilder {
            // Returns the builder itself, not a String, so the caller can keep appending.
            return StringBuilder(first).append(second).append(third)
        }

        @JvmStatic
        fun nothingValueException(message: String?): KotlinNothingValueException {
            // The exception is returned rather than thrown here, after Failures.fail has run with
            // the message.
            Failures.fail(message)
            return KotlinNothingValueException()
        }

        @JvmStatic
        fun putTimestamp(bundle: Bundle, key: String?) {
            // Bundle.putLong replaces any value already stored under the same key.
            bundle.putLong(key, zzv.zzD().currentTimeMillis())
        }

        @JvmStatic
        fun registerAnnotation(annotation: zzfe, map: HashMap<Any?, Any?>, value: zzfe?, source: HashMap<Any?, Any?>) {
            // Entries are keyed by the annotation's type, so a second annotation of the same type
            // replaces the earlier value.
            map.put(annotation.annotationType(), value)
            Collections.unmodifiableMap(HashMap(source))
        }

        @JvmStatic
        fun updateValue(builder: Metric.Builder, value: Long) {
            builder.owner().prepare()
            builder.setValue(value)
        }

        @JvmStatic
        fun appendClassName(type: Class<*>, builder: StringBuilder, suffix: String?) {
            // Class.name gives the binary name, so a nested class appears as a.B$C.
            builder.append(type.name)
            builder.append(suffix)
        }
    }

    /**
     * Kind 0 reads a gateway, 15 an estimation and 16 an integration flow. Any other kind treats
     * the input as a zone. A wrong input type throws ClassCastException.
     */
    override fun convert(o: Any?): Any? {
        when (kind) {
            0 -> return (o as PaymentGateway).type.analyticsName
            15 -> {
                val estimation = o as MotQrCodeEstimation
                return estimation.info.id
            }
            16 -> {
                val flow = o as MVFenteTixIntegrationFlow
                // Maps the three known protocol values one to one. Any other constant of the
                // protocol enum throws.
                val integrationFlow: FenteTixIntegrationFlow = when (flow) {
                    MVFenteTixIntegrationFlow.DEEP_LINK -> FenteTixIntegrationFlow.DEEP_LINK
                    MVFenteTixIntegrationFlow.RESERVE -> FenteTixIntegrationFlow.RESERVE
                    MVFenteTixIntegrationFlow.UNLOCK -> FenteTixIntegrationFlow.UNLOCK
                    else -> throw IllegalStateException("failed to decode micro-mobility integration flow")
                }
                return integrationFlow
            }
            else -> {
                // Builds a ZoneInfo whose polygon part and marker part are each null when the zone
                // does not set them.
                val zone = o as MVFenteTixZone
                val hasPolygon = zone.isSetPolygon()
                var markerInfo: MarkerInfo? = null
                val polygonInfo: PolygonInfo?
                if (hasPolygon) {
                    val polygon = zone.polygon
                    val polylon = Polylon.decode(-1.0f, polygon.polygon)
                    val holes = if (polygon.isSetHoles())
                        // Holes are converted only when set. Unset holes give null, not an empty
                        // list.
                        CollectionConverters.convertToList(polygon.holes, null, WalletFunctions(1)) else null
                    val strokeColor = ProtocolConverters.toColor(polygon.strokeColorRGB)
                    // Zoom bounds that are not set become -1. For example, a polygon with minZoom
                    // 12 and no maxZoom yields 12 and -1.
                    val minZoom = if (polygon.isSetMinZoom()) polygon.minZoom else -1
                    val maxZoom = if (polygon.isSetMaxZoom()) polygon.maxZoom else -1
                    polygonInfo = PolygonInfo(polylon, holes, strokeColor, minZoom, maxZoom)
                } else {
                    polygonInfo = null
                }
                if (zone.isSetMarker()) {
                    val marker = zone.marker
                    val location = ProtocolConverters.toLatLon(marker.location)
                    val image = ImageConverter.toImageSet(marker.imageRefSet)
                    markerInfo = MarkerInfo(location, image)
                }
                return ZoneInfo(polygonInfo, markerInfo)
            }
        }
    }

    override fun create(container: InstanceContainer): Any? {
        return TransportRegistrar.b(container)
    }

    @Throws(GeneralSecurityException::class)
    override fun parse(serialization: SerializedKey): z_2 {
        // A wrong type URL throws IllegalArgumentException before any bytes are parsed, not the
        // declared GeneralSecurityException.
        if (serialization.typeUrl != "type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey") {
            throw IllegalArgumentException("Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseKey")
        }
        try {
            // Parses with the empty extension registry, so no protobuf extensions are recognized.
            val proto = KmsEnvelopeAeadKeyProto.parseFrom(serialization.value, ExtensionRegistryLite.getEmptyRegistry())
            // Only version 0 is accepted. The message includes the whole parsed proto.
            if (proto.version != 0) {
                throw GeneralSecurityException("KmsEnvelopeAeadKeys are only accepted with version 0, got " + proto)
            }
            // Parameters come from the proto together with the serialization's output prefix type.
            // The id requirement is passed through unchanged.
            return EnvelopeAeadKey.create(
                EnvelopeParametersConverter.fromProto(proto.params, serialization.outputPrefixType),
                serialization.idRequirement
            )
        } catch (e: InvalidProtocolBufferException) {
            // Protobuf decoding errors are rethrown as GeneralSecurityException, keeping the
            // cause.
            throw GeneralSecurityException("Parsing KmsEnvelopeAeadKey failed: ", e)
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun construct(key: z_2): Any {
        // Kind 18 builds an encrypt-then-MAC primitive from a CTR/HMAC key. Any other kind treats
        // the key as a remote KMS key.
        when (kind) {
            18 -> {
                val ctrHmacKey = key as CtrHmacKey
                val parameters = ctrHmacKey.parameters
                val tagSize = parameters.tagSize
                // The same tagSize goes to the truncating MAC and to EncryptThenMac, so both agree
                // on tag length. The HMAC algorithm name is "HMAC" followed by the hash type's
                // string form. The key's output prefix bytes are passed last.
                return EncryptThenMac(
                    CtrCipher((ctrHmacKey.aesKey.bytes as ByteSequence).toByteArray(), parameters.ivSize),
                    TruncatedPrfMac(
                        HmacPrfFunction(
                            "HMAC" + parameters.hashType,
                            SecretKeySpec((ctrHmacKey.hmacKey.bytes as ByteSequence).toByteArray(), "HMAC")
                        ),
                        tagSize
                    ),
                    tagSize,
                    ctrHmacKey.outputPrefix.toByteArray()
                )
            }
            else -> {
                val remoteKey = key as RemoteAeadKey
                // The KMS client is looked up by the key URI and then asked for an Aead for that
                // same URI.
                val aead = KmsClientRegistry.get(remoteKey.parameters.keyUri).getAead(remoteKey.parameters.keyUri)
                val outputPrefix = remoteKey.outputPrefix
                // Wraps the remote Aead together with the key's output prefix bytes.
                return PrefixedAead(aead, outputPrefix.toByteArray())
            }
        }
    }

    override fun invoke(o: Any?): Boolean {
        (o as MotPurchaseFlow.Host).refresh()
        // The host is refreshed first. The result is always true.
        return true
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return ECAppsActivity.applySystemBarPadding(view, insets)
    }

    override fun then(result: Any?): Task<Any?> {
        // A null response yields an already-completed task holding an empty list. Otherwise the
        // task holds the transformed items.
        val response = result as ItemsLoader.Response?
        return Tasks.forResult<Any?>(
            if (response != null) CollectionTransforms.transform(response.items, k0_2(9)) else Collections.EMPTY_LIST
        )
    }
}
