/*
 * Bundles unrelated callback implementations into one class, where the constructor's kind value
 * picks the behaviour of some overrides. serializeParameters, convert and l branch on kind, and
 * each ends in a catch-all branch, so any kind not named falls to the last case. The remaining
 * overrides ignore kind. Callers must pair each kind with the argument type its branch casts to,
 * or the cast throws ClassCastException. The companion functions are stateless static helpers for
 * size arithmetic, string building, logging and service lookup.
 */
package app.adapters2

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.ColorSpace
import android.view.View

import androidx.compose.animation.core.k_2
import androidx.compose.runtime.h_2
import androidx.compose.ui.graphics.colorspace.i_2
import androidx.fragment.app.FragmentManager

import keyparams.KeyParameters

import listeners.ListenerAction

import keytypes.AesEaxParams
import keytypes.ChaChaPolyParameters
import keytypes.KmsAeadParameters
import keytypes.KmsAeadVariants

import keyvariants.AesEaxVariants
import keyvariants.ChaChaPolyVariants

import com.facebook.internal.FeatureManager
import com.google.android.gms.internal.ads.zzea
import com.google.android.gms.internal.measurement.zzlm
import com.google.android.gms.internal.places.zzaj
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.belsavik.talrovo.sdk.models.brand_data.Station
import com.cytadex.app.mot.model.PaymentContactActivationPrice
import com.cytadex.app.tripplanner.AbstractTripPlannerFragment
import com.cytadex.ticketing.purchase.station.PurchaseStation
import com.cytadex.ticketing.ticket.Ticket
import com.cytadex.ticketing.ticket.TicketsManager
import com.cytadex.ticketing.wallet.WalletState
import com.telmezo.cytadex.protocol.payments.MVInputField
import com.telmezo.cytadex.protocol.ptb.activations.MVPTBContactActivationPrice
import com.vungle.ads.internal.util.e_2

import crashshield.CrashGuard

import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.security.GeneralSecurityException
import java.util.Collections

import keyserialization.ParametersParser
import keyserialization.ParametersSerialization
import keyserialization.ParametersSerializer

import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.s_2

import keyproto.AesEaxFormatProto
import keyproto.ChaChaPolyFormatProto
import keyproto.KeyTemplateProto
import keyproto.KmsAeadFormatProto

import lookups.LookupService

import mot.MotConverters

import payments.ContactConverters

import app.bridge.ProtocolConverters

import reflection.PropertyRef

import tracking.FeatureTracker

import utils.CollectionHelper
import app.collections3.Converter

import wrappers.ValueHolder

/**
 * kind is the only instance state. It is fixed at construction and read on every call to the
 * branching overrides, so one instance serves one role.
 */
