/*
 * Groups several callback implementations in one class, with the constructor's kind value choosing
 * the branch in convert and the container built by f. convert handles kinds 14, 16 and 27
 * explicitly and sends every other kind to the service alert converter. f returns a LinkedHashMap
 * for kind 24 and an ArrayList otherwise. The key serializer, animator, index arithmetic and
 * settings request overrides do not read kind. Companion functions are stateless helpers for
 * arithmetic, string joining, logging and a few platform constants.
 */
package app.bridge2

import android.adservices.measurement.MeasurementManager
import android.animation.ValueAnimator
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BlendMode
import android.view.View

import androidx.compose.runtime.m_2
import androidx.compose.ui.graphics.colorspace.i_2
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.z_2

import listeners.ListenerAction

import keytypes.KmsAeadKey
import keytypes.KmsAeadVariants

import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.LoggingBehavior
import com.facebook.appevents.cloudbridge.b_2
import com.facebook.internal.FeatureManager
import com.facebook.internal.v_2
import com.google.android.gms.internal.ads.zzea
import com.google.android.gms.internal.mlkit_common.zzay
import com.google.android.gms.internal.mlkit_common.zzbc
import com.google.android.gms.measurement.internal.zzic
import com.google.android.material.internal.h_2
import com.google.crypto.tink.proto.KeyData
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite
import com.google.gson.internal.k_2
import com.cytadex.app.mot.model.MotQrCodeEstimation
import com.cytadex.app.mot.purchase.MotQrCodeActivationActivity
import com.cytadex.app.tod.order.extras.TodOrderSelectedExtra
import com.cytadex.app.tripplanner.TripPlanSearchButtonFragment
import com.cytadex.image.ImageConverter
import com.cytadex.fentetix.ride.FenteTixRideMetric
import com.telmezo.cytadex.protocol.fentetix.MVFenteTixRideMetric
import com.telmezo.cytadex.protocol.payments.MVMissingPaymentRegistrationSteps
import com.telmezo.cytadex.protocol.dordeNex.MVServiceAlertDetails
import com.telmezo.cytadex.protocol.tod.passenger.MVTodSelectedExtra

import errors.ExceptionFormatter

import app.collections3.Converter

import java.security.GeneralSecurityException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap

import keyserialization.KeySerialization
import keyserialization.KeySerializer

import kotlin.jvm.functions.Function2

import alerts.ServiceAlertConverters

import keyproto.KmsAeadFormatProto
import keyproto.KmsAeadKeyProto

import org.apache.thrift.TException
import org.json.JSONException

import app.bridge.ProtocolConverters

import sdk.SdkSettings

/**
 * kind is the sole instance state. Each argument must match the type its branch casts to, or a
 * ClassCastException follows.
 */
class NavigationAction(val kind: Int) : i_2, Converter, KeySerializer.SerializeFunction, FeatureManager.a_2, h_2.a_2, k_2, RecyclerView.i_2, ListenerAction {

