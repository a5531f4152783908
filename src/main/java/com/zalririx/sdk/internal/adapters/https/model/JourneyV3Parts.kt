package com.zalririx.sdk.internal.adapters.https.model

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.services.tracking.domain.Traveller
import com.zalririx.sdk.internal.utils.getJson
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Common base of the leg wire forms; the serial name of each subclass is its "type".
 */
@Keep
@Serializable
internal sealed class JourneyLegRest {
    abstract val type: String
}

@Keep
@Serializable
internal data class JourneyV3CommunityRest(
    @Keep override val id: String,
    @Keep override val name: String? = null,
) : JourneyV3.Community

@Keep
@Serializable
internal data class JourneyPaymentProfileRest(
    @Keep override val id: String,
    @Keep override val name: String? = null,
) : JourneyV3.PaymentProfile

/**
 * A companion as the journey lists it. It is kept as received, and read as a Traveller only when
 * asked for; a companion of a kind this SDK does not know gives null.
 */
@Keep
@Serializable(with = TravelCompanionRest.Serializer::class)
internal class TravelCompanionRest(val json: JsonElement) {
    fun toDomain(): Traveller? = runCatching {
        getJson().decodeFromJsonElement(PolymorphicSerializer(Traveller::class), json)
    }.getOrNull()

    object Serializer : KSerializer<TravelCompanionRest> {
        override val descriptor = JsonElement.serializer().descriptor

        override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: TravelCompanionRest) =
            encoder.encodeSerializableValue(JsonElement.serializer(), value.json)

        override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder) =
            TravelCompanionRest(decoder.decodeSerializableValue(JsonElement.serializer()))
    }
}
