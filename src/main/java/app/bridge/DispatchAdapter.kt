/*
 * Implements several unrelated callback interfaces in one class, and the typeId given at
 * construction picks which branch each method runs. The key methods turn key parameters into
 * key-template protos and parse serialized AES-GCM-SIV and HMAC keys back into key objects. The
 * converter maps payment, itinerary, transit and service-alert models to app-side objects, while
 * the continuation and failure listener drive Task chains for deposits, remote config, ads and
 * wallet loading. Most methods switch on typeId on their own, and an id a method does not list
 * falls into that method's else branch. createKey and invoke ignore the id.
 */
package app.bridge

import aead.AesEaxKeyFormat
import aead.AesGcmSivKeyHolder
import aead.AesGcmSivParams
import aead.XAesGcmParams
import converters.AesEaxParamsSerializer
import aeadformat.XAesGcmOutputPrefixSerializer
import converters.XAesGcmParamsSerializer
import ads.AdResultHolder
import app.util.Predicate
import com.facebook.internal.FeatureManager
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.crypto.tink.proto.KeyData
import com.google.crypto.tink.proto.OutputPrefixType
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.cytadex.app.itinerary.view.NextArrivalsView
import com.cytadex.app.linedetail.ui.LineDetailFragment
import com.cytadex.core.common.util.ApplicationBugException
import com.cytadex.image.ImageConverter
import com.cytadex.itinerary.model.leg.WaitToTransitLineLeg
import com.cytadex.network.model.ServerId
import com.cytadex.payment.account.deposit.DepositViewModel
import com.cytadex.payment.account.model.PaymentAccountCertificatePreview
import com.cytadex.dordenex.ServiceAlertAffectedLine
import com.cytadex.ticketing.wallet.WalletState
import com.cytadex.transit.LocationDescriptor
import com.cytadex.transit.TransitStop
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountCertificate
import com.telmezo.cytadex.protocol.payments.MVPaymentMethodInfo
import com.telmezo.cytadex.protocol.dordeNex.MVAffectedLine
import app.collections3.Converter
import crashes.CrashReporter
import crashshield.CrashLogger
import crypto.KeyFormat
import daead.AesSivKey
import daeadformat.AesSivParamsSerializer
import features.FeatureFlags
import app.activations.MultiTaskJob
import logging.LoggingFlags
import logs.AppLogger
import mac.HmacKey
import mac.HmacParams
import macformat.HmacParamsConverter
import payments.ProfileSpecConverter
import messages.AesEaxKeyProto
import messages.AesGcmHkdfStreamingKeyProto
import proto.AesGcmSivKeyProto
import messages.AesSivKeyProto
import messages.HmacKeyProto
import messages.KeyDataProto
import messages.XAesGcmKeyFormat
import messages.XAesGcmKeyProto
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import reporting.ErrorReporter
import secret.SecretBytes
import serialization.KeyDataResult
import serialization.KeyParser.KeyDataCallback
import serialization.KeySerializer.KeyTemplateCallback
import serialization.ParametersSerializer.KeyManagerCallback
import serialization.SerializedKey
import streamingaead.AesGcmHkdfParams
import app.converters.HkdfParamsConverter

import java.security.GeneralSecurityException

/**
 * Shared implementation of several callbacks; [typeId] selects which behaviour a call runs.
 */
