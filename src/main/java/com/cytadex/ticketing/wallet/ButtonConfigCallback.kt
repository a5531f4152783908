/*
 * Dispatches on the constructor's kind value to act as one of many small callbacks. These include
 * Tink key serializers and parsers that check a type URL and key version before building key
 * objects, converters from protocol messages to app models, predicates over alert digests and
 * history items, and completed-task continuations. It also covers a mapper from stored work rows
 * to androidx.work WorkInfo objects, a camera surface provider and an SDK configure listener.
 * Methods that switch on kind give some values their own branch and send every other value to the
 * else branch, so a caller must pick a kind that matches the method it invokes; otherwise the cast
 * in that branch fails at run time. Methods with no switch ignore kind, and kind is the only
 * state, fixed at construction.
 */
package com.cytadex.ticketing.wallet

import alerts.ServiceAlertDigest
import alerts.DordeNexProtocol
import android.graphics.SurfaceTexture
import android.view.Surface
import androidx.camera.core.SurfaceRequest
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Transition
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.z_2
import cf.k0_2
import cf.m0_2
import cf.v_2
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.crypto.tink.proto.KeyData
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.cytadex.app.animation.Animation
import com.cytadex.app.animation.AnimationFormat
import com.cytadex.app.history.model.HistoryItem
import com.cytadex.commons.geo.Polylon
import com.cytadex.core.common.util.ValueConverter
import com.cytadex.database.DbEntityRef
import com.cytadex.itinerary.ItineraryProtocol
import com.cytadex.network.model.ServerId
import com.cytadex.payment.confirmation.summary.PaymentSummarySecondaryAction
import com.cytadex.payment.gateway.paymentmethod.PaymentMethodGateway
import com.cytadex.dordenex.LineServiceAlertDigest
import com.cytadex.dordenex.ServiceStatus
import com.cytadex.dordenex.ServiceStatusCategory
import com.cytadex.ticketing.ticket.Ticket
import com.cytadex.transit.TransitLine
import com.cytadex.transit.TransitStopPlatform
import com.cytadex.tripplanner.TripPlannerTransportType
import com.telmezo.cytadex.protocol.gtfs.MVPlatformLines
import com.telmezo.cytadex.protocol.payments.MVPaymentMethodInfo
import com.telmezo.cytadex.protocol.payments.MVPaymentSummarySecondaryAction
import com.telmezo.cytadex.protocol.dordeNex.MVServiceAlertDigest
import com.telmezo.cytadex.protocol.taxi.MVTaxiAnimation
import com.telmezo.cytadex.protocol.tripplanner.MVWalkingInstruction
import com.usebutton.sdk.Button
import commons.CollectionUtils
import app.collections3.Converter
import app.collections3.Predicate
import commons.TypedConverter
import converters.ChainedConverter
import converters.u_2
import converters.w_2
import e0.j0_2
import work.database.a0_2
import helpcenter.ArticleMapper
import holders.ValueHolder
import java.security.GeneralSecurityException
import java.util.ArrayList
import java.util.Collections
import java.util.Date
import java.util.HashSet
import java.util.UUID
import kf.b0_2
import kf.e0_2
import kf.f0_2
import kf.y_2
import kotlin.collections.t_2
import logging.Logger
import messages.d0_2
import messages.l0_2
import messages.x_2
import payments.PaymentProtocol
import requests.RequestResult
import zendesk.support.Article

/**
 * A universal callback class for various tasks.
 *
 * @property kind An integer representing the type of operation to be performed.
 */