    companion object {
        /**
         * Sums before scaling, then rounds half up: (0.5 + 0.75) * 2 = 2.5 rounds to 3.
         */
        @JvmStatic
        fun roundedScaledSum(first: Float, second: Float, scale: Float): Int = Math.round((first + second) * scale)

        @JvmStatic
        fun twiceQuotientPlus(dividend: Int, divisor: Int, offset: Int): Int {
            // Integer division truncates toward zero, and a zero divisor throws. Dividend 7,
            // divisor 2 and offset 1 give 3 + 3 + 1 = 7.
            val quotient = dividend / divisor
            return quotient + quotient + offset
        }

        @JvmStatic
        fun hardwareBitmapConfig(): Bitmap.Config = Bitmap.Config.HARDWARE

        @JvmStatic
        fun putAndBuild(annotation: zzbc, map: HashMap<Any?, Any?>, value: zzbc, source: HashMap<Any?, Any?>, id: Int): zzbc {
            // The value is keyed by the annotation's Java class, so a later call with the same
            // annotation type replaces it. The returned object comes only from a fresh zzay
            // builder given id.
            map.put(annotation.annotationClass.java, value)
            Collections.unmodifiableMap(HashMap(source))
            val builder = zzay()
            builder.zza(id)
            return builder.zzb()
        }

        @JvmStatic
        @Throws(TException::class)
        fun readMissingSteps(protocol: org.apache.thrift.protocol.i_2): MVMissingPaymentRegistrationSteps {
            // A fresh instance is filled from protocol, and read failures propagate as TException.
            val steps = MVMissingPaymentRegistrationSteps()
            steps.read(protocol)
            return steps
        }

        @JvmStatic
        fun measurementManagerClass(): Class<*> = MeasurementManager::class.java

        @JvmStatic
        fun joinLong(value: Long, prefix: String, suffix: String): String =
            StringBuilder(prefix).append(value).append(suffix).toString()

        @JvmStatic
        fun joinFloat(prefix: String, value: Float, suffix: String): String =
            StringBuilder(prefix).append(value).append(suffix).toString()

        /**
         * A null fragment is appended as the text "null".
         */
        @JvmStatic
        fun joinFragment(prefix: String, fragment: Fragment?, suffix: String): String =
            StringBuilder(prefix).append(fragment).append(suffix).toString()

        @JvmStatic
        fun appendLongAndChar(builder: StringBuilder, value: Long, suffix: Char): String {
            // Returns the whole builder content, not just the appended part. A builder holding
            // "id=" with 7 and ';' returns "id=7;".
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun startAndApply(first: Int, composer: m_2, second: Int, block: Function2<*, *, *>) {
            // q(first) runs before a(second, block), and the two calls keep this order.
            composer.q(first)
            composer.a(second, block)
        }

        @JvmStatic
        fun setColorMode(configuration: Configuration, colorMode: Int) {
            configuration.colorMode = colorMode
        }

        @JvmStatic
        fun logMeasurementError(service: zzic, message: String) {
            service.zzaV().zze().zza(message)
        }

        @JvmStatic
        fun logConcatenated(value: String?, prefix: String, tag: String) {
            // A null value becomes the text "null" because toString() is called on the nullable
            // value.
            zzea.zzf(tag, prefix + value.toString())
        }

        @JvmStatic
        fun srcAtopBlendMode(): BlendMode = BlendMode.SRC_ATOP
    }

    /**
     * Fires the search button callback and reports true.
     */
    override fun invoke(p1: Any?): Boolean {
        (p1 as TripPlanSearchButtonFragment.SearchButtonListener).onSearchButtonClicked(); return true
    }

    override fun convert(p0: Any?): Any? {
        // Every kind other than 14, 16 and 27 expects service alert details.
        return when (kind) {
            14 -> {
                // Only id and quantity are copied into the protocol extra.
                val todOrderSelectedExtra = p0 as TodOrderSelectedExtra
                MVTodSelectedExtra(todOrderSelectedExtra.id, todOrderSelectedExtra.quantity)
            }
            16 -> {
                // The icon is always converted to an image. The accessory is converted only when
                // it is set; otherwise null is passed.
                val mVFenteTixRideMetric = p0 as MVFenteTixRideMetric
                FenteTixRideMetric(
                    ImageConverter.toImage(mVFenteTixRideMetric.icon),
                    mVFenteTixRideMetric.title,
                    mVFenteTixRideMetric.subtitle,
                    if (mVFenteTixRideMetric.isSetAccessory()) ProtocolConverters.convertAccessory(mVFenteTixRideMetric.accessory) else null
                )
            }
            27 -> {
                // Kind 27 returns the value of the estimation's estimated line.
                val estimation = p0 as MotQrCodeEstimation
                val code = MotQrCodeActivationActivity.DEFAULT_CODE
                val line = estimation.estimatedLine
                line.value
            }
            else -> ServiceAlertConverters.convertDetails(p0 as MVServiceAlertDetails)
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun serializeKey(key: z_2): KeySerialization {
        // The key proto holds only params, whose format carries the key URI, so only that URI
        // reaches the serialized bytes that are marked with the REMOTE material type.
        val kmsKey = key as KmsAeadKey
        val keyBuilder: GeneratedMessageLite.a_2<*, *> = KmsAeadKeyProto.newBuilder()
        val formatBuilder: GeneratedMessageLite.a_2<*, *> = KmsAeadFormatProto.newBuilder()
        val keyUri = kmsKey.parameters.keyUri
        // f() is called before each builder's message b is changed in place, and b() then returns
        // the built message. The format must be finished before it is set as the key's params.
        formatBuilder.f()
        KmsAeadFormatProto.setKeyUri(formatBuilder.b as KmsAeadFormatProto, keyUri)
        val format = formatBuilder.b() as KmsAeadFormatProto
        keyBuilder.f()
        KmsAeadKeyProto.setParams(keyBuilder.b as KmsAeadKeyProto, format)
        val message = keyBuilder.b() as KmsAeadKeyProto
        // The prefix type comes from the variant, and idRequirement is passed on unchanged, so the
        // output prefix and the key id requirement travel together.
        return KeySerialization.create(
            "type.googleapis.com/google.crypto.tink.KmsAeadKey",
            message.g(),
            KeyData.KeyMaterialType.REMOTE,
            KmsAeadVariants.toPrefixType(kmsKey.parameters.variant),
            kmsKey.idRequirement
        )
    }

    override fun f(): Any {
        // Kind 24 gets an insertion-ordered LinkedHashMap, and every other kind gets an empty
        // ArrayList, so callers must expect either type.
        if (kind != 24) return ArrayList<Any>()
        return LinkedHashMap<Any, Any>()
    }

    /**
     * animatedValue must be a Float, or the cast throws on each update.
     */
    override fun b(animator: ValueAnimator, view: View) { view.alpha = animator.animatedValue as Float }

    /**
     * The result is p0 minus p1 minus one; 10 and 3 give 6.
     */
    override fun i(p0: Int, p1: Int): Int = p0 - p1 - 1

    override fun l(d: Double): Double {
        val values = androidx.compose.ui.graphics.colorspace.e_2.a
        return androidx.compose.ui.graphics.colorspace.e_2.b(androidx.compose.ui.graphics.colorspace.e_2.c, d)
    }

    override fun j(z: Boolean) {
        // Only a true z triggers the request.
        if (z) {
            val tag = b_2.b
            try {
                val callback = com.facebook.appevents.cloudbridge.a_2()
                // The path is the settings path with the application id appended directly. It is
                // sent as a GET, with callback handling the response.
                val graphRequest = GraphRequest(null, "/cloudbridge_settings" + SdkSettings.getApplicationId(), null, HttpMethod.GET,
                    callback, 32)
                val logger = v_2.d
                val behavior = LoggingBehavior.APP_EVENTS
                val objArr = arrayOf<Any?>(graphRequest)
                // The request is logged under tag with APP_EVENTS behaviour before d() is called
                // on it.
                v_2.a_2.b(behavior, tag, " \n\nCreating Graph Request: \n=============\n%s\n\n ", *objArr)
                // d() runs only after the logging. A JSONException anywhere in the try block is
                // logged with its stack trace and is not rethrown.
                graphRequest.d()
            } catch (e: JSONException) { v_2.a_2.b(LoggingBehavior.APP_EVENTS, tag, " \n\nGraph Request Exception: \n=============\n%s\n\n ", ExceptionFormatter.stackTraceOf(e)) }
        }
    }
}
