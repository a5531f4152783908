/*
 * Groups many unrelated callbacks into one class. The constructor's type value chooses which
 * conversion convert performs: it turns way points, ticket summaries, rides, damage reports or a
 * payment host into app models. The other interface methods ignore type and each do one job.
 * create builds a cipher from a LegacyKey, parseParameters reads envelope key parameters from a
 * key template, invoke handles a payment-method change click, and onFailure reports an exception.
 * The companion object holds static helpers for string building, map filling and parcel
 * unwrapping. The only state is the immutable type.
 */
package app.clicks

import aead.EnvelopeParametersFactory
import aead.LegacyKey
import android.adservices.topics.TopicsManager
import android.graphics.Insets
import android.os.Parcel
import android.view.autofill.AutofillManager
import androidx.compose.foundation.text.selection.l0_2
import androidx.compose.foundation.text.selection.u_2
import androidx.compose.foundation.text.selection.v_2
import androidx.compose.foundation.text.selection.y_2
import androidx.compose.ui.graphics.colorspace.i_2
import androidx.compose.ui.text.input.n0_2
import androidx.work.z_2
import app.analytics3.AnalyticsEvent
import app.bridge.ProtocolConverters
import app.collections3.CollectionConverters
import app.collections3.Converter
import app.collections3.ThrowingFunction
import app.resources.StringIds
import app.util.Predicate
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.internal.mlkit_vision_barcode.zzfa
import com.google.android.gms.internal.mlkit_vision_barcode.zzfe
import com.google.android.gms.tasks.OnFailureListener
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.belsavik.talrovo.sdk.models.wallet.TicketSummary
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.image.ImageConverter
import com.cytadex.fentetix.damage.FenteTixDamageReport
import com.cytadex.fentetix.ride.FenteTixRide
import com.cytadex.fentetix.ride.FenteTixRideInfo
import com.cytadex.fentetix.ride.FenteTixVehicleCondition
import com.cytadex.network.model.ServerId
import com.cytadex.payment.account.creditcard.PaymentCreditCardActivity
import com.cytadex.payment.clearance.CreditCardRequest
import com.cytadex.payment.gateway.PaymentGatewayFragment
import com.cytadex.payment.gateway.PaymentGatewayInstructions
import com.telmezo.cytadex.protocol.fentetix.MVFenteTixDamageReport
import com.telmezo.cytadex.protocol.fentetix.MVFenteTixRide
import com.telmezo.cytadex.protocol.tod.passenger.MVTodRideWayPoint
import com.telmezo.cytadex.protocol.tod.passenger.MVTodRideWayPointType
import converters.IndexedConverter
import crashes.CrashReporter
import fallback.JavaCipher
import java.security.GeneralSecurityException
import java.util.HashMap
import keys.KeyDataResult
import keys.ParametersParserRegistry
import keys.PrimitiveRegistry
import log.Logger2
import mappers.IndexedMapper
import messages.EnvelopeKeyFormat
import messages.KeyDataProto
import fentetix.RideStatusConverter
import params.KeyParameters
import primitives.ProviderCipher
import secrets.SecretBytes
import ticketing.TicketSummaryConverter
import tod.TodRideWayPoint

/**
 * type is fixed at construction, and only convert branches on it, so each instance performs one
 * kind of conversion while still serving every other interface role the same way.
 */