class ServiceLocator2(val kind: Int) : h_2, i_2, SuccessContinuation<Any?, Any?>, Converter, ParametersSerializer.SerializeFunction,
    FeatureManager.a_2, com.google.android.material.internal.h_2.a_2, ListenerAction, Continuation<Any?, Any?>, e_2.a_2,
    ParametersParser.ParseFunction {

    companion object {
        @JvmStatic
        fun measurementSizeWithExtras(value: Int, first: Int, second: Int): Int = zzlm.zzz(value) + first + second

        @JvmStatic
        fun placesSizeWithExtras(value: Int, first: Int, second: Int, third: Int): Int =
            zzaj.zzt(value) + first + second + third

        /**
         * Integer division truncates before the offset is added. For value 10, multiplier 3,
         * divisor 4, offset 1 and minimum 5: 30/4 gives 7, plus 1 is 8, and max(8, 5) returns 8. A
         * divisor of zero throws ArithmeticException.
         */
        @JvmStatic
        fun scaledOrMinimum(value: Int, multiplier: Int, divisor: Int, offset: Int, minimum: Int): Int =
            Math.max(value * multiplier / divisor + offset, minimum)

        @JvmStatic
        fun srgbColorSpace(): ColorSpace.Named = ColorSpace.Named.SRGB

        @JvmStatic
        fun newBackStackRecord(source: FragmentManager, manager: FragmentManager): androidx.fragment.app.a_2 =
            androidx.fragment.app.a_2(manager)

        @JvmStatic
        fun requireService(context: Context, type: Class<*>, message: String): Any {
            // The application context, not the given context, is what gets passed to k_2.p.
            val service = k_2.p(type, context.applicationContext)
            // A null result throws here with message in the error, so callers only ever receive a
            // non-null value.
            Intrinsics.checkNotNullExpressionValue(service, message)
            return service
        }

        /**
         * Builds a PropertyReference1Impl from owner, name, signature and flags, then returns
         * whatever factory.h makes of it.
         */
        @JvmStatic
        fun propertyReference(owner: Class<*>, name: String, signature: String, flags: Int, factory: s_2): PropertyRef =
            factory.h(PropertyReference1Impl(owner, name, signature, flags))

        @JvmStatic
        fun logWithNumber(number: Int, prefix: String, tag: String) {
            // The number follows the prefix with no separator: prefix "count=" and 3 give
            // "count=3", which is logged under tag.
            zzea.zzf(tag, StringBuilder(prefix).append(number).toString())
        }

        @JvmStatic
        fun appendParts(builder: StringBuilder, first: Int, separator: String, second: Int, suffix: String) {
            // Appends in the fixed order first, separator, second, suffix. For example, 3, "x", 4
            // and ")" add "3x4)" to builder.
            builder.append(first)
            builder.append(separator)
            builder.append(second)
            builder.append(suffix)
        }
    }

    override fun b(animator: ValueAnimator, view: View) {
        // animatedValue must be a Float, so the animator has to produce float values; any other
        // value type throws ClassCastException on each update.
        view.translationY = animator.animatedValue as Float
    }

    @Throws(GeneralSecurityException::class)
    override fun serializeParameters(p: KeyParameters): ParametersSerialization = when (kind) {
        // Kind 13 builds a KMS AEAD key template. The format proto carries only the key URI, and
        // the output prefix type comes from the parameters' variant.
        13 -> {
            val parameters = p as KmsAeadParameters
            val builder = KeyTemplateProto.newBuilder()
            builder.setTypeUrl("type.googleapis.com/google.crypto.tink.KmsAeadKey")
            val formatBuilder: GeneratedMessageLite.a_2<*, *> = KmsAeadFormatProto.newBuilder()
            val keyUri = parameters.keyUri
            // f() runs before the builder's message b is changed in place. b() then yields the
            // finished format, and its bytes from g() become the template value.
            formatBuilder.f()
            KmsAeadFormatProto.setKeyUri(formatBuilder.b as KmsAeadFormatProto, keyUri)
            builder.setValue((formatBuilder.b() as KmsAeadFormatProto).g())
            builder.setOutputPrefixType(KmsAeadVariants.toPrefixType(parameters.variant))
            val kmsMessage = builder.b()
            ParametersSerialization.of(kmsMessage)
        }
        else -> {
            // Every other kind takes the ChaCha20Poly1305 path. Its format is the default
            // instance, so only the variant differs between results.
            val chaChaParameters = p as ChaChaPolyParameters
            val builder = KeyTemplateProto.newBuilder()
            builder.setTypeUrl("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")
            builder.setValue(ChaChaPolyFormatProto.getDefaultInstance().g())
            builder.setOutputPrefixType(ChaChaPolyVariants.toPrefixType(chaChaParameters.variant))
            val message = builder.b()
            ParametersSerialization.of(message)
        }
    }

    override fun convert(param0: Any?): Any? {
        // Each kind maps one model to another. Kinds 11, 12 and 24 are handled explicitly, and any
        // other kind treats the argument as a contact activation price.
        when (kind) {
            11 -> {
                return ProtocolConverters.convertInputField(param0 as MVInputField)
            }
            12 -> {
                val station = param0 as Station
                // The station id is narrowed with toInt() and written as a decimal string, and the
                // first constructor argument is passed as null.
                return PurchaseStation(null, station.getStationId().toInt().toString(), station.getName())
            }
            24 -> {
                val holder = param0 as ValueHolder
                return holder.getValue()
            }
            else -> {
                val price = param0 as MVPTBContactActivationPrice
                // The contact is always converted. The activation price is converted only when
                // isSetActivationPrice() is true; otherwise null is passed in its place.
                return PaymentContactActivationPrice(ContactConverters.convertContact(price.contact), if (price.isSetActivationPrice()) MotConverters.convertActivationPrice(price.activationPrice) else null)
            }
        }
    }

    override fun j(z: Boolean) {
        // Nothing happens when z is false.
        if (z) {
            val tracker = FeatureTracker.INSTANCE
            // The start is skipped while CrashGuard reports FeatureTracker as crashing. Because
            // enabled is set to true before start(), it stays true even if start() throws; that
            // throwable goes to CrashGuard instead of the caller.
            if (!CrashGuard.isCrashing(FeatureTracker::class.java)) {
                try {
                    FeatureTracker.enabled = true
                    FeatureTracker.INSTANCE.start()
                } catch (e: Throwable) {
                    CrashGuard.handleThrowable(FeatureTracker::class.java, e)
                }
            }
        }
    }

    /**
     * Every kind other than 5 returns d unchanged.
     */
    override fun l(d: Double) : Double = when (kind) {
        // Kind 5 applies a piecewise curve to the magnitude and restores the sign with copySign,
        // so negative inputs mirror positive ones. Below the threshold, the magnitude is divided
        // by the smaller constant: d = -0.001 gives -0.001 / 0.07739938 ≈ -0.01292. At or above
        // it, the magnitude is raised to the power, shifted down, then divided by the larger
        // constant: d = 1 gives (1 - 0.05213) / 0.94787 = 1.
        5 -> {
            var abs = if (d < 0.0) -d else d
            var unaryMinus: Double
            if (abs >= 0.0031308049535603718) {
                abs = Math.pow(abs, 0.4166666666666667) - 0.05213270142180095
                unaryMinus = 0.9478672985781991
            } else {
                unaryMinus = 0.07739938080495357
            }
            Math.copySign(abs / unaryMinus, d)
        }
        else -> d
    }

    /**
     * Delegates to e_2.a, and any IOException it raises reaches the caller.
     */
    @Throws(IOException::class)
    override fun provideObjectInputStream(inputStream: InputStream): ObjectInputStream = e_2.a(inputStream)

    /**
     * The argument must be the search request listener. Its callback fires, and true is returned
     * whenever the call does not throw.
     */
    override fun invoke(p1: Any?): Boolean {
        (p1 as AbstractTripPlannerFragment.SearchRequestListener).onSearchRequested(); return true
    }

    override fun then(p0: Task<Any?>): Any? {
        // A failed task and a successful one with a null result are treated alike: both produce an
        // already completed task holding four empty lists, not a failed task.
        val walletState = if (p0.isSuccessful) p0.result as WalletState? else null
        if (walletState == null) {
            val emptyList = Collections.emptyList<Any>()
            return Tasks.forResult(TicketsManager.TicketsResult(emptyList, emptyList, emptyList, emptyList))
        }

        val active: List<*>
        val cancelled: List<*>

        // With no tickets, both ticket lists are the same empty list. Otherwise the active list is
        // read from the status map, defaulting to empty when the ACTIVE key is missing. The second
        // list comes from getTickets with an empty set and the default filter.
        if (CollectionHelper.isEmpty(walletState.tickets)) {
            active = Collections.emptyList<Any>()
            cancelled = active
        } else {
            active = walletState.ticketsByStatus[Ticket.Status.ACTIVE] ?: Collections.emptyList<Any>()
            cancelled = walletState.getTickets(
                Collections.emptySet(),
                WalletState.DEFAULT_FILTER
            )
        }
        // The result order is primary items, active list, second list, then secondary items. The
        // returned task is already complete.
        return Tasks.forResult(
            TicketsManager.TicketsResult(
                walletState.primaryItems,
                active,
                cancelled,
                walletState.secondaryItems
            )
        )
    }

    /**
     * A null input and a null value both give a task completed with null.
     */
    override fun then(p0: Any?): Task<Any?> = Tasks.forResult((p0 as LookupService.LookupResult?)?.value as Any?)
    override fun cancel() {}

    @Throws(GeneralSecurityException::class)
    override fun parseParameters(f0: ParametersSerialization) : KeyParameters {
        val b1 = f0.template
        // Any template whose type URL is not the AES-EAX key URL is rejected with
        // IllegalArgumentException before any parsing.
        if (b1.getTypeUrl() != "type.googleapis.com/google.crypto.tink.AesEaxKey") {
            throw IllegalArgumentException("Wrong type URL in call to AesEaxProtoSerialization.parseParameters: " + b1.getTypeUrl())
        }
        val format: AesEaxFormatProto
        val errorMsg: String
        try {
            // Protobuf parse failures are rethrown as GeneralSecurityException with the cause
            // attached, so callers only see the declared exception.
            format = AesEaxFormatProto.parseFrom(b1.getValue(), com.google.crypto.tink.shaded.protobuf.m_2.a())
        } catch (e: InvalidProtocolBufferException) { errorMsg = "Parsing AesEaxParameters failed: ";
            throw GeneralSecurityException(errorMsg, e) }
        // Key and IV sizes are copied from the proto, and the tag size is left at the builder's
        // default. The variant is derived from the template's output prefix type.
        val keySize = format.getKeySize()
        val ivSize = format.getParams().getIvSize()
        val builder = AesEaxParams.builder()
        builder.setKeySize(keySize)
        builder.setIvSize(ivSize)
        builder.useDefaultTagSize()
        builder.variant = AesEaxVariants.fromPrefixType(b1.getOutputPrefixType())
        return builder.build()
    }
}
