/*
 * Gathers many callback, conversion, filter, task-continuation, key-serialization and digest
 * interfaces into one class. The dispatchType fixed at construction selects which branch each
 * overridden method runs. Most branches cast their untyped input to the type they expect, so an
 * instance built for one type and handed another kind of object fails with ClassCastException. Any
 * dispatch type not listed by a method falls to that method's else branch. No state is shared
 * between calls other than dispatchType, so one instance can serve repeated calls.
 */
package com.cytadex.app.mot.purchase

import androidx.work.z_2

import callbacks.ErrorCallback
import collections.CollectionUtils
import app.collections3.Converter
import collections.Filter
import collections.ItemConverter

import com.facebook.internal.FeatureManager
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.crypto.tink.proto.KeyData
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.cytadex.CytadexApplication
import com.cytadex.CytadexExecutors
import com.cytadex.app.lanlelin.LanleLinController
import com.cytadex.image.model.Image
import com.cytadex.inputfields.InputFieldValue
import com.cytadex.itinerary.model.leg.CarpoolLeg
import com.cytadex.itinerary.model.leg.Leg
import com.cytadex.payment.history.Transaction
import com.cytadex.payment.registration.steps.cc.PaymentRegistrationStep
import com.cytadex.payment.registration.steps.profile.certificate.ProfileCertificateTextData
import com.cytadex.payment.registration.steps.profile.certificate.address.model.ProfileCertificateAddressData
import com.cytadex.payment.registration.steps.profile.certificate.address.model.ProfileCertificateCityIdentifier
import com.cytadex.payment.registration.steps.profile.certificate.address.model.ProfileCertificateStreetIdentifier
import com.cytadex.request.RequestContext
import com.cytadex.ticketing.ticket.Ticket
import com.cytadex.tripplanner.TripPlannerTransportTypeInfo
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.gtfs.MVPlatformLines
import com.telmezo.cytadex.protocol.kinesis.MVAnalyticsEvent
import com.telmezo.cytadex.protocol.kinesis.MVAnalyticsEventKey
import com.telmezo.cytadex.protocol.payments.MVAccountProfileRequiredInfo
import com.telmezo.cytadex.protocol.payments.MVInputField
import com.telmezo.cytadex.protocol.payments.MVPaymentRegistrationStep
import com.telmezo.cytadex.protocol.ticketingV2.MVTransaction

import app.bridge.ProtocolConverters

import converters.t_2

import digest.DigestUtils

import app.analytics3.AnalyticsKeyMapper as AnalyticsEventKeyMapping
import events.AnalyticsEventRecord

import io.StatusRecord

import items.ValueItem

import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.util.ArrayList
import java.util.concurrent.ScheduledExecutorService

import kf.e0_2
import kf.f0_2
import kf.w_2

import messages.a0_2
import messages.b0_2
import messages.u_2

import patterns.DashPattern
import patterns.DotPattern
import patterns.GapPattern
import patterns.LinePattern

import payments.PaymentConverters

import proximity.ProximityTagInfoRequest
import proximity.ProximityTagInfoResponse

import results.ResultItem

import transport.TransportTypes

import util.Action
import util.Pair

