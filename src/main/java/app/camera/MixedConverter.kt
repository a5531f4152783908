/*
 * Groups small adapters under one class, with the integer id choosing the behavior of convert and
 * f while the other overrides ignore it. convert maps protocol day-of-week values to java.time,
 * reads a file fully into a ByteBuffer, or pulls a single field out of a model object. The
 * Tink-related overrides serialize KMS envelope parameters into a parameters proto and parse an
 * AES-GCM parameters proto back into settings. The remaining overrides record an analytics click
 * and notify payment callbacks, apply a pending editor and supply empty collections, and the
 * companion holds stateless static helpers.
 */
package app.camera

import android.content.res.Configuration
import android.graphics.Insets
import android.media.metrics.LogSessionId
import android.window.OnBackInvokedDispatcher

import androidx.compose.foundation.text.selection.l0_2
import androidx.compose.foundation.text.selection.u_2
import androidx.compose.foundation.text.selection.v_2
import androidx.compose.foundation.text.selection.`v_2$a_2$b`
import androidx.compose.foundation.text.selection.y_2
import androidx.compose.ui.graphics.colorspace.e_2
import androidx.compose.ui.graphics.colorspace.i_2

import classinfo.ClassDescriptor
import classmapping.ClassMappings

import com.google.android.gms.internal.mlkit_common.zzay
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.recaptcha.internal.zzln
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.shaded.protobuf.m_2
import com.google.firebase.perf.v1.g_2
import com.google.gson.internal.k_2
import com.belsavik.talrovo.sdk.models.wallet.TicketSummary
import com.cytadex.BaseFragment
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.mot.model.MotQrCodeEstimation
import com.cytadex.braze.BrazeStore
import com.cytadex.payment.gateway.PaymentGatewayFragment
import com.cytadex.tripplanner.TripPlannerTransportTypeInfo
import com.telmezo.cytadex.protocol.common.MVDayOfWeek

import app.collections3.Converter
import converters.ValueCoder

import crypto.KeyParameters

import cryptoaead.AesGcmSettings
import cryptoaead.KmsEnvelopeParams
import cryptoaead.KmsEnvelopeSerialization

import cryptokeys.ParameterParsing
import cryptokeys.ParameterSerializing
import cryptokeys.SerializedParameters

import cryptoproto.AesGcmKeyFormatProto
import cryptoproto.ParametersProto

import cryptoutil.VariantMapper

import detection.DetectorOptions

import app.analytics3.AnalyticsEvent

import app.util.Predicate
import functional.Transformer

import mapping.ValueMapper

import paymentactions.CallbackInvoker

import schedules.DayOfWeekConversions

import streams.StreamUtils

import java.io.BufferedInputStream
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.time.DayOfWeek
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap

/**
 * Any id without its own branch takes convert's else branch, which casts to MotQrCodeEstimation,
 * and f's else branch, which returns a TreeSet.
 */
