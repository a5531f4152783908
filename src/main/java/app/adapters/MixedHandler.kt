/*
 * Groups unrelated callbacks behind one class whose integer id picks the behavior of invoke and
 * convert, while the other overrides ignore it. The companion holds stateless static helpers for
 * unit conversion, casts, string building and a default blend mode. The Tink-related overrides
 * turn a KMS envelope key into its serialized proto form, and wrap a legacy serialized key into an
 * AEAD primitive together with an output prefix chosen from its prefix type. The b override
 * computes an updated text selection from a layout object and adjusts a collapsed selection at the
 * start, end or middle of the text. No mutable state is kept beyond the id fixed at construction.
 */
package app.adapters

import android.adservices.topics.TopicsManager
import android.content.res.Resources
import android.graphics.BlendMode
import android.graphics.ImageDecoder
import android.graphics.Insets
import android.util.TypedValue
import android.view.autofill.AutofillManager

import androidx.compose.foundation.text.l1_2
import androidx.compose.foundation.text.selection.CrossStatus
import androidx.compose.foundation.text.selection.l0_2
import androidx.compose.foundation.text.selection.t_2
import androidx.compose.foundation.text.selection.u_2
import androidx.compose.foundation.text.selection.v_2
import androidx.compose.foundation.text.selection.`v_2$a_2$b`
import androidx.compose.foundation.text.selection.y_2
import androidx.compose.ui.graphics.b0_2
import androidx.work.z_2

import com.google.android.gms.internal.mlkit_vision_barcode.zzfa
import com.google.android.gms.internal.mlkit_vision_barcode.zzfe
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.textfield.TextInputLayout
import com.google.crypto.tink.proto.KeyData
import com.google.crypto.tink.proto.OutputPrefixType
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.messaging.x_2
import com.cytadex.app.tod.model.TodOrderAssignment
import com.cytadex.app.tod.order.TodOrderActivity
import com.cytadex.payment.gateway.PaymentGatewayFragment
import com.cytadex.transit.TransitStop
import com.telmezo.cytadex.protocol.common.MVDayOfWeek

import components.Container
import components.Factory

import app.collections3.Converter
import converters.ValueCoder

import crypto.AeadPrimitive

import cryptoaead.KmsEnvelopeKeyRef
import cryptoaead.KmsEnvelopeSerialization

import cryptokeys.KeySerializing
import cryptokeys.LegacyKey
import cryptokeys.OutputPrefixes
import cryptokeys.PrimitiveRegistry
import cryptokeys.PrimitiveWrapping
import cryptokeys.SerializedKey

import cryptoproto.KmsEnvelopeKeyProto

import cryptoutil.PrefixedAead

import encoding.MessageEncoder

import app.util.Predicate
import functional.Transformer

import lookups.ResultLoader

import mapping.ValueMapper

import schedules.DayOfWeekConversions

import telemetry.ClientEvent

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.GeneralSecurityException
import java.time.DayOfWeek
import java.util.Collections
import java.util.HashMap

import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.s_2

/**
 * id is set once and read only by invoke and convert; any id without its own branch falls to the
 * else branch, so the argument is cast to that branch's type and a mismatch throws
 * ClassCastException.
 */
