/*
 * Gathers many unrelated single-method callbacks in one class. The constructor's kind picks the
 * branch in the methods that serve more than one role: updateDigest, convert, parseKey and test.
 * The roles are: turning server protocol objects into app models, reading transport contexts from
 * a database cursor, building and parsing AEAD key protos, wrapping an AEAD primitive with an
 * output prefix, feeding cache keys into a digest, filtering tickets and locations, and small UI
 * hooks. Apart from kind, no state is kept, so the methods can be called in any order.
 */
package com.cytadex.metroentities

import android.database.Cursor
import android.util.Base64
import android.view.View

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import cryptoapi.AeadPrimitive
import cryptoapi.KeyParameters

import aeadkeys.AesCtrHmacParams
import aeadkeys.AesGcmKeyData
import aeadkeys.AesGcmParams
import aeadkeys.XChaChaKeyData

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.crypto.tink.proto.OutputPrefixType
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.zxing.BarcodeFormat
import com.cytadex.commons.request.BadResponseException
import com.cytadex.dynamiclink.DynamicLinkActivity
import com.cytadex.image.Images
import com.cytadex.image.model.QrCodeImage
import com.cytadex.image.model.ResourceImage
import com.cytadex.itinerary.ItineraryProtocol
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.network.model.ServerId
import com.cytadex.payment.invoices.model.Invoice
import com.cytadex.payment.wallet.widget.WalletBaseFragment
import com.cytadex.payment.wallet.widget.WalletWidgetFragment
import com.cytadex.ticketing.ticket.Ticket
import com.cytadex.ticketing.wallet.TicketFilters
import com.cytadex.transit.BicycleProvider
import com.cytadex.transit.LocationDescriptor
import com.cytadex.tripplanner.TripPlannerTransportType
import com.telmezo.cytadex.protocol.gtfs.MVBicycleProvider
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountId
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBBillingFinalizedStatement
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBBillingPaymentStatus
import com.telmezo.cytadex.protocol.search.MVSearchResponseItem
import com.telmezo.cytadex.protocol.sync.MVSyncEntityResponse
import com.telmezo.cytadex.protocol.tripplanner.MVTripPlanTransportOptionPref
import com.telmezo.cytadex.protocol.users.MVStaticLineMap
import com.vungle.ads.internal.ui.AdActivity

import keyconverters.AesCtrHmacProtoConverter
import keyconverters.AesGcmProtoConverter
import keyconverters.XChaChaProtoConverter

import transport.TransportContextFactory

import paymentprotocol.PaymentProtocol

import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.util.concurrent.ScheduledExecutorService

import keyserialization.KeyParsers
import keyserialization.LegacyProtoKey
import keyserialization.OutputPrefixes
import keyserialization.ParametersSerializers
import keyserialization.PrimitiveConstructors
import keyserialization.PrimitiveRegistry
import keyserialization.ProtoKeyData
import keyserialization.ProtoParametersData

import keyprotos.AesCtrHmacKeyFormatProto
import keyprotos.AesCtrKeyFormatProto
import keyprotos.AesCtrParamsProto
import keyprotos.AesGcmKeyProto
import keyprotos.HmacKeyFormatProto
import keyprotos.KeyTemplateProto
import keyprotos.XChaCha20Poly1305KeyProto

import aeadwrappers.PrefixedAead
import bytesutil.ByteSequence
import cacheoptions.CacheOption
import callbacks.FragmentEvents
import componentapi.ComponentLookup
import componentapi.InstanceFactory
import componentapi.RegistrarProcessor
import digesting.StringDigests
import eventstore.EventStore
import flags.EnabledCheck
import app.collections3.Converter
import functional.Predicate
import hashing.DigestUtils
import linemaps.LineMapInfo
import priorities.PriorityCodes
import app.bridge.ProtocolConverters
import app.clicks3.SearchResultFactory
import app.lanlelin.AdapterItem
import app.resources.ViewIds
import appresources.Drawables