class DispatchAdapter(@JvmField val typeId: Int) : KeyTemplateCallback, KeyManagerCallback, Converter,
    FeatureManager.Callback, SuccessContinuation<Any?, Any?>, OnFailureListener, KeyDataCallback, Predicate {

    /**
     * Serializes an AES-GCM-HKDF streaming key whatever typeId is. The raw key bytes and the
     * converted HKDF parameters are written into a streaming-key proto, which is wrapped as a
     * symmetric key under the AesGcmHkdfStreamingKey type URL with RAW output prefix. A key of any
     * other class fails the cast with ClassCastException rather than GeneralSecurityException.
     */
    @Throws(GeneralSecurityException::class)
    override fun createKey(key: androidx.work.z_2): SerializedKey {
        val aesGcmHkdfParams = key as AesGcmHkdfParams
        val builder = AesGcmHkdfStreamingKeyProto.newBuilder()
        val keyBytes = (aesGcmHkdfParams.keyMaterial.a as SecretBytes).toByteArray()
        val keyValue = ByteString.e(0, keyBytes.size, keyBytes)
        builder.f()
        AesGcmHkdfStreamingKeyProto.setKeyValue(builder.b as AesGcmHkdfStreamingKeyProto, keyValue)
        val paramsProto = HkdfParamsConverter.toProto(aesGcmHkdfParams.params)
        builder.f()
        AesGcmHkdfStreamingKeyProto.setParams(builder.b as AesGcmHkdfStreamingKeyProto, paramsProto)
        return SerializedKey.create(
            "type.googleapis.com/google.crypto.tink.AesGcmHkdfStreamingKey",
            (builder.b() as AesGcmHkdfStreamingKeyProto).g(),
            KeyData.KeyMaterialType.SYMMETRIC, OutputPrefixType.RAW, null
        )
    }

    /**
     * Builds a key template for the key family chosen by typeId: 1 is AES-EAX, 3 is XAES-GCM, and
     * every other id is treated as AES-SIV. Each branch records the type URL, the serialized
     * format proto and an output prefix derived from the parameters' variant. Parameters of a
     * class other than the one the branch expects fail the cast.
     */
    @Throws(GeneralSecurityException::class)
    override fun serializeParameters(parameters: KeyFormat): KeyDataResult {
        return when (typeId) {
            1 -> {
                val aesEaxKeyFormat = parameters as AesEaxKeyFormat
                val templateBuilder = KeyDataProto.newBuilder()
                templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.AesEaxKey")
                val formatBuilder = AesEaxKeyProto.newBuilder()
                val paramsProto = AesEaxParamsSerializer.toParamsProto(aesEaxKeyFormat)
                formatBuilder.f()
                AesEaxKeyProto.setParams(formatBuilder.b as AesEaxKeyProto, paramsProto)
                val keySizeBytes = aesEaxKeyFormat.keySizeBytes
                formatBuilder.f()
                AesEaxKeyProto.setKeySize(formatBuilder.b as AesEaxKeyProto, keySizeBytes)
                templateBuilder.setValue((formatBuilder.b() as AesEaxKeyProto).g())
                templateBuilder.setOutputPrefixType(AesEaxParamsSerializer.toOutputPrefix(aesEaxKeyFormat.variant))
                KeyDataResult.create(templateBuilder.b())
            }
            3 -> {
                val xAesGcmParams = parameters as XAesGcmParams
                val templateBuilder = KeyDataProto.newBuilder()
                templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.XAesGcmKey")
                val keyProtoBuilder = XAesGcmKeyProto.newBuilder()
                val keyFormatBuilder = XAesGcmKeyFormat.newBuilder()
                // Only the salt size goes into the XAES-GCM format. The format is nested as the
                // params of a key proto, and that key proto's bytes become the template value.
                val saltSizeBytes = xAesGcmParams.saltSizeBytes
                keyFormatBuilder.f()
                XAesGcmKeyFormat.setSaltSize(keyFormatBuilder.b as XAesGcmKeyFormat, saltSizeBytes)
                val xAesGcmKeyFormat = keyFormatBuilder.b() as XAesGcmKeyFormat
                keyProtoBuilder.f()
                XAesGcmKeyProto.setParams(keyProtoBuilder.b as XAesGcmKeyProto, xAesGcmKeyFormat)
                templateBuilder.setValue((keyProtoBuilder.b() as XAesGcmKeyProto).g())
                templateBuilder.setOutputPrefixType(XAesGcmOutputPrefixSerializer.toOutputPrefix(xAesGcmParams.variant))
                KeyDataResult.create(templateBuilder.b())
            }
            else -> {
                // AES-SIV needs only the key size in its format proto; no separate params proto is
                // written.
                val aesSivKey = parameters as AesSivKey
                val templateBuilder = KeyDataProto.newBuilder()
                templateBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.AesSivKey")
                val formatBuilder = AesSivKeyProto.newBuilder()
                val keySizeBytes = aesSivKey.keySizeBytes
                formatBuilder.f()
                AesSivKeyProto.setKeySize(formatBuilder.b as AesSivKeyProto, keySizeBytes)
                templateBuilder.setValue((formatBuilder.b() as AesSivKeyProto).g())
                templateBuilder.setOutputPrefixType(AesSivParamsSerializer.toOutputPrefix(aesSivKey.variant))
                KeyDataResult.create(templateBuilder.b())
            }
        }
    }

    /**
     * Maps one protocol or model object to its app-side counterpart by typeId. Id 6 builds a
     * certificate preview, 7 a payment method, 11 a leg schedule and 14 a location descriptor. Any
     * other id reads an affected line from a service alert.
     */
    override fun convert(obj: Any?): Any? {
        var serverId: ServerId? = null
        return when (typeId) {
            6 -> {
                val certificate = obj as MVPaymentAccountCertificate
                // Optional certificate fields become null when unset, and the image is converted
                // from its proto form only when present. Status, certificateId and isRemovable are
                // read unconditionally.
                PaymentAccountCertificatePreview(
                    if (certificate.isSetPaymentContext()) certificate.paymentContext else null,
                    if (certificate.isSetImage()) ImageConverter.toImageFromProto(certificate.image) else null,
                    if (certificate.isSetTitle()) certificate.title else null,
                    if (certificate.isSetSubtitle()) certificate.subtitle else null,
                    if (certificate.isSetCta()) certificate.cta else null,
                    ProfileSpecConverter.toCertificateStatus(certificate.status),
                    certificate.certificateId,
                    certificate.isRemovable
                )
            }
            7 -> ProfileSpecConverter.toPaymentMethod(obj as MVPaymentMethodInfo)
            11 -> {
                val waitToTransitLineLeg = obj as WaitToTransitLineLeg
                NextArrivalsView.LegSchedule(waitToTransitLineLeg, waitToTransitLineLeg.departuresInfo.schedule, false)
            }
            14 -> LocationDescriptor.fromTransitStop(obj as TransitStop)
            else -> {
                val affectedLine = obj as MVAffectedLine
                val name = affectedLine.name
                val image = ImageConverter.toImageFromProto(affectedLine.icon)
                // The line-group id is optional, so serverId stays null unless the proto sets it.
                // Name and icon are read unconditionally.
                if (affectedLine.isSetLineGroupId()) {
                    val lineGroupId = affectedLine.lineGroupId
                    serverId = ServerId(lineGroupId)
                }
                ServiceAlertAffectedLine(name, image, serverId)
            }
        }
    }

    /**
     * Parses a serialized key by typeId: 2 expects an AES-GCM-SIV key and any other id an HMAC
     * key. A wrong type URL throws IllegalArgumentException before parsing, while a malformed
     * proto or a nonzero version ends in GeneralSecurityException. Key size is taken from the
     * stored key bytes, so a 32-byte key value yields keySizeBytes 32. The output prefix type is
     * mapped to the parameters' variant.
     */
    @Throws(GeneralSecurityException::class)
    override fun parseKey(serializedKey: SerializedKey): androidx.work.z_2 {
        return when (typeId) {
            2 -> {
                if (serializedKey.typeUrl != "type.googleapis.com/google.crypto.tink.AesGcmSivKey") {
                    throw IllegalArgumentException("Wrong type URL in call to AesGcmSivProtoSerialization.parseKey")
                }
                try {
                    val keyProto = AesGcmSivKeyProto.parseFrom(
                        serializedKey.value, com.google.crypto.tink.shaded.protobuf.m_2.a()
                    )
                    // Only version 0 is accepted, so a key marked version 1 throws even when its
                    // bytes are otherwise well formed.
                    if (keyProto.getVersion() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val paramsBuilder = AesGcmSivParams.builder()
                    paramsBuilder.setKeySizeBytes(keyProto.getKeyValue().size())
                    paramsBuilder.variant = XAesGcmParamsSerializer.toVariant(serializedKey.outputPrefixType)
                    val params = paramsBuilder.build()
                    // keyMaterial and idRequirement are cleared before params is set and then
                    // filled in again. The builder ends up with the parsed key bytes wrapped
                    // through SecretBytes.copyFrom and with the serialized key's id requirement.
                    val keyBuilder = AesGcmSivKeyHolder.Builder()
                    keyBuilder.keyMaterial = null
                    keyBuilder.idRequirement = null
                    keyBuilder.params = params
                    val keyBytes = keyProto.getKeyValue().q()
                    keyBuilder.keyMaterial = com.canhub.cropper.g_2(SecretBytes.copyFrom(keyBytes))
                    keyBuilder.idRequirement = serializedKey.idRequirement
                    keyBuilder.build()
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing AesGcmSivKey failed")
                }
            }
            else -> {
                if (serializedKey.typeUrl != "type.googleapis.com/google.crypto.tink.HmacKey") {
                    throw IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey")
                }
                try {
                    val keyProto = HmacKeyProto.parseFrom(
                        serializedKey.value, com.google.crypto.tink.shaded.protobuf.m_2.a()
                    )
                    if (keyProto.getVersion() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val paramsBuilder = HmacParams.builder()
                    paramsBuilder.keySizeBytes = keyProto.getKeyValue().size()
                    // Tag size and hash type come from the params proto, unlike the key size,
                    // which follows the actual key length.
                    paramsBuilder.tagSizeBytes = keyProto.getParams().getTagSize()
                    paramsBuilder.hashType = HmacParamsConverter.hashTypeConverter.fromProto(keyProto.getParams().getHash())
                    paramsBuilder.variant = HmacParamsConverter.variantConverter.fromProto(serializedKey.outputPrefixType)
                    val params = paramsBuilder.build()
                    val keyBuilder = HmacKey.Builder()
                    keyBuilder.keyMaterial = null
                    keyBuilder.idRequirement = null
                    keyBuilder.params = params
                    val keyBytes = keyProto.getKeyValue().q()
                    keyBuilder.keyMaterial = com.canhub.cropper.g_2(SecretBytes.copyFrom(keyBytes))
                    keyBuilder.idRequirement = serializedKey.idRequirement
                    keyBuilder.build()
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing HmacKey failed")
                } catch (e: IllegalArgumentException) {
                    throw GeneralSecurityException("Parsing HmacKey failed")
                }
            }
        }
    }

    /**
     * Refreshes the given section and returns false whatever typeId is. Any other object fails the
     * cast.
     */
    override fun invoke(obj: Any?): Boolean {
        (obj as LineDetailFragment.Section).refresh()
        return false
    }

    /**
     * For typeId 8, an enabled result switches logging on and a disabled one leaves it as it was,
     * so this never turns logging off. Other ids copy the flag into FeatureFlags.enabled in both
     * directions. They skip the write while CrashLogger reports FeatureFlags as crashing, and they
     * hand any throwable from the write to CrashLogger instead of letting it escape.
     */
    override fun onCompleted(enabled: Boolean) {
        when (typeId) {
            8 -> {
                if (enabled) {
                    LoggingFlags.enabled = true
                }
            }
            else -> {
                if (enabled) {
                    if (!CrashLogger.isCrashing(FeatureFlags::class.java)) {
                        try {
                            FeatureFlags.enabled.set(true)
                        } catch (e: Throwable) {
                            CrashLogger.handleThrowable(FeatureFlags::class.java, e)
                        }
                    }
                } else {
                    if (!CrashLogger.isCrashing(FeatureFlags::class.java)) {
                        try {
                            FeatureFlags.enabled.set(false)
                        } catch (e: Throwable) {
                            CrashLogger.handleThrowable(FeatureFlags::class.java, e)
                        }
                    }
                }
            }
        }
    }

    /**
     * Id 21 only logs an ad-loading failure. Every other id logs a wallet-history error and also
     * records the exception with both crash reporters.
     */
    override fun onFailure(exc: Exception) {
        when (typeId) {
            21 -> AppLogger.e("MobileAdsManager", exc, "fail to load ProximityTagsInfo.")
            else -> {
                AppLogger.e("TicketsManager", exc, "getHistoryUserWallet error")
                CrashReporter.getInstance().recordException(exc)
                ErrorReporter.report(exc)
            }
        }
    }

    /**
     * Supplies the next task in a success chain by typeId. Id 9 completes with an empty deposit
     * result, 22 passes the incoming ad result through and 23 completes with null. Id 20 and the
     * remaining ids build their result from the config or the input.
     */
    @Suppress("UNCHECKED_CAST")
    override fun then(obj: Any?): Task<Any?> {
        return when (typeId) {
            9 -> Tasks.forResult<Any?>(DepositViewModel.Result(null))
            20 -> {
                // whenAllComplete waits for both config fetches, failed or successful, before the
                // continuation starts. MultiTaskJob is given both original tasks and runs on the
                // remote config's executor.
                val tasks = arrayOfNulls<Task<*>>(2)
                val remoteConfig = FirebaseRemoteConfig.getInstance()
                val activatedTask = remoteConfig.activatedConfigs.get()
                tasks[0] = activatedTask
                val defaultsTask = remoteConfig.defaultConfigs.get()
                tasks[1] = defaultsTask
                Tasks.whenAllComplete(*tasks).continueWithTask(
                    remoteConfig.executor, MultiTaskJob(remoteConfig, activatedTask, defaultsTask, 3)
                ) as Task<Any?>
            }
            // A null input or one that is not an AdResultHolder fails the cast and throws before
            // any task is created.
            22 -> Tasks.forResult<Any?>(obj as AdResultHolder)
            23 -> Tasks.forResult<Any?>(null)
            else -> {
                // A missing wallet state, or a state without stored values, yields a failed task
                // carrying ApplicationBugException, so the chain fails instead of going on with
                // null. An empty list still succeeds.
                val walletState = obj as WalletState?
                val list = walletState?.storedValues
                if (list != null) {
                    Tasks.forResult<Any?>(list)
                } else {
                    Tasks.forException<Any?>(ApplicationBugException("Couldn't load stored values"))
                }
            }
        }
    }
}