class MixedHandler(@JvmField val id: Int) : Converter, Factory, v_2, SuccessContinuation<Any?, Any?>, Transformer,
    KeySerializing.Serializer, PrimitiveWrapping.Constructor, TextInputLayout.e_2, ValueMapper, Predicate {

    companion object {
        @JvmStatic
        fun toPixels(value: Float, unit: Int): Float {
            // applyDimension uses the system display metrics rather than an app context's, so for
            // unit TypedValue.COMPLEX_UNIT_DIP and value 8 the result is 8 times the system
            // density.
            return TypedValue.applyDimension(unit, value, Resources.getSystem().getDisplayMetrics())
        }

        @JvmStatic
        fun getBottom(insets: Insets): Int {
            return insets.bottom
        }

        @JvmStatic
        fun asTopicsManager(value: Any?): TopicsManager? {
            // Unchecked cast: null passes through as null, and any other value that is not a
            // TopicsManager throws ClassCastException; the two cast helpers below behave the same
            // way for their types.
            return value as TopicsManager?
        }

        @JvmStatic
        fun asImageSource(value: Any?): ImageDecoder.Source? {
            return value as ImageDecoder.Source?
        }

        @JvmStatic
        fun asAutofillManager(value: Any?): AutofillManager? {
            return value as AutofillManager?
        }

        @JvmStatic
        fun mergeAnnotations(
            instance: zzfe,
            target: HashMap<Any?, Any?>,
            annotation: zzfe,
            source: HashMap<Any?, Any?>,
            i: Int
        ): zzfe {
            // The map is keyed by the instance's annotation type, so a second call with the same
            // type replaces the annotation stored earlier.
            target.put(instance.annotationType(), annotation)
            Collections.unmodifiableMap(HashMap(source))
            // The returned value is built from a new zzfa given only i; neither map nor the
            // annotation arguments feed into it.
            val result = zzfa()
            result.zza(i)
            return result.zzb()
        }

        @JvmStatic
        fun concatFive(
            uuid: String?,
            h0StrValue: String?,
            bottomstuff0: String?,
            iterAnyIterAny: String?,
            iterPairsString: String?
        ): String {
            // String concatenation writes each null argument as the text "null", so
            // concatFive(null, "a", "", "", "") returns "nulla".
            val joined = uuid + h0StrValue + bottomstuff0 + iterAnyIterAny + iterPairsString
            return joined
        }

        @JvmStatic
        fun joinWithList(line: String?, result: String?, total: MutableList<*>?): String {
            // Order is line, then the list, then result, so "a", "b", [1] gives "a[1]b"; a null
            // list or result is appended as "null", but a null line fails in the StringBuilder
            // constructor.
            return java.lang.StringBuilder(line).append(total).append(result).toString()
        }

        @JvmStatic
        fun appendStringAndChar(builder: java.lang.StringBuilder, string: String?, c: Char): String {
            // Mutates the caller's builder and returns all of its content, not just the two
            // appended parts.
            builder.append(string)
            builder.append(c)
            return builder.toString()
        }

        @JvmStatic
        fun appendType(reflection: s_2, type: Class<*>?, builder: java.lang.StringBuilder): String {
            builder.append(reflection.b(type))
            return builder.toString()
        }

        @JvmStatic
        fun appendColor(value: Long, suffix: String?, builder: java.lang.StringBuilder) {
            // The cast to Any? makes append use its Object overload; nothing is returned, so the
            // caller reads the text from its own builder.
            builder.append(b0_2.i(value) as Any?)
            builder.append(suffix)
        }

        @JvmStatic
        fun getDefaultBlendMode(): BlendMode {
            return BlendMode.SRC_OVER
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun serializeKey(key: z_2): SerializedKey {
        // Only KmsEnvelopeKeyRef keys are accepted; any other key type fails this cast with
        // ClassCastException.
        val kmsKey = key as KmsEnvelopeKeyRef
        val builder = KmsEnvelopeKeyProto.newBuilder()
        // The parameters are converted to a key format once, and their variant is mapped
        // separately to the output prefix type below.
        val format = KmsEnvelopeSerialization.toKeyFormat(kmsKey.parameters)
        builder.f()
        KmsEnvelopeKeyProto.setParams(builder.b as KmsEnvelopeKeyProto, format)
        // The record is labeled with the KMS envelope AEAD type URL and key material type REMOTE,
        // and the key's idRequirement is passed through unchanged.
        return SerializedKey.create(
            "type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey",
            (builder.b() as KmsEnvelopeKeyProto).g(),
            KeyData.KeyMaterialType.REMOTE,
            KmsEnvelopeSerialization.toOutputPrefixType(kmsKey.parameters.variant),
            kmsKey.idRequirement
        )
    }

    override fun invoke(target: Any?): Boolean {
        when (id) {
            0 -> {
                (target as Refreshable).refresh()
            }
            1 -> {
                (target as PaymentGatewayFragment.Callback).onPaymentAction()
            }
            else -> {
                val activity = target as TodOrderActivity
                val assignment: TodOrderAssignment? = activity.currentAssignment
                // With no current assignment nothing is shown, but the method still reports true.
                if (assignment != null) {
                    activity.assignmentPresenter.show(assignment.details.data)
                }
                return true
            }
        }
        return true
    }

    @Throws(GeneralSecurityException::class)
    override fun getPrimitive(key: z_2): Any {
        val serialization = (key as LegacyKey).serialization
        // validate is called on the serialization before its value is handed to the registry.
        LegacyKey.validate(serialization)
        val idRequirement: Int? = serialization.idRequirement
        // The registry manager is chosen by the serialization's type URL and must yield an
        // AeadPrimitive, otherwise the cast throws ClassCastException.
        val aead = PrimitiveRegistry.globalInstance
            .managerFor(AeadPrimitive::class.java, serialization.typeUrl)
            .primitiveFor(serialization.value) as AeadPrimitive
        val prefixType = serialization.outputPrefixType
        val prefix: ByteArray
        // The prefix type picks the bytes given to PrefixedAead: RAW uses OutputPrefixes.EMPTY,
        // LEGACY and CRUNCHY share the legacy prefix, and TINK uses the tink prefix, with both of
        // the latter built from idRequirement.
        when (prefixType) {
            OutputPrefixType.RAW -> {
                prefix = OutputPrefixes.EMPTY.toByteArray()
            }
            OutputPrefixType.LEGACY, OutputPrefixType.CRUNCHY -> {
                prefix = OutputPrefixes.legacyPrefix(idRequirement).toByteArray()
            }
            OutputPrefixType.TINK -> {
                prefix = OutputPrefixes.tinkPrefix(idRequirement).toByteArray()
            }
            else -> {
                // Any other prefix type is rejected with GeneralSecurityException instead of
                // producing a primitive.
                throw GeneralSecurityException("unknown output prefix type " + prefixType)
            }
        }
        return PrefixedAead(aead, prefix)
    }

    override fun create(container: Container): Any? {
        return TransportRegistrar.c(container)
    }

    override fun then(result: Any?): Task<Any?> {
        // A null response completes the task with an empty list instead of null, so continuations
        // do not have to handle a null result.
        val response = result as ResultLoader.Response?
        return Tasks.forResult<Any?>(if (response != null) response.items else Collections.EMPTY_LIST)
    }

    /**
     * Id 15 maps a java.time DayOfWeek to MVDayOfWeek, and every other id returns a TransitStop's
     * name, so a value of the wrong type fails the cast.
     */
    override fun convert(value: Any?): Any? {
        when (this.id) {
            15 -> {
                val week = value as DayOfWeek
                // Reading the coder makes sure the conversions class is initialized.
                val integerCoder: ValueCoder<Int> = DayOfWeekConversions.integerCoder
                val mvDayOfWeek: MVDayOfWeek
                // Each constant maps to the MVDayOfWeek of the same name, so DayOfWeek.MONDAY
                // gives MVDayOfWeek.MONDAY; the ISO numbering of DayOfWeek plays no part.
                when (week) {
                    DayOfWeek.SUNDAY -> mvDayOfWeek = MVDayOfWeek.SUNDAY
                    DayOfWeek.MONDAY -> mvDayOfWeek = MVDayOfWeek.MONDAY
                    DayOfWeek.TUESDAY -> mvDayOfWeek = MVDayOfWeek.TUESDAY
                    DayOfWeek.WEDNESDAY -> mvDayOfWeek = MVDayOfWeek.WEDNESDAY
                    DayOfWeek.THURSDAY -> mvDayOfWeek = MVDayOfWeek.THURSDAY
                    DayOfWeek.FRIDAY -> mvDayOfWeek = MVDayOfWeek.FRIDAY
                    DayOfWeek.SATURDAY -> mvDayOfWeek = MVDayOfWeek.SATURDAY
                    else -> throw IllegalStateException("Unknown day of week type: " + week)
                }
                return mvDayOfWeek
            }
            else -> {
                return (value as TransitStop).name
            }
        }
    }

    /**
     * Encodes a ClientEvent into a fresh byte array with the encoder read from x_2.a; if encode
     * throws IOException, whatever bytes were written before the failure are still returned.
     */
    override fun apply(event: Any?): Any? {
        val clientEvent = event as ClientEvent
        val encoder: MessageEncoder = x_2.a
        val byteStream = ByteArrayOutputStream()
        try {
            encoder.encode(clientEvent, byteStream)
        } catch (e: IOException) {
            // Writing to an in-memory stream; failures are ignored.
        }
        return byteStream.toByteArray()
    }

    override fun b(layout: l0_2): u_2 {
        val info: t_2 = layout.c
        val previous: u_2? = layout.b
        // With no previous selection the result comes straight from y_2.a with `v_2$a_2$b`.a, and
        // all the adjustment below is skipped.
        if (previous == null) {
            return y_2.a(layout, `v_2$a_2$b`.a)
        }
        var previousAnchor: u_2.a_2 = previous.b
        var start: u_2.a_2 = previous.a
        val moved: u_2.a_2
        val end: u_2.a_2
        // In both branches previousAnchor ends up holding the old value of the recomputed anchor
        // for the check below. When layout.a is true, start becomes moved and end keeps
        // previous.b; otherwise start keeps previous.a and end becomes moved.
        if (layout.a) {
            moved = y_2.b(layout, info, start)
            end = previousAnchor
            previousAnchor = start
            start = moved
        } else {
            moved = y_2.b(layout, info, previousAnchor)
            end = moved
        }
        // The dragged anchor did not move, so the previous selection stays.
        if (moved == previousAnchor) {
            return previous
        }
        // crossed is true when layout.a() reports CROSSED, or reports COLLAPSED with start.b above
        // end.b; for example, COLLAPSED with start.b 7 and end.b 3 gives true, while 3 and 7 give
        // false.
        val crossed = layout.a() == CrossStatus.CROSSED ||
            layout.a() == CrossStatus.COLLAPSED && start.b > end.b
        var selection = u_2(start, end, crossed)
        val previousSelection: u_2? = layout.b
        val textInfo: t_2 = layout.c
        val isStartHandle = layout.a
        var handlesCrossed = false
        val startAnchor = selection.a
        val startSelectableId = startAnchor.c
        val endAnchor = selection.b
        val collapsed: Boolean
        // collapsed holds when both anchors share c and b. With different c, it holds when the
        // anchor picked by crossed (start if crossed, end otherwise) has b 0 and the other's b
        // equals the text length. For example, on text of length 5, an uncrossed selection with
        // end.b 0 and start.b 5 counts as collapsed.
        if (startSelectableId == endAnchor.c) {
            collapsed = startAnchor.b == endAnchor.b
        } else {
            val selectionCrossed = selection.c
            if ((if (selectionCrossed) startAnchor else endAnchor).b == 0) {
                val otherAnchor = if (selectionCrossed) endAnchor else startAnchor
                if (textInfo.d.a.a.b.length == otherAnchor.b) {
                    Ref.BooleanRef().element = true
                    collapsed = true
                } else {
                    collapsed = false
                }
            } else {
                collapsed = false
            }
        }
        if (collapsed) {
            val text = textInfo.d.a.a.b
            // A collapsed selection is left as built when there was no previous selection or the
            // text is empty.
            if (previousSelection != null && text.length != 0) {
                val fullText = textInfo.d.a.a.b
                val offset = textInfo.a
                val length = fullText.length
                // textInfo.a picks the branch. At offset 0 the boundary comes from l1_2.a(0,
                // text), and at the text length it comes from l1_2.b(length, text).
                if (offset == 0) {
                    val boundary = l1_2.a(0, fullText)
                    // Only the anchor of the handle chosen by isStartHandle is replaced through
                    // y_2.d, and null is passed for the other anchor. At offset 0 the flag passed
                    // is true for the start handle and false for the end handle; at the end offset
                    // it is the reverse.
                    if (isStartHandle) {
                        selection = u_2.a(selection, y_2.d(selection.a, textInfo, boundary), null, true, 2)
                    } else {
                        selection = u_2.a(selection, null, y_2.d(selection.b, textInfo, boundary), false, 1)
                    }
                } else if (offset == length) {
                    val boundary = l1_2.b(length, fullText)
                    if (isStartHandle) {
                        selection = u_2.a(selection, y_2.d(selection.a, textInfo, boundary), null, false, 2)
                    } else {
                        selection = u_2.a(selection, null, y_2.d(selection.b, textInfo, boundary), true, 1)
                    }
                } else {
                    // In the middle of the text, handlesCrossed copies the previous selection's c
                    // flag.
                    if (previousSelection != null && previousSelection.c) {
                        handlesCrossed = true
                    }
                    val boundary: Int
                    // The xor picks l1_2.b when exactly one of isStartHandle and handlesCrossed is
                    // true. For example, a start handle with an uncrossed previous selection uses
                    // l1_2.b, and an end handle in the same case uses l1_2.a.
                    if (isStartHandle xor handlesCrossed) {
                        boundary = l1_2.b(offset, fullText)
                    } else {
                        boundary = l1_2.a(offset, fullText)
                    }
                    if (isStartHandle) {
                        selection = u_2.a(selection, y_2.d(selection.a, textInfo, boundary), null, handlesCrossed, 2)
                    } else {
                        selection = u_2.a(selection, null, y_2.d(selection.b, textInfo, boundary), handlesCrossed, 1)
                    }
                }
            }
        }
        return selection
    }
}
