/*
 * Gathers unrelated single-method interfaces into one class whose integer mode picks the behaviour
 * of convert, f and test; every other method ignores mode. convert turns protocol or model objects
 * into app models or keys: a line taken from a pair, a cancellation option, a ticket key string, a
 * decoded micro-mobility action, or a favourite's route as the fallback. parseKey checks a
 * serialized KMS AEAD key against its type URL, parses it and requires version 0 before building
 * the key. createPrimitive builds an AES-GCM-SIV cipher from a key's bytes and output prefix. The
 * companion object holds static hash, cast, string and analytics helpers that share no state with
 * the instances.
 */
package app.adapters

import aead.AesGcmSivKey
import aead.KmsAeadKeys
import aead.KmsAeadParams
import aead.KmsAeadVariants
import android.adservices.measurement.MeasurementManager
import android.content.pm.ApkChecksum
import android.graphics.Insets
import androidx.compose.foundation.text.selection.CrossStatus
import androidx.compose.foundation.text.selection.l0_2
import androidx.compose.foundation.text.selection.u_2
import androidx.compose.foundation.text.selection.v_2
import androidx.compose.runtime.v2_2
import androidx.compose.ui.graphics.colorspace.e_2
import androidx.compose.ui.graphics.colorspace.i_2
import androidx.fragment.app.Fragment
import androidx.work.z_2
import ciphers.AesGcmSivCipher
import com.google.android.gms.internal.mlkit_common.zzbc
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.shaded.protobuf.m_2
import com.google.gson.internal.c_2
import com.google.gson.internal.k_2
import com.belsavik.talrovo.sdk.models.wallet.TicketSummary
import com.cytadex.CytadexFragment
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.app.accessibility.AccessibilitySupport
import com.cytadex.app.tod.cancellation.TodCancelOption
import com.cytadex.app.useraccount.manager.favorites.FavoriteRoute
import com.cytadex.home.lines.search.SearchLineItem
import com.cytadex.image.ImageConverter
import com.cytadex.image.model.Image
import com.cytadex.fentetix.FenteTixConfirmationInfo
import com.cytadex.fentetix.action.FenteTixAction
import com.cytadex.fentetix.action.requiredinfo.FenteTixNoRequiredInfo
import com.cytadex.fentetix.action.requiredinfo.FenteTixPhotoRequiredInfo
import com.cytadex.fentetix.action.requiredinfo.DaldeNexRequiredInfo
import com.cytadex.fentetix.action.requiredinfo.FenteTixRatingRequiredInfo
import com.cytadex.fentetix.action.requiredinfo.FenteTixRequiredInfo
import com.cytadex.payment.gateway.PaymentGatewayFragment
import com.cytadex.tripplanner.TripPlannerRoute
import com.cytadex.tripplanner.TripPlannerTransportTypeInfo
import com.telmezo.cytadex.protocol.fentetix.MVFenteTixAction
import com.telmezo.cytadex.protocol.fentetix.MVFenteTixActionRequiredInfoData
import com.telmezo.cytadex.protocol.fentetix.MVFenteTixActionRequiredInfoType
import com.telmezo.cytadex.protocol.fentetix.MVFenteTixConfirmation
import com.telmezo.cytadex.protocol.fentetix.MVDaldeNexActionInfo
import com.telmezo.cytadex.protocol.tod.passenger.MVCancellationOption
import app.analytics3.AnalyticsEvent
import app.analytics3.ScreenAnalyticsRecorder
import functions.Checker
import functions.Condition
import app.collections3.Converter
import keyformats.KeyParsers
import keyformats.PrimitiveFactories
import keyformats.SerializedKey
import kotlin.jvm.internal.Intrinsics
import org.apache.thrift.TUnion
import protos.KmsAeadKeyProto
import secrets.SecretBytes
import tickets.TicketingProvider
import utils.Filter
import app.util.ImmutablePair
import app.util.TextUtilities
import java.security.GeneralSecurityException
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.TreeMap

/**
 * Shared implementation of several single-method interfaces; methods with more than one
 * behaviour choose it by [mode].
 */