public class ButtonConfigCallback(public val kind: Int) : Converter, kf.e_2.a_2, kf.g_2.a_2, SuccessContinuation<Any?, Any?>, RecyclerView.i_2, q.a_2, ValueConverter, Predicate, j0_2.c_2, jh.a_2.a_3, b0_2.a_2, Transition.g_2, y_2.a_2, Button.OnConfigureListener {
    /**
     * Kind 3 serializes a ChaCha20-Poly1305 key. It copies the raw key bytes into a new proto
     * message and wraps its bytes with the fixed type URL, the SYMMETRIC material type and two
     * further values taken from the key. Every other kind expects a kf.i_2 and returns the
     * serialization it already holds, after passing it to kf.i_2.u.
     */
    public override fun a(key: z_2): e0_2 {
        return when (kind) {
            3 -> {
                val chaChaKey = key as v_2
                val builder = x_2.C()
                val keyBytes = (chaChaKey.b.a as sf.a_2).b()
                val keyValue = ByteString.e(0, keyBytes.size, keyBytes)
                builder.f()
                x_2.z(builder.b as x_2, keyValue)
                e0_2.a(
                    "type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key",
                    (builder.b() as x_2).g(),
                    KeyData.KeyMaterialType.SYMMETRIC,
                    df.h_2.a(chaChaKey.a.a),
                    chaChaKey.d
                )
            }

            else -> {
                val legacyKey = key as kf.i_2
                val serialization = legacyKey.a_5
                kf.i_2.u(serialization)
                serialization
            }
        }
    }

    /**
     * Builds one WorkInfo per stored row, keeping the input order. A null list yields null rather
     * than an empty list, and an empty list yields an empty one.
     */
    public override fun apply_2(o: Any?): Any? {
        val listOfWorkInfo = o as List<a0_2.c_2>?
        return if (listOfWorkInfo != null) {
            val arrayList = ArrayList<WorkInfo>(t_2.p(listOfWorkInfo, 10))
            for (workInfo in listOfWorkInfo) {
                val list = workInfo.q
                // Only the first Data in list q is used; an empty list falls back to Data.b, so
                // each WorkInfo still gets a non-null value.
                val data: Data = if (!list.isEmpty()) list[0] else Data.b
                // workInfo.a must be a well-formed UUID string; otherwise UUID.fromString throws
                // IllegalArgumentException and the whole mapping stops.
                val id = UUID.fromString(workInfo.a)
                val state = workInfo.b
                // Copies p into a new HashSet, so duplicate strings collapse to one and later
                // changes to the row's collection do not reach the WorkInfo.
                val hashSet = HashSet<String>(workInfo.p)
                val data2 = workInfo.c
                val runAttemptCount = workInfo.h
                val generation = workInfo.m
                val backoffDelayDuration = workInfo.g
                val data3 = workInfo.d
                val rawScheduleTimeMillis = workInfo.e
                // Reduces the raw time to its sign: -500 gives -1, 0 gives 0 and 1500 gives 1. The
                // result is only ever compared with 0 below, so it acts as a nonzero flag.
                val scheduleRequestedAtMillis = if (rawScheduleTimeMillis < 0L) -1 else if (rawScheduleTimeMillis == 0L) 0 else 1
                // Any nonzero raw time, negative ones included, yields a WorkInfo.a_2 built from
                // that time and workInfo.f; exactly zero yields null.
                val progress: WorkInfo.a_2? = if (scheduleRequestedAtMillis != 0) WorkInfo.a_2(
                    rawScheduleTimeMillis,
                    workInfo.f
                ) else null
                val long = workInfo.b
                // Only ENQUEUED rows get a computed next time; every other state gets
                // Long.MAX_VALUE. The first argument is true only for a row that has already run,
                // e.g. runAttemptCount 2 gives true and 0 gives false.
                val nextScheduleTimeMillis: Long = if (long == WorkInfo.State.ENQUEUED) {
                    a0_2.a_2.a(
                        long == WorkInfo.State.ENQUEUED && runAttemptCount > 0,
                        runAttemptCount,
                        workInfo.i,
                        workInfo.j,
                        workInfo.k,
                        workInfo.l,
                        scheduleRequestedAtMillis != 0,
                        data3,
                        workInfo.f,
                        rawScheduleTimeMillis,
                        workInfo.n
                    )
                } else {
                    Long.MAX_VALUE
                }
                val stopReason = workInfo.o
                arrayList.add(
                    WorkInfo(
                        id,
                        state,
                        hashSet,
                        data2,
                        data,
                        runAttemptCount,
                        generation,
                        backoffDelayDuration,
                        data3,
                        progress,
                        nextScheduleTimeMillis,
                        stopReason
                    )
                )
            }
            arrayList
        } else null
    }

