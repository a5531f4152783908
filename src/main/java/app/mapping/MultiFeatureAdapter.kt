/*
 * Adapts values between representations for several unrelated callers, with the constructor's kind
 * choosing the branch inside encode, convert and then. encode turns an AES-GCM-SIV key (kind 5) or
 * an HMAC key (any other kind) into a Tink serialized key record. decode and decodeParameters go
 * the other way, for AES-CTR-HMAC AEAD keys and AES-GCM-HKDF streaming parameters, and never look
 * at kind. convert maps protocol messages, fragments and domain objects to app models, and then
 * wraps values in Google Play services Tasks, one branch starting a background request. The only
 * state is the immutable kind, so an instance keeps one role for its whole life.
 */
package app.mapping

import aeadkeys.CtrHmacKey
import aeadkeys.CtrHmacParameters
import aeadkeys.GcmSivKey
import android.adservices.topics.EncryptedTopic
import android.net.wifi.ScanResult
import androidx.work.z_2
import apirequests.ApiGetRequest
import apirequests.UserTargetingResponse
import appfeatures.FeatureState
import balance.CardBalance
import bytes.ByteSequence
import com.canhub.cropper.g_2
import com.facebook.appevents.k_2
import com.facebook.internal.FeatureManager
import com.facebook.internal.FetchedAppSettingsManager
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.crypto.tink.proto.HashType
import com.google.crypto.tink.proto.KeyData
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.concurrent.UiExecutor
import com.cytadex.CytadexExecutors
import com.cytadex.app.taxi.providers.TaxiPolygon
import com.cytadex.app.taxi.providers.TaxiPolygonSettings
import com.cytadex.app.topup.TopUpCard
import com.cytadex.commons.geo.Polygon
import com.cytadex.commons.request.BadResponseException
import com.cytadex.image.ImageConverter
import com.cytadex.image.model.Image
import com.cytadex.itinerary.ItineraryUtils
import com.cytadex.itinerary.model.leg.WaitToTransitLineLeg
import com.cytadex.navigation.GeofenceConverter
import com.cytadex.payment.account.actions.model.OptionConfirmation
import com.cytadex.payment.account.actions.model.SelectionOption
import com.cytadex.payment.account.model.PaymentAccount
import com.cytadex.payment.account.model.PaymentAccountContextStatus
import com.cytadex.request.RequestContext
import com.cytadex.transit.LocationDescriptor
import com.cytadex.transit.TransitLine
import com.cytadex.transit.TransitStop
import com.cytadex.tripplanner.TripPlannerTransportTypeInfo
import com.cytadex.util.CurrencyAmount
import com.cytadex.util.PriceInfo
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.common.MVGeofence
import com.telmezo.cytadex.protocol.common.MVLinkedText
import com.telmezo.cytadex.protocol.common.MVLinkedTextLink
import com.telmezo.cytadex.protocol.metrics.MVNetworkMetrics
import com.telmezo.cytadex.protocol.paymentaccount.MVAccountFlowConfirmation
import com.telmezo.cytadex.protocol.paymentaccount.MVAccountFlowOption
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountProfile
import com.telmezo.cytadex.protocol.transitcardalert.MVBalanceStat
import com.telmezo.cytadex.protocol.transitcardalert.MVCardPresentationType
import com.telmezo.cytadex.protocol.transitcardalert.MVCardStatusResponse
import com.telmezo.cytadex.protocol.tripplanner.MVTime
import com.telmezo.cytadex.protocol.tripplanner.MVWaitToLineAlternative
import com.telmezo.cytadex.protocol.tripplanner.MVWaitToLineLegDepartureTimes
import components.DependencyContainer
import components.DependencyFactory
import components.LazyValue
import app.collections3.Converter
import conversion.ItemFilter
import conversion.ThrowingConverter
import crashguard.CrashGuard
import java.security.GeneralSecurityException
import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.ScheduledExecutorService
import keycodec.KeyDecoding
import keycodec.KeyEncoding
import keycodec.ParametersDecoding
import keycodec.SerializedKey
import keycodec.SerializedParameters
import keyenums.CtrHmacEnums
import keyenums.SivEnums
import keyformat.FormatParameters
import keyproto.AesCtrHmacAeadKeyMessage
import keyproto.AesGcmSivKeyMessage
import keyproto.HmacKeyMessage
import keyproto.HmacParamsMessage
import keyproto.KeyTemplateMessage
import keyproto.StreamingKeyFormatMessage
import kotlin.jvm.internal.Intrinsics
import locationsearch.LocationSearch
import macenums.HmacEnums
import mackeys.HmacKeyParameters
import mackeys.HmacSecretKey
import metrics.NetworkMetrics
import pairs.ValuePair
import paymentchooser.PaymentChooserFragment
import paymentchooser.PaymentChooserHostFragment
import payments.PaymentProfileConverter
import app.bridge.ProtocolConverters
import protocolio.ProtocolSerializer
import results.ResultHolder
import runtime.RuntimeValue
import searchresults.SearchResult
import streaming.StreamingFormats
import values.ValueHolder