class MixedConverter(@JvmField val id: Int) : Converter, v_2, i_2, Transformer, Predicate, ValueMapper,
    ParameterSerializing.Serializer, k_2<Any>, OnSuccessListener<Any?>, ParameterParsing.Parser {

    companion object {
        @JvmStatic
        fun computeSum(value: Int, first: Int, second: Int): Int {
            // Adds first and second to the value returned by zzln.zzA; Int addition wraps on
            // overflow without an error.
            return zzln.zzA(value) + first + second
        }

        @JvmStatic
        fun scaleAndOffset(value: Int, numerator: Int, denominator: Int, offset: Int): Int {
            // Multiplies before dividing, so truncation happens once: value 5, numerator 3,
            // denominator 2 and offset 1 give 15 / 2 + 1 = 8. The product can overflow Int, and a
            // denominator of 0 throws ArithmeticException.
            return (value * numerator) / denominator + offset
        }

        @JvmStatic
        fun getFontWeightAdjustment(configuration: Configuration): Int {
            return configuration.fontWeightAdjustment
        }

        @JvmStatic
        fun getTop(insets: Insets): Int {
            return insets.top
        }

        @JvmStatic
        fun getNoneSessionId(): LogSessionId {
            return LogSessionId.LOG_SESSION_ID_NONE
        }

        @JvmStatic
        fun asBackInvokedDispatcher(value: Any?): OnBackInvokedDispatcher? {
            return value as OnBackInvokedDispatcher?
        }

        /**
         * The config from a new zzay given value is set on the caller's builder before build, so
         * the builder keeps that config afterwards.
         */
        @JvmStatic
        fun buildMessage(value: Int, builder: DetectorOptions.Builder): DetectorOptions {
            val msg = zzay()
            msg.zza(value)
            builder.setConfig(msg.zzb())
            val msg2 = builder.build()
            return msg2
        }

        @JvmStatic
        fun appendFlagAndChar(builder: java.lang.StringBuilder, booleanValue: Boolean, c: Char): String {
            // The Boolean is appended as "true" or "false", so a builder holding "x", false and
            // ';' returns "xfalse;".
            builder.append(booleanValue)
            builder.append(c)
            return builder.toString()
        }

        @JvmStatic
        fun checkedDescriptor(type: Class<*>?, key: String?, value: String?): ClassDescriptor {
            // The !! throws NullPointerException when ClassMappings has no descriptor for type.
            val obj = ClassMappings.toDescriptor(type)!!
            return obj
        }
    }

    override fun convert(value: Any?): Any? {
        when (this.id) {
            // Id 14 maps MVDayOfWeek to the java.time DayOfWeek of the same name, the reverse of
            // MixedHandler.convert with id 15.
            14 -> {
                val week = value as MVDayOfWeek
                // Reading the coder makes sure the conversions class is initialized.
                val integerCoder: ValueCoder<Int> = DayOfWeekConversions.integerCoder
                val dayOfWeek: DayOfWeek
                when (week) {
                    MVDayOfWeek.SUNDAY -> dayOfWeek = DayOfWeek.SUNDAY
                    MVDayOfWeek.MONDAY -> dayOfWeek = DayOfWeek.MONDAY
                    MVDayOfWeek.TUESDAY -> dayOfWeek = DayOfWeek.TUESDAY
                    MVDayOfWeek.WEDNESDAY -> dayOfWeek = DayOfWeek.WEDNESDAY
                    MVDayOfWeek.THURSDAY -> dayOfWeek = DayOfWeek.THURSDAY
                    MVDayOfWeek.FRIDAY -> dayOfWeek = DayOfWeek.FRIDAY
                    MVDayOfWeek.SATURDAY -> dayOfWeek = DayOfWeek.SATURDAY
                    else -> throw IllegalStateException("Unknown day of week type: " + week)
                }
                return dayOfWeek
            }
            15 -> {
                return (value as TicketSummary).getProductName()
            }
            17 -> {
                val path = value as String
                // The path is opened as a file and read whole. The finally block closes the stream
                // even if readFully throws, and the wrapped buffer starts at position 0 with its
                // limit at the byte count.
                val stream: InputStream = BufferedInputStream(FileInputStream(path))
                val bytes = try {
                    StreamUtils.readFully(stream)
                } finally {
                    stream.close()
                }
                return ByteBuffer.wrap(bytes)
            }
            26 -> {
                return (value as TripPlannerTransportTypeInfo).transportType
            }
            else -> {
                // All other ids, including unknown ones, read info.value of a MotQrCodeEstimation.
                return (value as MotQrCodeEstimation).info.value
            }
        }
    }

    override fun apply(message: Any?): Any? {
        return (message as g_2).toByteArray()
    }

    @Throws(GeneralSecurityException::class)
    override fun serializeParameters(parameters: KeyParameters): SerializedParameters {
        val kmsParameters = parameters as KmsEnvelopeParams
        // Builds a ParametersProto from the KMS envelope type URL, the key format value and the
        // prefix type mapped from the variant, using the same mappings as
        // MixedHandler.serializeKey.
        val builder = ParametersProto.newBuilder()
        builder.setTypeUrl("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")
        builder.setValue(KmsEnvelopeSerialization.toKeyFormat(kmsParameters).g())
        builder.setOutputPrefixType(KmsEnvelopeSerialization.toOutputPrefixType(kmsParameters.variant))
        return SerializedParameters.create(builder.b())
    }

    override fun b(layout: l0_2): u_2 {
        // Unlike MixedHandler.b, this never consults a previous selection and always delegates to
        // y_2.a with `v_2$a_2$b`.a.
        return y_2.a(layout, `v_2$a_2$b`.a)
    }

    override fun onSuccess(result: Any?) {
        val editor = (result as BrazeStore.SaveResult).editor
        // The editor is applied only when the save result carries one.
        editor?.apply()
    }

    override fun l(d: Double): Double {
        val values = e_2.a
        return e_2.d(e_2.d, d)
    }

    override fun invoke(target: Any?): Boolean {
        val fragment: BaseFragment = target as PaymentGatewayFragment
        // The BUTTON_CLICK event with TYPE "split_payment" is reported before the
        // PaymentGatewayFragment.Callback listeners are notified through CallbackInvoker(0).
        // Unlike MixedHandler.invoke, this returns false.
        val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
        builder.setAttribute(AnalyticsAttributeKey.TYPE, "split_payment")
        fragment.reportEvent(builder.build())
        fragment.notifyCallbacks(PaymentGatewayFragment.Callback::class.java, CallbackInvoker(0))
        return false
    }

    @Throws(GeneralSecurityException::class)
    override fun parseParameters(serialized: SerializedParameters): KeyParameters {
        val proto = serialized.proto
        // A type URL other than the AES-GCM key URL throws IllegalArgumentException rather than
        // GeneralSecurityException, so callers catching only the latter will not see it.
        if (proto.typeUrl() != "type.googleapis.com/google.crypto.tink.AesGcmKey") {
            throw IllegalArgumentException(
                "Wrong type URL in call to AesGcmProtoSerialization.parseParameters: " + proto.typeUrl()
            )
        }
        // Protobuf parse errors are rethrown as GeneralSecurityException with the original
        // exception as the cause.
        val format = try {
            AesGcmKeyFormatProto.parseFrom(proto.value(), m_2.a())
        } catch (invalidProtocolBufferException: InvalidProtocolBufferException) {
            throw GeneralSecurityException("Parsing AesGcmParameters failed: ", invalidProtocolBufferException)
        }
        // Any format version other than 0 is refused, so version 1 throws before a builder is
        // created.
        if (format.version() != 0) {
            throw GeneralSecurityException("Only version 0 parameters are accepted")
        }
        val builder = AesGcmSettings.builder()
        builder.setKeySize(format.keySizeBytes())
        // Only the key size comes from the proto. IV and tag sizes use the builder's defaults, and
        // the variant is mapped from the proto's output prefix type.
        builder.useDefaultIvSize()
        builder.useDefaultTagSize()
        builder.variant = VariantMapper.fromOutputPrefix(proto.outputPrefixType())
        return builder.build()
    }

    override fun f(): Any {
        // Id 24 supplies an empty ConcurrentHashMap, and every other id gets an empty TreeSet,
        // which orders elements naturally and so throws ClassCastException when a non-Comparable
        // element is added.
        when (id) {
            24 -> return ConcurrentHashMap<Any?, Any?>()
            else -> return TreeSet<Any?>()
        }
    }
}