    /**
     * Wraps a new SurfaceTexture, with texture name 0 and buffers sized to request.b, in a Surface
     * after detaching the texture from its GL context. The surface is given to the request, and a
     * k0.c_2 built from both the surface and the texture goes along, so that callback keeps a
     * reference to the texture.
     */
    public override fun b(request: SurfaceRequest) {
        val surfaceTexture = SurfaceTexture(0)
        surfaceTexture.setDefaultBufferSize(request.b.width, request.b.height)
        surfaceTexture.detachFromGLContext()
        val surface = Surface(surfaceTexture)
        request.a(surface, i0.a_2.a(), k0.c_2(surface, surfaceTexture))
    }

    /**
     * Builds an AES-CMAC key template under a fixed type URL. cmacParameters.b goes into a nested
     * message and cmacParameters.a into a direct field of the inner proto, whose bytes become the
     * template value; cmacParameters.c is passed through mf.a_2.a for the last field.
     */
    public override fun c(parameters: bf.p_2): f0_2 {
        val cmacParameters = parameters as lf.c_2
        val builder2 = d0_2.G()
        builder2.j("type.googleapis.com/google.crypto.tink.AesCmacKey")
        val builder = of.b_2.D()
        val builder3 = of.c_2.C()
        builder3.f()
        of.c_2.z(builder3.b as of.c_2, cmacParameters.b)
        val k = builder3.b() as of.c_2
        builder.f()
        of.b_2.A(builder.b as of.b_2, k)
        builder.f()
        of.b_2.z(builder.b as of.b_2, cmacParameters.a)
        builder2.k((builder.b() as of.b_2).g())
        builder2.i(mf.a_2.a(cmacParameters.c))
        return f0_2.a(builder2.b())
    }

    /**
     * Picks the conversion by kind. Any kind not listed, such as 3 or 5, reaches the service-alert
     * branch, which then requires an MVServiceAlertDigest.
     */
    public override fun convert(o: Any?): Any? {
        return when (kind) {
            0 -> (o as Ticket).id
            1 -> Polylon.decode(-1.0f, o as String)
            8 -> {
                val info = o as MVPaymentMethodInfo
                PaymentMethodGateway(PaymentProtocol.parsePaymentMethodInfo(info))
            }

            // Only ADD_VOUCHER is mapped. Any other action value, including one added to the
            // protocol later, throws IllegalStateException.
            9 -> when (val action = o as MVPaymentSummarySecondaryAction) {
                MVPaymentSummarySecondaryAction.ADD_VOUCHER -> PaymentSummarySecondaryAction.ADD_VOUCHER
                else -> throw IllegalStateException("Unknown secondary action type: $action")
            }

            11 -> {
                val holder = o as ValueHolder
                holder.value
            }

            13 -> {
                val platformLines = o as MVPlatformLines
                val name = platformLines.name
                val lineIds = platformLines.lineIds
                val idConverter = w_2(1)
                val lineRefConverter: TypedConverter<ServerId, DbEntityRef<TransitLine>> =
                    DbEntityRef.LINE_ID_TO_LINE_REF_CONVERTER
                // Each line id goes through a ChainedConverter of kind 7 built from the line-ref
                // converter and w_2(1), giving one DbEntityRef per id for the platform.
                val lineRefs = CollectionUtils.convert(
                    lineIds,
                    null,
                    ChainedConverter(7, lineRefConverter, idConverter)
                )
                TransitStopPlatform(name, lineRefs)
            }

            24 -> {
                val animation = o as MVTaxiAnimation
                val fileName = animation.fileName
                // Taxi animations are always tagged as Lottie, whatever the file name says.
                Animation(AnimationFormat.LOTTIE, fileName)
            }

            26 -> ItineraryProtocol.parseWalkingInstruction(o as MVWalkingInstruction)
            27 -> ItineraryProtocol.toProtocolType(o as TripPlannerTransportType)

            else -> {
                val digest = o as MVServiceAlertDigest
                val alertId = digest.alertId
                val serviceStatus: ServiceStatus = DordeNexProtocol.parseServiceStatus(digest.serviceStatus)
                val title = digest.title
                // Each optional timestamp becomes a Date only when its isSet flag is true. An
                // unset field gives null rather than Date(0), even when its stored value is 0.
                val publicationDate = if (digest.isSetPublicationDate()) Date(digest.publicationDate) else null
                val activeFrom = if (digest.isSetActiveFrom()) Date(digest.activeFrom) else null
                val activeTo = if (digest.isSetActiveTo()) Date(digest.activeTo) else null
                ServiceAlertDigest(alertId, serviceStatus, title, publicationDate, activeFrom, activeTo)
            }
        }
    }