class MessageFormatter constructor (
    val type: Int
) : ThrowingFunction<Any?, Any?>, Predicate<Any?>, v_2, i_2, n0_2, OnFailureListener,
    Converter<Any?, Any?>, ParametersParserRegistry.Parser,
    PrimitiveRegistry.Factory {

    override fun b(l0: l0_2): u_2 {
        return y_2.a(l0, v_2.a_2.a.a)
    }

    /**
     * The cast at the top of each branch requires o to match that branch; a wrong object fails
     * with ClassCastException. Branch 0 returns the host's purchase action text. Branches 18, 19
     * and 20 convert a way point, a ticket summary and a ride. Every other type value, including
     * unexpected ones, is treated as a damage report.
     */
    override fun convert(o: Any?): Any? {
        return when (type) {
            0 -> (o as PaymentGatewayFragment.PaymentGatewayHost).purchaseActionText
            18 -> {
                o as MVTodRideWayPoint
                // This local type shadows the class field for the rest of the branch, so later
                // uses of type here mean the way-point code 0 to 3. Any enum value outside the
                // four listed throws IllegalStateException with the value in the message.
                val type = when (val type = o.type) {
                    MVTodRideWayPointType.PrePickup -> 0
                    MVTodRideWayPointType.Pickup -> 1
                    MVTodRideWayPointType.Ride -> 2
                    MVTodRideWayPointType.DropOff -> 3
                    else -> throw IllegalStateException("Unknown way-point type: $type")
                }

                val wayPointId = ServerId(o.id)
                val location = ProtocolConverters.toLatLonE6(o.location)
                val locationName = o.locationName
                val bearing = o.bearing.toFloat()
                // Clamps the bearing into 0 to 360 degrees. For example, 400 becomes 360, -5
                // becomes 0 and 90 stays 90.
                val bearing2 = Math.max(0.0f, Math.min(360.0f, bearing))
                // 0.coerceAtLeast(n) yields the larger of 0 and n, so negative counts become zero:
                // -2 gives 0 and 3 gives 3. The drop-off count below works the same way.
                val pickupPassengersCount = 0.coerceAtLeast(o.pickupPassengersCount)
                val dropOffPassengersCount = 0.coerceAtLeast(o.dropOffPassengersCount)
                // Arguments are positional, so their order must match the TodRideWayPoint
                // constructor: type code, id, location, name, clamped bearing, then pickup and
                // drop-off counts.
                TodRideWayPoint(
                    type,
                    wayPointId,
                    location,
                    locationName,
                    bearing2,
                    pickupPassengersCount,
                    dropOffPassengersCount
                )
            }
            19 -> TicketSummaryConverter.convert(o as TicketSummary)
            20 -> {
                o as MVFenteTixRide
                val serviceId = o.serviceId
                val itemId = o.itemId
                val id = ServerId(o.rideId)
                val typeId = ServerId(o.fenteTixTypeid)
                val typeName = o.fenteTixTypeName
                // The type illustration is converted only when o.k() returns true; otherwise the
                // ride carries a null image.
                val typeImage = if (o.k()) {
                    ImageConverter.toImageFromProto(o.vehicleIllustrationImage)
                } else {
                    null
                }

                val createdEpochMillis = o.creationTime
                val rideStatus = RideStatusConverter.fromProtocol(o.rideStatusInfo)
                val rideDetails = o.rideDetails

                // Unlike the type image, the large and map images are converted unconditionally
                // from the ride details.
                val largeImage = ImageConverter.toImageFromProto(
                    rideDetails.largeImage
                )
                val mapImage =
                    ImageConverter.toImageFromProto(rideDetails.mapImage)

                // The pickup location is always converted. The drop-off location is converted only
                // when rideDetails.c() is true, and is otherwise null.
                val from = ProtocolConverters.toLocationDescriptor(
                    rideDetails.pickupLocation, null
                )
                val to = if (rideDetails.c()) {
                    ProtocolConverters.toLocationDescriptor(
                        rideDetails.dropOffLocation, null
                    )
                } else {
                    null
                }

                // Absent times use -1L, so readers must check for -1 before using them as epoch
                // millis. The end time and both reservation times below follow the same pattern,
                // and a missing rating becomes -1.
                val startEpochMillis = if (rideDetails.n()) {
                    rideDetails.rideStartTime
                } else {
                    -1L
                }

                val endEpochMillis = if (rideDetails.m()) {
                    rideDetails.rideEndTime
                } else {
                    -1L
                }

                val title = rideDetails.rideTitle
                val subtitle = rideDetails.rideSubtitle
                val rating = if (rideDetails.j()) {
                    rideDetails.rating
                } else {
                    -1
                }

                val vehicleCondition = rideDetails.vehicleCondition
                // A null vehicle condition stays null. Otherwise the condition is rebuilt from its
                // converted icon and its two text and URL action pairs, in primary then secondary
                // order.
                val condition = if (vehicleCondition == null) {
                    null
                } else {
                    val icon = ImageConverter.toImageFromProto(vehicleCondition.icon)
                    val primaryActionText = vehicleCondition.primaryActionText
                    val primaryActionUrl = vehicleCondition.primaryActionUrl
                    val secondaryActionText = vehicleCondition.secondaryActionText
                    val secondaryActionUrl = vehicleCondition.secondaryActionUrl

                    FenteTixVehicleCondition(
                        icon,
                        primaryActionText,
                        primaryActionUrl,
                        secondaryActionText,
                        secondaryActionUrl
                    )
                }

                // Metrics are null when rideDetails.g() is false. Otherwise they go through
                // CollectionConverters.mapToList with an IndexedConverter built with 16.
                val metrics = if (!rideDetails.g()) {
                    null
                } else {
                    CollectionConverters.mapToList(
                        rideDetails.metrics,
                        null,
                        IndexedConverter(16)
                    )
                }

                // Actions are null when rideDetails.b() is false. Otherwise they go through
                // CollectionConverters.mapToList with an IndexedMapper built with 17.
                val actions = if (!rideDetails.b()) {
                    null
                } else {
                    CollectionConverters.mapToList(
                        rideDetails.actions,
                        null,
                        IndexedMapper(17)
                    )
                }

                val reservationStartEpochMillis = if (rideDetails.l()) {
                    rideDetails.reservationStartTime
                } else {
                    -1L
                }

                val reservationEndEpochMillis = if (rideDetails.k()) {
                    rideDetails.reservationExpirationTime
                } else {
                    -1L
                }

                // The order is positional: images, from and to, ride start and end, reservation
                // start and end, title, subtitle, rating, condition, metrics, then actions. The
                // reservation times come before the title, not next to the ride times in the
                // source.
                val rideInfo = FenteTixRideInfo(
                    largeImage, mapImage, from, to, startEpochMillis, endEpochMillis,
                    reservationStartEpochMillis, reservationEndEpochMillis, title,
                    subtitle, rating, condition, metrics, actions
                )

                // The ride's own status and creation time sit beside the nested rideInfo, which
                // holds everything read from rideDetails.
                FenteTixRide(
                    serviceId,
                    itemId,
                    id,
                    typeId,
                    typeName,
                    typeImage,
                    createdEpochMillis,
                    rideStatus,
                    rideInfo
                )
            }

            else -> {
                // Reached for every type other than 0, 18, 19 and 20, so a wrong type value shows
                // up here as a cast failure.
                o as MVFenteTixDamageReport
                val description = o.damageDescription

                // The report date is -1L when o.b() is false, matching the sentinel used for the
                // ride times.
                val reportDate = if (o.b()) {
                    o.reportDate
                } else {
                    -1L
                }
                FenteTixDamageReport(description, reportDate)
            }
        }
    }

    /**
     * The cast requires a LegacyKey; any other key type fails with ClassCastException. When
     * ProviderCipher.PROVIDER holds a non-null value, a ProviderCipher is built; otherwise a
     * JavaCipher is built. Both receive the same raw secret bytes and output prefix bytes.
     */
    @Throws(GeneralSecurityException::class)
    override fun create(z: z_2): Any {
        val key = z as LegacyKey
        if (ProviderCipher.PROVIDER.get() != null) {
            return ProviderCipher(
                (key.keyBytes.secret as SecretBytes).toByteArray(),
                key.outputPrefix.toByteArray()
            )
        }

        return JavaCipher(
            (key.keyBytes.secret as SecretBytes).toByteArray(),
            key.outputPrefix.toByteArray()
        )
    }

    /**
     * Always returns false, whether or not a card change was started. The click does something
     * only when the view model's current setup exists and carries credit card instructions; in
     * every other case it is ignored.
     */
    override fun invoke(p1: Any?): Boolean {
        val paymentGatewayFragment = p1 as PaymentGatewayFragment

        val paymentProvider: PaymentGatewayInstructions? =
            paymentGatewayFragment.viewModel
                .currentSetup

        val creditCardInstructions =
            paymentProvider?.creditCardInstructions

        if (creditCardInstructions != null) {
            val analyticsEventKey = AnalyticsEvent.AnalyticsEventBuilder(
                AnalyticsEventKey.BUTTON_CLICK
            )

            analyticsEventKey.put(
                AnalyticsAttributeKey.TYPE,
                "payment_method_change_clicked"
            )

            // The analytics event is submitted before the credit card screen launches, so the
            // click is recorded even if the launch fails.
            paymentGatewayFragment.submitEvent(analyticsEventKey.build())

            // The activity is opened in change mode with the instructions' payment context and the
            // two change-card string resources. Its result returns through the fragment's
            // creditCardLauncher.
            paymentGatewayFragment.creditCardLauncher.launch(
                PaymentCreditCardActivity.createIntent(
                    paymentGatewayFragment
                        .requireContext(),
                    creditCardInstructions.paymentContext,
                    creditCardInstructions,
                    CreditCardRequest.Action.CHANGE,
                    true,
                    StringIds.payment_registration_change_card_title,
                    StringIds.payment_change_card_subtitle
                )
            )
        }

        return false
    }

    @Throws(GeneralSecurityException::class)
    override fun parseParameters(p: KeyDataResult): KeyParameters {
        // The type URL must match this string exactly; any other URL, including one that differs
        // only in case, goes to the IllegalArgumentException branch.
        if (p.template.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.KmsEnvelopeAeadKey")) {
            val template: KeyDataProto = p.template

            try {
                // Parses the template's serialized value into an envelope key format. It then
                // combines that format with the template's output prefix type to build the
                // parameters.
                val keyFormat = EnvelopeKeyFormat.parseFrom(
                    template.getValue(),
                    com.google.crypto.tink.shaded.protobuf.m_2.a()
                )

                return EnvelopeParametersFactory.create(keyFormat, p.template.getOutputPrefixType())
            } catch (e: InvalidProtocolBufferException) {
                // Protobuf parse errors are rethrown as GeneralSecurityException so callers handle
                // one checked type. A wrong type URL instead raises the unchecked
                // IllegalArgumentException.
                throw GeneralSecurityException("Parsing KmsEnvelopeAeadKeyFormat failed: ", e)
            }
        } else {
            val template: KeyDataProto = p.template

            throw IllegalArgumentException(
                "Wrong type URL in call to LegacyKmsEnvelopeAeadProtoSerialization.parseParameters: " + template.getTypeUrl()
            )
        }
    }

    override fun l(p0: Double): Double {
        return androidx.compose.ui.graphics.colorspace.e_2.c(
            androidx.compose.ui.graphics.colorspace.e_2.d, p0
        )
    }

    /**
     * Records the exception with the crash reporter first, then logs it as an error under the
     * "MotManager" tag with no message or format arguments.
     */
    override fun onFailure(exception: Exception) {
        CrashReporter.getInstance().recordException(exception)
        Logger2.error("MotManager", exception, null as String?, *arrayOfNulls<Any>(0))
    }

    companion object {
        @JvmStatic
        fun getRight(insets: Insets): Int {
            return insets.right
        }

        @JvmStatic
        fun asWrapper(parcel: Parcel): IObjectWrapper? {
            // Reads a strong binder from the parcel and wraps it. The parcel is recycled before
            // returning, so callers must not read from or reuse it afterwards.
            val wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
            parcel.recycle()
            return wrapper
        }

        @JvmStatic
        fun buildBarcodeOptions(value: Int): zzfe {
            val builder = zzfa()
            builder.zza(value)
            return builder.zzb()
        }

        @JvmStatic
        fun getAutofillManagerClass(): Class<*>? {
            return AutofillManager::class.java
        }

        @JvmStatic
        fun concatToString(
            value: Any?,
            prefix: String
        ): String {
            // The prefix comes first. A null value is appended as the text "null", so
            // concatToString(null, "id=") gives "id=null".
            return StringBuilder(prefix).append(value).toString()
        }

        /**
         * Builds prefix, first, middle, second, suffix. For example, (3, 5, "(", ",", ")") gives
         * "(3,5)". It returns the builder, so callers can keep appending.
         */
        @JvmStatic
        fun buildFormattedMessage(
            firstValue: Int,
            secondValue: Int,
            prefix: String,
            middle: String,
            suffix: String
        ): StringBuilder = StringBuilder(prefix)
            .append(firstValue)
            .append(middle)
            .append(secondValue)
            .append(suffix)

        /**
         * The int is appended after both strings, not between them. For example, (7, "a", "b",
         * "c", "d") gives "abc7d".
         */
        @JvmStatic
        fun buildOrderedMessage(
            value: Int,
            prefix: String,
            second: String,
            third: String,
            suffix: String
        ): StringBuilder = StringBuilder(prefix)
            .append(second)
            .append(third)
            .append(value)
            .append(suffix)

        /**
         * Builds prefix, value, suffix. For example, (42L, "t=", "ms") gives "t=42ms".
         */
        @JvmStatic
        fun buildLongMessage(
            value: Long,
            prefix: String,
            suffix: String
        ): StringBuilder = StringBuilder(prefix).append(value).append(suffix)

        @JvmStatic
        fun putTwoEntries(
            firstValue: Int,
            map: HashMap<String, Int>,
            firstKey: String,
            secondValue: Int,
            secondKey: String
        ) {
            // The second put runs last, so when both keys are equal the map keeps only secondValue
            // under that key.
            map.put(firstKey, firstValue)
            map.put(secondKey, secondValue)
        }

        @JvmStatic
        fun getTopicsManagerClass(): Class<*>? {
            return TopicsManager::class.java
        }
    }
}
