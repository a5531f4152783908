/*
 * Gathers several unrelated callbacks into one class: a cache-key digest updater, a key-format
 * serializer and parser, a multi-way object converter, an executor lookup, a failure reporter and
 * a home-tab predicate. The constructor's variant is read only by update, serializeKey and
 * convert, where it picks a branch. Any variant not listed in those methods falls to the else
 * branch, which casts the input to one fixed type. create, onFailure, parseKey and test ignore
 * variant. The object holds no state beyond variant, so its methods can be called in any order.
 */
package com.cytadex.view.cc

import com.google.crypto.tink.aead.AesCtrHmacAeadParameters as AesCtrHmacAeadParams
import com.google.crypto.tink.aead.AesGcmSivParameters as AesGcmSivParams
import app.analytics3.AnalyticsKeyMapper
import collections.AppModule
import app.collections3.CollectionConverters
import app.collections3.Converter
import app.collections3.ThrowingFunction
import app.collections3.Predicate
import com.google.android.gms.tasks.OnFailureListener
import com.google.crypto.tink.proto.HashType
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite as m_2
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.components.Qualified
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.app.home.tab.HomeTab
import com.cytadex.app.home.tab.HomeTabSpec
import com.cytadex.app.mot.model.MotActivation
import com.cytadex.app.mot.model.MotActivationFailedContact
import com.cytadex.app.useraccount.manager.favorites.FavoriteLineGroup
import com.cytadex.app.useraccount.manager.favorites.FavoriteRoute
import com.cytadex.app.useraccount.manager.favorites.FavoriteSource
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.core.model.image.Image
import com.cytadex.data.favorites.frequentlinegroups.FrequentLineGroup
import com.cytadex.image.ImageConverter
import com.cytadex.itinerary.ItineraryProtocol
import com.cytadex.data.tripplan.model.leg.CarpoolAttribute
import com.cytadex.itinerary.model.leg.TransitLineLeg
import com.cytadex.network.model.ServerId
import com.cytadex.payment.account.actions.model.PaymentProduct
import com.cytadex.payment.account.auth.PaymentAccountAuthManager
import com.cytadex.transit.LocationDescriptor
import com.cytadex.transit.ReportCategoryConverter
import com.telmezo.cytadex.protocol.gtfs.MVPlatformLines
import com.telmezo.cytadex.protocol.kinesis.MVAnalyticsAttribute
import com.telmezo.cytadex.protocol.paymentaccount.MVPaymentAccountPaymentProduct
import com.telmezo.cytadex.protocol.payments.MVAccountProfileRequiredInfo
import com.telmezo.cytadex.protocol.payments.MVProfileCertificateInfo
import com.telmezo.cytadex.protocol.payments.MVProfileRequiredInfoValue
import com.telmezo.cytadex.protocol.payments.MVProfileSpec
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBActivationFailedContact
import com.telmezo.cytadex.protocol.tripplanner.MVCarpoolRideAttributes
import com.telmezo.cytadex.protocol.users.MVExternalWebPage
import com.telmezo.cytadex.protocol.users.MVExternalWebPageType
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory as EventListener2
import converters.AeadProtoConverters
import converters.AesGcmSivParamsSerializer
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import com.google.crypto.tink.Parameters as KeyFormat
import hashing.DigestHelper
import com.bumptech.glide.load.Option as CacheOption
import io.ExternalWebPageItem
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.util.Collections
import java.util.concurrent.ScheduledExecutorService
import app.bridge.ProtocolConverters as LocationConverters
import logging.Logger2
import com.google.crypto.tink.mac.HmacParameters as HmacParams
import macproto.HmacParamsConverter
import com.google.crypto.tink.proto.AesCtrHmacAeadKeyFormat as AesCtrHmacAeadKeyFormatProto
import com.google.crypto.tink.proto.AesGcmSivKeyFormat as AesGcmSivKeyFormatProto
import com.google.crypto.tink.proto.HmacKeyFormat as HmacKeyFormatProto
import com.google.crypto.tink.proto.HmacParams as HmacParamsProto
import com.google.crypto.tink.proto.KeyTemplate as KeyDataProto
import app.payment.EnumConverters
import app.bridge.ProtocolConverters
import serialization.AccessibilityScreenContent
import com.google.crypto.tink.internal.ProtoParametersSerialization as KeyDataResult
import serialization.KeyManagerRegistry
import app.util.ImmutablePair
import androidx.core.util.Predicate as d_2
import androidx.core.util.Preconditions

/**
 * One implementation shared by several callback interfaces; [variant] selects the behaviour
 * of the methods that depend on it.
 */