// One shared implementation for several callbacks; kind selects which behaviour the shared methods perform.
class MultiFeatureAdapter(@JvmField val kind: Int) :
    Converter<Any?, Any?>,
    ItemFilter<Any?>,
    KeyEncoding.Function,
    KeyDecoding.Function,
    ThrowingConverter<Any?, Any?>,
    FeatureManager.Callback,
    SuccessContinuation<Any?, Any?>,
    DependencyFactory<Any?>,
    ParametersDecoding.Function {

    /**
     * The key's runtime type must match kind: kind 5 expects a GcmSivKey and every other kind an
     * HmacSecretKey. A mismatch fails at the cast with ClassCastException, not with the declared
     * GeneralSecurityException.
     */
    @Throws(GeneralSecurityException::class)
    override fun encode(key: z_2): SerializedKey {
        when (kind) {
            5 -> {
                val sivKey = key as GcmSivKey
                val builder = AesGcmSivKeyMessage.newBuilder()
                // The key material is read as a ByteSequence and turned into a plain byte array
                // before it is placed in the proto message.
                val buffer: ByteArray = (sivKey.keyBytes.bytes as ByteSequence).toByteArray()
                val keyValue: ByteString = ByteString.e(0, buffer.size, buffer)
                builder.f()
                AesGcmSivKeyMessage.setKeyValue(builder.b as AesGcmSivKeyMessage, keyValue)
                // The record carries the Tink type URL, the SYMMETRIC material type, the output
                // prefix type mapped from the parameters' variant, and the key's id requirement,
                // which together describe how the key is to be read back.
                return SerializedKey.create(
                    "type.googleapis.com/google.crypto.tink.AesGcmSivKey",
                    (builder.b() as AesGcmSivKeyMessage).g(),
                    KeyData.KeyMaterialType.SYMMETRIC,
                    SivEnums.toOutputPrefixType(sivKey.parameters.variant),
                    sivKey.idRequirement,
                )
            }
            else -> {
                // Every kind other than 5 lands here, so the key must be an HmacSecretKey.
                val hmacKey = key as HmacSecretKey
                val builder = HmacKeyMessage.newBuilder()
                val hmacParameters: HmacKeyParameters = hmacKey.parameters
                // The tag size and hash type go into a nested params message, which is finished
                // and attached to the key message before the key bytes are set.
                val params = HmacParamsMessage.newBuilder()
                val tagSize: Int = hmacParameters.tagSizeBytes
                params.f()
                HmacParamsMessage.setTagSize(params.b as HmacParamsMessage, tagSize)
                // The parameters' hash type is translated to the proto HashType through the
                // HmacEnums.HASH_TYPES table.
                val hashType: HashType = HmacEnums.HASH_TYPES.toProto(hmacParameters.hashType)
                params.f()
                HmacParamsMessage.setHash(params.b as HmacParamsMessage, hashType)
                val paramsMessage = params.b() as HmacParamsMessage
                builder.f()
                HmacKeyMessage.setParams(builder.b as HmacKeyMessage, paramsMessage)
                val buffer: ByteArray = (hmacKey.keyBytes.bytes as ByteSequence).toByteArray()
                val keyValue: ByteString = ByteString.e(0, buffer.size, buffer)
                builder.f()
                HmacKeyMessage.setKeyValue(builder.b as HmacKeyMessage, keyValue)
                // The output prefix type comes from HmacEnums.OUTPUT_PREFIX_TYPES applied to the
                // variant, mirroring the GCM-SIV branch's use of SivEnums.
                return SerializedKey.create(
                    "type.googleapis.com/google.crypto.tink.HmacKey",
                    (builder.b() as HmacKeyMessage).g(),
                    KeyData.KeyMaterialType.SYMMETRIC,
                    HmacEnums.OUTPUT_PREFIX_TYPES.toProto(hmacKey.parameters.variant),
                    hmacKey.idRequirement,
                )
            }
        }
    }

    /**
     * Each kind expects a specific source type and casts to it directly, so a wrong source fails
     * with ClassCastException. Kinds not listed here fall through to the NetworkMetrics branch at
     * the end.
     */
    override fun convert(source: Any?): Any? {
        when (kind) {
            // Kinds 1, 8, 9 and 14 hand off to shared converters; their nullable casts let a null
            // source pass through to those converters.
            1 -> return ProtocolConverters.convertScanResult(source as ScanResult?)
            2 -> {
                // Each optional field of the account flow option is read only when its isSet flag
                // is true, so an unset icon, title, subtitle, price info or description becomes
                // null.
                val option = source as MVAccountFlowOption
                val hasIcon = option.isSetIcon()
                val image: Image? = if (hasIcon) ImageConverter.toImage(option.icon) else null
                val title: String? = if (option.isSetTitle()) option.title else null
                val subtitle: String? = if (option.isSetSubtitle()) option.subtitle else null
                // A confirmation is built only when the option carries one. Its positive text is
                // read unconditionally, while the image, title, text and negative text stay
                // optional.
                val confirmation: OptionConfirmation?
                if (option.isSetConfirmation()) {
                    val flowConfirmation: MVAccountFlowConfirmation = option.confirmation
                    val confirmationImage: Image? =
                        if (flowConfirmation.isSetImage()) ImageConverter.toImage(flowConfirmation.image) else null
                    val confirmationTitle: String? =
                        if (flowConfirmation.isSetTitle()) flowConfirmation.title else null
                    val confirmationText: String? =
                        if (flowConfirmation.isSetText()) flowConfirmation.text else null
                    val negativeText: String? =
                        if (flowConfirmation.isSetNegetiveText()) flowConfirmation.negetiveText else null
                    val positiveText: String = flowConfirmation.positiveText
                    confirmation = OptionConfirmation(
                        confirmationImage,
                        confirmationTitle,
                        confirmationText,
                        positiveText,
                        negativeText,
                    )
                } else {
                    confirmation = null
                }
                val info: PriceInfo? =
                    if (option.isSetPriceInfo()) ProtocolConverters.toPriceInfo(option.priceInfo) else null
                val descriptionHtml: String? = if (option.isSetDescriptionHtml()) option.descriptionHtml else null
                // The option id is read without an isSet check, unlike the other fields, so it is
                // handled as required.
                val optionId: String = option.optionId
                return SelectionOption(optionId, image, title, subtitle, confirmation, info, descriptionHtml)
            }
            3 -> {
                // Kind 3 reduces a link to a pair of its text and its action.
                val link = source as MVLinkedTextLink
                val text = link.text
                val action = link.action
                return ValuePair(text, action)
            }
            6 -> return (source as TransitStop).location
            7 -> {
                // Kind 7 returns true only when the chooser child fragment is found by its tag,
                // has its view created and has its check box ticked. Example: a chooser whose view
                // is not yet created yields null, which is not equal to true, so the result is
                // false. A missing fragment short-circuits to false.
                val chooser = (source as PaymentChooserHostFragment).childFragmentManager
                    .findFragmentByTag("payment_fragment_chooser") as PaymentChooserFragment?
                return chooser != null &&
                    (if (chooser.viewCreated) chooser.checkBox.isChecked else null) == true
            }
            8 -> return PaymentProfileConverter.fromProtocol(source as MVPaymentAccountProfile?)
            9 -> return ProtocolConverters.toLinkedText(source as MVLinkedText?)
            13 -> {
                // Kind 13 builds a top-up card. Only REGULAR and BALANCE presentation types are
                // accepted; any other value raises BadResponseException with the type in its
                // message, before any other field is read.
                val response = source as MVCardStatusResponse
                val presentationType: MVCardPresentationType = response.presentationType
                val type: TopUpCard.Type = when (presentationType) {
                    MVCardPresentationType.REGULAR -> TopUpCard.Type.REGULAR
                    MVCardPresentationType.BALANCE -> TopUpCard.Type.BALANCE
                    else -> {
                        val message = "Unknown top up card type: $presentationType"
                        throw BadResponseException(message)
                    }
                }
                val cardTypeDescription = response.cardTypeDescription
                val cardPublisher = response.cardPublisher
                // The card image is converted without an isSet check, unlike the balance stat
                // below.
                val image: Image? = ImageConverter.toImage(response.cardImage)
                val urlToTopup = response.urlToTopup
                val hasBalanceStat = response.isSetBalanceStat()
                val balance: CardBalance?
                if (hasBalanceStat) {
                    val balanceStat: MVBalanceStat = response.balanceStat
                    val currentBalance: CurrencyAmount? = ProtocolConverters.toCurrencyAmount(balanceStat.balance)
                    val pendingBalance: CurrencyAmount? =
                        if (balanceStat.isSetPendingBalance()) {
                            ProtocolConverters.toCurrencyAmount(balanceStat.pendingBalance)
                        } else {
                            null
                        }
                    val isInLowBalance = balanceStat.isInLowBalance
                    balance = CardBalance(currentBalance, pendingBalance, isInLowBalance)
                } else {
                    balance = null
                }
                return TopUpCard(type, image, cardTypeDescription, cardPublisher, urlToTopup, balance)
            }
            14 -> return GeofenceConverter.fromProtocol(source as MVGeofence?)
            22 -> {
                // Kind 22 wraps a plain polygon as a taxi polygon whose settings are built from
                // null.
                val polygon = source as Polygon
                return TaxiPolygon(polygon, TaxiPolygonSettings(null))
            }
            24 -> {
                // Kind 24 turns a wait leg into a protocol alternative. It combines the wait time
                // from ItineraryUtils, the line's server id, the departure times decoded from the
                // leg's stored bytes, and the leg's wait-on-vehicle flag, passed as isRealTime.
                val leg = source as WaitToTransitLineLeg
                val time: MVTime = ItineraryUtils.waitTime(leg)
                val lineId: Int = leg.lineRef.serverId.id
                val payload: ByteArray? = leg.departuresInfo.departureTimesData
                val times: MVWaitToLineLegDepartureTimes?
                if (payload != null) {
                    times = ProtocolSerializer.deserialize(MVWaitToLineLegDepartureTimes::class.java, payload)
                } else {
                    times = null
                }
                val departureTimes: MVWaitToLineLegDepartureTimes =
                    times ?: MVWaitToLineLegDepartureTimes(0, Collections.EMPTY_LIST)
                val isRealTime: Boolean = leg.waitOnVehicle
                return MVWaitToLineAlternative(time, lineId, departureTimes, isRealTime)
            }
            // Kind 25 resolves the leg's line reference and casts the resolved value to
            // TransitLine.
            25 -> return (source as WaitToTransitLineLeg).lineRef.get() as TransitLine
            else -> {
                // The fallback branch copies the network description field by field into the
                // protocol metrics message.
                val networkMetrics = source as NetworkMetrics
                val metrics = MVNetworkMetrics(
                    networkMetrics.networkType,
                    networkMetrics.networkSubtype,
                    networkMetrics.carrierName,
                    networkMetrics.countryCode,
                    networkMetrics.networkCode,
                    networkMetrics.signalStrength,
                    networkMetrics.roaming,
                    networkMetrics.connected,
                )
                val downstreamBandwidth = networkMetrics.downstreamBandwidth
                // -1 means the bandwidth was not measured
                if (downstreamBandwidth != -1) {
                    // A measured value is stored and its set marker is raised together. For -1
                    // both steps are skipped, so the message leaves the field unset.
                    metrics.downstreamBandwidth = downstreamBandwidth
                    metrics.markDownstreamBandwidthSet()
                }
                val upstreamBandwidth = networkMetrics.upstreamBandwidth
                // Upstream bandwidth follows the same -1 rule as downstream.
                if (upstreamBandwidth != -1) {
                    metrics.upstreamBandwidth = upstreamBandwidth
                    metrics.markUpstreamBandwidthSet()
                }
                return metrics
            }
        }
    }

    /**
     * Ignores the container and returns the shared UiExecutor singleton.
     */
    override fun create(container: DependencyContainer): Any? {
        val backgroundExecutor: LazyValue<ScheduledExecutorService> = ExecutorsRegistrar.a
        return UiExecutor.INSTANCE
    }

    /**
     * Parses an AES-CTR-HMAC AEAD key record back into a key, and any instance can do this
     * whatever its kind. A wrong type URL raises IllegalArgumentException, while malformed bytes
     * or a nonzero version raise GeneralSecurityException.
     */
    @Throws(GeneralSecurityException::class)
    override fun decode(serialization: SerializedKey): z_2 {
        if (serialization.typeUrl != "type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey") {
            throw IllegalArgumentException("Wrong type URL in call to AesCtrHmacAeadProtoSerialization.parseKey")
        }
        try {
            // Parsing uses an empty extension registry. An InvalidProtocolBufferException is
            // caught below and rethrown as GeneralSecurityException without its cause.
            val keyProto = AesCtrHmacAeadKeyMessage.parseFrom(
                serialization.value,
                ExtensionRegistryLite.getEmptyRegistry(),
            )
            // The outer key and then the inner AES-CTR and HMAC keys must each be at version 0.
            // They are checked in that order, so the first nonzero version decides the error
            // message.
            if (keyProto.version() != 0) {
                throw GeneralSecurityException("Only version 0 keys are accepted")
            }
            if (keyProto.aesCtrKey().version() != 0) {
                throw GeneralSecurityException("Only version 0 keys inner AES CTR keys are accepted")
            }
            if (keyProto.hmacKey().version() != 0) {
                throw GeneralSecurityException("Only version 0 keys inner HMAC keys are accepted")
            }
            val parametersBuilder = CtrHmacParameters.builder()
            // Key sizes are taken from the lengths of the stored key values. Example: a 16-byte
            // AES value and a 32-byte HMAC value give key sizes 16 and 32.
            parametersBuilder.setAesKeySize(keyProto.aesCtrKey().keyValue().size())
            parametersBuilder.setHmacKeySize(keyProto.hmacKey().keyValue().size())
            parametersBuilder.setIvSize(keyProto.aesCtrKey().params().ivSize())
            parametersBuilder.setTagSize(keyProto.hmacKey().params().tagSize())
            parametersBuilder.hashType = CtrHmacEnums.hashTypeFromProto(keyProto.hmacKey().params().hash())
            // The variant comes from the record's output prefix type, not from the proto message.
            parametersBuilder.variant = CtrHmacEnums.variantFromProto(serialization.outputPrefixType)
            val parameters: CtrHmacParameters = parametersBuilder.build()
            val keyBuilder = CtrHmacKey.Builder()
            // The builder's byte and id fields are set to null before the parameters and key bytes
            // are filled in.
            keyBuilder.aesKeyBytes = null
            keyBuilder.hmacKeyBytes = null
            keyBuilder.idRequirement = null
            keyBuilder.parameters = parameters
            val aesKeyBytes: ByteArray = keyProto.aesCtrKey().keyValue().toByteArray()
            keyBuilder.aesKeyBytes = g_2(ByteSequence.copyOf(aesKeyBytes))
            val hmacKeyBytes: ByteArray = keyProto.hmacKey().keyValue().toByteArray()
            keyBuilder.hmacKeyBytes = g_2(ByteSequence.copyOf(hmacKeyBytes))
            // The id requirement is taken from the serialized record, not from the parsed proto.
            keyBuilder.idRequirement = serialization.idRequirement
            return keyBuilder.build()
        } catch (ex: InvalidProtocolBufferException) {
            throw GeneralSecurityException("Parsing AesCtrHmacAeadKey failed")
        }
    }

    /**
     * Acts only when the feature is enabled and CrashGuard does not report k_2 as crashing. It
     * then adds a new callback to FetchedAppSettingsManager and calls
     * FetchedAppSettingsManager.c(). When the feature is disabled, nothing happens.
     */
    override fun onCompleted(enabled: Boolean) {
        val featureState = FeatureState.INSTANCE
        if (enabled) {
            val appEventsState = k_2.a
            if (!CrashGuard.isCrashing(k_2::class.java)) {
                try {
                    val settingsManager = FetchedAppSettingsManager.a
                    val callback = com.facebook.appevents.j_2()
                    // The callback is added to the manager's e collection before c() is called, so
                    // it is already registered when that call runs.
                    FetchedAppSettingsManager.e.add(callback)
                    FetchedAppSettingsManager.c()
                    return
                } catch (t: Throwable) {
                    CrashGuard.handle(k_2::class.java, t)
                    return
                }
            }
        }
    }

    /**
     * Turns a streaming key template back into parameters. The type URL is checked before parsing,
     * so a foreign template fails with IllegalArgumentException naming its URL. Bad bytes or a
     * nonzero version give GeneralSecurityException, and a parse failure keeps the parse error as
     * its cause.
     */
    @Throws(GeneralSecurityException::class)
    override fun decodeParameters(serialization: SerializedParameters): FormatParameters {
        val template: KeyTemplateMessage = serialization.template
        if (template.typeUrl() != "type.googleapis.com/google.crypto.tink.AesGcmHkdfStreamingKey") {
            throw IllegalArgumentException(
                "Wrong type URL in call to AesGcmHkdfStreamingParameters.parseParameters: " + template.typeUrl()
            )
        }
        val format: StreamingKeyFormatMessage
        try {
            format = StreamingKeyFormatMessage.parseFrom(template.value(), ExtensionRegistryLite.getEmptyRegistry())
        } catch (ex: InvalidProtocolBufferException) {
            throw GeneralSecurityException("Parsing AesGcmHkdfStreamingParameters failed: ", ex)
        }
        if (format.version() != 0) {
            throw GeneralSecurityException("Only version 0 parameters are accepted")
        }
        // Only the format's params and key size reach StreamingFormats.fromProto.
        return StreamingFormats.fromProto(format.params(), format.keySize())
    }

    /**
     * Ignores kind and keeps a transport type info only when its type is in
     * SupportedTransportTypes.ALLOWED. Any other item type fails the cast.
     */
    override fun accept(item: Any?): Boolean {
        val info = item as TripPlannerTransportTypeInfo
        return SupportedTransportTypes.ALLOWED.contains(info.transportType)
    }

    /**
     * Each branch yields a Task. Kinds 11, 12 and 20 complete at once with a computed value, while
     * every other kind starts a request on the IO executor.
     */
    @Suppress("UNCHECKED_CAST")
    override fun then(result: Any?): Task<Any?> {
        when (kind) {
            // Kind 11 completes with true unless the account has the BLACKLIST context status
            // under the fixed context key passed here.
            11 -> return Tasks.forResult(
                !PaymentAccount.hasContextStatus(
                    result as PaymentAccount?,
                    "IsraelMot",
                    PaymentAccountContextStatus.BLACKLIST,
                )
            )
            // Kind 12 unwraps the holder's value; a null result fails the non-null cast.
            12 -> return Tasks.forResult((result as ResultHolder).value)
            20 -> {
                val searchResult = result as SearchResult?
                val searchOutcome: LocationSearch.Result
                // A null search result still yields a LocationSearch.Result with null locations
                // and null indices, so this branch never completes with null.
                if (searchResult != null) {
                    val locations: ArrayList<*> = searchResult.locations
                    val locationIndices: Map<LocationDescriptor, Int> = searchResult.locationIndices
                    searchOutcome = LocationSearch.Result(locations, locationIndices)
                } else {
                    searchOutcome = LocationSearch.Result(null as List<*>?, null as Map<*, *>?)
                }
                return Tasks.forResult(searchOutcome)
            }
            else -> {
                // The fallback branch expects a RequestContext and runs a user-targeting GET
                // request on CytadexExecutors.IO. The returned task completes with that request's
                // result, or fails with the exception it throws.
                val context = result as RequestContext
                val service: ExecutorService = CytadexExecutors.IO
                return Tasks.call(
                    service,
                    ApiGetRequest(
                        context,
                        R.string.api_path_get_user_targeting,
                        false,
                        UserTargetingResponse::class.java,
                    ),
                ) as Task<Any?>
            }
        }
    }

    companion object {
        /**
         * Unboxes value with !!, so a null value throws NullPointerException before either
         * parameter check. Then first and second must be non-null, or the Kotlin intrinsics throw
         * an exception naming firstName or secondName.
         */
        @JvmStatic
        fun checkedIntValue(
            value: Int?,
            first: RuntimeValue?,
            firstName: String,
            second: ValueHolder?,
            secondName: String,
        ): Int {
            val intValue = value!!
            Intrinsics.checkNotNullParameter(first, firstName)
            Intrinsics.checkNotNullParameter(second, secondName)
            return intValue
        }

        /**
         * Only casts the value: null passes through as null, and a non-null value of another type
         * throws ClassCastException.
         */
        @JvmStatic
        fun toEncryptedTopic(value: Any?): EncryptedTopic? = value as EncryptedTopic?

        @JvmStatic
        fun appendNumberWithSuffixes(builder: StringBuilder, number: Long, first: String?, second: String?) {
            // Appends the number and then both strings in argument order. StringBuilder.append
            // writes a null String as the text null, so null suffixes are not skipped.
            builder.append(number)
            builder.append(first)
            builder.append(second)
        }

        @JvmStatic
        fun appendStrings(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?) {
            // Appends the four strings in argument order, with the same null-as-text behaviour as
            // above.
            builder.append(first)
            builder.append(second)
            builder.append(third)
            builder.append(fourth)
        }
    }
}