// One implementation for many interfaces; dispatchType selects the behaviour of each method.
class MultiTypeDispatcher(
    @JvmField val dispatchType: Int,
) : Action, Converter, ItemConverter, kf.g_2.a_2<z_2, e0_2>, w_2.a_2<f0_2>, s9.d_2.b_2<Any?>,
    SuccessContinuation<Any?, Any?>, ErrorCallback, Filter, FeatureManager.Callback, kg.e_2<Any> {

    /**
     * Selects dispatch type 1, which no method lists by number. Every dispatching method therefore
     * runs its else branch: Ticket id in convert, a listener cast in invoke, the HMAC parse in k,
     * the status check in accept and the proximity request in then.
     */
    constructor(controller: LanleLinController) : this(1)

    companion object {
        @JvmStatic
        fun concatFour(s: String, s2: String, s3: String, s4: String): String {
            return s + s2 + s3 + s4
        }

        @JvmStatic
        fun concatThree(s: String, s2: String, s3: String): String {
            return s + s2 + s3
        }

        // Counts from 1 at the end: i = 1 gives the last element and i = size gives the first. An
        // i of 0 or above size throws IndexOutOfBoundsException rather than returning null.
        @JvmStatic
        fun <T> getElementFromEnd(i: Int, list: ArrayList<T>): T? {
            return list[list.size - i]
        }

        // Returns the builder rather than a String, so callers can keep appending.
        @JvmStatic
        fun concatFiveToBuilder(
            s: String,
            s2: String,
            s3: String,
            s4: String,
            s5: String
        ): StringBuilder {
            return StringBuilder(s).append(s2).append(s3).append(s4).append(s5)
        }

    }

    /**
     * Builds the key in nested builders. A params message gets the IV size from the key's
     * parameters. An inner key gets those params and the bytes of aesCtrHmacKey.b. A second inner
     * key gets params derived from the same parameters and the bytes of aesCtrHmacKey.c. Both
     * inner keys go into the outer message.
     */
    @Throws(GeneralSecurityException::class)
    override fun a(key: z_2): e0_2 {
        // Any key that is not a cf.e_2 fails this cast with ClassCastException.
        val aesCtrHmacKey = key as cf.e_2
        val keyBuilder = of.d_2.E()
        val aesCtrKeyBuilder = of.i_2.F()
        val aesCtrParamsBuilder = of.k_2.C()
        val ivSize = aesCtrHmacKey.a.c
        aesCtrParamsBuilder.f()
        of.k_2.z(aesCtrParamsBuilder.b as of.k_2, ivSize)
        val aesCtrParams = aesCtrParamsBuilder.b() as of.k_2
        aesCtrKeyBuilder.f()
        of.i_2.z(aesCtrKeyBuilder.b as of.i_2, aesCtrParams)
        val aesKeyBytes = (aesCtrHmacKey.b.a as sf.a_2).b()
        // Each byte array is wrapped whole, from offset 0 to its full length; the HMAC bytes below
        // are handled the same way.
        val aesKeyValue = ByteString.e(0, aesKeyBytes.size, aesKeyBytes)
        aesCtrKeyBuilder.f()
        of.i_2.A(aesCtrKeyBuilder.b as of.i_2, aesKeyValue)
        val aesCtrKey = aesCtrKeyBuilder.b() as of.i_2
        keyBuilder.f()
        of.d_2.z(keyBuilder.b as of.d_2, aesCtrKey)
        val hmacKeyBuilder = a0_2.F()
        val parameters = aesCtrHmacKey.a
        val hmacParams = df.a_2.a(parameters)
        hmacKeyBuilder.f()
        a0_2.z(hmacKeyBuilder.b as a0_2, hmacParams)
        val hmacKeyBytes = (aesCtrHmacKey.c.a as sf.a_2).b()
        val hmacKeyValue = ByteString.e(0, hmacKeyBytes.size, hmacKeyBytes)
        hmacKeyBuilder.f()
        a0_2.A(hmacKeyBuilder.b as a0_2, hmacKeyValue)
        val hmacKey = hmacKeyBuilder.b() as a0_2
        keyBuilder.f()
        of.d_2.A(keyBuilder.b as of.d_2, hmacKey)
        // The serialized outer message is returned under the AesCtrHmacAeadKey type URL as
        // SYMMETRIC material, along with values derived from parameters.e and taken from
        // aesCtrHmacKey.e.
        return e0_2.a(
            "type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey",
            (keyBuilder.b() as of.d_2).g(),
            KeyData.KeyMaterialType.SYMMETRIC,
            df.a_2.c(parameters.e),
            aesCtrHmacKey.e
        )
    }

    /**
     * Feeds the digest with bArr, then the image id, the hash code of its type, and each parameter
     * in order; a different order would give a different digest. A null value leaves the digest
     * untouched, bArr included.
     */
    override fun b(bArr: ByteArray, value: Any?, messageDigest: MessageDigest) {
        val image = value as Image?
        if (image != null) {
            messageDigest.update(bArr)
            DigestUtils.updateString(messageDigest, image.id)
            DigestUtils.updateInt(messageDigest, image.type.hashCode())
            if (image.params != null) {
                val parameters = image.params
                for (parameter in parameters) {
                    DigestUtils.updateString(messageDigest, parameter)
                }
            }
        }
    }

    /**
     * Errors are ignored: nothing is logged or rethrown.
     */
    override fun onError(e: Exception) = Unit
    /**
     * Each branch casts o to the type it needs. Any dispatch type not listed, including 1, ends in
     * the Ticket branch and returns only its id.
     */
    override fun convert(o: Any?): Any? {
        return when (dispatchType) {
            3 -> ProtocolConverters.toInputField(o as MVInputField)
            8 -> {
                val convert = o as AnalyticsEventRecord
                val eventKey = convert.key
                // Keys absent from the mapping throw instead of producing an event without a key.
                val protocolKey = AnalyticsEventKeyMapping.eventKeys[eventKey] as MVAnalyticsEventKey?
                    ?: throw IllegalStateException("Unknown event key " + eventKey.name)
                // Each param entry goes through a MultiTypeConverter of type 8 before the event is
                // built with the record's timestamp.
                val params = CollectionUtils.convert(
                    convert.params.entries,
                    null,
                    com.cytadex.view.cc.MultiTypeConverter(8)
                )
                MVAnalyticsEvent(protocolKey, convert.timestamp, params)
            }
            9 -> {
                val convert = o as LinePattern
                // Only the three pattern subclasses map to Maps items, and Dot takes no length;
                // any other LinePattern throws.
                when {
                    convert is DotPattern -> {
                        Dot()
                    }

                    convert is DashPattern -> {
                        // Dash carries the length held by the DashPattern, as Gap does for its
                        // pattern.
                        Dash(convert.length)
                    }

                    convert is GapPattern -> {
                        Gap(convert.length)
                    }
                    else -> {
                        throw IllegalStateException("Unsupported line item type: ${convert.javaClass}")
                    }
                }
            }

            13 -> {
                val step = o as MVPaymentRegistrationStep
                // Names match one to one, except that ID_VERFICATION becomes ID_VERIFICATION and
                // MOT_PROFILE becomes PROFILE. Any step not listed throws.
                when (step) {
                    MVPaymentRegistrationStep.TERMS_OF_USE -> PaymentRegistrationStep.TERMS_OF_USE
                    MVPaymentRegistrationStep.PHONE -> PaymentRegistrationStep.PHONE
                    MVPaymentRegistrationStep.NAME -> PaymentRegistrationStep.NAME
                    MVPaymentRegistrationStep.EMAIL -> PaymentRegistrationStep.EMAIL
                    MVPaymentRegistrationStep.BIRTH_DATE -> PaymentRegistrationStep.BIRTH_DATE
                    MVPaymentRegistrationStep.ID -> PaymentRegistrationStep.ID
                    MVPaymentRegistrationStep.ID_VERFICATION -> PaymentRegistrationStep.ID_VERIFICATION
                    MVPaymentRegistrationStep.CREDIT_CARD -> PaymentRegistrationStep.CREDIT_CARD
                    MVPaymentRegistrationStep.MOT_PAYMENT_METHOD -> PaymentRegistrationStep.MOT_PAYMENT_METHOD
                    MVPaymentRegistrationStep.MOT_PROFILE -> PaymentRegistrationStep.PROFILE
                    MVPaymentRegistrationStep.EXTERNAL_ACCOUNT -> PaymentRegistrationStep.EXTERNAL_ACCOUNT
                    MVPaymentRegistrationStep.RECONNECT -> PaymentRegistrationStep.RECONNECT
                    MVPaymentRegistrationStep.ADDRESS -> PaymentRegistrationStep.ADDRESS
                    MVPaymentRegistrationStep.EMAIL_VERIFICATION -> PaymentRegistrationStep.EMAIL_VERIFICATION
                    MVPaymentRegistrationStep.WEB -> PaymentRegistrationStep.WEB
                    MVPaymentRegistrationStep.QUESTION -> PaymentRegistrationStep.QUESTION
                    MVPaymentRegistrationStep.INPUT -> PaymentRegistrationStep.INPUT
                    MVPaymentRegistrationStep.CVV -> PaymentRegistrationStep.CVV
                    else -> throw IllegalStateException("Unknown registration step: $step")
                }
            }

            14 -> {
                val convert = o as MVAccountProfileRequiredInfo

                // The result is a Pair of the converted status and the data, where data is null
                // for a no-value entry.
                val modelType = PaymentConverters.toCertificateStatus(convert.status)
                val value = convert.value
                // Checks run in order and the first set field wins; a value with none of the three
                // set throws.
                val data = when {
                    value.isSetNoValue() -> {
                        null
                    }
                    value.isSetInputFieldValue() -> {
                        val inputFieldValue = value.getInputFieldValue()
                        ProfileCertificateTextData(InputFieldValue(
                            inputFieldValue.id,
                            inputFieldValue.value
                        ))
                    }

                    value.isSetAddressValue() -> {
                        val addressValue = value.getAddressValue()
                        val cityIdentifier = ProfileCertificateCityIdentifier(
                            addressValue.cityIdentifier.id, addressValue.cityIdentifier.name
                        )
                        // Street and number are optional and become null when unset, while the
                        // city identifier is always read.
                        val streetIdentifier: ProfileCertificateStreetIdentifier? =
                            if (addressValue.isSetStreetIdentifier()) ProfileCertificateStreetIdentifier(
                                addressValue.streetIdentifier.id,
                                addressValue.streetIdentifier.name
                            ) else null

                        ProfileCertificateAddressData(
                            addressValue.key,
                            cityIdentifier,
                            streetIdentifier,
                            if (addressValue.isSetNumber()) addressValue.number else null
                        )
                    }

                    else -> {
                        throw IllegalStateException("Unknown MVProfileRequiredInfo type")
                    }
                }
                Pair(modelType, data)
            }

            // Unwraps the item to its held value.
            20 -> (o as ValueItem).value
            15 -> {
                val convert = o as MVTransaction
                // Image, receipt URL and full amount become null when unset; name, time and amount
                // are always read.
                Transaction(
                    if (convert.isSetImage()) com.cytadex.image.ImageConverters.toImage(
                        convert.image
                    ) else null,
                    convert.name,
                    convert.time,
                    ProtocolConverters.toCurrencyAmount(convert.amount),
                    if (convert.isSetReceiptUrl()) convert.receiptUrl else null,
                    if (convert.isSetFullAmount()) ProtocolConverters.toOptionalCurrencyAmount(convert.fullAmount) else null
                )
            }
            else -> (o as Ticket).ticketId
        }
    }
    /**
     * Hands back what ExecutorsRegistrar.b.get() yields, cast to ScheduledExecutorService.
     */
    override fun d(container: kg.s_2): ScheduledExecutorService {
        return ExecutorsRegistrar.b.get() as ScheduledExecutorService
    }
    /**
     * Type 0 notifies the purchase listener. Other types only cast to LanleLinController.Listener,
     * so a wrong listener type throws. In both cases the result is replaced by true, so a call
     * that returns always returns true.
     */
    override fun invoke(value: Any): Boolean {
        return when (dispatchType) {
            0 -> (value as MotPurchaseListeners.Listener).onChanged()
            else -> value as LanleLinController.Listener
        }.let { true }
    }

    /**
     * The three report features are registered only when enabled is true and gb.w_2.b() also
     * returns true; otherwise nothing happens.
     */
    override fun onCompleted(enabled: Boolean) {
        if (enabled) {
            if (gb.w_2.b()) {
                FeatureManager.a(u10.d_2(1), FeatureManager.Feature.CrashReport)
                FeatureManager.a(df.s_2(29), FeatureManager.Feature.ErrorReport)
                FeatureManager.a(t_2(25), FeatureManager.Feature.AnrReport)
            }
        }
    }


    /**
     * Type 5 parses AES-GCM-SIV parameters and every other type parses HMAC parameters. Each
     * branch first rejects a mismatched type URL with IllegalArgumentException, then parses
     * value.F() with an empty extension registry.
     */
    @Throws(GeneralSecurityException::class)
    override fun k(serialization: f0_2): bf.p_2 {
        return when (dispatchType) {
            5 -> {
                val value = serialization.b
                if (!value.E().equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
                    throw IllegalArgumentException("Wrong type URL in call to AesGcmSivProtoSerialization.parseParameters: " + value.E())
                }
                try {
                    val format = u_2.D(value.F(), ExtensionRegistryLite.getEmptyRegistry())
                    // Only a format.B() of 0 is accepted. Any other value throws
                    // GeneralSecurityException, which the catch below does not intercept because
                    // it handles only InvalidProtocolBufferException.
                    if (format.B() == 0) {
                        val builder = cf.u_2.b()
                        builder.b(format.A())
                        builder.b = df.f_2.b(value.D())
                        return builder.a()
                    }
                    throw java.security.GeneralSecurityException("Only version 0 parameters are accepted")
                } catch (e: InvalidProtocolBufferException) {
                    throw java.security.GeneralSecurityException(
                        "Parsing AesGcmSivParameters failed: ",
                        e
                    )
                }
            }
            else -> {
                val value = serialization.b
                if (!value.E().equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
                    throw IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseParameters: " + value.E())
                }
                try {
                    val format = b0_2.G(value.F(), ExtensionRegistryLite.getEmptyRegistry())
                    // Same version rule as the type 5 branch, checked on format.E(); the message
                    // reports the rejected value.
                    if (format.E() == 0) {
                        val builder = lf.i_2.b()
                        // Builder fields a to d come from the parsed format and from value.D()
                        // before builder.a() produces the result.
                        builder.a = format.C()
                        builder.b = format.D().D()
                        builder.c = mf.d_2.b.a(format.D().C())
                        builder.d = mf.d_2.a.a(value.D())
                        return builder.a()
                    }
                    throw java.security.GeneralSecurityException("Parsing HmacParameters failed: unknown Version " + format.E())
                } catch (e: InvalidProtocolBufferException) {
                    throw java.security.GeneralSecurityException(
                        "Parsing HmacParameters failed: ",
                        e
                    )
                }
            }
        }
    }

    /**
     * Each branch casts t. Dispatch types other than 2, 18 and 11 treat t as a StatusRecord and
     * keep only status 2.
     */
    override fun accept(t: Any?): Boolean {
        return when (dispatchType) {
            2 -> {
                val convert = t as TripPlannerTransportTypeInfo
                TransportTypes.supportedTypes.contains(convert.transportType)
            }
            18 -> {
                // The nullable cast lets a null entry through so that it is rejected rather than
                // throwing.
                val convert = t as MVPlatformLines?
                convert != null && convert.name != null
            }
            11 -> {
                val convert = t as Leg
                // The && short-circuits, so only legs whose getType() returns 7 reach the
                // CarpoolLeg cast. Other legs are rejected without it, and a type-7 ride with no
                // driver is rejected too.
                convert.getType() == 7 && (t as CarpoolLeg).ride.driver != null
            }
            else -> {
                val convert = t as StatusRecord
                convert.status == 2
            }
        }
    }

    override fun then(p0: Any?): Task<Any?> {
        return when (dispatchType) {
            12 -> {
                val convert = p0 as Pair<*, *>
                // A non-null second value gives an already completed task holding it, cast to
                // ResultItem. A null one gives a canceled task instead of a null result.
                if (convert.second != null) Tasks.forResult<Any?>(convert.second as ResultItem)
                else Tasks.forCanceled()
            }
            7 -> {
                // The cast only checks the response type; its content is not read, and the task
                // completes with null.
                p0 as ConfigFetchHandler.FetchResponse
                Tasks.forResult(null)
            }
            else -> {
                val convert = p0 as RequestContext
                // The request uses the server and API path resources, with
                // ProximityTagInfoResponse as its response class. apiKey then comes from the
                // application's appConfig.customerId and metroId from the user's metro info, both
                // read through the request's own context.
                val request = ProximityTagInfoRequest(
                    convert, R.string.server_path_app_server_url, R.string.api_path_proximity_tag_info,
                    false,
                    ProximityTagInfoResponse::class.java
                )
                // Add apiKey and metroId params
                val requestContext = request.requestContext
                request.addParameter(
                    "apiKey",
                    com.cytadex.app.CytadexAppProvider.get(requestContext.context, CytadexApplication::class.java).appConfig.customerId
                )
                request.addIntParameter(requestContext.userContext.metroInfo.metroId.id, "metroId")
                // Tasks.call runs the request on CytadexExecutors.IO, so the request must be a
                // Callable. Its return value becomes the task result, and an exception it throws
                // fails the task.
                @Suppress("UNCHECKED_CAST")
                Tasks.call(CytadexExecutors.IO, request) as Task<Any?>

            }

        }
    }
}