    /**
     * Parses a serialized key: kind 2 handles AES-EAX, kind 4 handles XAES-GCM and every other
     * kind handles AES-SIV. Each branch first rejects a wrong type URL with
     * IllegalArgumentException. It then parses serialization.c, accepts only version 0 keys and
     * rethrows protobuf parse errors as GeneralSecurityException.
     */
    public override fun e(serialization: e0_2): z_2 {
        return when (kind) {
            2 -> {
                if (serialization.a != "type.googleapis.com/google.crypto.tink.AesEaxKey") {
                    throw IllegalArgumentException("Wrong type URL in call to AesEaxProtoSerialization.parseKey")
                }
                try {
                    val protoKey =
                        of.l_2.F(serialization.c, com.google.crypto.tink.shaded.protobuf.m_2.a())
                    if (protoKey.D() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val parametersBuilder = cf.m_2.b()
                    // The key size comes from the length of the stored key bytes, e.g. 16 bytes
                    // gives size 16.
                    parametersBuilder.c(protoKey.B().size())
                    parametersBuilder.b(protoKey.C().B())
                    parametersBuilder.d()
                    parametersBuilder.d = df.b_2.c(serialization.e)
                    val parameters = parametersBuilder.a()
                    val keyBuilder = cf.j_2.a_2()
                    keyBuilder.b = null
                    keyBuilder.c = null
                    keyBuilder.a = parameters
                    keyBuilder.b = com.canhub.cropper.g_2(
                        sf.a_2.a(
                            protoKey.B().q()
                        )
                    )
                    // The key is built only after parameters, key bytes and serialization.f are
                    // all set on the builder.
                    keyBuilder.c = serialization.f
                    keyBuilder.a()
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing AesEaxcKey failed")
                }
            }

            4 -> {
                if (serialization.a != "type.googleapis.com/google.crypto.tink.XAesGcmKey") {
                    throw IllegalArgumentException("Wrong type URL in call to XAesGcmProtoSerialization.parseKey")
                }
                try {
                    val protoKey =
                        l0_2.F(serialization.c, com.google.crypto.tink.shaded.protobuf.m_2.a())
                    if (protoKey.D() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    // XAES-GCM keys must be exactly 32 bytes. A 16- or 24-byte key is rejected
                    // here, before any parameters are built.
                    if (protoKey.B().size() != 32) {
                        throw GeneralSecurityException("Only 32 byte key size is accepted")
                    }
                    val parameters = m0_2.b(u_2.b(serialization.e), protoKey.C().B())
                    k0_2.v(
                        parameters,
                        com.canhub.cropper.g_2(
                            sf.a_2.a(
                                protoKey.B().q()
                            )
                        ),
                        serialization.f
                    )
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing XAesGcmKey failed")
                }
            }

            else -> {
                if (serialization.a != "type.googleapis.com/google.crypto.tink.AesSivKey") {
                    throw IllegalArgumentException("Wrong type URL in call to AesSivParameters.parseParameters")
                }
                try {
                    val protoKey =
                        of.v_2.D(serialization.c, com.google.crypto.tink.shaded.protobuf.m_2.a())
                    if (protoKey.B() != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val parametersBuilder = gf.c_2.b()
                    // As with AES-EAX, the size is read from the key bytes, so a 64-byte value
                    // gives size 64.
                    parametersBuilder.b(protoKey.A().size())
                    parametersBuilder.b = hf.a_2.b(serialization.e)
                    val parameters = parametersBuilder.a()
                    val keyBuilder = gf.a_2.a_3()
                    keyBuilder.b = null
                    keyBuilder.c = null
                    keyBuilder.a = parameters
                    keyBuilder.b = com.canhub.cropper.g_2(
                        sf.a_2.a(
                            protoKey.A().q()
                        )
                    )
                    keyBuilder.c = serialization.f
                    keyBuilder.a()
                } catch (e: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing AesSivKey failed")
                }
            }
        }
    }

    public override fun f(value: jh.b_2) {}

    /**
     * Passes only the transition to listener.e. isReverse is ignored, so forward and reverse
     * notifications are handled the same way.
     */
    public override fun g(listener: Transition.f_2, transition: Transition, isReverse: Boolean) {
        listener.e(transition)
    }

    public override fun h(key: z_2): Any {
        val cmacKey = key as lf.a_2
        // Only 32-byte CMAC keys pass; any other size throws GeneralSecurityException before
        // rf.q_2 is created.
        if (cmacKey.a.a != 32) {
            throw GeneralSecurityException("AesCmacKey size wrong, must be 32 bytes")
        }
        return rf.q_2(cmacKey)
    }

    /**
     * Mirrors a position within 0..count-1: with count 5, position 0 gives 4 and position 4 gives
     * 0. Positions outside that range give results outside it too.
     */
    public override fun i(count: Int, position: Int): Int {
        return count - position - 1
    }

    /**
     * Kind 14 keeps digests whose status category is in IMPORTANT_LEVEL. Every other kind expects
     * a HistoryItem and is true only for expired items.
     */
    public override fun isRelevant(o: Any?): Boolean {
        return when (kind) {
            14 -> {
                val digest = o as LineServiceAlertDigest
                ServiceStatusCategory.IMPORTANT_LEVEL.contains(digest.status.category)
            }

            else -> {
                val history = o as HistoryItem
                history.isExpired
            }
        }
    }

    public override fun onComplete(e: Throwable?) {
        // An error is logged and the method returns at once, so each call writes exactly one log
        // line, either failure or success.
        if (e != null) {
            Logger.error("UberButtonSdkInitializer", e, "Unable to configure button sdk.")
            return
        }
        Logger.info("UberButtonSdkInitializer", "Button sdk initialized successfully.")
    }

    /**
     * Both branches return tasks that are already complete. Kind 5 unwraps a request result into
     * its list: a null response gives an empty list, but a null result inside a non-null response
     * gives null. Every other kind maps a nullable help article and passes null through unchanged.
     */
    public override fun then(o: Any?): Task<Any?> {
        return when (kind) {
            5 -> {
                val response = o as RequestResult<*>?
                if (response != null) Tasks.forResult<Any?>(response.result as List<*>?) else Tasks.forResult<Any?>(Collections.EMPTY_LIST)
            }

            else -> {
                val article = o as Article?
                Tasks.forResult<Any?>(if (article != null) ArticleMapper.map(article) else null)
            }
        }
    }

    public companion object {
        @JvmStatic
        public fun combineHashes(list: List<*>, hash: Int, multiplier: Int): Int {
            // Computes (list.hashCode() + hash) * multiplier, wrapping on Int overflow. For
            // example, an empty list has hash 1, so hash 0 and multiplier 31 give 31.
            var result = list.hashCode()
            result = result + hash
            result = result * multiplier
            return result
        }

        @JvmStatic
        public fun appendWithSeparator(
            sb: StringBuilder,
            item: Any?,
            separator: Char
        ): String {
            // A null item appends the text null. The return value is the builder's whole content,
            // not just the new part, and the builder keeps what was appended.
            sb.append(item)
            sb.append(separator)
            return sb.toString()
        }
    }
}