class MultiFunctionAdapter(
    val mode: Int,
) : Converter<Any?, Any?>, Filter<Any?>, v_2, i_2, v2_2, Checker<Any?>,
    KeyParsers.Parser<SerializedKey>, PrimitiveFactories.Factory<z_2, Any>, k_2<Any>,
    Condition<Any?> {
    override fun a(): Boolean = false

    override fun b(layout: l0_2): u_2 {
        val info = layout.c
        return u_2(info.a(info.a), info.a(info.b), layout.a() == CrossStatus.CROSSED)
    }

    /**
     * Modes other than 0, 15, 16 and 17, including 24 and 26, fall to the favourite-route branch.
     * An input of the wrong type throws ClassCastException.
     */
    override fun convert(value: Any?): Any? = when (mode) {
        // Only the left element of the pair is read; the right element is ignored.
        0 -> ((value as ImmutablePair<*, *>).left as SearchLineItem).line

        15 -> (value as MVCancellationOption).let {
            TodCancelOption(it.id, it.title)
        }

        16 -> (value as TicketSummary).let {
            // The parts are joined with "_" in the order provider id, fare type, purchase time.
            // For example, fare type "day" with time 1000 gives PROVIDER_ID + "_day_1000".
            TextUtilities.join("_", TicketingProvider.PROVIDER_ID, it.fareType, it.purchasedDate.time)
        }

        17 -> (value as MVFenteTixAction).let { action ->
            val requiredInfo: FenteTixRequiredInfo = when (action.requiredInfoType) {
                MVFenteTixActionRequiredInfoType.NO_ACTION ->
                    FenteTixNoRequiredInfo()

                MVFenteTixActionRequiredInfoType.PHOTO ->
                    FenteTixPhotoRequiredInfo()

                MVFenteTixActionRequiredInfoType.QR_CODE -> {
                    // If the union is absent, the QR info is null and DaldeNexRequiredInfo gets a
                    // null title and null instructions.
                    val requiredInfoData: TUnion<*, *>? = action.requiredInfoData
                    val qrCodeActionInfo: MVDaldeNexActionInfo? = if (requiredInfoData != null) {
                        // The union must currently hold the QR code field
                        if (requiredInfoData.f() != MVFenteTixActionRequiredInfoData._Fields.QR_CODE) {
                            // A union set to any field other than QR_CODE throws instead of being
                            // read.
                            val fields = requiredInfoData.f() as MVFenteTixActionRequiredInfoData._Fields
                            if (fields.ordinal == 0) {
                                throw RuntimeException("Cannot get field 'qrCode' because union is currently set to qrCode")
                            }
                            throw IllegalArgumentException("Unknown field id $fields")
                        }
                        requiredInfoData.e() as MVDaldeNexActionInfo?
                    } else {
                        null
                    }
                    val title = qrCodeActionInfo?.title
                    val instructions = qrCodeActionInfo?.instructions
                    DaldeNexRequiredInfo(title, instructions)
                }

                MVFenteTixActionRequiredInfoType.RATING ->
                    FenteTixRatingRequiredInfo()

                else -> throw IllegalStateException("failed to decode micro-mobility action required info")
            }
            // Confirmation info is built only when a confirmation dialog is set; otherwise null is
            // passed on.
            val confirmationInfo = action.takeIf { it.isSetConfirmationDialog() }?.let {
                val confirmationDialog: MVFenteTixConfirmation = it.confirmationDialog
                // The converted image may be null while the dialog texts are still copied.
                val image: Image? = ImageConverter.toImage(confirmationDialog.image)
                FenteTixConfirmationInfo(
                    image,
                    confirmationDialog.title,
                    confirmationDialog.text,
                    confirmationDialog.positiveText,
                    confirmationDialog.negetiveText,
                )
            }
            FenteTixAction(action.actionId, action.actionCtaText, requiredInfo, confirmationInfo)
        }

        else -> (value as FavoriteRoute).route as TripPlannerRoute?
    }

    /**
     * A wrong type URL throws IllegalArgumentException, which is not a GeneralSecurityException,
     * so callers catching only the declared type will not catch it.
     */
    @Throws(GeneralSecurityException::class)
    override fun parseKey(kmsAeadKeyData: SerializedKey): z_2 =
        if (kmsAeadKeyData.typeUrl != "type.googleapis.com/google.crypto.tink.KmsAeadKey") {
            throw IllegalArgumentException(
                "Wrong type URL in call to LegacyKmsAeadProtoSerialization.parseKey"
            )
        } else try {
            val kmsAeadKeyFormat = KmsAeadKeyProto.parseFrom(
                kmsAeadKeyData.value,
                m_2.a()
            )

            // Only version 0 is accepted, and any other version throws GeneralSecurityException.
            if (kmsAeadKeyFormat.getVersion() != 0) {
                throw GeneralSecurityException(
                    "KmsAeadKey are only accepted with version 0, got $kmsAeadKeyFormat"
                )
            }

            val keyUri = kmsAeadKeyFormat.getParams().getKeyUri()
            // The variant comes from the serialized output prefix type, and the idRequirement is
            // passed to the key unchanged.
            val variant: KmsAeadParams.Variant = KmsAeadVariants.fromOutputPrefix(kmsAeadKeyData.outputPrefixType)

            KmsAeadKeys.create(
                KmsAeadParams(keyUri, variant),
                kmsAeadKeyData.idRequirement
            )
        } catch (e: InvalidProtocolBufferException) {
            // Protobuf parse errors are rethrown as GeneralSecurityException with the original as
            // the cause.
            throw GeneralSecurityException("Parsing KmsAeadKey failed: ", e)
        }

    /**
     * Each call returns a new empty collection: a TreeMap in mode 24 and a LinkedHashSet
     * otherwise.
     */
    override fun f(): Any = when (mode) {
        24 -> TreeMap<Any, Any>()
        else -> LinkedHashSet<Any>()
    }

    /**
     * The key must be an AesGcmSivKey. Cipher creation stops with IllegalStateException when
     * AesGcmSivCipher.isCompatible rejects the supplier's value.
     */
    @Throws(GeneralSecurityException::class)
    override fun createPrimitive(key: z_2): Any {
        val sivKey = key as AesGcmSivKey
        val cipherSupplier = c_2(11)
        if (!AesGcmSivCipher.isCompatible(cipherSupplier.b())) {
            throw IllegalStateException("Cipher does not implement AES GCM SIV.")
        }
        // The secret key bytes and the output prefix bytes are passed as separate arguments to the
        // cipher.
        val secretSiphash = (sivKey.keyBytes.bytes as SecretBytes).toByteArray()
        return AesGcmSivCipher(secretSiphash, sivKey.outputPrefix.toByteArray(), cipherSupplier)
    }

    /**
     * Starts the add-payment-method flow on the fragment and then always returns false.
     */
    override fun invoke(p1: Any?): Boolean {
        (p1 as PaymentGatewayFragment).startAddPaymentMethod()
        return false
    }

    override fun l(value: Double): Double = e_2.a(e_2.c, value)

    /**
     * In mode 26 the value is cast to a non-null type, so a null value throws instead of returning
     * false.
     */
    override fun test(value: Any?): Boolean = when (mode) {
        // Mode 26 keeps transport types that appear in the accessibility-supported set. Every
        // other mode keeps only CytadexFragment instances, and null never passes.
        26 -> AccessibilitySupport.supportedTransportTypes.contains((value as TripPlannerTransportTypeInfo).transportType)
        else -> {
            val fragment = value as Fragment?
            fragment is CytadexFragment
        }
    }

    /**
     * The hash helpers add the part's hashCode to i and multiply by i1. For example,
     * hashIntBool(5, 31, true) uses true.hashCode() = 1231 and gives (1231 + 5) * 31 = 38316.
     */
    companion object {
        /**
         * Combines [i] with hashCode of [bool]
         */
        @JvmStatic
        inline fun hashIntBool(i: Int, i1: Int, bool: Boolean): Int = (bool.hashCode() + i) * i1

        /**
         * Takes left value of [Insets].
         */
        @JvmStatic
        fun insetLeft(insets: Insets): Int = insets.left

        /**
         * Combines [set] hashCode to [i]
         */
        @JvmStatic
        inline fun hashSetCombine(set: Set<*>, i: Int, i1: Int): Int = (set.hashCode() + i) * i1

        /**
         * A null value passes through as null, and a value of any other type throws
         * ClassCastException.
         */
        @JvmStatic
        fun asMeasurementManager(value: Any?): MeasurementManager? = value as MeasurementManager?

        @JvmStatic
        fun asApkChecksum(value: Any?): ApkChecksum? = value as ApkChecksum?

        /**
         * Appends [more] and [sep] to [builder] and returns the whole text.
         */
        @JvmStatic
        fun appendWithSeparator(more: Any?, sep: String?, builder: StringBuilder): String {
            // A null more or null sep is appended as the text "null". The returned string also
            // holds any text already in the builder, which stays changed afterwards.
            builder.append(more)
            builder.append(sep)
            return builder.toString()
        }

        /**
         * Concatenates four strings.
         */
        @JvmStatic
        fun concatenate(s1: String, s2: String?, s3: String?, s4: String?): String =
            StringBuilder(s1).append(s2).append(s3).append(s4).toString()

        /**
         * Maps the annotation type of [annotation] to [value] in [map].
         */
        @JvmStatic
        fun registerAnnotation(annotation: zzbc, map: HashMap<Any?, Any?>, value: zzbc, source: HashMap<Any?, Any?>) {
            // Keys are annotation types, so a second annotation of the same type replaces the
            // earlier value.
            map[annotation.annotationType()] = value
            Collections.unmodifiableMap(HashMap(source))
        }

        /**
         * Adds [subtype] under [key] to [builder] and records the built event.
         */
        @JvmStatic
        fun logAnalyticsEvent(
            builder: AnalyticsEvent.AnalyticsEventBuilder,
            key: AnalyticsAttributeKey,
            subtype: String?,
            expression: String,
            recorder: ScreenAnalyticsRecorder
        ) {
            // The attribute is added before build, so it is part of the recorded event.
            builder.put(key, subtype)
            val event = builder.build()
            // If build returned null, this throws NullPointerException naming the expression, and
            // the recorder never receives a null event.
            Intrinsics.checkNotNullExpressionValue(event, expression)
            recorder.addEvent(event)
        }
    }
}