// Shared implementation of several callbacks; kind selects the behaviour.
class MetroDispatcher(val kind: Int) : Converter, EnabledCheck, OnApplyWindowInsetsListener, CacheOption.KeyUpdater,
    Predicate, ParametersSerializers.SerializationFunction, KeyParsers.ParsingFunction, FragmentEvents.Listener,
    SuccessContinuation<Any?, Any?>, RegistrarProcessor, PrimitiveConstructors.ConstructionFunction, InstanceFactory,
    EventStore.Function {

    companion object {

        /**
         * Subtracts bias, scales, then shifts. For example, scale 5, bias 1, offsetA 2 and offsetB
         * 3 give (5 - 1) * 2 + 3 = 11.
         */
        @JvmStatic
        fun scaleWithOffset(scale: Float, bias: Float, offsetA: Float, offsetB: Float): Float = (scale - bias) * offsetA + offsetB

        /**
         * Appends to the caller's builder, so the builder is changed. The whole builder contents
         * are returned, not just the appended part: a builder holding "x" with 3 and "a" returns
         * "x3a".
         */
        @JvmStatic
        fun appendIntAndString(int: Int, str: String, sb: StringBuilder): String = sb.append(int).append(str).toString()

        /**
         * Like appendIntAndString, this changes the passed builder and returns all of its text, so
         * a reused builder keeps growing.
         */
        @JvmStatic
        fun concatStrings(sb: StringBuilder, str1: String, str2: String): String = sb.append(str1).append(str2).toString()
    }

    /**
     * Returns the registrar's own component list without filtering or copying it in this method.
     */
    override fun toComponents(container: ComponentRegistrar): List<Component<*>> = container.components

    /**
     * Reads every remaining row from the cursor's current position to its end and builds one
     * transport context per row. Column 0 is not read. Columns 1 to 3 give the backend name, the
     * numeric priority code and Base64 extras. The cursor is left open for the caller.
     */
    override fun apply(input: Any): Any {
        val cursor = input as Cursor
        val result = ArrayList<Any>()
        while (cursor.moveToNext()) {
            val builder = TransportContextFactory.builder()
            builder.setBackendName(cursor.getString(1))
            builder.priority = PriorityCodes.fromValue(cursor.getInt(2))
            // A null column leaves extras null; otherwise flag 0 decodes with Base64.DEFAULT.
            builder.extras = cursor.getString(3)?.let { Base64.decode(it, 0) }
            result.add(builder.build())
        }
        return result
    }

    /**
     * Feeds the key bytes first and the value second, so the same value stored under two keys
     * yields different digests.
     */
    override fun updateDigest(key: ByteArray, value: Any, messageDigest: MessageDigest) {
        when (kind) {
            3 -> {
                val bytes = value as ByteArray
                messageDigest.update(key)
                messageDigest.update(bytes)
            }
            // Kinds 14 and the default both hash the barcode format's enum name, through different
            // helper classes.
            14 -> {
                val format = value as BarcodeFormat
                messageDigest.update(key)
                DigestUtils.update(messageDigest, format.name)
            }
            else -> {
                val format = value as BarcodeFormat
                val option = QrCodeImage.BARCODE_FORMAT_OPTION
                messageDigest.update(key)
                StringDigests.update(messageDigest, format.name)
            }
        }
    }

    /**
     * Builds a key template by nesting messages. The IV size goes into the CTR params, which go
     * with the AES key size into the AES-CTR key format. The HMAC params and key size form the
     * HMAC key format. Both formats go into the combined format, which is serialized as the
     * template value.
     */
    override fun buildTemplate(keyFormat: KeyParameters): ProtoParametersData {
        val format = keyFormat as AesCtrHmacParams
        val builder = KeyTemplateProto.newBuilder()
        builder.setTypeUrl("type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey")
        val aesCtrBuilder = AesCtrHmacKeyFormatProto.newBuilder()
        val aesParams = AesCtrKeyFormatProto.newBuilder()
        val ctrParamsBuilder = AesCtrParamsProto.newBuilder()
        val ivSize = format.ivSizeBytes
        // Each static setter below writes straight into builder.instance. The copyOnWrite call
        // before it lets the lite builder take its own copy first, so an earlier build() result is
        // not changed afterwards.
        ctrParamsBuilder.copyOnWrite()
        AesCtrParamsProto.setIvSize(ctrParamsBuilder.instance as AesCtrParamsProto, ivSize)
        val ctrParams = ctrParamsBuilder.build() as AesCtrParamsProto
        aesParams.copyOnWrite()
        AesCtrKeyFormatProto.setParams(aesParams.instance as AesCtrKeyFormatProto, ctrParams)
        val aesKeySize = format.aesKeySizeBytes
        aesParams.copyOnWrite()
        AesCtrKeyFormatProto.setKeySize(aesParams.instance as AesCtrKeyFormatProto, aesKeySize)
        val aesFormat = aesParams.build() as AesCtrKeyFormatProto
        aesCtrBuilder.copyOnWrite()
        AesCtrHmacKeyFormatProto.setAesCtrKeyFormat(aesCtrBuilder.instance as AesCtrHmacKeyFormatProto, aesFormat)
        val hmacFormatBuilder = HmacKeyFormatProto.newBuilder()
        val hmacParams = AesCtrHmacProtoConverter.toHmacParams(format)
        hmacFormatBuilder.copyOnWrite()
        HmacKeyFormatProto.setParams(hmacFormatBuilder.instance as HmacKeyFormatProto, hmacParams)
        val hmacKeySize = format.hmacKeySizeBytes
        hmacFormatBuilder.copyOnWrite()
        HmacKeyFormatProto.setKeySize(hmacFormatBuilder.instance as HmacKeyFormatProto, hmacKeySize)
        val hmacFormat = hmacFormatBuilder.build() as HmacKeyFormatProto
        aesCtrBuilder.copyOnWrite()
        AesCtrHmacKeyFormatProto.setHmacKeyFormat(aesCtrBuilder.instance as AesCtrHmacKeyFormatProto, hmacFormat)
        // The template value holds the serialized nested format bytes, not a message object.
        builder.setValue((aesCtrBuilder.build() as AesCtrHmacKeyFormatProto).toByteString())
        // The output prefix type comes from the parameters' variant, so it must stay consistent
        // with how keys made from this template are prefixed.
        builder.setOutputPrefixType(AesCtrHmacProtoConverter.toOutputPrefixType(format.variant))
        return ProtoParametersData.create(builder.build())
    }

    /**
     * Each branch casts input to the type that kind expects; a mismatched input fails with
     * ClassCastException.
     */
    override fun convert(input: Any): Any {
        return when (this.kind) {
            0 -> {
                val response = input as MVSyncEntityResponse
                val type = ProtocolConverters.toMetroEntityType(response.entityType)
                val entity = ProtocolConverters.toEntityData(type, response.entity)
                // Returns the converted entity type together with the entity data converted for
                // that type.
                Pair(type, entity)
            }
            8 -> {
                val map = input as MVStaticLineMap
                val mapId = map.mapId
                val id = ServerId(mapId)
                val caption = map.caption
                val url = map.url
                val lastUpdated = map.lastUpdated
                // The last two constructor arguments are set to -1L rather than taken from the
                // map.
                LineMapInfo(id, caption, url, lastUpdated, -1L, -1L)
            }
            13 -> {
                val pref = input as MVTripPlanTransportOptionPref
                val shared = ItineraryProtocol.SHARED
                // Only these five preferences are mapped; any other value throws
                // BadResponseException naming it.
                when (pref) {
                    MVTripPlanTransportOptionPref.BICYCLE -> TripPlannerTransportType.BICYCLE
                    MVTripPlanTransportOptionPref.SCOOTER -> TripPlannerTransportType.SCOOTER
                    MVTripPlanTransportOptionPref.MOPED -> TripPlannerTransportType.MOPED
                    MVTripPlanTransportOptionPref.CAR -> TripPlannerTransportType.CAR
                    MVTripPlanTransportOptionPref.PERSONAL_CAR -> TripPlannerTransportType.PERSONAL_CAR
                    else -> throw BadResponseException("Unknown transport type: $pref")
                }
            }
            15 -> {
                val resultItem = SearchResultFactory.toLocationDescriptor(input as MVSearchResponseItem)
                // A default location icon is set only when the converted descriptor has no image
                // of its own.
                if (resultItem.image == null) {
                    resultItem.image = ResourceImage(Drawables.ic_poi_location_24_on_surface_emphasis_high)
                }
                resultItem
            }
            16 -> {
                val itinerary = input as Itinerary
                // Wraps the itinerary as an adapter item; the other six slots are null.
                AdapterItem(itinerary, null, null, null, null, null, null)
            }
            17 -> {
                val invoice = input as MVPTBBillingFinalizedStatement
                val shared = PaymentProtocol.SHARED
                val bCurrencyAmount = ProtocolConverters.toCurrencyAmount(invoice.price)
                val documentUrl = invoice.documentUrl
                val invoicePeriod = PaymentProtocol.toInvoicePeriod(invoice.period)
                val status = invoice.status
                // Each known payment status maps to an invoice status; an unknown one throws
                // IllegalStateException. The mapped value becomes the status argument of the
                // Invoice.
                when (status) {
                    MVPTBBillingPaymentStatus.Notprocessed -> Invoice.Status.NOT_PROCESSED
                    MVPTBBillingPaymentStatus.PendingApproval -> Invoice.Status.PENDING_APPROVAL
                    MVPTBBillingPaymentStatus.Approved -> Invoice.Status.APPROVED
                    MVPTBBillingPaymentStatus.Cancelled -> Invoice.Status.CANCELLED
                    MVPTBBillingPaymentStatus.Rejected -> Invoice.Status.REJECTED
                    else -> throw IllegalStateException("Unknown payment status: $status")
                }.let {
                    Invoice(bCurrencyAmount, documentUrl, invoicePeriod, it, invoice.calculationTime)
                }
            }
            18 -> PaymentProtocol.toPaymentAccount(input as MVPaymentAccountId)
            19 -> {
                val bicycleProvider = input as MVBicycleProvider
                val providerId = bicycleProvider.providerId
                val providerServerId = ServerId(providerId)
                val name = bicycleProvider.name
                val primaryColor = ProtocolConverters.toColor(bicycleProvider.primaryColor)
                val secondaryColor = ProtocolConverters.toColor(bicycleProvider.secondaryColor)
                val realTimeDataSupported = bicycleProvider.isRealTimeDataSupported
                // The image is converted only when the provider image field is set; otherwise the
                // provider gets null.
                val image = if (bicycleProvider.isSetProviderImage()) Images.fromImageId(bicycleProvider.providerImage) else null
                BicycleProvider(providerServerId, name, primaryColor, secondaryColor, realTimeDataSupported, image)
            }
            else -> ItineraryProtocol.toTransportOptionPref(input as TripPlannerTransportType)
        }
    }

    /**
     * The lookup argument is ignored; the shared executor is cast, and that cast throws if it is
     * not a ScheduledExecutorService.
     */
    override fun getExecutor(lookup: ComponentLookup): ScheduledExecutorService {
        val executorService = ExecutorsRegistrar.a.get()
        executorService as ScheduledExecutorService
        return executorService
    }

    /**
     * Both branches check the type URL before reading any bytes. A wrong URL raises
     * IllegalArgumentException, while bad proto bytes or a nonzero version raise
     * GeneralSecurityException.
     */
    override fun parseKey(serializedKey: ProtoKeyData): androidx.work.z_2 {
        when (kind) {
            6 -> {
                if (serializedKey.typeUrl != "type.googleapis.com/google.crypto.tink.AesGcmKey") {
                    throw IllegalArgumentException("Wrong type URL in call to AesGcmProtoSerialization.parseKey")
                }
                try {
                    // Parses with an empty extension registry, so no proto extensions are
                    // recognised.
                    val keyProto = AesGcmKeyProto.parseFrom(serializedKey.value, ExtensionRegistryLite.getEmptyRegistry())
                    // Any key version other than 0 is refused before its material is used.
                    if (keyProto.version != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val paramsBuilder = AesGcmParams.builder()
                    // The key size comes from the length of the stored key material, so a 32-byte
                    // key value gives 32-byte parameters; the IV and tag sizes use the builder
                    // defaults.
                    paramsBuilder.setKeySizeBytes(keyProto.keyValue.size())
                    paramsBuilder.setDefaultIvSize()
                    paramsBuilder.setDefaultTagSize()
                    paramsBuilder.variant = AesGcmProtoConverter.toVariant(serializedKey.outputPrefixType)
                    val parameters = paramsBuilder.build()
                    val keyBuilder = AesGcmKeyData.Builder()
                    // The builder fields start cleared and are then filled from the parsed proto
                    // and the serialized key's id requirement.
                    keyBuilder.keyBytes = null
                    keyBuilder.idRequirement = null
                    keyBuilder.parameters = parameters
                    val keyBytes = keyProto.keyValue.toByteArray()
                    keyBuilder.keyBytes = com.canhub.cropper.g_2(ByteSequence.copyFrom(keyBytes))
                    keyBuilder.idRequirement = serializedKey.idRequirement
                    return keyBuilder.build()
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing AesGcmKey failed")
                }
            }
            else -> {
                if (serializedKey.typeUrl != "type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key") {
                    throw IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305ProtoSerialization.parseKey")
                }
                try {
                    val keyProto = XChaCha20Poly1305KeyProto.parseFrom(serializedKey.value, ExtensionRegistryLite.getEmptyRegistry())
                    if (keyProto.version != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    // The variant is derived from the serialized key's output prefix type, as in
                    // the AES-GCM branch.
                    val variant = XChaChaProtoConverter.toVariant(serializedKey.outputPrefixType)
                    val keyBytes = keyProto.keyValue.toByteArray()
                    return XChaChaKeyData.create(variant, com.canhub.cropper.g_2(ByteSequence.copyFrom(keyBytes)), serializedKey.idRequirement)
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing XChaCha20Poly1305Key failed")
                }
            }
        }
    }

    /**
     * Gets the legacy key's serialization and checks access to it. It then asks the registry's key
     * manager for that type URL to build an AEAD primitive from the key value, and wraps the
     * primitive with the prefix its output prefix type requires.
     */
    override fun createKeyData(template: androidx.work.z_2): Any {
        val createdKey = (template as LegacyProtoKey).serialization
        LegacyProtoKey.checkAccess(createdKey)
        val idRequirement = createdKey.idRequirement

        val primitiveSet = PrimitiveRegistry.INSTANCE.getKeyManager(AeadPrimitive::class.java, createdKey.typeUrl)
            .getPrimitive(createdKey.value) as AeadPrimitive

        val outputPrefixType = createdKey.outputPrefixType
        // RAW keys get an empty prefix, LEGACY and CRUNCHY share the legacy prefix, and TINK uses
        // the Tink prefix; the last two are built from idRequirement. Any other prefix type throws
        // GeneralSecurityException.
        val keyIdentifier = when (outputPrefixType) {
            OutputPrefixType.RAW -> OutputPrefixes.EMPTY_PREFIX.toByteArray()
            OutputPrefixType.LEGACY, OutputPrefixType.CRUNCHY -> OutputPrefixes.legacyPrefix(idRequirement).toByteArray()
            OutputPrefixType.TINK -> OutputPrefixes.tinkPrefix(idRequirement).toByteArray()
            else -> throw GeneralSecurityException("unknown output prefix type")
        }

        return PrefixedAead(primitiveSet, outputPrefixType, keyIdentifier)
    }

    /**
     * Always reports enabled, whatever the request code holds.
     */
    override fun isEnabled(): Boolean {
        val requestCode = DynamicLinkActivity.REQUEST_CODE
        return true
    }

    /**
     * Shows the wallet header only while a WalletBaseFragment sits in the container. If the header
     * view is null, nothing is changed. It returns true in every case.
     */
    override fun invoke(p1: Any): Boolean {
        val walletWidgetFragment = p1 as WalletWidgetFragment
        val isChildFragmentActive =
            (walletWidgetFragment.childFragmentManager.findFragmentById(ViewIds.container) as WalletBaseFragment?) != null
        val headerView = walletWidgetFragment.headerView
        if (headerView != null) {
            headerView.visibility = if (isChildFragmentActive) View.VISIBLE else View.GONE
        }
        return true
    }

    /**
     * Kind 4 accepts tickets whose status is one of the wallet statuses. Every other kind accepts
     * only locations of type STOP.
     */
    override fun test(input: Any): Boolean {
        return when (kind) {
            4 -> {
                val ticket = input as Ticket
                TicketFilters.WALLET_STATUSES.contains(ticket.status)
            }
            else -> {
                val type = (input as LocationDescriptor).type
                LocationDescriptor.LocationType.STOP == type
            }
        }
    }

    /**
     * Hands the view and insets on and returns whatever insets that call produces.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return AdActivity.a(view, insets)
    }

    /**
     * The result may be null, since the cast is to a nullable type. The returned task is already
     * complete, with a null result.
     */
    override fun then(result: Any?): Task<Any?> {
        val cached = result as ConfigFetchHandler.a_2?
        return Tasks.forResult(null)
    }
}