class CompositeAdapter(
    @JvmField val variant: Int,
) : CacheOption.CacheKeyUpdater<Any>,
    Predicate<Any>,
    ThrowingFunction<Any?, Any?>,
    KeyManagerRegistry.KeyTemplateCallback,
    AppModule,
    OnFailureListener,
    d_2<Any>,
    EventListener2<Any>,
    AccessibilityScreenContent.ParseCallback {

    override fun update(
        keyBytes: ByteArray,
        value: Any,
        messageDigest: MessageDigest,
    ) {
        // Only variant 2 gets its own branch here; every other variant takes the raw-bytes path,
        // including variants that other methods treat differently.
        when (variant) {
            2 -> {
                val image = value as Image

                // Hashing keyBytes before the value ties the digest to this option's key as well
                // as to its value.
                messageDigest.update(keyBytes)
                DigestHelper.updateString(messageDigest, image.getTypeName())
                // Only the key's hashCode is digested, so two keys with equal hash codes add the
                // same bytes.
                DigestHelper.updateInt(messageDigest, image.getKey().hashCode())
                // Tags are optional: when they are null nothing more is added. When they are
                // present, their iteration order changes the digest.
                image.getTags()?.forEach { DigestHelper.updateString(messageDigest, it) }
            }
            else -> {
                // This unchecked cast throws ClassCastException for a value that is not a
                // ByteArray, and nothing is hashed in that case.
                value as ByteArray

                messageDigest.update(keyBytes)
                messageDigest.update(value)
            }
        }
    }

    /**
     * Variant 5 writes an AES-GCM-SIV key template and any other variant writes an HMAC one. The
     * format is cast to match the branch, so a mismatched Parameters type throws.
     */
    override fun serializeKey(format: KeyFormat): KeyDataResult = when (variant) {
        5 -> {
            val params = format as AesGcmSivParams
            val keyDataBuilder = KeyDataProto.newBuilder()
            // The type URL and the format message serialized into value must describe the same key
            // type, or a reader of the template will reject it.
            keyDataBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.AesGcmSivKey")
            val aesGcmSivParamsBuilder = AesGcmSivKeyFormatProto.newBuilder()
            val keySize = params.keySizeBytes
            // Only the key size goes into the AES-GCM-SIV format message; the variant travels
            // separately as the output prefix type.
            aesGcmSivParamsBuilder.setKeySize(keySize)
            keyDataBuilder.setValue(aesGcmSivParamsBuilder.build().toByteString())
            keyDataBuilder.setOutputPrefixType(AesGcmSivParamsSerializer.toOutputPrefixType(params.variant))
            KeyDataResult.create(keyDataBuilder.build())
        }
        else -> {
            val params = format as HmacParams
            val keyDataBuilder = KeyDataProto.newBuilder()
            keyDataBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.HmacKey")
            val hmacKeyBuilder = HmacKeyFormatProto.newBuilder()
            val hmacParamsBuilder = HmacParamsProto.newBuilder()
            // The tag size is the cryptographic tag size, which does not count any output prefix
            // bytes.
            val tagSize = params.cryptographicTagSizeBytes
            hmacParamsBuilder.setTagSize(tagSize)
            // The hash type and the output prefix type are both mapped through
            // HmacParamsConverter's enum tables rather than copied directly.
            val hashType: HashType = HmacParamsConverter.hashTypes.toProtoEnum(params.hashType)
            hmacParamsBuilder.setHash(hashType)
            val hmacParams = hmacParamsBuilder.build()
            // The params sub-message must be attached before the key format is serialized below,
            // because the ByteString is taken from the finished builder.
            hmacKeyBuilder.setParams(hmacParams)
            val keySize = params.keySizeBytes
            hmacKeyBuilder.setKeySize(keySize)
            keyDataBuilder.setValue(hmacKeyBuilder.build().toByteString())
            keyDataBuilder.setOutputPrefixType(HmacParamsConverter.outputPrefixTypes.toProtoEnum(params.variant))
            KeyDataResult.create(keyDataBuilder.build())
        }
    }

    /**
     * Each variant expects one input type and returns its converted form. The cast at the start of
     * each branch throws if the input has any other type.
     */
    override fun convert(data: Any?): Any? = when (variant) {
        1 -> {
            data as MVPTBActivationFailedContact
            MotActivationFailedContact(data.contactId, data.name)
        }
        3 -> {
            data as MVPaymentAccountPaymentProduct
            // Each optional field is kept only when its isSet flag is true, and null is passed
            // otherwise. priceInfo is converted only when it is present.
            PaymentProduct(
                data.title.takeIf { data.isSetTitle },
                data.subtitle.takeIf { data.isSetSubtitle },
                data.priceInfo.takeIf { data.isSetPriceInfo }?.let { ProtocolConverters.toPriceInfo(it) },
            )
        }
        // Maps the two listed Android permissions to the matching WebView resource names.
        7 -> {
            data as String
            // Only these exact permission strings are mapped. Every other string is returned
            // unchanged.
            if (data == "android.permission.CAMERA")
                "android.webkit.resource.VIDEO_CAPTURE"
            else if (data == "android.permission.RECORD_AUDIO")
                "android.webkit.resource.AUDIO_CAPTURE"
            else
                data
        }
        8 -> {
            data as Map.Entry<*, *>
            val key = data.key as AnalyticsAttributeKey
            // A key with no entry in attributeKeys throws IllegalStateException rather than
            // producing an attribute with a null key.
            val mvKey = AnalyticsKeyMapper.attributeKeys[key]
                ?: error("Unknown attribute key ${key.name}")
            // The entry's value must be a String; any other value type throws at the cast.
            MVAnalyticsAttribute(mvKey, data.value as String)
        }
        // Identity conversion: there is no cast, so null and any other type pass through
        // unchanged.
        9 -> data
        10 -> LocationConverters.toProtocolLatLon(data as LatLonE6)
        12 -> EnumConverters.toProfileSpec(data as MVProfileSpec, Collections.EMPTY_MAP)
        13 -> {
            val mvInfo = data as MVAccountProfileRequiredInfo
            // The required-info value is a union. Certificate, id and key info are tested in that
            // order, and the first one set supplies the returned string.
            val certificateKey = with(mvInfo.value) {
                when {
                    isSetCertificateInfo -> {
                        // Guards the untyped getFieldValue call below. If the union's active field
                        // is not certificateInfo, the exception message names the field that is
                        // set.
                        if (getSetField() != MVProfileRequiredInfoValue._Fields.CERTIFICATE_INFO) {
                            throw RuntimeException(
                                "Cannot get field 'certificateInfo' because union is currently set to " +
                                    MVProfileRequiredInfoValue.getFieldDesc(
                                        getSetField() as MVProfileRequiredInfoValue._Fields
                                    ).name
                            )
                        }
                        (getFieldValue() as MVProfileCertificateInfo).certificateKey
                    }
                    isSetIdInfo -> idInfo.id
                    // If none of the three fields is set, the else branch throws
                    // IllegalStateException.
                    isSetKeyInfo -> keyInfo.key
                    else -> error("Unknown MVAccountProfileRequiredInfo type")
                }
            }
            certificateKey
        }
        14 -> (data as MotActivation).activationId
        // Each line id is converted with ReportCategoryConverter.CONVERTER, and the result is
        // collected into a list.
        17 -> CollectionConverters.mapToList(
            (data as MVPlatformLines).lineIds,
            null,
            ReportCategoryConverter.CONVERTER
        )
        18 -> {
            data as MVExternalWebPage
            val pageId = data.pageId
            // Only MENU and DASHBOARD are accepted, encoded as 1 and 2. Any other type, including
            // null, throws IllegalStateException before any other field is read.
            val type = when (data.type) {
                MVExternalWebPageType.MENU -> 1
                MVExternalWebPageType.DASHBOARD -> 2
                else -> error("Unknown web page type: ${data.type}")
            }
            val image = ImageConverter.toImage(data.image)
            val backgroundColor = ProtocolConverters.toColor(data.backgroundColor)
            // The arguments are positional, so their order must match the ExternalWebPageItem
            // constructor's parameter order.
            ExternalWebPageItem(
                pageId,
                type,
                data.caption,
                data.link,
                image,
                backgroundColor,
                data.embedded,
                data.lastUpdated,
                -1L,
            )
        }
        20 -> (data as LocationDescriptor).id
        // The frequent group's line-group id is wrapped as a ServerId, and the favorite is tagged
        // with the FREQUENT source.
        26 -> FavoriteLineGroup(
            ServerId.from((data as FrequentLineGroup).lineGroup.id), FavoriteSource.FREQUENT
        )
        27 -> (data as FavoriteRoute).value.intermediateRoute
        28 -> ItineraryProtocol.toProtocolLineLeg(data as TransitLineLeg)
        else -> {
            // This fallback serves every variant not named above, so all of them expect
            // MVCarpoolRideAttributes. Only INSTANT maps; any other value throws
            // IllegalArgumentException.
            data as MVCarpoolRideAttributes
            when (data) {
                MVCarpoolRideAttributes.INSTANT -> CarpoolAttribute.INSTANT
                else -> throw IllegalArgumentException("Unknown attribute type: $data")
            }
        }
    }

    /**
     * Ignores variant and fetches from the container the ScheduledExecutorService registered under
     * the Blocking qualifier.
     */
    override fun create(
        container: ComponentContainer,
    ): Any = container.get(Qualified.qualified(Blocking::class.java, ScheduledExecutorService::class.java))

    /**
     * Ignores variant. It passes the exception to Logger2, then records it with crash reporting,
     * wrapped in AccountAuthException with the original exception as the cause.
     */
    override fun onFailure(exception: Exception) {
        Logger2.d("PaymentAccountAuthManager", exception, "Unable to retrieve auth token.")

        CrashReporter.getInstance().recordException(
            PaymentAccountAuthManager.AccountAuthException(
                "Unable to retrieve auth token.",
                exception
            )
        )
    }

    /**
     * Reverses serialization for the AES-CTR-HMAC AEAD type: it checks the type URL, parses the
     * format bytes, then copies the sizes, hash and variant into a parameters builder.
     */
    override fun parseKey(serializedKey: KeyDataResult): KeyFormat {
        val proto = serializedKey.keyTemplate
        // A wrong type URL throws IllegalArgumentException through require, while malformed bytes
        // or a nonzero HMAC version throw GeneralSecurityException.
        require(proto.typeUrl == "type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey") {
            "Wrong type URL in call to AesCtrHmacAeadProtoSerialization.parseParameters: ${proto.typeUrl}"
        }
        val format: AesCtrHmacAeadKeyFormatProto
        try {
            // With the empty extension registry, no protobuf extensions are recognized while
            // parsing.
            format = AesCtrHmacAeadKeyFormatProto.parseFrom(proto.value, m_2.getEmptyRegistry())
        } catch (e: InvalidProtocolBufferException) {
            throw GeneralSecurityException("Parsing AesCtrHmacAeadParameters failed: ", e)
        }
        // Only the HMAC sub-format's version is tested; the AES-CTR part is read without any
        // version check.
        if (!(format.hmacKeyFormat.version == 0)) {
            throw GeneralSecurityException("Only version 0 keys are accepted")
        }
        val builder = AesCtrHmacAeadParams.builder()
        builder.setAesKeySizeBytes(format.aesCtrKeyFormat.keySize)
        builder.setHmacKeySizeBytes(format.hmacKeyFormat.keySize)
        // The IV size comes from the AES-CTR params, while the tag size and hash come from the
        // HMAC params. The two sub-formats together describe one key.
        builder.setIvSizeBytes(format.aesCtrKeyFormat.params.ivSize)
        builder.setTagSizeBytes(format.hmacKeyFormat.params.tagSize)
        builder.setHashType(AeadProtoConverters.toHashType(format.hmacKeyFormat.params.hash))
        builder.setVariant(AeadProtoConverters.toVariant(proto.outputPrefixType))
        return builder.build()
    }

    /**
     * Ignores variant and returns true only for specs whose tab is UNIFIED_WALLET. Input that is
     * not a HomeTabSpec throws at the cast.
     */
    override fun test(it: Any): Boolean = (it as HomeTabSpec).tab == HomeTab.UNIFIED_WALLET

    companion object {
        @JvmStatic
        fun putAndCreatePair(
            map: androidx.collection.ArrayMap<ImmutablePair<*, *>, CreditCardConfig>,
            key: ImmutablePair<*, *>,
            value: CreditCardConfig,
            paymentIssuer: String?,
            parsedPointsName: String?
        ): ImmutablePair<String?, String?> {
            // ArrayMap.put replaces any existing value for an equal key. The returned pair is
            // built only from the last two arguments and does not reflect the map entry.
            map.put(key, value)
            return ImmutablePair(paymentIssuer, parsedPointsName)
        }

        @JvmStatic
        fun requireAll(
            value1: Int,
            value2: Int,
            value3: Int,
            value4: Int,
            value5: Int,
        ) {
            // Each check throws IllegalArgumentException for a negative value, so the first
            // negative argument stops the rest from being checked. Zero passes.
            Preconditions.checkArgumentNonnegative(value1)
            Preconditions.checkArgumentNonnegative(value2)
            Preconditions.checkArgumentNonnegative(value3)
            Preconditions.checkArgumentNonnegative(value4)
            Preconditions.checkArgumentNonnegative(value5)
        }

        @JvmStatic
        fun StringBuilder.appendAll(
            first: String?, second: String?, third: String?
        ) {
            // StringBuilder.append with a null String writes the text "null", so null parts are
            // not skipped. For example, appendAll("a", null, "b") appends "anullb".
            append(first)
            append(second)
            append(third)
        }
    }
}
